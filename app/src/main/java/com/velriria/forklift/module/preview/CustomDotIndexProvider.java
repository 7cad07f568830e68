/*
 * Draws the page index as a line of dot characters in a white TextView. ImageWatcher creates the
 * view once through initialView and calls onPageChanged on every page change.
 */
package com.velriria.forklift.module.preview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** A row of dots under the pictures, the current one filled. */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {
    private TextView dots;

    @Override
    public View initialView(Context context) {
        dots = new TextView(context);
        dots.setTextColor(Color.WHITE);
        dots.setPadding(0, 0, 0, 40);
        return dots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        StringBuilder sb = new StringBuilder();
        // The size check ends the loop at once for zero or one picture, leaving the text empty.
        // For three pictures at position 1 the result is "○ ● ○".
        for (int i = 0; dataList.size() > 1 && i < dataList.size(); i++) sb.append(i == position ? "● " : "○ ");
        // trim removes the space after the last dot, so the line stays centred.
        dots.setText(sb.toString().trim());
    }
}
