/*
 * Binds a RecyclerView grid of post media entries, where each entry's int type picks the cell:
 * pictures and the cover picture show the image, and upload-button entries show an upload box
 * labelled for pictures or video. The image comes from a local path when one is set, else from a
 * URL through Glide. The adapter also counts picture entries, finds an entry by image or video
 * path, and moves the cover mark (type 2) to the first plain picture among the first three
 * entries. getItem returns null past the end, which lets the cover search probe positions 1 and 2
 * on short lists.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.velriria.forklift.R;
import com.velriria.forklift.module.post.bean.PostImageEntity;

public class PhotosAdapter<T extends PostImageEntity> extends BGARecyclerViewAdapter<PostImageEntity> {
    public static final int MAX_SELECTED = 20;
    public static final int MAX_IMG_NUM = 18;


    private boolean mEditMode;
    private PostImageEntity mImageGridItem;
    private int mPosition;


    public PhotosAdapter(RecyclerView recyclerView, boolean editMode) {
        super(recyclerView, R.layout.dynamic_item_image);
        mEditMode = editMode;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PostImageEntity model) {
        RelativeLayout imageContainer = helper.getView(R.id.gridImage_imageContainer);
        LinearLayout uploadContainer = helper.getView(R.id.gridImage_uploadContainer);
        ImageView imageView = helper.getView(R.id.gridImage_image);
        TextView uploadType = helper.getView(R.id.gridImage_uploadType);
        View coverIcon = helper.getView(R.id.gridImage_coverIcon);
        View coverTag = helper.getView(R.id.gridImage_coverTag);

        // The cover markers are hidden on every bind so a recycled cell never keeps them showing.
        coverIcon.setVisibility(View.GONE);
        coverTag.setVisibility(View.GONE);
        mImageGridItem = model;
        mPosition = position;
        // A local path takes priority over a URL; Glide shows the launcher icon when the URL load
        // fails.
        if (!TextUtils.isEmpty(model.getImagePath())) {
            imageView.setImageURI(Uri.parse(model.getImagePath()));
        } else if (!TextUtils.isEmpty(model.getImageUrl())) {
            Glide.with(mContext)
                    .load(model.getImageUrl())
                    .error(R.mipmap.ic_launcher)//加载失败显示失败图
                    .into(imageView);
        }

        // 0: image, 2: cover image, 3: upload image button, 4: upload video button
        switch (model.getType()) {
            case 0:
            case 2:

                uploadContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                break;

            case 3:
                uploadContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);

                uploadType.setText("图片");
                break;

            case 4:
                uploadContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);

                uploadType.setText("视频");
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mData.size() == MAX_IMG_NUM) {
            return MAX_IMG_NUM;
        }
        return mData.size();
    }

    public int getCountImage() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Only types 0 and 2 count, so upload-button cells are left out. Two pictures, one
            // cover and an upload button give 3.
            if (getItem(i).getType() == 0 ||
                    getItem(i).getType() == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches by image path, then by video path; -1 when nothing matches.
     */
    public int getPosition(PostImageEntity item) {
        for (int i = 0; i < getItemCount(); i++) {
            // A null path on the searched item skips that test rather than matching entries whose
            // path is also null, so an item with only a video path matches by video path alone.
            if ((item.getImagePath() != null && item.getImagePath().equals(getItem(i).getImagePath())) ||
                    (item.getVideoPath() != null && item.getVideoPath().equals(getItem(i).getVideoPath()))) {
                return i;
            }
        }
        return -1;
    }

    // Moves the cover mark to the first plain image among the first three items
    public void setCoverIndex() {
        if (getItemCount() == 0) return;

        // Clears the first existing cover back to a plain picture before choosing the new one.
        for(int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getType() == 2) {
                getItem(i).setType(0);
                break;
            }
        }

        // Tries positions 0, 1 and 2 in order, and getItem returns null past the end, so a one- or
        // two-entry list stops cleanly. Types [3, 0, 0] make entry 1 the cover; if none of the
        // three is a plain picture, no cover is set.
        if (getItem(0) != null && getItem(0).getType() == 0) {
            getItem(0).setType(2);
            notifyDataSetChanged();
        } else if (getItem(1) != null && getItem(1).getType() == 0) {
            getItem(1).setType(2);
            notifyDataSetChanged();
        } else if (getItem(2) != null && getItem(2).getType() == 0) {
            getItem(2).setType(2);
            notifyDataSetChanged();
        }
    }

    @Override
    public PostImageEntity getItem(int position) {
        PostImageEntity item;

        // Equal to position < mData.size(): with 3 entries, getItem(3) yields null instead of
        // calling super.getItem.
        if (position != mData.size() && position <= mData.size()) {
            item = super.getItem(position);
        } else {
            item = null;
        }

        return item;
    }
}
