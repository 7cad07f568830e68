// Stand-in for ctetin ExpandableTextView: shows its content cut to 4 lines with a "展开" link that expands it,
// and, when contracting is allowed, a "收起" link that cuts it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int MAX_LINES = 4;
    private String content;
    private boolean needExpend = true, needContract = true, needAnimation = true, expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        expanded = false;
        show();
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        show();
    }

    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
        show();
    }

    public void setNeedAnimation(boolean needAnimation) {
        // Stored but never read, so expanding and contracting happen at once, while the library
        // animates them when this is true.
        this.needAnimation = needAnimation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) post(this::show);
    }

    private void show() {
        if (content == null) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!needExpend || width <= 0) {
            setText(content);
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width).build();
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
        } else if (expanded) {
            setText(needContract ? link(content + " ", "收起") : content);
        } else {
            int end = Math.max(0, layout.getLineEnd(MAX_LINES - 1) - 5);
            setText(link(content.substring(0, end) + "… ", "展开"));
        }
    }

    private CharSequence link(String text, String label) {
        SpannableStringBuilder s = new SpannableStringBuilder(text).append(label);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                show();
            }
        }, text.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
