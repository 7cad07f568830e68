/*
 * Lists selectable options, each row showing the option name. The first option in a run sharing a
 * sort letter also shows that letter as a group header. Text gravity, left padding and text color
 * are applied when a row's holder is created, so they need to be set before rows are inflated.
 * setSelected marks one option, compared by reference, with a highlight color and, in underline
 * mode, a white background and a visible underline.
 */
package com.velriria.forklift.module.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriria.forklift.R;
import com.velriria.forklift.module.buy.bean.BaseOption;
import com.velriria.forklift.utils.DensityUtils;

import java.util.List;

public class OptionListAdapter<T extends BaseOption> extends ArrayAdapter<T> {

    private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * In dp; converted to pixels when a row is created.
     */
    private int mPaddingLeft = 16;
    private int mTextColor = Color.BLACK;
    /**
     * Compared to bound items with ==, so it must be the same instance held in the list; null
     * means no selection.
     */
    private T mSelectedItem;
    private boolean mUnderlineMode;


    public OptionListAdapter(Context context, List<T> objects) {

        super(context, R.layout.buy_item_option, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OptionItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.buy_item_option, parent, false);
            holder = new OptionItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionItemHolder) convertView.getTag();
        }

        holder.setItemBean(position, getItem(position));

        return convertView;

    }


    /*
     手动设置选中项
      */
    public void setSelected(T option) {

        // notifyDataSetChanged rebinds the visible rows, so the old and the new selection both
        // repaint.
        mSelectedItem = option;

        this.notifyDataSetChanged();

    }


    public int getGravity() {

        return mGravity;

    }


    public void setTextGravity(int gravity) {

        this.mGravity = gravity;

    }

    public int getPaddingLeft() {

        return mPaddingLeft;

    }

    public void setPaddingLeft(int paddingLeft) {

        this.mPaddingLeft = paddingLeft;

    }

    public int getTextColor() {

        return mTextColor;

    }

    public void setTextColor(int color) {

        // Takes effect on rows created afterwards, and on every unselected row at its next bind.
        this.mTextColor = color;

    }

    public void setSelectedUnderlineMode(boolean underlineMode) {

        mUnderlineMode = underlineMode;

    }


    public class OptionItemHolder {

        LinearLayout vContainer;
        TextView vOptionName;
        TextView vLetter;
        View vUnderline;

        public OptionItemHolder(View convertView) {

            vContainer = convertView.findViewById(R.id.buy_item_optionContainer);

            vOptionName = convertView.findViewById(R.id.buy_item_optionText);
            vOptionName.setGravity(mGravity);

            // 居中时不加左边距
            if (mGravity != Gravity.CENTER && mGravity != Gravity.CENTER_HORIZONTAL) {
                // Only a gravity of exactly CENTER or CENTER_HORIZONTAL skips the padding; a
                // combination such as CENTER_HORIZONTAL | TOP still gets it.
                vOptionName.setPadding(DensityUtils.dp2px(getContext(), mPaddingLeft), 0, 0, 0);
            }

            vOptionName.setTextColor(mTextColor);

            vLetter = convertView.findViewById(R.id.buy_item_optionLetter);

            vUnderline = convertView.findViewById(R.id.buy_item_optionUnderline);

        }

        public void setItemBean(int position, T bean) {

            // Underline and background are reset first, because a reused row may still carry a
            // previous selection.
            vUnderline.setVisibility(View.GONE);
            vContainer.setBackgroundColor(Color.TRANSPARENT);

            if (mSelectedItem != null && mSelectedItem == bean) {

                vOptionName.setTextColor(Color.parseColor("#4BC04B"));
                if (mUnderlineMode) {

                    vContainer.setBackgroundColor(Color.WHITE);
                    vUnderline.setVisibility(View.VISIBLE);
                }


            } else {
                vOptionName.setTextColor(mTextColor);
            }

            vOptionName.setText(bean.getOptionName());


            // 选项字母

            if (bean.getSortLetter() == null) {

                // The option named 全国 hides its letter but keeps the space, while other options
                // without a letter collapse it.
                if ("全国".equals(bean.getOptionName())) {

                    vLetter.setVisibility(View.INVISIBLE);

                } else {

                    vLetter.setVisibility(View.GONE);

                }

            } else {

                vLetter.setVisibility(View.VISIBLE);
                vLetter.setText(bean.getSortLetter());

                // The letter shows only where it differs from the previous item's, so letters A,
                // A, B show at rows 0 and 2; row 0 has nothing to compare against.
                if ((position - 1) >= 0) {

                    String oldLetter = getItem(position - 1).getSortLetter();

                    if (bean.getSortLetter().equals(oldLetter)) {

                        vLetter.setVisibility(View.INVISIBLE);

                    }

                }

            }

        }

    }

}
