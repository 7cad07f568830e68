/*
 * Binds a user's want-to-buy posts into rows that show a picture, title text, date and region,
 * plus a manage button when the adapter is built as editable. Tapping the picture opens the post's
 * single image in the given ImageWatcherHelper. The manage button opens a dialog with delete, edit
 * and refresh actions. Delete calls the server and removes the post from the adapter's list on
 * success, edit opens PostWantBuyActivity, and refresh is limited to VIP users and reports success
 * through OnMyWantListRefreshListener so the owner can reload. Long content is cut and ends in a
 * clickable tail that expands the row by flagging the post and rebinding.
 */
package com.velriria.forklift.module.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.velriria.forklift.R;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.WantBuyListBean;
import com.velriria.forklift.base.BaseOutParam;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.my.activity.BuyVipActivity;
import com.velriria.forklift.module.post.activity.PostWantBuyActivity;
import com.velriria.forklift.module.preview.ImageWatcherHelper;
import com.velriria.forklift.utils.DensityUtils;
import com.velriria.forklift.utils.StringUtils;
import com.velriria.forklift.utils.ToastUtils;
import com.velriria.forklift.utils.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWantBuyListAdapter extends BaseAdapter<WantBuyListBean.DataBean> implements View.OnClickListener {
    OnMyWantListRefreshListener mOnMyWantListRefreshListener;
    /**
     * When false, rows hide the manage button, so the action dialog cannot be opened.
     */
    boolean mEditable;
    private Context context;
    private ImageWatcherHelper imageWatcherHelper;


    public MyWantBuyListAdapter(Context context, boolean editable, ImageWatcherHelper imageWatcherHelper) {
        super(context);
        mEditable = editable;
        this.context = context;
        this.imageWatcherHelper = imageWatcherHelper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_item_my_want_buy;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, final WantBuyListBean.DataBean data, int position) {
        final ImageView imageView = holder.itemView.findViewById(R.id.myWantBuy_image);
        imageView.setOnClickListener(v -> {
            // A null or empty picture shows a toast instead of opening the viewer.
            if (data.getPic() == null || data.getPic().isEmpty()) {
                ToastUtils.showShortToast("图片不存在或已删除");
                return;
            }
            // The viewer gets the tapped view at key 0 and a single URI: the raw picture address,
            // without the suffix that the thumbnail load adds.
            SparseArray<ImageView> array = new SparseArray<>();
            array.put(0, imageView);
            List<Uri> urlList = new ArrayList<>();
            urlList.add(Uri.parse(data.getPic()));
            imageWatcherHelper.show(imageView, array, urlList);
            imageWatcherHelper.setContent("");
        });
        final TextView contentTextView = holder.itemView.findViewById(R.id.myWantBuy_title);
        TextView dateTextView = holder.itemView.findViewById(R.id.myWantBuy_datetime);
        TextView addressTextView = holder.itemView.findViewById(R.id.myWantBuy_address);
        TextView manager = holder.itemView.findViewById(R.id.myWantBuy_manager);

        if (mEditable) {
            manager.setVisibility(View.VISIBLE);

            manager.setOnClickListener(v -> {
                // The callback reads the dialog items by index: position 0 is delete, 1 is edit
                // and 2 is refresh. Reordering this array changes which action runs.
                final NormalListDialog listDialog = new NormalListDialog(context, new String[]{"删除", "编辑", "刷新"});
                listDialog.isTitleShow(false);
                listDialog.layoutAnimation(null);
                listDialog.dividerHeight(0.4f);
                listDialog.cornerRadius(10);
                listDialog.setItemExtraPadding(5, 7, 0, 7);

                listDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        listDialog.dismiss();
                        if (position == 0) {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Only an HTTP success is handled. Its message is toasted for
                                    // any code, and the post leaves the list only when the code is
                                    // 0; failures do nothing.
                                    RetrofitFactory.getInstance().API().deleteWantBuyInfo(data.getId()).enqueue(new Callback<BaseOutParam>() {
                                        @Override
                                        public void onResponse(Call<BaseOutParam> call, Response<BaseOutParam> response) {

                                            if (response.isSuccessful()) {
                                                BaseOutParam outParam = response.body();
                                                ToastUtils.showShortToast(outParam.getMessage());
                                                if (outParam.getCode() == 0) {
                                                    // The index is taken before removal because
                                                    // afterwards indexOf could not locate the post. A
                                                    // negative index means the post is no longer in the
                                                    // list, so no notification is sent.
                                                    int index = list.indexOf(data);
                                                    list.remove(data);
                                                    if (index >= 0) {
                                                        notifyItemRemoved(index);
                                                        // The rows after the removed one shift up, so they
                                                        // are rebound with their new positions. With five
                                                        // posts and index 1 removed, the size becomes 4 and
                                                        // rows 1 to 3 are refreshed.
                                                        notifyItemRangeChanged(index, list.size() - index);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseOutParam> call, Throwable t) {

                                        }
                                    });
                                }
                            }.start();
                        } else if (position == 1) {
                            // 编辑
                            Bundle bundle = new Bundle();
                            // The edit screen receives the type string and the post id as text in
                            // the bundle.
                            bundle.putString("type", "修改");
                            bundle.putString("id", data.getId() + "");
                            context.startActivity(new Intent(context, PostWantBuyActivity.class).putExtras(bundle));
                        } else if (position == 2) {
                            // 刷新
                            if (App.getCurrentUser().getVip() == 1) {//是会员
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // Refresh sends the current user id and the post id. Only
                                        // a body with code 0 calls the listener, and only if one
                                        // is set.
                                        RetrofitFactory.getInstance().API().refreshWantBuyInfo(App.getUserid(), data.getId()).enqueue(new Callback<BaseOutParam>() {
                                            @Override
                                            public void onResponse(Call<BaseOutParam> call, Response<BaseOutParam> response) {
                                                if (response.isSuccessful()) {
                                                    BaseOutParam outParam = response.body();
                                                    if (null != outParam) {
                                                        ToastUtils.showShortToast(outParam.getMessage());
                                                        if (0 == outParam.getCode() && mOnMyWantListRefreshListener != null) {
                                                            mOnMyWantListRefreshListener.onMyWantListRefresh();
                                                        }

                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseOutParam> call, Throwable t) {

                                            }
                                        });
                                    }
                                }.start();
                            } else {
                                // Non-VIP users get a prompt that cannot be dismissed by back or
                                // outside touch. Its positive button opens BuyVipActivity, and its
                                // negative button just closes it.
                                new UIAlertDialog.DividerIOSBuilder(context)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setBackgroundColor(Color.WHITE)
                                        .setTitle("操作提示")
                                        .setMessage("此功能只有会员可用，是否开通会员？")
                                        .setMessageTextColor(Color.parseColor("#8A8A8A"))
                                        .setNegativeButton("取消", null)
                                        .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                                        .setPositiveButton("开通会员", (dialog, which) -> context.startActivity(new Intent(context, BuyVipActivity.class)))
                                        .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                                        .create().show();
                            }

                        }
                    }
                });

                listDialog.show();
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so these rows lay out like
            // editable rows.
            manager.setVisibility(View.INVISIBLE);
        }


        // The thumbnail address is the picture with !300auto appended, and a gray placeholder
        // shows while it loads.
        Glide.with(context).load(data.getPic() + "!300auto").placeholder(R.drawable.shape_solid_gray_e6e6e6).into(imageView);
        dateTextView.setText(data.getAddtime_format());
        addressTextView.setText(data.getProvinceName() + data.getCityName());
        // The expanded flag lives on the post object, so it survives view recycling and rebinding.
        if (data.isExpand()) {
            // Both branches set the height because recycled views keep the layout params of their
            // previous row. Expanded rows wrap their text, and collapsed rows are fixed at 80dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTextView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            contentTextView.setLayoutParams(layoutParams);
            contentTextView.setText(data.getContent());
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTextView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 80);
            contentTextView.setLayoutParams(layoutParams);

            // Only text over 55 characters is cut, to 45 characters plus a five-character tail, so
            // a 60-character text becomes 50 characters. Texts of 46 to 55 characters are shown
            // whole.
            if (StringUtils.isNotEmpty(data.getContent()) && data.getContent().length() > 55) {
                String content = data.getContent().substring(0, 45) + "...全文";
                SpannableString sp = new SpannableString(content);
                // Clicking the tail marks the post expanded and rebinds all rows, which takes the
                // expanded branch above.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        data.setExpand(true);
                        notifyDataSetChanged();
                    }
                };

                // The clickable and colored spans cover the last two characters, indices 48 and 49
                // in the 50-character example, which are the tail characters after the dots.
                sp.setSpan(clickableSpan, content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // LinkMovementMethod lets the TextView pass touches to the ClickableSpan; without
                // it the tail would not respond.
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#86A4DD")), content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentTextView.setText(sp);
            } else {
                contentTextView.setText(data.getContent());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The listener may stay null, because the refresh callback checks for null before calling it.
     */
    public void setOnMyWantListRefreshListener(OnMyWantListRefreshListener listener) {
        mOnMyWantListRefreshListener = listener;
    }

    /**
     * Called only after a refresh request succeeds with code 0, so the owner can reload the list.
     */
    public interface OnMyWantListRefreshListener {
        void onMyWantListRefresh();
    }
}
