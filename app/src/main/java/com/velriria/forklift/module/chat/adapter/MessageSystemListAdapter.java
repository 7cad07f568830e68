/*
 * Shows system notifications in a list: getView inflates a row or reuses a recycled one, keeping a
 * MessageItemHolder in the row's tag, and the holder writes the notification's time and content
 * into it. The holder also listens on the message bubble. A tap on a notification whose content
 * contains the fixed phrase checked in onClick opens RealNameActivity with a dealer extra of 3,
 * and any other tap does nothing.
 */
package com.velriria.forklift.module.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.SystemNotification;
import com.velriria.forklift.module.my.activity.RealNameActivity;

import java.util.List;

//消息系统适配器
public class MessageSystemListAdapter extends ArrayAdapter<SystemNotification.DataBean> {

    private List<SystemNotification.DataBean> messageList;

    /**
     * The same list object is handed to ArrayAdapter and kept in messageList, so getView reads the
     * rows ArrayAdapter counts.
     */
    public MessageSystemListAdapter(Context context, List<SystemNotification.DataBean> list) {
        super(context, R.layout.chat_item_message_system, list);
        messageList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItemHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the tag set here earlier returns the holder
        // without repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_message_system, parent, false);
            holder = new MessageItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageItemHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, so the holder always
        // carries the notification now at this position.
        holder.setItem(position,messageList.get(position));
        return convertView;
    }

    public class MessageItemHolder implements View.OnClickListener{

        TextView vMessageTime;
        LinearLayout vLeft;
        LinearLayout vLeftBubble;
        ImageView vLeftAvatar;
        TextView vLeftText;
        SystemNotification.DataBean mMessage;
        int mPosition;
        MessageItemHolder(View itemView) {
            vMessageTime = itemView.findViewById(R.id.message_time);
            vLeft = itemView.findViewById(R.id.message_left);
            vLeftBubble = itemView.findViewById(R.id.message_leftBubble);
            vLeftAvatar = itemView.findViewById(R.id.message_leftAvatar);
            vLeftText = itemView.findViewById(R.id.message_leftText);
            // The listener is registered once per row. onClick reads mMessage, which setItem
            // replaces on each bind, so a tap acts on the notification currently shown.
            vLeftBubble.setOnClickListener(this);
        }

        public void setItem(int position,SystemNotification.DataBean message) {
            mMessage = message;
            mPosition = position;
            vMessageTime.setText(message.getAddtime());
            vLeftText.setText(message.getContent());
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.message_leftBubble:
                    if (mMessage.getContent().contains("未通过审核")){
                        ActivityUtils.startActivity(new Intent(getContext(), RealNameActivity.class).putExtra("dealer",3));
                    }
                    break;
            }
        }
    }

}
