// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer.player): keeps the URL, the play state (idle,
// preparing, prepared, playing, paused) and the player state (normal or full screen), tells its listeners and
// controller of changes, and decodes nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4;
    public static final int PLAYER_NORMAL = 10, PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    protected String mUrl;
    protected int mCurrentPlayState = STATE_IDLE, mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsMute, mIsLooping;
    protected BaseVideoController mVideoController;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    private void setPlayState(int state) {
        mCurrentPlayState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        mCurrentPlayerState = state;
        if (mVideoController != null) mVideoController.setPlayerState(state);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(state);
    }

    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
        } else if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            if (TextUtils.isEmpty(mUrl)) {
                setPlayState(STATE_ERROR);
                return;
            }
            // The three states are sent one after another at once with nothing decoded, whereas
            // DKPlayer reaches prepared and playing asynchronously from its player.
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (mCurrentPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public void setMute(boolean isMute) {
        // Only stored; unlike DKPlayer, no player is muted, and looping below is likewise only
        // stored.
        mIsMute = isMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    public void startFullScreen() {
        // Only the state changes here; DKPlayer also moves the view into the window's decor view
        // and hides the system bars.
        if (!isFullScreen()) setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (isFullScreen()) setPlayerState(PLAYER_NORMAL);
    }
}
