/*
 * Shows a custom car message in the classic chat list. getVariableLayout names the layout that
 * supplies the views, and layoutVariableViews looks each one up by id and copies the matching bean
 * field into it. It runs for every bound position, so each view is set again every time.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCarMessageBean;

public class CustomCarViewHolder extends MessageContentHolder<CustomCarMessageBean> {

    public CustomCarViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_custom_car_layout;
    }

    @Override
    public void layoutVariableViews(CustomCarMessageBean message, int position) {
        // 用Glide加载汽车图片
        ImageView carImage = itemView.findViewById(R.id.message_carImage);
        // Glide is tied to the item view's context, so the load follows that context's lifecycle.
        Glide.with(itemView.getContext())
                .load(message.imageUrl)
                .into(carImage);

        // 设置汽车标题
        TextView carTitle = itemView.findViewById(R.id.message_carTitle);
        carTitle.setText(message.name);

        TextView carAddress = itemView.findViewById(R.id.message_carAddress);
        carAddress.setText(message.address);

        // 价格为 "0" 时不显示
        TextView carPrice = itemView.findViewById(R.id.message_carPrice);
        String price = message.price;
        // The comparison is exact. For example, a price of "0" shows as blank, while "0.0" is
        // shown as is. A null price fails the check and is passed to setText unchanged.
        if ("0".equals(message.price)) {
            price = "";
        }
        carPrice.setText(price);

        TextView carYear = itemView.findViewById(R.id.message_carYear);
        carYear.setText(message.year);
    }
}
