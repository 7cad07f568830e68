// Stand-in for ZzLettersSideBar's ZzLetterSideBar: a column of letters A-Z and #; touching one shows it in the
// dialog view, scrolls the list to that letter's first row and tells the listener.
package me.zhouzhuo.zzletterssidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

public class ZzLetterSideBar extends View {
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private BaseSortListViewAdapter<?, ?> adapter;
    private TextView dialog;
    private OnLetterTouchListener listener;

    public ZzLetterSideBar(Context context) {
        this(context, null);
    }

    public ZzLetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterTouchListener(ListView listView, BaseSortListViewAdapter<?, ?> adapter, TextView dialog,
                                       OnLetterTouchListener listener) {
        this.listView = listView;
        this.adapter = adapter;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dialog != null) dialog.setVisibility(GONE);
            if (listener != null) listener.onActionUp();
            return true;
        }
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        String letter = LETTERS[index];
        if (dialog != null) {
            dialog.setText(letter);
            dialog.setVisibility(VISIBLE);
        }
        int position = adapter == null ? -1 : adapter.getPositionForSection(letter);
        if (position >= 0 && listView != null) listView.setSelection(position);
        if (listener != null) listener.onLetterTouch(letter, position);
        return true;
    }
}
