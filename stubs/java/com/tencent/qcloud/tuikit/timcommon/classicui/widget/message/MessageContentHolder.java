// Stand-in for TUIKit TIMCommon's MessageContentHolder: a chat row (sender, time) whose content area holds
// the subclass's variable layout.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.im.ImService;

public abstract class MessageContentHolder<T extends TUIMessageBean> extends RecyclerView.ViewHolder {
    public MessageContentHolder(View itemView) {
        super(itemView);
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), (ViewGroup) itemView.findViewById(R.id.tuichat_msg_content));
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(T msg, int position);

    public void layoutViews(T msg, int position) {
        ImService.Msg m = msg.getV2TIMMessage().getMsg();
        ImService.User u = ImService.user(m.from);
        String name = u.nickname != null && !u.nickname.isEmpty() ? u.nickname : u.id;
        ((LinearLayout) itemView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        ((TextView) itemView.findViewById(R.id.tuichat_msg_info)).setText(
                name + "  " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(m.time)));
        layoutVariableViews(msg, position);
    }
}
