/*
 * Shows a user's photo list in a list view and lets each row be viewed full size, moved up, moved
 * down, replaced or deleted. getView reuses rows through a holder kept in the view tag, and each
 * bind points the holder at the current item and loads its picture with Glide from the item's
 * osspath plus "!auto". Tapping the picture hands it to the hosting EditPhotoIntroActivity's image
 * watcher, and tapping the settings view opens an action sheet. Move and delete choices call the
 * server and change the adapter's list only when the reply carries code 0, while replace is passed
 * to the registered listener.
 */
package com.velriria.forklift.module.my.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import com.aries.ui.widget.action.sheet.UIActionSheetDialog
import com.bumptech.glide.Glide
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserInfoRollpagerBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.my.activity.EditPhotoIntroActivity
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditPhotoIntroAdapter(context: Context, objects: List<UserInfoRollpagerBean.DataBean>) :
        ArrayAdapter<UserInfoRollpagerBean.DataBean>(context, R.layout.my_item_edit_photo_intro, objects) {

    /**
     * Receives the replace choice from the action sheet; while it is null, picking replace does
     * nothing.
     */
    private var mListener: OnEditPhotoIntroReplaceClickListener? = null

    /**
     * The item is nullable because it comes straight from the holder's field as it stood at tap
     * time.
     */
    interface OnEditPhotoIntroReplaceClickListener {
        fun onEditPhotoIntroReplace(item: UserInfoRollpagerBean.DataBean?)
    }

    /**
     * Looks up the status bar height by reflection: it loads the internal dimen class, reads the
     * resource id held in its status_bar_height field, and turns that id into a pixel size with
     * this context's resources.
     */
    fun getStatusHeight(context: Context): Int {
        var statusHeight: Int
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val o = c.newInstance()
            val field = c.getField("status_bar_height")
            // The field holds a resource id, so its value is read as text and parsed to an Int
            // before the lookup.
            val x = field.get(o).toString().toInt()
            statusHeight = context.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the lookup, such as a missing class or field, is printed and becomes
            // -1, so callers must treat -1 as no height.
            statusHeight = -1
        }

        return statusHeight
    }

    /**
     * Builds or reuses a row and binds it to the item at position; getItem reads the list passed
     * to the constructor.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val contentView: View
        val holder: EditPhotoIntroItemHolder

        val itemBean = getItem(position)

        // A new row stores its holder in the view tag, which is how a reused row finds its holder
        // again in the else branch; a convertView not made here would fail the cast.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.my_item_edit_photo_intro, parent, false)
            holder = EditPhotoIntroItemHolder(contentView)

            contentView.tag = holder
        } else {
            contentView = convertView
            holder = contentView.tag as EditPhotoIntroItemHolder
        }

        // Binding runs on both paths so a reused holder drops the item of the row it showed
        // before.
        holder.setItemBean(position, itemBean)

        return contentView
    }

    /**
     * Replaces any earlier listener; passing null turns the replace choice off.
     */
    fun setListener(listener: OnEditPhotoIntroReplaceClickListener?) {
        this.mListener = listener
    }

    /**
     * Holds one row's picture view and current item and handles both taps of the row; as an inner
     * class it calls the adapter's getPosition, remove, insert, count and context directly.
     */
    inner class EditPhotoIntroItemHolder(itemView: View?) : View.OnClickListener {

        override fun onClick(v: View) {
            when (v.id) {
                R.id.editPhotoIntro_image -> {
                    // Uses the holder's current item, so the full-size view shows what the row is
                    // bound to at tap time, with the same address form as the row picture.
                    val urlStr = mItemBean!!.resources.osspath + "!auto"

                    // The watcher gets one view at key 0 and one matching address; the context is
                    // cast to EditPhotoIntroActivity, so the adapter must be built with that
                    // activity or this tap throws.
                    val photoViews = SparseArray<ImageView>()
                    photoViews.put(0, vImage)
                    val urls = ArrayList<Uri>()
                    urls.add(Uri.parse(urlStr))

                    (context as EditPhotoIntroActivity).imageWatcherHelper.show(vImage, photoViews, urls)

                }
                R.id.editPhotoIntro_settings -> {
                    // The row's item is kept from this tap: the holder may be bound to another
                    // row by the time a reply arrives.
                    val item = mItemBean
                    // The sheet lists move up, move down, replace and delete in that order plus a
                    // cancel entry, and the click position below maps to those four items as 0 to
                    // 3.
                    UIActionSheetDialog.ListIOSBuilder(context)
                            .addItems(arrayOf("上移", "下移", "更换", "删除"))
                            .setCancel("取消")
                            .setCancelTextColor(Color.parseColor("#202020"))
                            .setItemsTextColor(Color.parseColor("#202020"))
                            .setOnItemClickListener { _, _, position ->
                                GlobalScope.launch {
                                    // The choice is handled on the IO dispatcher; the requests are
                                    // enqueued, so the block ends right after sending them.
                                    withContext(Dispatchers.IO) {
                                        when (position) {
                                            0 -> {
                                                // The first row is never sent up: at index 0 no
                                                // request is made, and an item no longer in the list
                                                // gives -1, which this check also stops.
                                                if (getPosition(item) > 0) {
                                                    //上移
                                                    RetrofitFactory.getInstance().API()
                                                            .upperUserImgList(App.getUserid(), item?.id)
                                                            .enqueue(object : Callback<BaseOutParam> {
                                                                override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                                                                    if (response.isSuccessful) {
                                                                        val baseOutParam = response.body()

                                                                        if (baseOutParam != null) {
                                                                            if (baseOutParam.code == 0) {
                                                                                // The position is read again on reply because the
                                                                                // list may have changed since the tap; an item at
                                                                                // index 2 is removed and put back at index 1,
                                                                                // swapping it with the row above.
                                                                                val curPos = getPosition(item)
                                                                                // A second quick tap may have moved it to the top already.
                                                                                if (curPos > 0) {
                                                                                    remove(item)
                                                                                    insert(item, curPos - 1)
                                                                                }
                                                                            } else {
                                                                                // A nonzero code leaves the list as it is and shows
                                                                                // the server's message.
                                                                                ToastUtils.showShortToast(baseOutParam.message)
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                // A failed call changes nothing and shows nothing,
                                                                // so the list keeps its last order.
                                                                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                                                                }
                                                            })
                                                }
                                            }
                                            1 -> {
                                                // The last row is never sent down: with three items
                                                // count - 1 is 2, so only indexes 0 and 1 send the
                                                // request, and a single-item list sends none.
                                                if (getPosition(item) < (count - 1)) {
                                                    //下移
                                                    RetrofitFactory.getInstance().API()
                                                            .lowerUserImgList(App.getUserid(), item?.id)
                                                            .enqueue(object : Callback<BaseOutParam> {
                                                                override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                                                                    if (response.isSuccessful) {
                                                                        val baseOutParam = response.body()

                                                                        if (baseOutParam != null) {
                                                                            if (baseOutParam.code == 0) {
                                                                                val curPos = getPosition(item)
                                                                                // The lower bound rejects -1 for an item removed
                                                                                // meanwhile and the upper bound stops a move past
                                                                                // the end; index 0 in a list of three is reinserted
                                                                                // at index 1.
                                                                                if (curPos >= 0 && curPos < count - 1) {
                                                                                    remove(item)
                                                                                    insert(item, curPos + 1)
                                                                                }
                                                                            } else {
                                                                                ToastUtils.showShortToast(baseOutParam.message)
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                                                                }
                                                            })
                                                }
                                            }
                                            // Replace sends no request here; the listener gets the
                                            // item kept at tap time, and the call runs inside the
                                            // withContext(Dispatchers.IO) block.
                                            2 -> {
                                                //更换图片
                                                if (mListener != null) {
                                                    mListener?.onEditPhotoIntroReplace(item)
                                                }
                                            }
                                            // Delete has no position check and is sent for any
                                            // row.
                                            3 -> {
                                                //删除图片
                                                RetrofitFactory.getInstance().API()
                                                        .removeUserImgList(App.getUserid(), item?.id)
                                                        .enqueue(object : Callback<BaseOutParam> {
                                                            override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                                                                if (response.isSuccessful) {
                                                                    val baseOutParam = response.body()

                                                                    if (baseOutParam != null) {
                                                                        // The server's message is shown for every parsed
                                                                        // reply, success or not, and only code 0 takes the
                                                                        // item out of the list.
                                                                        ToastUtils.showShortToast(baseOutParam.message)

                                                                        if (baseOutParam.code == 0) {
                                                                            remove(item)
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                                                            }
                                                        })
                                            }
                                        }
                                    }
                                }
                            }
                            .create()
                            .show()
                }
            }
        }


        /**
         * This is rebound on every getView because holders are reused across rows. A tap acts on
         * the row's item at the time of the tap.
         */
        var mItemBean: UserInfoRollpagerBean.DataBean? = null

        /**
         * The row view must be non-null; the picture view is found once here and kept for the
         * holder's life.
         */
        var vImage: ImageView = itemView!!.findViewById(R.id.editPhotoIntro_image)

        /**
         * Both the picture and the settings view send their taps to this holder's onClick, which
         * tells them apart by view id.
         */
        init {
            vImage.setOnClickListener(this)

            itemView!!.findViewById<View>(R.id.editPhotoIntro_settings).setOnClickListener(this)
        }

        /**
         * Stores the item for later taps and loads its picture; the item must be non-null because
         * the image address is built from it.
         */
        fun setItemBean(position: Int, item: UserInfoRollpagerBean.DataBean?) {
            mItemBean = item

            Glide.with(context)
                    .load(item!!.resources.osspath + "!auto")
                    .into(vImage)

        }
    }
}
