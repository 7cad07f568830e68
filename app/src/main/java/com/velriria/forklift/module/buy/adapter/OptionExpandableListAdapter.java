/*
 * Feeds an expandable list with groups of TonnageModelListBean and their NumberListBean children,
 * all read from one shared list, and highlights the selected group and child. Group rows are
 * indented 16 dp and child rows 32 dp, and both use the same layout with its letter view hidden.
 * Tapping a row reports its group to the OnViewClickListener, along with the child for a child row
 * or null for a group row. setSelectedParent and setSelectedChild record the highlighted choice
 * and redraw the list.
 */
package com.velriria.forklift.module.buy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velriria.forklift.R;
import com.velriria.forklift.module.post.bean.TonnageModelListBean;
import com.velriria.forklift.module.post.bean.TonnageModelListBean.NumberListBean;
import com.velriria.forklift.utils.DensityUtils;

import java.util.List;

/**
 * Description：OptionExpandableListAdapter 型号 吨位选项卡
 */
public class OptionExpandableListAdapter extends BaseExpandableListAdapter {

    Context mContext;
    private OnViewClickListener onViewClickListener;
    /**
     * The list passed to the constructor is stored as is, so addAll and clear also change the
     * caller's list.
     */
    List<TonnageModelListBean> mTonnageModelListBeans;
    /**
     * The selected group and child, compared by id when rows are drawn; null means nothing is
     * highlighted at that level.
     */
    TonnageModelListBean mParentBean;
    NumberListBean mChildBean;

    public OptionExpandableListAdapter(Context context, List<TonnageModelListBean> list) {
        mContext = context;
        mTonnageModelListBeans = list;
    }

    @Override
    public int getGroupCount() {
        return mTonnageModelListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null number list counts as having no children.
        return mTonnageModelListBeans.get(groupPosition).getNumberList() != null ? mTonnageModelListBeans.get(groupPosition).getNumberList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTonnageModelListBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mTonnageModelListBeans.get(groupPosition).getNumberList() != null) {
            return mTonnageModelListBeans.get(groupPosition).getNumberList().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the beans, but hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return mTonnageModelListBeans.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (mTonnageModelListBeans.get(groupPosition).getNumberList() != null) {
            return mTonnageModelListBeans.get(groupPosition).getNumberList().get(childPosition).getId();
        } else {
            // 0 stands in as the id when the group has no number list.
            return 0L;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.buy_item_option, parent, false);
            // The letter view is hidden only when a row is first inflated; both row types do the
            // same and never show it again, so recycled rows stay correct.
            convertView.findViewById(R.id.buy_item_optionLetter).setVisibility(View.GONE);
        }
        TextView textView = convertView.findViewById(R.id.buy_item_optionText);
        textView.setText(mTonnageModelListBeans.get(groupPosition).getName());
        // Padding is set on every bind, because a recycled view may come from the other row type;
        // DensityUtils.dp2px converts the 16 dp to pixels.
        textView.setPadding(DensityUtils.dp2px(mContext, 16f), 0, 0, 0);
        // Matching is by id, so a selection made before clear and addAll still highlights a new
        // group that has the same id.
        if (mParentBean != null && (mParentBean.getId() == mTonnageModelListBeans.get(groupPosition).getId())) {
            textView.setTextColor(Color.parseColor("#4BC04B"));
        } else {
            textView.setTextColor(Color.BLACK);
        }
        // A new listener is set on each bind so the lambda uses this row's groupPosition; passing
        // null as the child marks the tap as a group tap.
        convertView.setOnClickListener(view -> {
            if (onViewClickListener!=null){
                onViewClickListener.click(mTonnageModelListBeans.get(groupPosition),null);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.buy_item_option, parent, false);
            convertView.findViewById(R.id.buy_item_optionLetter).setVisibility(View.GONE);
        }
        TextView textView = convertView.findViewById(R.id.buy_item_optionText);
        // Reads the number list without a null check; for a group with a null list,
        // getChildrenCount returns 0, so no child row is requested for it.
        textView.setText(mTonnageModelListBeans.get(groupPosition).getNumberList().get(childPosition).getName());
        textView.setPadding(DensityUtils.dp2px(mContext, 32f), 0, 0, 0);
        // Only child ids are compared, so a child under a different group that has the same id as
        // mChildBean is highlighted too.
        if (mChildBean != null && (mChildBean.getId() == mTonnageModelListBeans.get(groupPosition).getNumberList().get(childPosition).getId())) {
            textView.setTextColor(Color.parseColor("#4BC04B"));
        } else {
            textView.setTextColor(Color.BLACK);
        }
        convertView.setOnClickListener(view -> {
            if (onViewClickListener!=null){
                onViewClickListener.click(mTonnageModelListBeans.get(groupPosition),mTonnageModelListBeans.get(groupPosition).getNumberList().get(childPosition));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Package-private, so only code in this package can implement the interface to pass to
     * setOnViewClickListener.
     */
    interface OnViewClickListener {
        void click(TonnageModelListBean parentBean,NumberListBean childBean);
    }

    public void addAll(List<TonnageModelListBean> list) {
        // Appends to the shared list without removing duplicates, then redraws the list.
        mTonnageModelListBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mTonnageModelListBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * The two selections are independent: setting a parent does not clear the selected child.
     */
    public void setSelectedParent(TonnageModelListBean bean) {
        mParentBean = bean;
        notifyDataSetChanged();
    }

    public void setSelectedChild(NumberListBean bean) {
        mChildBean = bean;
        notifyDataSetChanged();
    }
}
