// Stand-in for DKPlayer's ErrorView: a message shown while the video is in the error state; a tap retries.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends TextView implements IControlComponent {
    private VideoView<?> videoView;

    public ErrorView(Context context) {
        super(context);
        setText("视频播放异常");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> {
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
        // Any non-error state hides this stub's view, while DKPlayer's ErrorView hides itself only
        // on the idle state.
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        if (playState == VideoView.STATE_ERROR) bringToFront();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
