// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a text line telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsHeader extends LinearLayout {
    protected int mPaddingTop, mPaddingBottom;
    protected TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Only a title text is built here; ClassicsHeader also shows an arrow, a progress spinner and
     * a last-update time.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mPaddingTop = mPaddingBottom = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, mPaddingTop, 0, mPaddingBottom);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉可以刷新");
        addView(mTitleText);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: mTitleText.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: mTitleText.setText("释放立即刷新"); break;
            case Refreshing: mTitleText.setText("正在刷新..."); break;
            default: break;
        }
    }

    /** Returns the time (ms) the finished text is meant to stay. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    public ClassicsHeader setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
