/*
 * Binds contact records to the rows of a list, with one reused holder per row view. getView
 * inflates or reuses a row and passes the item to the holder's setBean, which fills in the avatar,
 * the names, an optional row of up to three car pictures and the follow button. Taps on the row,
 * avatar, info area or car pictures go to the item click listener together with the item's
 * position. The follow button sends a follow or unfollow request and then updates both the record
 * and the button. The adapter flags showCar and isSearch change what setBean shows and which id
 * the requests use, and they take effect on the next bind.
 */
package com.velriria.forklift.module.buy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.ContactBean.DataBean;
import com.velriria.forklift.base.BaseOutParam;
import com.velriria.forklift.global.App;
import com.velriria.forklift.utils.StringUtils;
import com.velriria.forklift.utils.ToastUtils;

import java.util.List;

/**
 * Description：ContactAdapter 通讯录item
 */

public class ContactAdapter extends ArrayAdapter<DataBean> {

    /**
     * Optional; every click path checks it for null, so leaving it unset makes taps do nothing.
     */
    private OnItemClickListener<DataBean> onItemClickListener;
    /**
     * Off by default, so the car row stays hidden until setShowCar(true); rows already on screen
     * change only when they are rebound, for example after notifyDataSetChanged.
     */
    private boolean showCar = false;
    /**
     * When true, rows show the mobile number and follow requests use getUserid instead of
     * getReguserid.
     */
    private boolean isSearch = false;//是否是搜索出来的联系人

    public ContactAdapter(Context context, List<DataBean> contacts) {
        // Passes the same layout that getView inflates itself.
        super(context, R.layout.buy_item_contact, contacts);
    }

