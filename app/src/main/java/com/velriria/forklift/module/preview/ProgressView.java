/*
 * A ProgressBar with only the attribute constructor, so it is created from layout XML and adds no
 * behaviour of its own.
 */
package com.velriria.forklift.module.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Loading indicator of the preview page. */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
