// Stand-in for DKPlayer's StandardVideoController: a BaseVideoController that can add the default components
// (prepare view with thumb and start_play, error view, gesture view).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    protected String mTitle;
    protected boolean mIsLive;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        mTitle = title;
        mIsLive = isLive;
        // Adds only prepare, error and gesture views; DKPlayer also adds completion, title and
        // playback-control views.
        addControlComponent(new PrepareView(getContext()), new ErrorView(getContext()), new GestureView(getContext()));
    }
}
