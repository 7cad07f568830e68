/*
 * Presents a listing form with brand, model, year, price, description, address, phone and a grid
 * of up to 18 pictures and 2 videos. The form is blank for a new post, or in edit mode is filled
 * from an existing car. The grid is a PhotoGridAdapter holding media entries plus two add cells
 * (types 3 and 4): tapping an add cell opens the image or video picker, dragging reorders or
 * deletes, and after changes refreshImageSelectedCount and fixBottom restore the add cells and
 * move the bottom block. Submit walks the grid in order through uploadNextPhoto, uploading entries
 * without a server id one at a time, collecting ids in mUploadPhotoIds and mUploadVideoIds, and
 * then posting from postInfo. setEditMode must be called before init, which registers with
 * EventBus; onDestroyView unregisters.
 */
package com.velriria.forklift.module.buy.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.aries.ui.widget.alert.UIAlertDialog
import com.kaopiz.kprogresshud.KProgressHUD
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher
import com.nguyenhoanglam.imagepicker.ui.imagepicker.VideoPickerLauncher
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerVideoPicker
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.LatLngToAddressBean
import com.velriria.forklift.api.bean.MyCarListBean
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.module.buy.bean.RefreshBean
import com.velriria.forklift.module.buy.fragment.buy.activity.ReleaseDynamicActivity
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.module.my.activity.EditMyCarInfoActivity
import com.velriria.forklift.module.post.activity.BrandModelSelectorActivity
import com.velriria.forklift.module.post.activity.PostWantBuyActivity
import com.velriria.forklift.module.post.activity.SelectAddressActivity
import com.velriria.forklift.module.post.adapter.PhotoGridAdapter
import com.velriria.forklift.module.post.bean.PostImageEntity
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.KeyBoardUtils
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import com.velriria.forklift.utils.WXTouchHelper
import com.velriria.forklift.widget.EditMoneyText
import com.zxy.tiny.Tiny

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own TencentLocationListener: in create mode initData requests location updates with
 * this fragment as the listener, and onDestroyView removes them.
 */
class PostFragmentV2 : LazyloadFragment(), TencentLocationListener {

    /**
     * Media entries the pickers insert, placed at the same index as in the adapter; deleteOk and
     * cleanAllData remove them again.
     */
    val mImageGridList = arrayListOf<PostImageEntity>()
    var mImageGridAdapter: PhotoGridAdapter<PostImageEntity>? = null
    /**
     * Divisor for the upload progress percentage. It starts from the car's picture and video
     * counts in init, grows with each pick, shrinks with each delete, and is set to the adapter's
     * totalCount when submit passes its checks.
     */
    private var totalPhotoCount = 0
    /**
     * Cursor of the upload walk in uploadNextPhoto: null means the walk has not started, and
     * postInfo sets it back to null.
     */
    var mCurrentUpload: PostImageEntity? = null
    /**
     * Server ids collected during the walk, which postInfo joins into comma lists. Photo ids of
     * type 2 entries go to the front and type 0 ids to the back.
     */
    val mUploadPhotoIds = arrayListOf<Int?>()
    val mUploadVideoIds = arrayListOf<Int?>()

    /**
     * The add cell last tapped; the image picker result is used only when this is the image add
     * cell (type 3).
     */
    var mClickedPostImage: PostImageEntity? = null
    /**
     * Read by initData when the view is built, so changing it after init has no effect on the
     * adapter or the labels.
     */
    var mEditMode: Boolean = false

    /**
     * Placeholder add cells: type 3 opens the image picker and type 4 the video picker. New media
     * are inserted at their positions, which keeps the add cells after the media.
     */
    var mUploadImageItem: PostImageEntity? = null
    var mUploadVideoItem: PostImageEntity? = null

    /**
     * Filled from the brand selector result (request 1000). Submit refuses to go on while the
     * brand, model or year id is null or empty.
     */
    var mTonnageModelId: String? = null
    var mBrandId: String? = null
    var mModelId: String? = null
    var mYearId: String? = null

    private var mLocationManager: TencentLocationManager? = null

    /**
     * Set by the first good location fix or by the address picker (request 1005).
     */
    var mLatLng: LatLng? = null
    private var uiAlertDialog: UIAlertDialog? = null
    private var userInfoBean: UserInfoBean? = null
    var type: String? = null
    var vHUD: KProgressHUD? = null
    /**
     * Becomes true in init; setUserVisibleHint ignores visibility changes before that.
     */
    private var initiated = false
    var mMyCarBean: MyCarListBean? = null
    var itemTouchHelper: ItemTouchHelper? = null
    override fun setContentView(): Int {
        return R.layout.fragment_post_v2
    }

