/*
 * A SmartRefreshLayout ClassicsHeader that changes style with the refresh state. When a pull down
 * starts it uses 20dp vertical padding with black accent on a white background. When the refresh
 * finishes it goes back to 14dp padding with white on green before the library closes the header.
 */
package com.velriria.forklift.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velriria.forklift.utils.DensityUtils;

public class ClassicsHeaderX extends ClassicsHeader {

    public ClassicsHeaderX(Context context) {
        super(context);
    }

    public ClassicsHeaderX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The library's own state handling runs first, then the style below overrides it.
        super.onStateChanged(refreshLayout, oldState, newState);

        // Only PullDownToRefresh is handled; every other state keeps whatever style was set last.
        switch (newState) {
            case PullDownToRefresh:
                // The inherited padding fields are kept equal to the padding actually set, so both
                // describe the same values.
                mPaddingTop = mPaddingBottom = DensityUtils.dp2px(getContext(), 20);
                setPadding(0, mPaddingTop, 0, mPaddingBottom);
                setAccentColor(Color.BLACK);
                setPrimaryColor(Color.WHITE);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The finish style is set before calling super, and super's return value is passed back
        // unchanged.
        mPaddingTop = mPaddingBottom = DensityUtils.dp2px(getContext(), 14);
        setPadding(0, mPaddingTop, 0, mPaddingBottom);
        setAccentColor(Color.WHITE);
        setPrimaryColor(Color.parseColor("#40C642"));
        return super.onFinish(refreshLayout, success);
    }
}
