/*
 * Holds the views of one chat row and handles taps on them; the row has a left bubble group, a
 * right bubble group and a car info card. The constructor finds every view once, hides the text,
 * image and sound icon on both sides, and registers this holder as click listener on the left
 * avatar, the car image and the right bubble. It also registers a long click listener on the right
 * bubble. onClick reads mMessage, so mMessage must be set before any tap arrives. A car image tap
 * shows the car's pictures in the chat activity's image viewer, and a left avatar tap opens the
 * sender's profile.
 */
package com.velriria.forklift.module.chat.adapter;

import android.content.Intent;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.michael.easydialog.EasyDialog;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.CustomMessage;
import com.velriria.forklift.api.bean.SalesCarListBean;
import com.velriria.forklift.module.chat.ChattingActivity;
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity;
import com.velriria.forklift.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

//聊天消息ViewHolder
class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    TextView vMessageTime;

    LinearLayout vLeft;
    LinearLayout vLeftBubble;
    RoundedImageView vLeftAvatar;
    TextView vLeftText;
    ImageView vLeftImage;
    ImageView vLeftSoundIcon;
    TextView vLeftStatus;
    ImageView ivUnReadLeft;

    LinearLayout vRight;
    LinearLayout vRightBubble;
    RoundedImageView vRightAvatar;
    TextView vRightText;
    ImageView vRightImage;
    ImageView vRightSoundIcon;
    TextView vRightStatus;

    LinearLayout vCarInfoContainer;
    ImageView vCarImage;
    TextView vCarTitle;
    TextView vCarAddress;
    TextView vCarPrice;
    TextView vCarYear;

    EasyDialog vEasyDialog;
    Message mMessage;
    int mPosition;

    public MessageViewHolder(View itemView) {

        super(itemView);

        vMessageTime = itemView.findViewById(R.id.message_time);

        vLeft = itemView.findViewById(R.id.message_left);

        vLeftBubble = itemView.findViewById(R.id.message_leftBubble);

        vLeftAvatar = itemView.findViewById(R.id.message_leftAvatar);
        vLeftAvatar.setOnClickListener(this);

        vLeftText = itemView.findViewById(R.id.message_leftText);
        // The text, image and sound views of both sides start GONE, and each stays hidden until
        // something sets it visible for a message that uses it.
        vLeftText.setVisibility(View.GONE);

        vLeftImage = itemView.findViewById(R.id.message_leftImage);
        vLeftImage.setVisibility(View.GONE);

        vLeftSoundIcon = itemView.findViewById(R.id.message_leftSoundIcon);
        vLeftSoundIcon.setVisibility(View.GONE);

        vLeftStatus = itemView.findViewById(R.id.message_leftStatus);

        ivUnReadLeft = itemView.findViewById(R.id.iv_un_read_left);

        vRight = itemView.findViewById(R.id.message_right);

        vRightBubble = itemView.findViewById(R.id.message_rightBubble);
        // The right bubble gets both listeners, but onClick has no case for it and onLongClick
        // returns false, so taps on it have no effect here.
        vRightBubble.setOnClickListener(this);
        vRightBubble.setOnLongClickListener(this);

        vRightAvatar = itemView.findViewById(R.id.message_rightAvatar);

        vRightText = itemView.findViewById(R.id.message_rightText);
        vRightText.setVisibility(View.GONE);

        vRightImage = itemView.findViewById(R.id.message_rightImage);
        vRightImage.setVisibility(View.GONE);

        vRightSoundIcon = itemView.findViewById(R.id.message_RightSoundIcon);
        vRightSoundIcon.setVisibility(View.GONE);

        vRightStatus = itemView.findViewById(R.id.message_rightStatus);

        vCarInfoContainer = itemView.findViewById(R.id.message_carInfoContainer);

        vCarImage = itemView.findViewById(R.id.message_carImage);
        vCarImage.setOnClickListener(this);

        vCarTitle = itemView.findViewById(R.id.message_carTitle);
        vCarAddress = itemView.findViewById(R.id.message_carAddress);
        vCarPrice = itemView.findViewById(R.id.message_carPrice);
        vCarYear = itemView.findViewById(R.id.message_carYear);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.message_carImage:

                // The cast needs a message with custom content. A non-empty string under json
                // holds the whole car record; without it, only the images field is parsed into an
                // otherwise empty bean.
                CustomContent content = (CustomContent) mMessage.getContent();

                String carInfo = content.getStringValue("json");
                CustomMessage.DataBean bean = null;
                if (StringUtils.isNotEmpty(carInfo)) {
                    bean = JSON.parseObject(carInfo, CustomMessage.DataBean.class);
                } else {
                    bean = new CustomMessage.DataBean();
                    bean.setImages(JSON.parseArray(content.getStringValue("images"), SalesCarListBean.DataBean.PicImgBean.class));
                }

                // This guards against parsing that yields no bean, or a record without an image list.
                if (bean == null || bean.getImages() == null) {
                    return;
                }

                // The viewer gets the tapped view as its only source view, at key 0, and one URI
                // per image, each built by appending !auto to the saved name. With three images
                // the list has three URIs while the array still has one entry.
                SparseArray<ImageView> array = new SparseArray<>();
                array.put(0, (ImageView) v);
                List<Uri> urlList = new ArrayList<>();
                for (SalesCarListBean.DataBean.PicImgBean image : bean.getImages()) {
                    urlList.add(Uri.parse(image.getSavename() + "!auto"));
                }
                ((ChattingActivity) v.getContext()).getImageWatcherHelper().show((ImageView) v, array, urlList);
                break;

            case R.id.message_leftAvatar:
                // The profile id is the sender's user name with chanche@ removed, so a sender
                // named chanche@123 opens the profile with id 123.
                Intent intentUserInfo = new Intent(v.getContext(), ChatUserInfoActivity.class).putExtra("id", (mMessage.getFromUser().getUserName().replace("chanche@", "")));
                v.getContext().startActivity(intentUserInfo);
                break;

        }


    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }
}