    public void setOnItemClickListener(OnItemClickListener<DataBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContactItemHolder holder;
        // A null convertView means no recycled row is available, so a new row and holder are built
        // and the holder is stored as the view's tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.buy_item_contact, parent, false);
            holder = new ContactItemHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ContactItemHolder) convertView.getTag();
        }
        // Every bind resets all of the row's content, because a recycled row still shows the
        // previous item's values.
        holder.setBean(position, getItem(position));
        return convertView;
    }

    public boolean isShowCar() {
        return showCar;
    }

    public void setShowCar(boolean showCar) {
        this.showCar = showCar;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Called only after a successful follow, never after an unfollow.
     */
    private OnFollowSuccessListener mOnFollowSuccessListener;

    public OnFollowSuccessListener getOnFollowSuccessListener() {
        return mOnFollowSuccessListener;
    }

    public void setOnFollowSuccessListener(OnFollowSuccessListener onFollowSuccessListener) {
        mOnFollowSuccessListener = onFollowSuccessListener;
    }

    public class ContactItemHolder implements View.OnClickListener {

        RoundedImageView vAvatar;
        TextView vNickName;
        TextView vContactName;
        TextView vFollow;
        LinearLayout vCarContainer;
        RoundedImageView vCar1;
        RoundedImageView vCar2;
        RoundedImageView vCar3;
        View view;
        /**
         * The item currently bound to this row; it changes whenever the row is recycled, which is
         * why the follow callbacks compare it with a saved reference.
         */
        DataBean mDataBean;
        RelativeLayout rl_info;

        /**
         * Click listeners are attached once here; onClick acts on whichever item is bound at the
         * moment of the tap.
         */
        public ContactItemHolder(View view) {
            vAvatar = view.findViewById(R.id.contactItem_avatar);
            rl_info = view.findViewById(R.id.rl_info);
            vAvatar.setOnClickListener(this);
            rl_info.setOnClickListener(this);
            vNickName = view.findViewById(R.id.contactItem_nickName);
            vContactName = view.findViewById(R.id.contactItem_contactName);
            vFollow = view.findViewById(R.id.contactItem_follow);
            vCarContainer = view.findViewById(R.id.contactItem_carContainer);
            vCar1 = view.findViewById(R.id.contactItem_car1);
            vCar2 = view.findViewById(R.id.contactItem_car2);
            vCar3 = view.findViewById(R.id.contactItem_car3);
            vFollow.setOnClickListener(this);
            vCar1.setOnClickListener(this);
            vCar2.setOnClickListener(this);
            vCar3.setOnClickListener(this);

            this.view = view;
        }

        @SuppressLint("SetTextI18n")
        public void setBean(int position, DataBean bean) {
            mDataBean = bean;
            // Set again on each bind. getPosition finds the item in the adapter list by equality,
            // so with duplicates it reports the first match, and it gives -1 if the item is no
            // longer in the list.
            view.setOnClickListener(v -> {
                if (ContactAdapter.this.onItemClickListener != null) {
                    ContactAdapter.this.onItemClickListener.itemClick(mDataBean, getPosition(mDataBean));
                }
            });
            if (bean.getCarList() != null && !bean.getCarList().isEmpty()) {//车辆
                if (0 < bean.getCarList().size()) {
                    DataBean.CarListBean carListBean = bean.getCarList().get(0);
                    List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                    for (DataBean.CarListBean.PicImgBean picImgBean : pic_img) {
                    }


                }
                if (1 < bean.getCarList().size()) {
                    DataBean.CarListBean carListBean = bean.getCarList().get(1);
                    List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                    for (DataBean.CarListBean.PicImgBean picImgBean : pic_img) {
                    }

                }
                if (2 < bean.getCarList().size()) {
                    DataBean.CarListBean carListBean = bean.getCarList().get(2);
                    List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                    for (DataBean.CarListBean.PicImgBean picImgBean : pic_img) {
                    }
                }
            }
            // Glide loads the avatar asynchronously into the row's image view, straight from the
            // item's URL.
            Glide.with(getContext()).load(bean.getHeadimgurl()).into(vAvatar);
            vNickName.setText(bean.getNickname());
            // Search results show the mobile number. Otherwise a contact with a non-empty phone
            // gets the address-book label followed by its real name, and a contact without a phone
            // gets an empty label; for example, a phone with realname R gives "通讯录好友：R".
            if (isSearch) {
                vContactName.setText("手机号："+bean.getMobile());
            } else {
                vContactName.setText(StringUtils.isEmpty(bean.getPhone()) ? "" : "通讯录好友：" + bean.getRealname());
            }
            // The car row appears only when setShowCar enabled it and the contact is VIP with at
            // least one car. The first three cars fill vCar1 to vCar3, each with its first
            // picture (none for a car without pictures); slots without a car are hidden.
            if (showCar) {
                if (bean.isIsvip() && bean.getCarList() != null && !bean.getCarList().isEmpty()) {//车辆
                    vCarContainer.setVisibility(View.VISIBLE);
                    // vCar1 is always shown here because the list has at least one car. With two
                    // cars, vCar2 shows and vCar3 is INVISIBLE, which keeps its layout space.
                    vCar2.setVisibility(1 < bean.getCarList().size() ? View.VISIBLE : View.INVISIBLE);
                    vCar3.setVisibility(2 < bean.getCarList().size() ? View.VISIBLE : View.INVISIBLE);
                    if (0 < bean.getCarList().size()) {
                        DataBean.CarListBean carListBean = bean.getCarList().get(0);
                        List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                        // The image model is the first picture's saved name with "!auto" appended;
                        // for example, a savename of a.jpg gives a.jpg!auto.
                        Glide.with(getContext()).load(pic_img.isEmpty() ? null : pic_img.get(0).getSavename()+"!auto").into(vCar1);
                    }
                    if (1 < bean.getCarList().size()) {
                        DataBean.CarListBean carListBean = bean.getCarList().get(1);
                        List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                        Glide.with(getContext()).load(pic_img.isEmpty() ? null : pic_img.get(0).getSavename()+"!auto").into(vCar2);
                    }
                    if (2 < bean.getCarList().size()) {
                        DataBean.CarListBean carListBean = bean.getCarList().get(2);
                        List<DataBean.CarListBean.PicImgBean> pic_img = carListBean.getPic_img();
                        Glide.with(getContext()).load(pic_img.isEmpty() ? null : pic_img.get(0).getSavename()+"!auto").into(vCar3);
                    }


                } else {
                    vCarContainer.setVisibility(View.GONE);
                }
            } else {
                vCarContainer.setVisibility(View.GONE);
            }

            // The button's selected state is the follow flag that onClick reads, so it must always
            // agree with the text set next to it.
            if (bean.isIssubscribe()) {
                vFollow.setSelected(true);
                vFollow.setText("已关注");
            } else {
                vFollow.setText("+关注");
                vFollow.setSelected(false);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_info:
                case R.id.contactItem_avatar:
                case R.id.contactItem_car1:
                case R.id.contactItem_car2:
                case R.id.contactItem_car3:
                    if (ContactAdapter.this.onItemClickListener != null) {
                        ContactAdapter.this.onItemClickListener.itemClick(mDataBean, getPosition(mDataBean));
                    }
                    break;
                case R.id.contactItem_follow:
                    // Unfollow asks for confirmation first, while follow sends its request
                    // straight away. The reply updates the contact tapped, and the button only
                    // while this row still shows that contact.
                    final DataBean tapped = mDataBean;
                    // The button's selected state, not the item's issubscribe field, decides which
                    // request is sent.
                    if (vFollow.isSelected()) {
                        UIAlertDialog.DividerIOSBuilder dividerIOSBuilder = new UIAlertDialog.DividerIOSBuilder(getContext());
                        UIAlertDialog whiteDialog = dividerIOSBuilder.setBackgroundColor(Color.WHITE)
                                .setTitle("操作提示")
                                .setMessage("确定取消关注此用户吗？")
                                .setNegativeButton("取消", null)
                                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                    // Search results are identified by getUserid and other
                                    // contacts by getReguserid.
                                    Request.cancelFollowUser(App.getUserid(), isSearch ? mDataBean.getUserid() : mDataBean.getReguserid(), new ResultCallback<BaseOutParam>() {
                                        @Override
                                        public void success(BaseOutParam baseOutParam) {
                                            // Code 0 is the only reply treated as success; any
                                            // other code leaves the button and the item unchanged
                                            // and shows no message.
                                            if (baseOutParam.getCode() == 0) {
                                                if (mDataBean == tapped) {
                                                    vFollow.setText("+关注");
                                                    vFollow.setSelected(false);
                                                }
                                                // The item is updated even if the row now shows
                                                // another contact, so the correct state appears when
                                                // the item is bound again.
                                                tapped.setIssubscribe(false);
                                                ToastUtils.showShortToast("取消关注成功");
                                            }
                                        }
                                    });
                                })
                                .setPositiveButtonTextColor(Color.parseColor("#40C642")).create();
                        whiteDialog.show();
                    } else {
                        // Uses the same id choice as the unfollow request, but sends it without
                        // asking for confirmation.
                        Request.followUser(App.getUserid(), isSearch ? mDataBean.getUserid() : mDataBean.getReguserid(), new ResultCallback<BaseOutParam>() {
                            @Override
                            public void success(BaseOutParam baseOutParam) {
                                if (baseOutParam.getCode() == 0) {

                                    if (mDataBean == tapped) {
                                        vFollow.setText("已关注");
                                        vFollow.setSelected(true);
                                    }
                                    tapped.setIssubscribe(true);
                                    // Fires only after the item and, if it is still bound here,
                                    // the button have been updated.
                                    if (mOnFollowSuccessListener != null) {
                                        mOnFollowSuccessListener.onFollowSuccess();
                                    }
                                }

                            }
                        });
                    }
                    break;
            }
        }
    }

    public interface OnItemClickListener<T> {

        /**
         * item点击回调
         *
         * @param t
         * @param position
         */
        void itemClick(T t, int position);
    }

    public interface OnFollowSuccessListener {
        void onFollowSuccess();
    }


}
