/*
 * A ClassicsHeader that goes to black on white when a pull down starts and back to white on green
 * when refresh finishes. Unlike ClassicsHeaderX, it leaves the padding alone.
 */
package com.velriria.forklift.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ClassicsHeaderX2 extends ClassicsHeader {

    public ClassicsHeaderX2(Context context) {
        super(context);
    }

    public ClassicsHeaderX2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The library updates the header first, and the colours are then set over its result.
        super.onStateChanged(refreshLayout, oldState, newState);

        switch (newState) {
            // Only this state changes the colours; all others keep the last ones set.
            case PullDownToRefresh:
                setAccentColor(Color.BLACK);
                setPrimaryColor(Color.WHITE);
                break;
        }


    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The colours are reset before super runs, and its return value is passed through as is.
        setAccentColor(Color.WHITE);
        setPrimaryColor(Color.parseColor("#40C642"));
        return super.onFinish(refreshLayout, success);
    }
}
