// Stand-in for DKPlayer's BaseVideoController: a layer over the VideoView that holds control components and
// passes state changes on to them.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    protected VideoView<?> mVideoView;
    protected final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected boolean mEnableOrientation = true;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView<?> videoView) {
        mVideoView = videoView;
        for (IControlComponent c : mControlComponents.keySet()) c.attach(videoView);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) addControlComponent(c, false);
    }

    /** A private component is told of state changes but is not added as a child of this controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mVideoView != null) component.attach(mVideoView);
        if (!isPrivate) addView(component.getView(), 0);
    }

    public void setEnableOrientation(boolean enableOrientation) {
        // Only stored and never read here, so nothing rotates; in DKPlayer this turns on
        // sensor-driven switching to and from full screen.
        mEnableOrientation = enableOrientation;
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : mControlComponents.keySet()) c.onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : mControlComponents.keySet()) c.onPlayerStateChanged(playerState);
    }
}
