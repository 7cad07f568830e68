/*
 * Backs a grid of media entries for a post, where each entry's type marks it as a plain image (0),
 * video (1), cover image (2), or an upload entry for images (3) or videos (4). getView recycles
 * rows through ImageGridItemHolder, which switches the visible badges on the type. Its click
 * handler either moves the cover mark via setCoverIndex or deletes an entry and reports it to
 * OnImageEventListener. The counting helpers scan every entry by type, and mCurrentCoverHolder
 * tracks the row last bound to a cover entry.
 */
package com.velriria.forklift.module.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.forklift.R;
import com.velriria.forklift.module.post.bean.BaseImageEntity;
import com.velriria.forklift.utils.StringUtils;

import java.util.List;

public class ImageGridAdapter<T extends BaseImageEntity> extends ArrayAdapter<T> {


    public final static int MAX_SELECTED = 20;    // 最大图片数量
    public final static int MAX_IMG_NUM = 18;    // 最大图片图片数量


    OnImageEventListener mOnImageEventListener;
    /**
     * Set when a row binds a cover entry, and reset to null when that row's delete is clicked or
     * clear() runs.
     */
    private ImageGridItemHolder mCurrentCoverHolder;
    /**
     * When true, deleting a video entry only notifies the listener with the entry and its position
     * instead of removing it here.
     */
    private boolean mEditMode;


    public ImageGridAdapter(Context context, List<T> objects, boolean editMode) {

        super(context, R.layout.post_item_grid_image, objects);

        this.mEditMode = editMode;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //               使用ViewHolder之前的判断
        ImageGridItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.post_item_grid_image, parent, false);
            holder = new ImageGridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridItemHolder) convertView.getTag();
        }

        holder.setItemBean(position, getItem(position));

        return convertView;
    }


    // 是否添加了视频
    public int getCountVideo() {

        // Counts entries of type 1 by scanning every entry; for example, types [2, 0, 1, 3] give
        // 1.
        int count = 0;

        for (int i = 0; i < getCount(); i++) {

            if (getItem(i).getType() == 1) {

                count++;

            }

        }

        return count;

    }


    /*
     是否添加了图片，包含封面图
    */
    public int getCountImage() {

        // Counts types 0 and 2, so the cover is included; for types [2, 0, 1, 3] this gives 2.
        int count = 0;

        for (int i = 0; i < getCount(); i++) {

            if (getItem(i).getType() == 0 || getItem(i).getType() == 2) {

                count++;

            }

        }

        return count;

    }


