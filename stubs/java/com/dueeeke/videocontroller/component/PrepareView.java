// Stand-in for DKPlayer's PrepareView: the cover (thumb) and start_play button shown while the video is idle;
// start_play starts the attached VideoView.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.R;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {
    private VideoView<?> videoView;
    private final View startPlay, loading;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        startPlay = findViewById(R.id.start_play);
        loading = findViewById(R.id.loading);
        startPlay.setOnClickListener(v -> {
            if (videoView != null) videoView.start();
        });
    }

    @Override
    public void attach(VideoView<?> videoView) {
        this.videoView = videoView;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            // DKPlayer's PrepareView also brings itself to the front when preparing; this stub
            // does not.
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                break;
            default:
                setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