    override fun lazyLoad() {

    }

    /**
     * Runs after grid changes so the bottom block sits below the last row. Each call also sets the
     * three click listeners anew, replacing the previous ones.
     */
    fun fixBottom() {
        var params = rootView.findViewById<LinearLayout>(R.id.ll_scrollView_top).layoutParams as RelativeLayout.LayoutParams
        // Rows are the entry count, add cells included, divided by 4 and rounded up. With 6
        // entries that is 6 / 4 = 1, plus 1 for the remainder, giving 2 rows.
        val size = mImageGridAdapter!!.data.size / 4 + if (mImageGridAdapter!!.data.size % 4 == 0) 0 else 1

        var screenWidth = (DensityUtils.getScreenWidth(activity) - resources.getDimension (R.dimen.dimen_24)).toInt()

        val itemWidth = screenWidth / 4
        var rowGap = resources.getDimension(R.dimen.dimen_10).toInt()

        var rowsHeight = DensityUtils.dp2px(activity, 86f) * size

        // Top margin = rows × 86dp + (rows − 1) row gaps + the top block's layout height + 20dp.
        // With 2 rows that is 172dp + one gap + height + 20dp.
        var bottomTop = rowsHeight +(size - 1) * rowGap + params.height + DensityUtils.dp2px(activity, 20f)
        params = rootView.findViewById<LinearLayout>(R.id.ll_bottom).layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, bottomTop, 0, 0)
        rootView.findViewById<LinearLayout>(R.id.ll_bottom).layoutParams = params

        rootView.findViewById<LinearLayout>(R.id.post_selectBrand).setOnClickListener { v ->
            clearEditTextFocus()
            // Request 1000: onActivityResult reads the brand, model, year and tonnage ids from the
            // result.
            startActivityForResult(Intent(activity, BrandModelSelectorActivity::class.java), 1000)
        }

        rootView.findViewById<LinearLayout>(R.id.post_selectAddress).setOnClickListener { v ->
            clearEditTextFocus()
            // Picking an address requires location permission; when it is refused, the system
            // permission dialog is shown instead.
            PermissionsUtils.getInstance().checkPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    // Request 1005: the result carries one place as JSON, which onActivityResult
                    // parses.
                    startActivityForResult(Intent(context, SelectAddressActivity::class.java), 1005)
                }

