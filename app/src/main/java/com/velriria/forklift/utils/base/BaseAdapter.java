/*
 * An abstract RecyclerView adapter that keeps its rows in one list and leaves the row layout and
 * the binding to subclasses. onCreateViewHolder inflates getLayoutId() into a BaseViewHolder, and
 * onBindViewHolder passes each holder, its list item and its position to bindViewData. The add,
 * update, delete and clear methods all change the list in place and then send the matching notify
 * call, so the RecyclerView stays in step with the list. BaseViewHolder caches child views by id
 * and offers helpers for text, images from Glide and visibility.
 */
package com.velriria.forklift.utils.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的BaseAdapter
 *
 */
  public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    /**
     * This is the list every method reads and edits. setList swaps in the caller's own list object
     * rather than a copy.
     */
    public List<T> list;
    /**
     * The context is used only to get the LayoutInflater that builds each row.
     */
    private Context context;

    public BaseAdapter(Context mContext) {
        this.list = new ArrayList<>();
        this.context = mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView still adds the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder VH, int i) {
        bindViewData(VH, list.get(i),i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 绑定布局
     *
     * @return 布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 需要在子类中重写，然后将它的实现写在里面
     *
     * @param VH       ViewHolder
     * @param itemData data
     * @param position positon
     */
    public abstract void bindViewData(BaseViewHolder VH, T itemData, int position);

    /**
     * Later edits through this adapter change the caller's list too, since only the reference is
     * kept. notifyDataSetChanged rebinds every row.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public List<T> getDatas() {
        return list;
    }

    /**
     * 添加条目数据到数组中
     *
     * @param data ..
     */
    public void addDatas(int index, List<T> data) {
        // The index must lie between 0 and the current size. For example, adding 3 items at index
        // 2 of a 5-item list inserts rows 2 to 4 and rebinds those same three rows.
        list.addAll(index, data);
        notifyItemRangeInserted(index, data.size());
        notifyItemRangeChanged(index, data.size());
    }

    /**
     * description: 更新单个item的data和ui
     */
    public void updateItem(int index, T tType) {
        // The index must already exist, because List.set throws otherwise; only that one row is
        // rebound.
        list.set(index, tType);
        notifyItemChanged(index);
    }

    public void addData(T data) {
        list.add(data);
        // After the add, the new item sits at size - 1, which is the old size.
        notifyItemInserted(list.size() - 1);
        notifyItemRangeChanged(list.size() - 1, 1);
    }

    public void addData(int index, T data) {
        list.add(index, data);
        notifyItemInserted(index);
    }

    public void addDatas(List<T> data) {
        list.addAll(data);
        //只刷新加载的项目数
        notifyItemRangeInserted(list.size() - data.size(), data.size());
        // After addAll, size - data.size() is the old size. With 10 rows and 5 added, rows 10 to
        // 14 are inserted and bound.
        notifyItemRangeChanged(list.size() - data.size(), data.size());
    }

    public void delData(int position) {
        // Because position is an int, remove(int) runs and removes by index, not by value.
        list.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one are rebound so bindViewData gets their new positions. For
        // example, removing index 3 from 8 rows leaves 7 and rebinds rows 3 to 6 (count 4).
        notifyItemRangeChanged(position, list.size() - position);
    }

    public void clearDatas() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * A holder that looks up each child view once and reuses it for every later bind.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        /**
         * This starts at ListView.INVALID_POSITION (-1).
         */
        public int mPosition = ListView.INVALID_POSITION;


        public BaseViewHolder(View view) {
            super(view);
            itemView = view;
            sparseArray = new SparseArray<>();
            // Tagging the row view with its holder lets code that only has the view get the holder
            // back.
            view.setTag(this);
        }

        private SparseArray<View> sparseArray;


        /**
         * The first call for an id searches the row with findViewById and stores the result in the
         * SparseArray. Later calls for that id skip the tree search.
         */
        public View get(int resId) {
            View view = sparseArray.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                sparseArray.put(resId, view);
            }

            return view;
        }

        /**
         * This casts the view to TextView, so the id must name a TextView or a subclass, or a
         * ClassCastException is thrown.
         */
        public void setText(int resId, String text) {
            ((TextView) get(resId)).setText(text);
        }

        public void setText(int resId, CharSequence text) {
            ((TextView) get(resId)).setText(text);
        }

        /**
         * This sets text on the view passed in and does not touch the holder's cache.
         */
        public void setAppCompatText(AppCompatTextView appCompatTextView, String text) {
            appCompatTextView.setText(text);
        }

        /**
         * Glide loads the URL into the ImageView with centerCrop. SIZE_ORIGINAL asks for the
         * source size instead of one scaled to the view.
         */
        public void setCustomPic(int resId, String url) {
            Glide.with(itemView.getContext())
                    .load(url)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into((ImageView) itemView.findViewById(resId));
        }

        /**
         * This loads a drawable resource id through Glide with its default options.
         */
        public void setCustomPic(int resId, int picUrl) {
            Glide.with(itemView.getContext())
                    .load(picUrl)
                    .into((ImageView) itemView.findViewById(resId));
        }

        /**
         * GONE also takes the view out of layout, so the space it used closes up; showView brings
         * it back.
         */
        public void hideView(int res) {
            get(res).setVisibility(View.GONE);
        }

        public void showView(int res) {
            get(res).setVisibility(View.VISIBLE);
        }

    }

}
