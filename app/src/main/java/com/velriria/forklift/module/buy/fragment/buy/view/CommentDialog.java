/*
 * A bottom popup with a text field and a publish button. A text watcher shows the button when the
 * field holds text and hides it when it is empty. A tap on the button passes the field's current
 * text to the registered OnConfirmClick callback. The hint from setHintText is applied when the
 * views are created and again on every show, so a hint changed between showings still takes
 * effect. Dismissing empties the field, so each showing starts blank.
 */
package com.velriria.forklift.module.buy.fragment.buy.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.velriria.forklift.R;

public class CommentDialog extends BottomPopupView {

    private RoundTextView tvPublish;
    private EditText edComment;
    private OnConfirmClick onConfirmClick;
    private String hintText;
    private String text;

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comment_dialog;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are looked up here, so clearText and getComment work only after the popup has
        // been created.
        tvPublish = bottomPopupContainer.findViewById(R.id.tv_publish);
        edComment = bottomPopupContainer.findViewById(R.id.ed_comment_input);
        if(hintText != null)
            edComment.setHint(hintText);
        tvPublish.setOnClickListener(v -> {
            // Without a registered callback the tap does nothing; the text stays in the field.
            if (onConfirmClick != null) {
                onConfirmClick.confirm(getComment());
            }
        });
        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clears in clearText and
                // onDismiss, so emptying the field also hides the button.
                if (s.length() > 0) {
                    tvPublish.setVisibility(View.VISIBLE);
                } else {
                    tvPublish.setVisibility(View.GONE);
                }
            }
        });
    }

    public void clearText() {
        edComment.setText("");
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Repeated here because setHintText may be called after onCreate has run; onCreate applies
        // only the hint known at that time.
        if(hintText != null)
            edComment.setHint(hintText);
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clearing goes through the text watcher, which hides the publish button for the next
        // showing.
        edComment.setText("");
    }
    public String getComment() {
        return edComment.getText().toString();
    }
    public interface OnConfirmClick {
        void confirm(String text);
    }
}
