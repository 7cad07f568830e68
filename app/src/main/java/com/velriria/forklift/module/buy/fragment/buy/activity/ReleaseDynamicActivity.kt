/*
 * Composes and publishes a circle post with text, a category, picked images or one video, and a
 * location. The image and video pickers fill mImageGridList and videoPath, and refreshGrid
 * rebuilds the photo grid from them with "add" cells appended. Pressing release shows the progress
 * dialog and then runs a fixed chain. All images upload in parallel and their ids are collected in
 * imageIds. Once every id is in, the video uploads if there is one. Only then does releaseDynamic
 * send the post. Any failure along the way dismisses the dialog, and that stops the chain. A
 * single good location fix fills latitude, longitude and the address text.
 */
package com.velriria.forklift.module.buy.fragment.buy.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videocontroller.component.PrepareView
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerVideoPicker
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.adapter.CircleTypeAdapter
import com.velriria.forklift.module.buy.fragment.buy.adapter.PhotosAdapter
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.module.post.bean.PostImageEntity
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own Tencent location listener. Updates start in initData and stop after the first
 * good fix.
 */
class ReleaseDynamicActivity : BaseActivity(), TencentLocationListener {
    /** Only the picked images; the add-image/add-video cells live in the grid alone. */
    internal val mImageGridList = ArrayList<PostImageEntity?>()
    /**
     * Maps each picked image to the id the server returned for it. The release chain is complete
     * once its size equals the size of mImageGridList. It is cleared before every release attempt.
     */
    private val imageIds = HashMap<PostImageEntity?, Int>()
    private var videoPath: String? = null
    /**
     * Zero means no video was uploaded. This value is sent as videoid and reset before each
     * release.
     */
    var uploadVideoId = 0
    private var typeBean: TypeBean? = null
    /**
     * These "undefined" strings are sent as-is if no location fix arrives before release.
     */
    private var latitude = "undefined"
    private var longitude = "undefined"
    /**
     * Reads vHUD on every access, so the same HUD is shown and dismissed across all the upload
     * callbacks.
     */
    val progressDialog get() = vHUD
    private val typeAdapter by lazy { CircleTypeAdapter(this) }
    private val photosAdapter by lazy { PhotosAdapter<PostImageEntity>(findViewById(R.id.recycler_photo), false) }
    private val launcher = registerImagePicker { images ->
        for (image in images) {
            mImageGridList.add(PostImageEntity().apply { type = 0; imagePath = "file://" + UriUtils.getFilePathFromURI(this@ReleaseDynamicActivity, image.uri) })
        }
        refreshGrid()
    }
    private val videoLauncher = registerVideoPicker { videos ->
        if (videos.isNotEmpty()) {
            // Only the first picked video is used, even if several come back.
            videoPath = UriUtils.getFilePathFromURI(this, videos[0].uri)
            // A bitmap of the video is loaded into videoTarget, which shows it as the thumbnail
            // and sizes the preview.
            Glide.with(this).asBitmap().load(videoPath).into(videoTarget)
            findViewById<View>(R.id.fl_video).visibility = View.VISIBLE
            // Now that videoPath is set, the rebuilt grid drops the add-video cell.
            refreshGrid()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_release_dynamic

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerPhoto = findViewById<RecyclerView>(R.id.recycler_photo)
        recyclerPhoto.layoutManager = GridLayoutManager(this, 4)
        recyclerPhoto.adapter = photosAdapter
        // Click handlers are attached as each cell joins the window. The cell's current item type
        // decides the action: 3 opens the image picker, 4 opens the video picker, and picked
        // images (type 0) do nothing.
        recyclerPhoto.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    when (photosAdapter.getItem(recyclerPhoto.getChildAdapterPosition(view))?.type) {
                        3 -> launcher.launch()
                        4 -> videoLauncher.launch()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        refreshGrid()
        findViewById<RecyclerView>(R.id.rv_category).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_category).adapter = typeAdapter
        typeAdapter.onItemClickListener = object : OnItemClickListener<TypeBean> {
            override fun click(t: TypeBean, position: Int) {
                typeBean = t
            }
        }
        findViewById<View>(R.id.iv_delete).setOnClickListener {
            videoPath = null
            findViewById<View>(R.id.fl_video).visibility = View.GONE
            refreshGrid()
        }
        findViewById<View>(R.id.btn_release).setOnClickListener {
            if (!App.isLogin()) {
                ToastUtils.showShortToast("请先登录")
            } else if (typeBean == null) {
                ToastUtils.showShortToast("请选择分类")
            } else if (findViewById<EditText>(R.id.et_content).text.isBlank() && mImageGridList.isEmpty() && videoPath == null) {
                ToastUtils.showShortToast("请输入内容")
            } else {
                progressDialog.show()
                // Resetting both id stores means a retry after a failed attempt does not reuse ids
                // from that attempt.
                imageIds.clear()
                uploadVideoId = 0
                // The order is images first, then the video, then the post itself. Each step
                // starts the next one from its success callback.
                if (mImageGridList.isNotEmpty()) uploadPics() else uploadVideoOrRelease()
            }
        }
    }

    override fun initData() {
        RetrofitFactory.getInstance().API().cateList().enqueue(object : Callback<BaseResponse<List<TypeBean>>> {
            override fun onResponse(call: Call<BaseResponse<List<TypeBean>>>, response: Response<BaseResponse<List<TypeBean>>>) {
                response.body()?.let { if (it.code == 0) typeAdapter.setList(it.data) else ToastUtils.showShortToast(it.message) }
            }

            override fun onFailure(call: Call<BaseResponse<List<TypeBean>>>, t: Throwable) {
                ToastUtils.showShortToast(t.message)
            }
        })
        // Updates stop in onLocationChanged after the first good fix.
        TencentLocationManager.getInstance(this).requestLocationUpdates(TencentLocationRequest.create(), this)
    }

    private fun refreshGrid() {
        // Builds the grid list from the picked images, then adds the add cells. An add-image cell
        // (type 3) appears while the count is below PhotosAdapter.MAX_IMG_NUM. An add-video cell
        // (type 4) appears while no video is chosen. For example, with two images and no video,
        // the grid holds the two images, then cell 3, then cell 4.
        photosAdapter.setData(ArrayList<PostImageEntity>(mImageGridList.filterNotNull()).apply {
            if (size < PhotosAdapter.MAX_IMG_NUM) add(PostImageEntity(null, null, 3))
            if (videoPath == null) add(PostImageEntity(null, null, 4))
        })
    }

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
        // A failed fix is skipped: the place stays unset until a good fix arrives.
        if (error != TencentLocation.ERROR_OK) return
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        findViewById<TextView>(R.id.tv_loc).text = location.address
        // One fix is enough, so the listener unregisters once it has a good one.
        TencentLocationManager.getInstance(this).removeUpdates(this)
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {}

    private fun uploadVideoOrRelease() {
        val path = videoPath
        // Without a video, the post is sent at once. With one, the upload request is built in a
        // coroutine.
        if (path == null) releaseDynamic() else GlobalScope.launch { uploadVideoFile(path) }
    }

    internal fun uploadPics() {
        // Each image is sent as its own request with its own callback, so the responses can arrive
        // in any order.
        for (entity in mImageGridList) {
            val file = File(
                entity?.imagePath?.replace("file://", "")
            )
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData("filename", file.name, requestBody)
            RetrofitFactory.getInstance().API().uploadFile(part)
                .enqueue(object : Callback<BaseOutParam> {
                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                        progressDialog.dismiss()
                        ToastUtils.showShortToast(t.message)
                    }

                    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                        val body = response.body()
                        if (body?.code == 0) {
                            // Ids are keyed by entity rather than stored in arrival order, so
                            // releaseDynamic can list them in picking order.
                            imageIds[entity] = body.imageid
                            // The chain continues only in the callback that completes the set. For
                            // example, with three images, the third successful response triggers
                            // it whichever image that was.
                            if (imageIds.size == mImageGridList.size) uploadVideoOrRelease()
                        } else {
                            progressDialog.dismiss()
                            ToastUtils.showShortToast(body?.message ?: "上传失败")
                        }
                    }
                })
        }
    }

    /**
     * Only the request setup runs on IO. Because enqueue returns at once, this does not wait for
     * the upload.
     */
    internal suspend fun uploadVideoFile(file: String) {
        withContext(Dispatchers.IO) {
            uploadVideoFileWork(file)
        }
    }

    /**
     * Builds one form request with the file, sort "0" and the current user id, then enqueues it.
     * The callback continues the release.
     */
    private fun uploadVideoFileWork(file: String) {
        val builder = MultipartBody.Builder()
        val requestBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            File(file)
        )
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("filename", File(file).name, requestBody)
        builder.addFormDataPart("sort", "0")
        // The "" + prefix sends the user id as a text form field.
        builder.addFormDataPart("userid", "" + App.getUserid())
        val multipartBody = builder.build()
        RetrofitFactory.getInstance().API().uploadCircleVideo(multipartBody)
            .enqueue(uploadVideoCallback)
    }

    /**
     * 上传视频的callback
     */
    private val uploadVideoCallback = object : Callback<BaseOutParam> {
        /**
         * On a network failure, show the error text and close the progress dialog.
         */
        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
            ToastUtils.showShortToast(t.message)
            progressDialog.dismiss()
        }

        override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
            val baseOutParam = response.body()
            // Code 0 means success. The returned imageid must be stored as the video id before
            // releaseDynamic runs, and the dialog stays open for that step.
            if (baseOutParam?.code == 0) {
                uploadVideoId = baseOutParam.imageid
                releaseDynamic()
            } else {
                progressDialog.dismiss()
                ToastUtils.showShortToast(baseOutParam?.message ?: "上传失败")
            }
        }
    }

    fun releaseDynamic() {
        val map = hashMapOf<String, Any>()
        map["userid"] = App.getUserid()
        // The "!!" holds because the release button refuses to start while typeBean is null.
        map["cateid"] = typeBean!!.id
        map["title"] = findViewById<EditText>(R.id.et_content).text.toString()
        // The remarks field repeats the title text.
        map["remarks"] = map["title"]!!
        // Ids follow the order in which the images were picked, not the order the responses came
        // in. For example, ids 12, 7 and 30 give "12,7,30".
        map["imglist"] = mImageGridList.mapNotNull { imageIds[it] }.joinToString(",")
        map["videoid"] = uploadVideoId
        map["address"] = findViewById<TextView>(R.id.tv_loc).text.toString()
        map["latitude"] = latitude
        map["longitude"] = longitude
        RetrofitFactory.getInstance().API().releaseDynamic(map).enqueue(object : Callback<BaseResponse<Int>> {
            override fun onResponse(call: Call<BaseResponse<Int>>, response: Response<BaseResponse<Int>>) {
                // The dialog closes before the result is checked, so it is gone in both the
                // success and the error case.
                progressDialog.dismiss()
                val body = response.body()
                if (body?.code == 0) {
                    // CircleFragment reads released=1, PostFragmentV2 reads RESULT_OK.
                    setResult(Activity.RESULT_OK, Intent().putExtra("released", 1))
                    finish()
                } else {
                    ToastUtils.showShortToast(body?.message ?: "发布失败")
                }
            }

            override fun onFailure(call: Call<BaseResponse<Int>>, t: Throwable) {
                progressDialog.dismiss()
                ToastUtils.showShortToast(t.message)
            }
        })
    }

    /**
     * Glide delivers the decoded video frame here. It becomes the player's thumbnail and sets the
     * preview size.
     */
    private val videoTarget = object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            val height = resource.height
            findViewById<PrepareView>(R.id.prepare_view)
                .findViewById<ImageView>(R.id.thumb)
                .setImageBitmap(resource)
            val width = resource.width
            // Height is 9/16 of the screen width plus one pixel. For example, 1080 wide gives
            // 1080*9/16+1 = 608.
            val videoHeight = (resources.displayMetrics.widthPixels * 9 / 16 + 1)
            // Keeps the bitmap's aspect ratio at that height, using integer math. For example,
            // 1280x720 gives 1280*608/720 = 1080.
            val videoWidth = width * videoHeight / height
            val layoutParams = FrameLayout.LayoutParams(
                videoWidth,
                videoHeight
            )
            // Replaces the prepare view's layout params with the computed size.
            findViewById<PrepareView>(R.id.prepare_view).layoutParams = layoutParams
        }

    }
}
