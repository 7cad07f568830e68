// Stand-in for ZzLettersSideBar's BaseSortListViewAdapter: a ListView adapter that sorts its items by letter when
// created, shows a letter header (tv_letter) on the first row of each letter, and finds the first row of a letter.
package me.zhouzhuo.zzletterssidebar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.R;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

public abstract class BaseSortListViewAdapter<T extends SortModel, K extends BaseViewHolder> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseSortListViewAdapter(Context ctx, List<T> datas) {
        mContext = ctx;
        mDatas = datas;
        Collections.sort(mDatas, (a, b) -> {
            String la = a.getSortLetters(), lb = b.getSortLetters();
            return la.equals(lb) ? 0 : la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
        });
    }

    public abstract int getLayoutId();

    public abstract K getViewHolder(View view);

    public abstract void bindValues(K viewHolder, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPositionForSection(String letter) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSortLetters().equals(letter)) return i;
        }
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        K holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = getViewHolder(convertView);
            holder.tvLetter = convertView.findViewById(R.id.tv_letter);
            convertView.setTag(holder);
        } else {
            holder = (K) convertView.getTag();
        }
        if (holder.tvLetter != null) {
            String letter = mDatas.get(position).getSortLetters();
            boolean first = position == 0 || !letter.equals(mDatas.get(position - 1).getSortLetters());
            holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.tvLetter.setText(letter);
        }
        bindValues(holder, position);
        return convertView;
    }
}
