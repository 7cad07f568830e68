/*
 * Manages the user's photo album list. load() fetches the album and refills the adapter. Adding
 * clears mReplaced, while the adapter's replace callback sets it, and both open a single-image
 * picker. The picked file is uploaded, its returned imageid is either added or put in place of
 * mReplaced, and a code 0 reply reloads the whole list. All network steps are enqueued, so the
 * list only changes when replies arrive.
 */
package com.velriria.forklift.module.my.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.ListView
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserInfoRollpagerBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.my.adapter.EditPhotoIntroAdapter
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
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
import java.io.File

/** My photo album: list, move, replace, delete and add pictures. */
class EditPhotoIntroActivity : BaseActivity(), EditPhotoIntroAdapter.OnEditPhotoIntroReplaceClickListener {
    /**
     * Backing list given to the adapter; the screen changes its content only through the adapter.
     */
    private val mList = ArrayList<UserInfoRollpagerBean.DataBean>()
    private lateinit var mAdapter: EditPhotoIntroAdapter
    /**
     * The item being replaced; null means the next picked image is added instead.
     */
    private var mReplaced: UserInfoRollpagerBean.DataBean? = null

    /**
     * Built lazily on first access, with the Glide loader, dot index and error image set once.
     */
    val imageWatcherHelper: ImageWatcherHelper by lazy {
        ImageWatcherHelper.with(this, GlideSimpleLoader()).setTranslucentStatus(0)
            .setErrorImageRes(R.mipmap.error_picture).setIndexProvider(CustomDotIndexProvider())
    }

    /**
     * Only the first picked image is used. It is read from its file path into a multipart part
     * named filename.
     */
    private val picker = registerImagePicker { images ->
        images.firstOrNull()?.let {
            val file = File(UriUtils.getFilePathFromURI(this, it.uri))
            val part = MultipartBody.Part.createFormData("filename", file.name,
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
            // Whether this pick replaces is fixed now, but the replaced item's id is read later,
            // in saveUploadedPhoto.
            val isReplace = mReplaced != null
            GlobalScope.launch { uploadPhotoRequest(part, isReplace, this@EditPhotoIntroActivity) }
        }
    }

    override fun getContentViewId() = R.layout.my_activity_edit_photo_intro

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = EditPhotoIntroAdapter(this, mList)
        mAdapter.setListener(this)
        findViewById<ListView>(R.id.edit_photo_intro_list).adapter = mAdapter
        findViewById<ImageView>(R.id.edit_photo_intro_back).setOnClickListener { finish() }
        // Only the save button sets RESULT_OK; the back button finishes without a result.
        findViewById<android.view.View>(R.id.edit_photo_intro_save).setOnClickListener { setResult(RESULT_OK); finish() }
        findViewById<android.view.View>(R.id.edit_photo_intro_add).setOnClickListener {
            // Clearing mReplaced makes the next picked image an addition.
            mReplaced = null
            picker.launch(ImagePickerConfig(isMultipleMode = false))
        }
    }

    /**
     * The album loads once when the screen starts and again after each successful add or replace.
     */
    override fun initData() = load()

    fun load() {
        RetrofitFactory.getInstance().API().userImgList(App.getUserid().toString()).enqueue(object : Callback<UserInfoRollpagerBean> {
            override fun onResponse(call: Call<UserInfoRollpagerBean>, response: Response<UserInfoRollpagerBean>) {
                // Clears only when a reply arrives: a null body leaves the list empty, while a
                // network failure keeps the old items.
                mAdapter.clear()
                response.body()?.data?.let { mAdapter.addAll(it) }
            }

            override fun onFailure(call: Call<UserInfoRollpagerBean>, t: Throwable) {}
        })
    }

    /**
     * The picker is launched on the UI thread. A null item behaves like an add, since isReplace
     * checks mReplaced.
     */
    override fun onEditPhotoIntroReplace(item: UserInfoRollpagerBean.DataBean?) {
        runOnUiThread {
            mReplaced = item
            picker.launch(ImagePickerConfig(isMultipleMode = false))
        }
    }

    /** Adds the uploaded picture to the album, or puts it in place of the one being replaced. */
    private fun saveUploadedPhoto(isReplace: Boolean, activity: EditPhotoIntroActivity, response: Response<BaseOutParam>) {
        // A reply without an imageid stops here with no message.
        val resid = response.body()?.imageid ?: return
        val api = RetrofitFactory.getInstance().API()
        (if (isReplace) api.updateUserImgList(App.getUserid(), mReplaced?.id, resid) else api.addUserImgList(App.getUserid(), resid))
            .enqueue(object : Callback<BaseOutParam> {
                override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                    val body = response.body() ?: return
                    // Code 0 reloads the whole list rather than patching one row; any other code
                    // shows the server message.
                    if (body.code == 0) activity.load() else ToastUtils.showShortToast(body.message)
                }

                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
            })
    }

    suspend fun uploadPhotoRequest(body: MultipartBody.Part, isReplace: Boolean, activity: EditPhotoIntroActivity) {
        withContext(Dispatchers.IO) {
            // enqueue returns at once, so this function finishes before the upload does; the callbacks
            // run later, outside this coroutine.
            RetrofitFactory.getInstance().API().uploadImage(body).enqueue(object : Callback<BaseOutParam> {
                override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                    // Only 2xx responses reach saveUploadedPhoto; any other status code is dropped
                    // here.
                    if (response.isSuccessful) {
                        // Handle the successful upload off the main thread
                        GlobalScope.launch {
                            withContext(Dispatchers.IO) {
                                saveUploadedPhoto(isReplace, activity, response)
                            }
                        }
                    }
                }

                // A network failure of the upload leaves the album unchanged and shows no message.
                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                }


            })
        }

    }
}
