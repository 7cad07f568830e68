// Stand-in for DKPlayer's GestureView: the (here always hidden) slide indicator of volume, brightness and seeking.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class GestureView extends FrameLayout implements IControlComponent {

    public GestureView(Context context) {
        super(context);
        // Always hidden here, while DKPlayer's GestureView shows volume, brightness and seek
        // progress during slides.
        setVisibility(GONE);
    }

    @Override
    public void attach(VideoView<?> videoView) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
