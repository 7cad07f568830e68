/*
 * Binds want-to-buy posts into list rows. getView inflates a row once, keeps a WantBuyItemHolder
 * in the view's tag and rebinds that holder whenever the row is reused. The holder shows the
 * poster, a picture, the post text, the place and the time. Long text is collapsed behind a
 * clickable link; clicking it sets the bean's expand flag and refreshes the list. Row buttons dial
 * the poster's number, open a chat or open the poster's profile, and chat and profile ask for a
 * login first when none exists.
 */
package com.velriria.forklift.module.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.WantBuyListBean;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.login.LoginActivity;
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity;
import com.velriria.forklift.utils.DensityUtils;
import com.velriria.forklift.utils.StringUtils;

import java.util.List;

/**
 * getView is overridden, so rows are filled by the holder binding below rather than by
 * ArrayAdapter's default text binding of the layout passed to super.
 */
public class WantBuyListAdapter extends ArrayAdapter<WantBuyListBean.DataBean> {
    public WantBuyListAdapter(Context context, List<WantBuyListBean.DataBean> list) {
        super(context, R.layout.buy_item_want_buy, list);
    }

    /**
     * Asks the user to log in before messaging: the positive button starts LoginActivity and
     * cancel just closes the dialog. The chat and nickname clicks call it when App reports no
     * login.
     */
    private void showLoginDialog() {
        UIAlertDialog.DividerIOSBuilder builder = new UIAlertDialog.DividerIOSBuilder(getContext())
                .setBackgroundColor(Color.WHITE)
                .setTitle("提示")
                .setMessage("当前还未登录，登录后即可发消息")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("登录", (dialog, which) -> {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"));
        builder.create().show();
    }

    // Reads the status bar height from the internal dimen resource; -1 on failure
    public int getStatusHeight(Context context) {
        int statusHeight;

        try {
            // Looks up the platform's internal dimen class by reflection; a missing class or field
            // lands in the catch and gives the -1 result.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds a resource id: it is read from a fresh instance, turned into a
            // string and parsed back to an int, then resolved to a pixel size.
            int resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = -1;
        }

        return statusHeight;
    }

    @Override
    public View getView(int position, View converterView, ViewGroup parent) {
        WantBuyItemHolder holder;
        // A null view means there is no row to recycle, so one is inflated without attaching it to
        // the parent, and its new holder is stored in the tag so later reuse skips the
        // findViewById lookups.
        if (converterView == null) {
            converterView = LayoutInflater.from(getContext()).inflate(R.layout.buy_item_want_buy,
                    parent, false);
            // 将布局控件放入holder容器中
            holder = new WantBuyItemHolder(converterView);
            converterView.setTag(holder);
        } else {
            // Every row this adapter inflates carries a holder in its tag, so the cast holds for
            // recycled rows.
            holder = (WantBuyItemHolder) converterView.getTag();
        }
        // 将每一个item在数据源List中的数据取出，并设置在holder对应的控件中
        holder.setItemBean(position, getItem(position));
        return converterView;
    }

    //将控件放入holder中
    public class WantBuyItemHolder implements View.OnClickListener {
        /**
         * The bean of the row currently bound. It is replaced on each setItemBean, so clicks on a
         * recycled row act on its new post.
         */
        WantBuyListBean.DataBean mDataBean;
        TextView vNickName;
        ImageView vImage;
        TextView vContent;
        TextView vAddress;
        TextView vPostTime;

        public WantBuyItemHolder(View view) {
            vNickName = view.findViewById(R.id.wantBuy_nickName);
            vImage = view.findViewById(R.id.wantBuy_image);
            vContent = view.findViewById(R.id.wantBuy_content);
            vAddress = view.findViewById(R.id.wantBuy_address);
            vPostTime = view.findViewById(R.id.wantBuy_postTime);

            view.findViewById(R.id.wantBuy_dial).setOnClickListener(this);
            view.findViewById(R.id.wantBuy_chat).setOnClickListener(this);
            vImage.setOnClickListener(this);
            vNickName.setOnClickListener(this);
        }

        public void setItemBean(int position, WantBuyListBean.DataBean item) {
            mDataBean = item;
            vNickName.setText(item.getUserInfo().getNickname());
            String url;
            // The post's own picture wins, with "!auto" appended to its URL as it stands; without
            // one, the poster's avatar is used. For example, pic "p.jpg" loads "p.jpg!auto".
            if (StringUtils.isEmpty(item.getPic())) {
                url = item.getUserInfo().getHeadimgurl();
            } else {
                url = item.getPic() + "!auto";
            }
            if (!StringUtils.isEmpty(url)) {
                Glide.with(getContext())
                        .load(url)
                        .placeholder(R.drawable.shape_solid_gray_e6e6e6).into(vImage);
            } else {
                // With neither picture nor avatar, the gray shape is loaded directly, so a
                // recycled row does not keep the previous post's image.
                Glide.with(getContext())
                        .load(R.drawable.shape_solid_gray_e6e6e6)
                        .into(vImage);
            }

            // The expanded state lives in the bean, not the view, so it survives row recycling and
            // is restored on every bind.
            if (item.isExpand()) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) vContent.getLayoutParams();
                // Both branches must set the height because views are reused: this one wraps the
                // full text, the other pins the height to 80dp.
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                vContent.setLayoutParams(layoutParams);
                vContent.setText(item.getContent());
            } else {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) vContent.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(getContext(), 80);
                vContent.setLayoutParams(layoutParams);

                // Text is cut only when it is over 55 characters, and then to 45 plus the dots and
                // the two-character link. A 60-character post gives a shortText of 45+3+2 = 50
                // characters, while a 55-character post is shown whole in the 80dp box.
                if (StringUtils.isNotEmpty(item.getContent()) && item.getContent().length() > 55) {
                    String shortText;
                    shortText = item.getContent().substring(0, 45) + "..." + "全文";
                    SpannableString spannableString = new SpannableString(shortText);
                    // The span covers the last two characters, the link text (48 to 50 in the
                    // example above). Its click marks the bean expanded, and notifyDataSetChanged
                    // rebinds the row through the expanded branch.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            item.setExpand(true);
                            notifyDataSetChanged();
                        }
                    }, shortText.length() - 2, shortText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Without LinkMovementMethod the TextView does not pass touches to the
                    // ClickableSpan, and the link would not respond.
                    vContent.setMovementMethod(LinkMovementMethod.getInstance());

                    // Uses the same range as the click span, so only the link text is coloured.
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#86A4DD")), shortText.length() - 2, shortText.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    vContent.setText(spannableString);
                } else {
                    vContent.setText(item.getContent());
                }
            }

            String area;
            // When the province and city names match, the name is shown once; otherwise they are
            // joined with no separator, so "A" and "B" give "AB".
            if (item.getProvinceName().equals(item.getCityName())) {
                area = item.getProvinceName();
            } else {
                area = item.getProvinceName() + item.getCityName();
            }

            vAddress.setText(StringUtils.getString(item.getAddress(), area));
            vPostTime.setText(item.getAddtime_format());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Shows the poster's number in a dialog. Confirming opens the dialer with a tel:
                // URI through ACTION_DIAL, which fills in the number but leaves placing the call
                // to the user.
                case R.id.wantBuy_dial:
                    UIAlertDialog.DividerIOSBuilder builder = new UIAlertDialog.DividerIOSBuilder(getContext())
                            .setBackgroundColor(Color.WHITE)
                            .setMessage(mDataBean.getUserInfo().getMobile())
                            .setNegativeButton("取消", null)
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("呼叫", (dialog, which) -> {
                                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataBean.getUserInfo().getMobile())));
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"));
                    builder.create().show();
                    break;
                case R.id.wantBuy_chat:
                    if (App.getInstance().isLogin()) {
                        // Opens the C2C chat screen with chatType 1 and the poster's jiguang name
                        // as chatId. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
                        // adapter's context is not an Activity.
                        Intent intent = new Intent(getContext(), TUIC2CChatActivity.class);
                        intent.putExtra("chatType", 1);
                        intent.putExtra("chatId", mDataBean.getUserInfo().getJiguang_name());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.wantBuy_nickName:
                    if (App.getInstance().isLogin()) {
                        // The profile screen opens only when the poster's id differs from the
                        // logged-in user's by this != test; otherwise the tap does nothing.
                        if (mDataBean.getUserInfo().getUserid() != App.getCurrentUser().getUserid()) {
                            getContext().startActivity(new Intent(getContext(),
                                    ChatUserInfoActivity.class)
                                    .putExtra("id", mDataBean.getUserInfo().getUserid()));
                        }
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.wantBuy_image:
                    if (StringUtils.isEmpty(mDataBean.getPic())) {
                        mDataBean.getUserInfo().getHeadimgurl();
                    }
                    break;
            }
        }
    }
}