                override fun forbitPermissons() {
                    showSysPermissionsDialog()
                }
            })
        }

        rootView.findViewById<TextView>(R.id.post_goToPostBuy).setOnClickListener { v ->
            clearEditTextFocus()
            val bundle = Bundle()
            bundle.putString("type", "添加")
            val intent = Intent(context, PostWantBuyActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarded before the super call so PermissionsUtils sees each permission result this
        // fragment receives.
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Fills the grid and form from the server copy of mMyCarBean (requestCarInfo).
     */
    private fun getCarInfo() {
        requestCarInfo()
    }

    /**
     * Acts only after init and only when a user is logged in. A user whose jinyanInfo.isZaishou is
     * false gets the hint dialog with jinyan_day; any other user goes through sendCheck.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        super.setUserVisibleHint(isVisibleToUser)

        if (initiated && isVisibleToUser) {
            if (App.getCurrentUser() != null) {
                if (!App.getCurrentUser().jinyanInfo.isZaishou) {
                    showHintDialog("禁言提示", "由于你发布的信息扰乱了用户体验，禁言还剩" + App.getCurrentUser().jinyanInfo?.jinyan_day + "天", "确定")
                } else {
                    sendCheck()
                }
            }
        }
    }

    override fun init() {
        // The car bean is optional; without it totalPhotoCount stays 0 until media are picked.
        this.mMyCarBean = if (arguments != null) arguments!!.getParcelable<MyCarListBean>("myCarListBean") else null


        if (this.mMyCarBean != null) {
            // Counts the car's existing pictures and videos, which serve as the progress divisor
            // until submit resets it.
            totalPhotoCount = this.mMyCarBean!!.pic_img.size + this.mMyCarBean!!.videoList.size
        }
        vHUD = KProgressHUD.create(context, KProgressHUD.Style.SPIN_INDETERMINATE)
        vHUD?.setCancellable(true)

        // On an OK result, DYNAMIC_RESULT makes onActivityResult switch MainActivity to its circle
        // page.
        rootView.findViewById<TextView>(R.id.post_goToCircle).setOnClickListener(View.OnClickListener { v -> startActivityForResult(Intent(context, ReleaseDynamicActivity::class.java), DYNAMIC_RESULT) })
        initiated = true
        // Pushes the top bar down by the status bar height.
        var statusBarHeight = AppUtils.getStatusBarHeight(context)
        var params = rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams as LinearLayout.LayoutParams
        params.topMargin = statusBarHeight
        rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams = params
        rootView.findViewById<ImageView>(R.id.post_back).setOnClickListener { v -> if (activity != null) activity!!.finish() }

        // Submit needs all three selector ids, at least 4 media entries (the adapter's
        // totalCount), and then location permission.
        rootView.findViewById<TextView>(R.id.post_submit).setOnClickListener { v ->
            if (StringUtils.isEmpty(mBrandId) || StringUtils.isEmpty(mModelId) || StringUtils.isEmpty(mYearId)) {
                ToastUtils.showShortToast("请选择品牌型号")
                return@setOnClickListener
            }
            if (mImageGridAdapter!!.totalCount < 4) {
                ToastUtils.showShortToast("请上传图片（4-18张）")
                return@setOnClickListener
            }

            PermissionsUtils.getInstance().checkPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    // The divisor for the progress percentage is the media count (the check above
                    // requires at least 4). Each run starts from the top and collects the ids anew.
                    totalPhotoCount = mImageGridAdapter!!.totalCount
                    mCurrentUpload = null
                    mUploadPhotoIds.clear()
                    mUploadVideoIds.clear()
                    // Submit stays unclickable during the walk until a RefreshBean event reaches
                    // refreshBtnStatus.
                    rootView.findViewById<TextView>(R.id.post_submit).isClickable = false
                    vHUD?.show()
                    // Starts from the first grid entry because the cursor was just cleared.
                    uploadNextPhoto()
                }

                override fun forbitPermissons() {
                    showSysPermissionsDialog()
                }
            })
        }

        // Toggles the optional fields and changes the label to match the new state.
        rootView.findViewById<TextView>(R.id.post_closeMore).setOnClickListener { view ->
            if (rootView.findViewById<LinearLayout>(R.id.post_moreContainer).visibility == View.GONE) {
                rootView.findViewById<LinearLayout>(R.id.post_moreContainer).visibility = View.VISIBLE
                (view as TextView).text = "收起"
            } else {
                rootView.findViewById<LinearLayout>(R.id.post_moreContainer).visibility = View.GONE
                (view as TextView).text = "更多"
            }
        }
        // refreshBtnStatus receives events only while this registration lasts; onDestroyView ends
        // it.
        EventBus.getDefault().register(this)
        initData()
    }

    /**
     * Skipped in edit mode. Asks the server whether this user may post (sendCheckRequest).
     */
    fun sendCheck() {
        if (mEditMode) return
        // Runs off the main thread on GlobalScope, which is not bound to the fragment's lifecycle.
        GlobalScope.launch { sendCheckRequest() }
    }

    /**
     * Builds the grid: the adapter over mImageGridList, the two add cells at positions 0 and 1, a
     * preview listener, a tap listener for the add cells and a drag helper for reordering and
     * deleting. It then either loads the car (edit mode) or starts location updates.
     */
    private fun initData() {
        if (App.isLogin()) {
            // When logged in, prefills the phone number saved under the phone key.
            rootView.findViewById<EditText>(R.id.post_phoneNum).setText(SPUtils.getString(context, "phone"))
        }
        onHiddenChanged(false)


        mUploadImageItem = PostImageEntity(null, null, 3)
        mUploadVideoItem = PostImageEntity(null, null, 4)
        mImageGridAdapter = PhotoGridAdapter<PostImageEntity>(rootView.findViewById<RecyclerView>(R.id.recycler_photo), mEditMode)
        mImageGridAdapter!!.setOnItemClickListener(object : OnItemClickListener<PostImageEntity> {
            override fun click(t: PostImageEntity, position: Int) {
                // Preview every picture and video cell, skipping the add-image and add-video buttons
                val list = ArrayList<Uri>()
                val data = mImageGridAdapter?.data
                if (data != null) {
                    for (entity in data) {
                        if (entity.type != 3 && entity.type != 4) {
                            list.add(Uri.parse(entity.imagePath))
                        }
                    }
                }
                // The image viewer lives on the hosting activity; with any other host the tap does
                // nothing.
                if (activity is MainActivity) {
                    (activity as MainActivity).imageWatcherHelper.show(list, position)
                } else if (activity is EditMyCarInfoActivity) {
                    (activity as EditMyCarInfoActivity).imageWatcherHelper.show(list, position)
                }
            }
        })
        // WXTouchHelper drags cells inside the adapter's data list and the scroll view, and
        // reports through the DragListener set below.
        val helper = WXTouchHelper(context, mImageGridAdapter, mImageGridAdapter?.data, rootView.findViewById<NestedScrollView>(R.id.scrollView), rootView.findViewById<LinearLayout>(R.id.ll_scrollView_top))
        itemTouchHelper = ItemTouchHelper(helper)
        itemTouchHelper!!.attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.recycler_photo))
        mImageGridAdapter?.setData(mImageGridList)
        rootView.findViewById<RecyclerView>(R.id.recycler_photo).adapter = mImageGridAdapter
        mImageGridAdapter?.addItem(0, mUploadImageItem)
        mImageGridAdapter?.addItem(1, mUploadVideoItem)

        val touchView = rootView.findViewById<RecyclerView>(R.id.recycler_photo)
        // Taps go through a GestureDetector; onInterceptTouchEvent returns false so drags still
        // reach the ItemTouchHelper.
        rootView.findViewById<RecyclerView>(R.id.recycler_photo).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {

            // A tap on the add-image or add-video cell opens the matching picker
            val gesture = GestureDetector(activity,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        val childView = touchView.findChildViewUnder(e.x, e.y) ?: return false
                        val position = touchView.getChildAdapterPosition(childView)
                        if (position == RecyclerView.NO_POSITION) {
                            return false
                        }
                        val entity = mImageGridAdapter?.getItem(position) ?: return false
                        if (entity.type == 3) {
                            mClickedPostImage = entity
                            // The picker limit is the lower of 18 minus the image count and 20
                            // minus all media. With countImage 10 and totalCount 12 that is min(8,
                            // 8) = 8; with countImage 17 and totalCount 19 it is min(1, 1) = 1.
                            launcher.launch(ImagePickerConfig(isLimitMaxImage = true, maxSize = minOf(18 - mImageGridAdapter!!.countImage, 20 - mImageGridAdapter!!.totalCount)))
                        } else if (entity.type == 4) {
                            mClickedPostImage = entity
                            videoLauncher.launch()
                        }
                        return true
                    }
                }
            )

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gesture.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                gesture.onTouchEvent(e)
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        )
        helper.setDragListener(object : WXTouchHelper.DragListener {
            // Feedback while a dragged cell hovers over the delete zone.
            override fun deleteState(delete: Boolean) {
                if (delete) {
                    rootView.findViewById<TextView>(R.id.tv_delete).alpha = 0.8f
                    rootView.findViewById<TextView>(R.id.tv_delete).text = "松手即可删除"
                } else {
                    rootView.findViewById<TextView>(R.id.tv_delete).alpha = 0.5f
                    rootView.findViewById<TextView>(R.id.tv_delete).text = "拖到此处删除"
                }
            }

            // During a drag, the delete zone takes the place of the bottom block.
            override fun dragState(start: Boolean) {
                if (start) {
                    rootView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                } else {
                    rootView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                }
            }

            // After a drag ends, the layout and the cover marker follow the new order.
            override fun clearView() {
                fixBottom()
                mImageGridAdapter?.setCoverIndex()
            }

            // In edit mode an uploaded type 1 entry (id set) is removed on the server first and
            // leaves the grid once the server confirms. Every other entry is removed from the grid
            // and the add cells are restored.
            override fun deleteOk(entity: PostImageEntity) {
                if (mEditMode && entity.type == 1 && entity.id != 0) {
                    removeVideo(entity)
                } else {
                    mImageGridAdapter?.removeItem(entity)
                    mImageGridList.remove(entity)
                    // Brings back the add cells, after the media, and updates the "n/18" label.
                    refreshImageSelectedCount()
                }
                // Decremented on both branches, so the progress divisor counts one entry fewer.
                totalPhotoCount--
            }

            override fun itemMoved() {

            }

        })

        this.mLocationManager = TencentLocationManager.getInstance(activity)
        val request = TencentLocationRequest.create()
        // Edit mode shows the back button, the edit title and button label, opens the extra fields
        // and hides the post-buy link. The HUD spins while getCarInfo runs, and no location
        // request is made.
        if (mEditMode) {
            rootView.findViewById<ImageView>(R.id.post_back).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.post_title).text = "编辑"
            rootView.findViewById<TextView>(R.id.post_submit).text = "修改"
            rootView.findViewById<TextView>(R.id.post_goToPostBuy).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.post_moreContainer).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.post_closeMore).text = "收起"
            vHUD?.show()
            getCarInfo()
        } else {
            rootView.findViewById<ImageView>(R.id.post_back).visibility = View.INVISIBLE
            // Create mode requests location updates with this fragment as the listener.
            this.mLocationManager?.requestLocationUpdates(request, this)
        }
        // Lays out the bottom block for the two add cells just added.
        fixBottom()

    }

    /**
     * Both buttons send MainActivity back to its default page. The exception is the positive
     * button under the membership hint title, which opens BuyVipActivity instead. Tapping outside
     * does not close the dialog.
     */
    fun showHintDialog(title: String, content: String?, positiveText: String?) {
        run {
            val color = Color.parseColor("#40C642")
            val colorNegative = Color.parseColor("#8A8A8A")
            uiAlertDialog = UIAlertDialog.DividerIOSBuilder(context)
                    .setBackgroundColor(Color.WHITE)
                    .setTitle(title)
                    .setMessage(content)
                    .setMessageTextColor(colorNegative)
                    .setNegativeButton("取消") { _, _ ->
                        (activity as MainActivity?)?.defaultPage()
                    }
                    .setNegativeButtonTextColor(colorNegative)
                    .setPositiveButton(positiveText) { _, _ ->
                        if (title == "开通会员提示") {
                            val intent = Intent(context, BuyVipActivity::class.java)
                            startActivity(intent)
                        } else {
                            (activity as MainActivity?)?.defaultPage()
                        }
                    }
                    .setPositiveButtonTextColor(color)
                    .setCanceledOnTouchOutside(false)
                    .create()
            uiAlertDialog?.show()
        }

    }

    /**
     * Walks the grid in adapter order, one entry per call. An entry with id 0 starts an upload,
     * while an entry with an id only adds it to the lists and moves on at once by recursion. The
     * walk ends at postInfo, either past the last position or at an id 0 entry of a type other
     * than 0, 1 and 2.
     */
    fun uploadNextPhoto() {
        // On the first step the cursor takes position 0 and MainActivity switches to its default
        // page.
        if (mCurrentUpload == null) {
            mCurrentUpload = mImageGridAdapter?.getItem(0)
            if (activity is MainActivity) {
                (activity as MainActivity) .defaultPage()
            }
        } else {
            // Takes the position after the cursor; past the end, the collected ids are posted.
            val i = mImageGridAdapter?.getPosition(mCurrentUpload) !! + 1
            if (i >= mImageGridAdapter!!.itemCount) {
                postInfo()
                return
            }
            mCurrentUpload = mImageGridAdapter?.getItem(i)
        }
        val event: PostProgressEvent = PostProgressEvent()
        event.imgPath = StringUtils.getString(mCurrentUpload?.imagePath, mCurrentUpload?.videoPath)
        // Percent done by position: at position 3 with a divisor of 8, 3 * 100 / 8 = 37 in integer
        // division. Submit sets the divisor to at least 4 first.
        event.progress = mImageGridAdapter?.getPosition(mCurrentUpload)!! * 100 / totalPhotoCount
        EventBus.getDefault().post(event)


        //图片
        if (this.mCurrentUpload != null && this.mCurrentUpload!!.id == 0 && (this.mCurrentUpload!!.type == 2 || this.mCurrentUpload!!.type == 0)) {
            val file = File(mCurrentUpload!!.imagePath.replace("file://", ""))
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            uploadPhoto(MultipartBody.Part.createFormData("filename", file.name, requestBody))
        } else if (mCurrentUpload != null && mCurrentUpload!!.id == 0 && mCurrentUpload!!.type == 1) {
            // Type 1 entries with id 0 are videos.
            uploadVideo()
        } else if (mCurrentUpload != null && mCurrentUpload!!.id == 0) {
            // Any other entry with id 0, such as an add cell, ends the walk and posts.
            postInfo()
        } else {
            // Already uploaded: only collect its id
            when (mCurrentUpload?.type) {
                // Type 2 ids go first in the photo list, and type 0 ids follow in grid order.
                2 -> mUploadPhotoIds.add(0, mCurrentUpload!!.id)
                0 -> mUploadPhotoIds.add(mCurrentUpload!!.id)
                1 -> mUploadVideoIds.add(mCurrentUpload!!.id)
            }
            uploadNextPhoto()
        }
    }

    /**
     * Sends on GlobalScope, off the main thread.
     */
    private fun uploadPhoto(body: MultipartBody.Part) {
        GlobalScope.launch { uploadPhotoRequest(body) }
    }

    /**
     * Re-enables submit, which passPermissons turned off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBtnStatus(refreshBean: RefreshBean) {
        rootView.findViewById<TextView>(R.id.post_submit).isClickable = true
    }

    private fun uploadVideo() {
        uploadVideoFiles()
    }

    /**
     * Joins the ids with commas and drops the trailing one: [5, 9] gives 5,9, and an empty list
     * gives an empty string. Clearing the cursor first lets the next submit start from position 0.
     */
    private fun postInfo() {
        mCurrentUpload = null
        val builder = StringBuilder()
        for (s in mUploadPhotoIds) {
            builder.append(s.toString() + ",")
        }
        var imgIds: String = builder.toString()
        if (StringUtils.isNotEmpty(imgIds)) {
            imgIds = imgIds.substring(0, imgIds.length - 1)
        }
        val videoBuilder = StringBuilder()
        for (s in mUploadVideoIds) {
            videoBuilder.append(s.toString() + ",")
        }
        var videoIds: String = videoBuilder.toString()
        if (StringUtils.isNotEmpty(videoIds)) {
            videoIds = videoIds.substring(0, videoIds.length - 1)
        }

        GlobalScope.launch {
            postInfoRequest(imgIds, videoIds)
        }
    }

    /**
     * Resets the form for a new post. The empty ids fail the submit check, so the brand must be
     * picked again. refreshImageSelectedCount puts back the add cells that clear removed, and
     * fixBottom lays out the smaller grid.
     */
    fun cleanAllData() {
        rootView.findViewById<TextView>(R.id.post_brand).text = "请选择"
        mBrandId = ""
        mTonnageModelId = ""
        mModelId = ""
        mYearId = ""
        rootView.findViewById<EditMoneyText>(R.id.post_price).setText("")
        mImageGridAdapter!!.clear()
        mImageGridList.clear()
        videoList.clear()
        mUploadPhotoIds.clear()
        mUploadVideoIds.clear()
        rootView.findViewById<EditText>(R.id.post_description).setText("")
        refreshImageSelectedCount()
        fixBottom()
    }

    /**
     * Only RESULT_OK results are handled; a cancelled screen leaves the form as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DYNAMIC_RESULT ->
                    (activity as? MainActivity)?.circlePage()
                1000 -> {
                    if (data != null) {
                        rootView.findViewById<TextView>(R.id.post_brand).text =
                            data.getStringExtra("name")
                        mBrandId = data.getStringExtra("brandId")
                        mYearId = data.getStringExtra("yearId")
                        type = data.getStringExtra("type")
                        val t_id = data.getStringExtra("t_id")
                        // A tonnage model pick stores its modelId as the tonnage model and sets
                        // mModelId to 0 so the submit check still passes. Other picks keep modelId
                        // as the model and t_id as the tonnage model.
                        if (type == "tonnageModel") {
                            mTonnageModelId = data.getStringExtra("modelId")
                            mModelId = "0"
                        } else {
                            mModelId = data.getStringExtra("modelId")
                            mTonnageModelId = t_id
                        }
                        Log.d("需求列表", "onActivityResult类型: $type")
                    }
                }
                1005 -> {
                    if (data != null) {
                        // The shown address is the place's address followed by its title, and
                        // mLatLng takes its coordinates.
                        val bean = JSON.parseObject<LatLngToAddressBean.ResultBean.PoisBean>(
                            data.getStringExtra("json"),
                            LatLngToAddressBean.ResultBean.PoisBean::class.java
                        )!!
                        rootView.findViewById<TextView>(R.id.post_address).text =
                            bean.address + bean.title
                        mLatLng = LatLng(bean.location.lat, bean.location.lng)
                    }
                }
                1002 -> {
                    mClickedPostImage?.type
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registered while the fragment is constructed. Results are used only after a tap on the image
     * add cell. Each image is compressed with Tiny, and each finished compression inserts a type 0
     * entry just before the image add cell, so entries land in the order the compressions finish.
     */
    val launcher: ImagePickerLauncher = registerImagePicker {images ->
        if (this.mClickedPostImage?.type == 3) {
            // Adds the picked count to the progress divisor before any compression finishes.
            totalPhotoCount += images.size

            if (!images.isEmpty()) {
                for (image in images) {
                    val imagePath =
                        UriUtils.getFilePathFromURI(requireContext(), image.uri)
                    Tiny.getInstance().source(imagePath).asFile()
                        .compress { isSuccess, outfile, t ->
                            if (this.mImageGridAdapter != null) {
                                val entity = PostImageEntity()
                                entity.setType(0)
                                entity.setImagePath("file://$outfile")
                                val uploadImagePosition =
                                    this.mImageGridAdapter!!.getPosition(this.mUploadImageItem)

                                this.mImageGridAdapter!!.addItem(
                                    uploadImagePosition,
                                    entity,
                                )

                                // Kept at the same index in mImageGridList as in the adapter.
                                mImageGridList.add(
                                    uploadImagePosition,
                                    entity
                                )

                                this.refreshImageSelectedCount()
                                this.fixBottom()
                            }
                        }
                }
            }
        }
    }
    /**
     * Raw paths of every picked video, cleared by cleanAllData.
     */
    val videoList: ArrayList<String> = ArrayList()

    /**
     * Each picked video is checked for length in addVideoToList; once the adapter holds 2 videos,
     * the video add cell is removed.
     */
    val videoLauncher: VideoPickerLauncher = registerVideoPicker { videos ->
        if (!videos.isEmpty()){
            totalPhotoCount += videos.size

            for (image in videos) {

                val videoPath =
                    UriUtils.getFilePathFromURI(requireContext(), image.uri)

                this.videoList.add(videoPath)

                this.addVideoToList(videoPath)
                if (this.mImageGridAdapter != null && this.mImageGridAdapter!!.countVideo == 2 && this.mImageGridAdapter!!.getPosition(
                        this.mUploadVideoItem
                    ) >= 0
                ) {
                    this.mImageGridAdapter!!.removeItem(this.mUploadVideoItem)
                }
                fixBottom()
            }
        }
    }


    /**
     * Builds a type 1 entry whose image and video paths both point to the file, and measures its
     * length with MediaPlayer.
     */
    private fun addVideoToList(path: String) {
        val entity = PostImageEntity()
        entity.setType(1)
        entity.setImagePath("file://$path")
        entity.setVideoPath("file://$path")
        var duration: Long = -1
        try {
            val player = MediaPlayer()
            player.setDataSource(path)
            player.prepare()
            duration = player.duration.toLong()
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShortToast("视频读取出错")
        }
        // Accepts only 0 < duration <= 30000 ms: 30000 is added, while 30001 or an unreadable file
        // (duration stays −1) shows the limit dialog instead.
        if (duration > 0 && duration <= 30000) {
            if (this.mImageGridAdapter != null) {
                // Inserted before the image add cell, or before the video add cell when the image
                // cell is gone at 18 images, which keeps the add cells last.
                val uploadImageItemPosition =
                    this.mImageGridAdapter!!.getPosition(this.mUploadImageItem)
                if (uploadImageItemPosition != -1) {
                    this.mImageGridAdapter!!.addItem(uploadImageItemPosition, entity)
                    this.mImageGridList.add(uploadImageItemPosition, entity)
                } else {
                    val uploadVideoItemPosition =
                        this.mImageGridAdapter!!.getPosition(this.mUploadVideoItem)
                    this.mImageGridAdapter!!.addItem(uploadVideoItemPosition, entity)
                    this.mImageGridList.add(uploadVideoItemPosition, entity)
                }
                this.refreshImageSelectedCount()
                this.fixBottom()
            }
        } else {
            UIAlertDialog.DividerIOSBuilder(this.context)
                .setBackgroundColor(Color.WHITE)
                .setMessage("视频超出上传限制，上传限制为30s以内，且不超过2个")
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("确定") { _, _ ->
                }
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .create()
                .show()
        }
    }

    /**
     * One fix is enough: updates are removed after the first good fix, and the fix fills both the
     * address text and mLatLng. A failed fix is skipped and the updates go on.
     */
    override fun onLocationChanged(tencentLocation: TencentLocation, error: Int, reason: String) {
        if (error != TencentLocation.ERROR_OK) return
        mLatLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
        rootView.findViewById<TextView>(R.id.post_address).text = tencentLocation.address
        this.mLocationManager?.removeUpdates(this)
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {

    }

    /**
     * Updates the count label and keeps the add cells in line with the limits of 18 images, 2
     * videos and 20 media in all.
     */
    fun refreshImageSelectedCount() {
        rootView.findViewById<TextView>(R.id.post_pickImageCount).text = String.format( "%1\$d/18" ,mImageGridAdapter?.countImage)
        if (mImageGridAdapter != null) {
            mImageGridAdapter!!.setCoverIndex()
            // At 18 images the image add cell is removed, and at 2 videos the video add cell is
            // removed.
            if (mImageGridAdapter!!.countImage == 18 && mImageGridAdapter!!.data.contains(mUploadImageItem)) {
                mImageGridAdapter!!.removeItem(mUploadImageItem)
            }
            if (mImageGridAdapter!!.countVideo == 2 && mImageGridAdapter!!.getPosition(
                    mUploadVideoItem
                ) >= 0
            ) {
                mImageGridAdapter!!.removeItem(mUploadVideoItem)
            }
            // At 20 entries both add cells are removed at once.
            if (mImageGridAdapter!!.totalCount == 20) {
                mImageGridAdapter!!.data.removeAll(listOf(mUploadImageItem, mUploadVideoItem))
                mImageGridAdapter!!.notifyDataSetChanged()
            } else if (!mImageGridAdapter!!.data.contains(mUploadImageItem)
                && mImageGridAdapter!!.countImage < 18
            ) {
                // A missing image add cell returns while images are below 18, placed before the
                // video add cell when that cell is last. Example: with 18 images and 1 video,
                // deleting one image inserts the image cell at the video cell's position.
                if (mImageGridAdapter!!.itemCount > 0
                    && mImageGridAdapter!!.getPosition(mUploadVideoItem) == mImageGridAdapter!!.itemCount - 1
                ) {
                    mImageGridAdapter!!.addItem(
                        mImageGridAdapter!!.getPosition(mUploadVideoItem),
                        mUploadImageItem
                    )
                } else {
                    mImageGridAdapter!!.addLastItem(mUploadImageItem)
                }
            }
            // The video add cell returns at the end while there are fewer than 2 videos and fewer
            // than 20 entries.
            if (mImageGridAdapter!!.countVideo < 2 && mImageGridAdapter!!.totalCount < 20 && !mImageGridAdapter!!.data.contains(mUploadVideoItem)) {
                mImageGridAdapter!!.addLastItem(mUploadVideoItem)
            }
        }
    }

    /**
     * Removes the uploaded video on the server (removeVideoRequest).
     */
    private fun removeVideo(entity: PostImageEntity) {
        GlobalScope.launch { removeVideoRequest(entity) }
    }

    /**
     * Pairs with init: ends the EventBus subscription and any location updates still running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        this.mLocationManager?.removeUpdates(this)
    }

    /**
     * Only sets the flag; the labels and adapter follow it when initData builds the view
     * afterwards.
     */
    fun setEditMode(editMode: Boolean) {
        mEditMode = editMode
    }

    /**
     * Before another screen opens, closes the keyboard for whichever of the three fields has
     * focus.
     */
    fun clearEditTextFocus() {
        if (rootView.findViewById<EditMoneyText>(R.id.post_price).hasFocus()) {
            KeyBoardUtils.closeKeybord(activity, rootView.findViewById<EditMoneyText>(R.id.post_price))
        }
        if (rootView.findViewById<EditText>(R.id.post_description).hasFocus()) {
            KeyBoardUtils.closeKeybord(activity, rootView.findViewById<EditText>(R.id.post_description))
        }
        if (rootView.findViewById<EditText>(R.id.post_phoneNum).hasFocus()) {
            KeyBoardUtils.closeKeybord(activity, rootView.findViewById<EditText>(R.id.post_phoneNum))
        }
    }

    companion object {
        /**
         * Request code for ReleaseDynamicActivity; its OK result switches MainActivity to the
         * circle page.
         */
        const val DYNAMIC_RESULT = 1024
    }
}
