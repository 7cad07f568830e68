/*
 * An EditText for money amounts that takes digits and a decimal point. When it loses focus,
 * formatAmount rewrites what was typed. An amount above 999 is divided by 10000 and cut to six
 * characters, a lone "." becomes "0.", and a leading zero not followed by "." collapses the text
 * to "0". mPreText holds the last converted value between focus changes.
 */
package com.velriria.forklift.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditMoneyText extends AppCompatEditText {
    /**
     * This holds the last value written by the conversion to units of ten thousand, so that text
     * is not divided a second time.
     */
    private String mPreText;

    public EditMoneyText(Context context) {
        super(context);
        initEditMoneyText();
    }

    public EditMoneyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditMoneyText();
    }

    public EditMoneyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditMoneyText();
    }


    private void initEditMoneyText() {
        // The decimal flag and DigitsKeyListener(false, true) allow digits and a decimal point but
        // no sign.
        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance(false, true));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Formatting runs only when focus leaves the field, not on every keystroke.
        if (!focused) {
            formatAmount();
        }
    }

    public void formatAmount() {
        String _val = getText().toString();
        // Empty text is left alone, and Float.valueOf would throw on it.
        if (_val.isEmpty()) {
            return;
        }

        String cutVal = _val;
        if(_val.length() > 11){
            // Only the first 11 characters are used for the conversion.
            cutVal = _val.substring(0,11);
        }

        // The amount is compared as entered, so 123.45 stays. Matching mPreText keeps an already
        // converted value from being divided again.
        if (!cutVal.replace(".", "").isEmpty()
                && Float.valueOf(cutVal) > 999 && !cutVal.equals(mPreText)) {
            //超过999时换算成以万为单位
            String curVal;
            // For example, 20000000 becomes 2000.0, which is six characters and stored as
            // mPreText. On the next focus loss 2000.0 is still above 999, but it equals mPreText,
            // so it is not divided again.
            if(!cutVal.contains(".")){
                float v = Float.valueOf(cutVal);
                 curVal = String.valueOf(v / 10000);
            }else{
                float v = Float.valueOf(cutVal);
                 // The decimals count too, e.g. 1234.5 becomes 0.12345.
                 curVal = String.valueOf(v / 10000);
            }

            // The result is cut to six characters. For example, 1500000 gives "150.0" and stays
            // whole.
            if(curVal.length() > 6){
                curVal = curVal.substring(0,6);
            }
            mPreText = curVal;
            setText(curVal);
            setSelection(curVal.length());
        }

        //只输入了.时在前面补0
        if (_val.trim().equals(".")) {
            _val = "0" + _val;
            setText(_val);
            setSelection(2);
        }

        //以0开头的数字直接变为一位
        if (_val.startsWith("0")
                && _val.trim().length() > 1) {
            // "0.5" is kept, but "05" is cut to "0", because only a "." may follow a leading zero.
            if (!_val.substring(1, 2).equals(".")) {
                setText(_val.subSequence(0, 1));
                setSelection(1);
            }
        }
    }


}
