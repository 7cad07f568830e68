// Stand-in for DKPlayer's IControlComponent: a piece of a controller told of play and player state changes.
package com.dueeeke.videoplayer.controller;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public interface IControlComponent {
    /**
     * DKPlayer passes a ControlWrapper here and also has visibility, progress and lock callbacks.
     */
    void attach(VideoView<?> videoView);

    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