//     是否添加了图片与视频

    public int getTotalCount() {

        // Counts every entry except the two upload entries (types 3 and 4); for types [2, 0, 1, 3]
        // this gives 3.
        int count = 0;

        for (int i = 0; i < getCount(); i++) {

            if (getItem(i).getType() != 3 && getItem(i).getType() != 4) {

                count++;

            }

        }

        return count;

    }

    /*
     是否添加封面图片
    */
    public int getCoverCount() {

        // Counts type-2 entries; for types [2, 0, 1, 3] this gives 1.
        int count = 0;

        for (int i = 0; i < getCount(); i++) {

            if (getItem(i).getType() == 2) {

                count++;

            }

        }

        return count;
    }


    public interface OnImageEventListener<T extends BaseImageEntity> {

        /**
         * Sent after the entry has already been removed from the adapter.
         */
        void onImageRemoved(T t);

        /**
         * Sent in edit mode for a deleted video, which the adapter leaves in place; the position
         * identifies the row.
         */
        void onVideoRemoved(T t, int position);
    }

    public void setOnImageEventListener(OnImageEventListener listener) {

        this.mOnImageEventListener = listener;

    }


    /*
     设置选中图片
    */
    public void setCoverIndex(int position) {

        // Positions at or past the end are ignored, leaving the current cover untouched.
        if (position >= getCount()) {
            return;
        }
        // 之前选中的图去掉标记
        for (int i = 0; i < getCount(); i++) {

            // Only the first cover found is reset to a plain image; the break stops the scan
            // there.
            if (getItem(i).getType() == 2) {

                getItem(i).setType(0);

                break;

            }

        }

        // 标记当前被点击的图
        if (getItem(position).getType() == 0) {

            // Only a plain image can become the cover. Clicking the current cover resets it to 0
            // above and then marks it 2 again, so it stays the cover. Example: with the cover at
            // 3, a click on 5 turns 3 into 0 and 5 into 2, then redraws.
            getItem(position).setType(2);

            notifyDataSetChanged();

        }

    }

    @Override
    public void clear() {

        super.clear();

        mCurrentCoverHolder = null;

    }


    public class ImageGridItemHolder implements View.OnClickListener {

        RelativeLayout vImageContainer;
        LinearLayout vUploadContainer;
        ImageView vImage;
        ImageView vCoverTag;
        ImageView vCoverIcon;
        ImageView vDel;
        ImageView vVideoIcon;
        TextView vUploadType;

        T mImageGridItem;
        int position;

        /**
         * Click listeners are attached once per row view. position and mImageGridItem are updated
         * on every bind, so clicks act on the row that is currently shown.
         */
        public ImageGridItemHolder(View convertView) {

            vImageContainer = convertView.findViewById(R.id.gridImage_imageContainer);
            vUploadContainer = convertView.findViewById(R.id.gridImage_uploadContainer);
            vImage = convertView.findViewById(R.id.gridImage_image);
            vCoverTag = convertView.findViewById(R.id.gridImage_coverTag);
            vCoverIcon = convertView.findViewById(R.id.gridImage_coverIcon);
            vVideoIcon = convertView.findViewById(R.id.gridImage_videoIcon);
            vUploadType = convertView.findViewById(R.id.gridImage_uploadType);

            vCoverIcon.setOnClickListener(this);

            vDel = convertView.findViewById(R.id.gridImage_del);
            vDel.setOnClickListener(this);

        }

        public void setItemBean(int position, T bean) {
            this.position = position;
            this.mImageGridItem = bean;

            // 加载图片
            if (StringUtils.isNotEmpty(bean.getImagePath())) {

                // A local path takes priority over the remote URL when both are set.
                Glide.with(getContext()).load(bean.getImagePath()).into(vImage);

            } else if (StringUtils.isNotEmpty(bean.getImageUrl())) {

                Glide.with(getContext()).load(bean.getImageUrl()).into(vImage);

            }

            // Reset on every bind, because upload entries hide the delete button and the row view
            // may be reused for another type.
            vDel.setVisibility(View.VISIBLE);

            // 0 图片, 1 视频, 2 封面, 3 图片上传入口, 4 视频上传入口
            switch (bean.getType()) {

                // Plain image: the cover toggle is shown unselected, so tapping it can make this
                // entry the cover.
                case 0:
                    vCoverIcon.setSelected(false);
                    vCoverIcon.setVisibility(View.VISIBLE);
                    vCoverTag.setVisibility(View.INVISIBLE);
                    vVideoIcon.setVisibility(View.INVISIBLE);

                    vUploadContainer.setVisibility(View.GONE);
                    vImageContainer.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    vUploadContainer.setVisibility(View.GONE);
                    vImageContainer.setVisibility(View.VISIBLE);
                    vCoverIcon.setSelected(true);
                    vCoverIcon.setVisibility(View.VISIBLE);
                    vCoverTag.setVisibility(View.VISIBLE);
                    vVideoIcon.setVisibility(View.INVISIBLE);
                    mCurrentCoverHolder = this;
                    break;

                case 1:
                    vCoverIcon.setSelected(false);
                    vCoverIcon.setVisibility(View.INVISIBLE);
                    vCoverTag.setVisibility(View.INVISIBLE);
                    vVideoIcon.setVisibility(View.VISIBLE);

                    vUploadContainer.setVisibility(View.GONE);
                    vImageContainer.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    // Upload entries cannot be deleted or chosen as cover; only the upload prompt
                    // with its label is shown.
                    vDel.setVisibility(View.INVISIBLE);
                    vCoverIcon.setSelected(false);
                    vCoverIcon.setVisibility(View.INVISIBLE);
                    vCoverTag.setVisibility(View.INVISIBLE);
                    vVideoIcon.setVisibility(View.INVISIBLE);

                    vUploadContainer.setVisibility(View.VISIBLE);
                    vImageContainer.setVisibility(View.GONE);

                    vUploadType.setText("图片");
                    break;

                case 4:
                    vDel.setVisibility(View.INVISIBLE);
                    vCoverIcon.setSelected(false);
                    vCoverIcon.setVisibility(View.INVISIBLE);
                    vCoverTag.setVisibility(View.INVISIBLE);
                    vVideoIcon.setVisibility(View.INVISIBLE);

                    vUploadContainer.setVisibility(View.VISIBLE);
                    vImageContainer.setVisibility(View.GONE);

                    vUploadType.setText("视频");
                    break;

            }

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.gridImage_coverIcon:

                    ImageGridAdapter.this.setCoverIndex(position);
                    break;

                case R.id.gridImage_del:

                    if (mCurrentCoverHolder == this) {

                        mCurrentCoverHolder = null;
                    }


                    // Checked on the entry's current type, so a video in edit mode is not removed
                    // here and the listener handles it.
                    if (mEditMode && mImageGridItem.getType() == 1) {

                        if (ImageGridAdapter.this.mOnImageEventListener != null) {

                            ImageGridAdapter.this.mOnImageEventListener.onVideoRemoved(mImageGridItem, position);
                        }

                    } else {

                        // ArrayAdapter.remove drops the first equal element and redraws the list
                        // when notify-on-change is on, as it is by default.
                        ImageGridAdapter.this.remove(mImageGridItem);

                        if (ImageGridAdapter.this.mOnImageEventListener != null) {

                            ImageGridAdapter.this.mOnImageEventListener.onImageRemoved(mImageGridItem);
                        }

                    }

                    break;

            }

        }

    }


}
