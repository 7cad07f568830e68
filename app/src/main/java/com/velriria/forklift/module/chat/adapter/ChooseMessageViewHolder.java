/*
 * Holds the views of one chat message row in a selection list and opens a car message's pictures
 * in a full-screen viewer when its car image is tapped. The constructor looks up every left-side,
 * right-side and car-card view once and hides the text, image and sound views of both sides by
 * default. The fields mMessage and mPosition are not set here, and onClick reads mMessage, so it
 * must be assigned before the car image can be tapped. Long presses on the right bubble are
 * reported as unhandled.
 */
package com.velriria.forklift.module.chat.adapter;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.fastjson.JSON;
import com.michael.easydialog.EasyDialog;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.CustomMessage;
import com.velriria.forklift.api.bean.SalesCarListBean;
import com.velriria.forklift.module.chat.SelectChatActivity;
import com.velriria.forklift.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder is its own listener: the right bubble gets click and long-click callbacks, and the
 * car image gets click callbacks, all routed to the methods below.
 */
class ChooseMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    TextView vMessageTime;
    LinearLayout vLeft;
    LinearLayout vLeftBubble;
    ImageView ivSelect;
    ImageView ivMineSelect;
    TextView vLeftText;
    ImageView vLeftImage;
    ImageView vLeftSoundIcon;
    TextView vLeftStatus;
    ImageView ivUnReadLeft;
    LinearLayout vRight;
    LinearLayout vRightBubble;
    TextView vRightText;
    ImageView vRightImage;
    ImageView vRightSoundIcon;
    TextView vRightStatus;
    LinearLayout vCarInfoContainer;
    ImageView vCarImage;
    TextView vCarTitle;
    TextView vCarAddress;
    TextView vCarPrice;
    EasyDialog vEasyDialog;
    TextView vCarYear;

    /**
     * Must be non-null with CustomContent when the car image is tapped, otherwise the cast in
     * onClick throws.
     */
    Message mMessage;
    int mPosition;

    public ChooseMessageViewHolder(View view) {
        super(view);
        vMessageTime = view.findViewById(R.id.message_time);
        vLeft = view.findViewById(R.id.message_left);
        vLeftBubble = view.findViewById(R.id.message_leftBubble);
        ivSelect = view.findViewById(R.id.iv_select);
        ivMineSelect = view.findViewById(R.id.iv_mine_select);
        vLeftText = view.findViewById(R.id.message_leftText);
        // Hidden here so a reused row shows none of these content views unless they are made
        // visible again.
        vLeftText.setVisibility(View.GONE);
        vLeftImage = view.findViewById(R.id.message_leftImage);
        vLeftImage.setVisibility(View.GONE);
        vLeftSoundIcon = view.findViewById(R.id.message_leftSoundIcon);
        vLeftSoundIcon.setVisibility(View.GONE);
        vLeftStatus = view.findViewById(R.id.message_leftStatus);
        ivUnReadLeft = view.findViewById(R.id.iv_un_read_left);
        vRight = view.findViewById(R.id.message_right);
        vRightBubble = view.findViewById(R.id.message_rightBubble);
        // Bubble taps reach onClick, but its switch has no case for this id, so they do nothing.
        vRightBubble.setOnClickListener(this);
        vRightBubble.setOnLongClickListener(this);
        vRightText = view.findViewById(R.id.message_rightText);
        vRightText.setVisibility(View.GONE);
        vRightImage = view.findViewById(R.id.message_rightImage);
        vRightImage.setVisibility(View.GONE);
        vRightSoundIcon = view.findViewById(R.id.message_RightSoundIcon);
        vRightSoundIcon.setVisibility(View.GONE);
        vRightStatus = view.findViewById(R.id.message_rightStatus);
        vCarInfoContainer = view.findViewById(R.id.message_carInfoContainer);
        vCarImage = view.findViewById(R.id.message_carImage);
        vCarImage.setOnClickListener(this);
        vCarTitle = view.findViewById(R.id.message_carTitle);
        vCarAddress = view.findViewById(R.id.message_carAddress);
        vCarPrice = view.findViewById(R.id.message_carPrice);
        vCarYear = view.findViewById(R.id.message_carYear);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not handled, so no long-press action happens
        // here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the car image id has a case; any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.message_carImage:
                CustomContent content = (CustomContent) mMessage.getContent();
                // A non-empty "json" value is read as the full car bean; otherwise only the
                // "images" value is used.
                String json = content.getStringValue("json");

                CustomMessage.DataBean carBean;
                if (StringUtils.isNotEmpty(json)) {
                    carBean = JSON.parseObject(json, CustomMessage.DataBean.class);
                } else {
                    // No json payload: build the bean from the separate image list
                    carBean = new CustomMessage.DataBean();
                    carBean.setImages(JSON.parseArray(content.getStringValue("images"), SalesCarListBean.DataBean.PicImgBean.class));
                }

                // parseObject can return null, for example for a literal "null" payload; either branch
                // can leave the image list null.
                if (carBean == null || carBean.getImages() == null) return;

                // The viewer is reached through the hosting SelectChatActivity, so this view's
                // context must be that activity. Only the tapped view is registered, at index 0,
                // matching the first image.
                SparseArray<ImageView> imageViews = new SparseArray<>();
                // Only vCarImage reaches this case, so v is always an ImageView here.
                ImageView imageView = (ImageView) v;
                imageViews.put(0, imageView);
                List<Uri> uris = new ArrayList<>();
                for (SalesCarListBean.DataBean.PicImgBean picImgBean : carBean.getImages()) {
                    // The suffix is appended to each saved name before parsing, for example
                    // "a.jpg" becomes "a.jpg!auto"; an empty image list yields an empty URI list.
                    uris.add(Uri.parse(picImgBean.getSavename() + "!auto"));
                }

                ((SelectChatActivity) v.getContext()).getImageWatcherHelper().show(imageView, imageViews, uris);
                break;
        }
    }
}
