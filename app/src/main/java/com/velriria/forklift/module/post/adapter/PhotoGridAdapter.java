/*
 * RecyclerView adapter for the post photo grid, built on BGARecyclerViewAdapter, with type codes 0
 * image, 1 video, 2 cover, and 3 and 4 for the upload entries. fillData sets each row's badges
 * from the type and wires the cover and image clicks. The counting helpers and getPosition scan
 * entries by type or path, and setCoverIndex moves the cover mark to the earliest plain image
 * among the first three entries. getItem returns null past the end of the data, which lets
 * setCoverIndex probe positions 1 and 2 on short lists.
 */
package com.velriria.forklift.module.post.adapter;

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
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener;
import com.velriria.forklift.module.post.bean.PostImageEntity;

import java.util.List;

public class PhotoGridAdapter<T extends PostImageEntity> extends BGARecyclerViewAdapter<PostImageEntity> {

    /**
     * These hold only the row bound most recently. The click lambdas below use the fillData
     * parameters, so each click reports its own row.
     */
    private PostImageEntity mImageGridItem;
    private int mPosition;

    /**
     * Optional; image clicks are ignored while it is null.
     */
    private OnItemClickListener<PostImageEntity> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<PostImageEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private boolean mEditMode;

    public PhotoGridAdapter(RecyclerView recyclerView, boolean editMode) {
        super(recyclerView, R.layout.post_item_grid_image_v2);
        this.mEditMode = editMode;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, PostImageEntity model) {

        RelativeLayout vImageContainer = helper.getView(R.id.gridImage_imageContainer);
        LinearLayout vUploadContainer = helper.getView(R.id.gridImage_uploadContainer);
        ImageView vImage = helper.getView(R.id.gridImage_image);
        ImageView vCoverIcon = helper.getView(R.id.gridImage_coverIcon);
        ImageView vCoverTag = helper.getView(R.id.gridImage_coverTag);
        ImageView vVideoIcon = helper.getView(R.id.gridImage_videoIcon);
        TextView vUploadType = helper.getView(R.id.gridImage_uploadType);


        // Listeners are set on every bind, so each lambda captures this bind's model and position.
        // The cover click takes no position: it re-picks the earliest plain image among the first
        // three, whichever row was tapped.
        vCoverIcon.setOnClickListener(v -> setCoverIndex());
        vImage.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.click(model, position);
            }
        });

        this.mImageGridItem = model;
        this.mPosition = position;

        // 加载图片
        if (!TextUtils.isEmpty(model.getImagePath())) {

            // A local path takes priority over the remote URL; a failed load shows the launcher
            // icon.
            Glide.with(mContext)
                    .load(model.getImagePath())
                    .error(R.mipmap.ic_launcher)
                    .into(vImage);

        } else if (!TextUtils.isEmpty(model.getImageUrl())) {

            Glide.with(mContext)
                    .load(model.getImageUrl())
                    .error(R.mipmap.ic_launcher)
                    .into(vImage);

        }

        // 0 图片, 1 视频, 2 封面, 3 图片上传入口, 4 视频上传入口
        switch (model.getType()) {

            // In this grid the cover icon appears only on the cover entry, not on plain images.
            case 0:
                vCoverIcon.setVisibility(View.INVISIBLE);
                vCoverTag.setVisibility(View.INVISIBLE);
                vVideoIcon.setVisibility(View.INVISIBLE);

                vUploadContainer.setVisibility(View.GONE);
                vImageContainer.setVisibility(View.VISIBLE);
                break;

            case 2:
                vUploadContainer.setVisibility(View.GONE);
                vImageContainer.setVisibility(View.VISIBLE);
                vCoverIcon.setVisibility(View.VISIBLE);
                vCoverTag.setVisibility(View.VISIBLE);
                vVideoIcon.setVisibility(View.INVISIBLE);
                break;

            case 1:
                vCoverIcon.setVisibility(View.INVISIBLE);
                vCoverTag.setVisibility(View.INVISIBLE);
                vVideoIcon.setVisibility(View.VISIBLE);

                vUploadContainer.setVisibility(View.GONE);
                vImageContainer.setVisibility(View.VISIBLE);
                break;

            // Upload entries show only the upload prompt, labeled for video here and for images
            // below.
            case 4:
                vCoverIcon.setVisibility(View.INVISIBLE);
                vCoverTag.setVisibility(View.INVISIBLE);
                vVideoIcon.setVisibility(View.INVISIBLE);

                vUploadContainer.setVisibility(View.VISIBLE);
                vImageContainer.setVisibility(View.GONE);

                vUploadType.setText("视频");
                break;
            case 3:
                vCoverIcon.setVisibility(View.INVISIBLE);
                vCoverTag.setVisibility(View.INVISIBLE);
                vVideoIcon.setVisibility(View.INVISIBLE);

                vUploadContainer.setVisibility(View.VISIBLE);
                vImageContainer.setVisibility(View.GONE);

                vUploadType.setText("图片");
                break;

        }
    }

    public final static int MAX_SELECTED = 20;    // 最大图片数量
    public final static int MAX_IMG_NUM = 18;    // 最大要选择的图片数量

    @Override
    public int getItemCount() {
        if (mData.size() == MAX_IMG_NUM) {
            return MAX_IMG_NUM;
        }
        return mData.size();
    }

    // 是否添加了视频
    public int getCountVideo() {

        int count = 0;

        // Scans up to getItemCount, which equals the data size, and counts type 1; for example,
        // types [2, 0, 1, 3] give 1.
        for (int i = 0; i < getItemCount(); i++) {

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

        int count = 0;

        for (int i = 0; i < getItemCount(); i++) {

            // Counts plain images and the cover; types [2, 0, 1, 3] give 2.
            if (getItem(i).getType() == 0 || getItem(i).getType() == 2) {

                count++;

            }

        }

        return count;
    }

//     是否添加了图片与视频

    public int getTotalCount() {

        int count = 0;

        for (int i = 0; i < getItemCount(); i++) {

            // Excludes the two upload entries; types [2, 0, 1, 3] give 3.
            if (getItem(i).getType() != 3
                    && getItem(i).getType() != 4) {

                count++;

            }

        }

        return count;

    }




    /*
     是否添加封面图片
    */

    public int getCoverCount() {

        int count = 0;

        for (int i = 0; i < getItemCount(); i++) {

            // Counts cover entries; types [2, 0, 1, 3] give 1.
            if (getItem(i).getType() == 2) {

                count++;

            }

        }

        return count;
    }


    /*
     获取位置
     */
    public int getPosition(PostImageEntity entity) {

        // An upload entry matches the first entry of the same upload type. Any other entry matches
        // on an equal non-null image path or an equal non-null video path, so one with both paths
        // null matches nothing. Since && binds tighter than ||, the video test is null-checked
        // separately. Returns -1 when nothing matches.
        for (int i = 0; i < getItemCount(); i++) {
            if (entity.getType() == 3) {
                if (getItem(i).getType() == 3) {
                    return i;
                }
            } else if (entity.getType() == 4) {
                if (getItem(i).getType() == 4) {
                    return i;
                }
            } else if ((entity.getImagePath() != null && entity.getImagePath().equals(getItem(i).getImagePath()))
                    || entity.getVideoPath() != null && entity.getVideoPath().equals(getItem(i).getVideoPath())) {
                return i;
            }
        }

        return -1;
    }


    /*
     设置封面图片
     */
    public void setCoverIndex() {

        if (getItemCount() == 0) {
            return;
        }

        // 之前选中的图去掉标记
        for (int i = 0; i < getItemCount(); i++) {

            // Only the first cover found is reset to a plain image.
            if (getItem(i).getType() == 2) {

                getItem(i).setType(0);
                break;

            }

        }

        // Picks the first plain image among positions 0 to 2; getItem gives null past the end, so
        // lists shorter than three don't throw. Example: types [1, 0, 0] become [1, 2, 0]. A cover
        // at 0 is cleared above and marked again here, and if none of the first three is a plain
        // image, no cover remains.
        if (getItem(0) != null && getItem(0).getType() == 0) {

            getItem(0).setType(2);

        } else if (getItem(1) != null && getItem(1).getType() == 0) {

            getItem(1).setType(2);

        } else if (getItem(2) != null && getItem(2).getType() == 0) {

            getItem(2).setType(2);

        }

        notifyDataSetChanged();

    }

    @Override
    public PostImageEntity getItem(int position) {
        // Positions at or past the end return null instead of throwing, so callers must check for
        // null.
        if (position < mData.size()) {
            return super.getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public List<PostImageEntity> getData() {
        // Returns the backing list itself, so changing it changes the adapter's data without a
        // redraw.
        return mData;
    }

}
