package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.listener.ItemSelectCall
import com.nguyenhoanglam.imagepicker.listener.OnFolderClickListener
import com.nguyenhoanglam.imagepicker.listener.OnImageSelectListener
import com.nguyenhoanglam.imagepicker.model.Folder
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.adapter.FolderAdapter
import com.nguyenhoanglam.imagepicker.ui.adapter.ImagePickerAdapter
import com.nguyenhoanglam.imagepicker.ui.adapter.ImgLargeAdapt

/**
 * Lists the device's images (or videos) from MediaStore by folder and returns the ones picked, in picking order.
 * With cameraOnly a photo taken with the device camera is returned instead.
 */
class ImagePickerActivity : AppCompatActivity(), OnImageSelectListener, OnFolderClickListener {
    private lateinit var config: ImagePickerConfig
    private lateinit var adapter: ImagePickerAdapter
    private lateinit var folderAdapter: FolderAdapter
    private lateinit var folders: RecyclerView
    private lateinit var preview: ViewPager2
    private var folder: Folder? = null
    private var shot: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.imagepicker_activity)
        config = intent.getSerializableExtra(EXTRA_CONFIG) as ImagePickerConfig
        findViewById<View>(R.id.imagepicker_toolbar).setBackgroundColor(Color.parseColor(config.tabBackgroundColor))
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        adapter = ImagePickerAdapter(this, config, this) { showPreview(it) }
        findViewById<RecyclerView>(R.id.imagepicker_grid).apply {
            layoutManager = GridLayoutManager(context, if (landscape) config.imageGridCount.landscape else config.imageGridCount.portrait)
            adapter = this@ImagePickerActivity.adapter
        }
        folderAdapter = FolderAdapter(this, this)
        folders = findViewById<RecyclerView>(R.id.imagepicker_folders).apply {
            layoutManager = GridLayoutManager(context, 1)
            adapter = folderAdapter
        }
        preview = findViewById(R.id.imagepicker_preview)
        findViewById<View>(R.id.imagepicker_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.imagepicker_title).setOnClickListener { folders.visibility = if (folders.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        findViewById<View>(R.id.imagepicker_done).setOnClickListener {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, ArrayList(adapter.selectedImages)))
            finish()
        }
        val all = loadFolders(intent.getBooleanExtra(EXTRA_VIDEO, false))
        folderAdapter.setData(all)
        if (all.isNotEmpty()) onFolderClick(all[0]) else findViewById<TextView>(R.id.imagepicker_title).text = config.imageTitle
        onSelectedImagesChanged(adapter.selectedImages)
        if (config.cameraOnly && savedInstanceState == null) takePhoto()
    }

    private fun takePhoto() {
        shot = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shot), REQUEST_CAMERA)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = shot ?: return
        if (requestCode != REQUEST_CAMERA) return
        if (resultCode == RESULT_OK) {
            val photo = Image(uri, uri.lastPathSegment + ".jpg", 0, "Camera", "image/jpeg")
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, arrayListOf(photo)))
        } else contentResolver.delete(uri, null, null)
        finish()
    }

    private fun loadFolders(video: Boolean): List<Folder> {
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DURATION)
        val all = Folder(0, config.imageTitle)
        val buckets = LinkedHashMap<Long, Folder>()
        contentResolver.query(uri, if (video) columns else columns.sliceArray(0..4), null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                val image = Image(ContentUris.withAppendedId(uri, c.getLong(0)), c.getString(1) ?: "", c.getLong(2), c.getString(3) ?: "",
                    c.getString(4) ?: "", if (video) c.getInt(5) else 0)
                if (video && image.duration <= 0) continue
                all.images.add(image)
                buckets.getOrPut(image.bucketId) { Folder(image.bucketId, image.bucketName) }.images.add(image)
            }
        }
        return if (all.images.isEmpty()) emptyList() else listOf(all) + buckets.values
    }

    override fun onFolderClick(folder: Folder) {
        this.folder = folder
        folderAdapter.setSelectedFolder(folder)
        adapter.setData(folder.images)
        findViewById<TextView>(R.id.imagepicker_title).text = folder.name + " ▾"
        folders.visibility = View.GONE
    }

    private fun showPreview(position: Int) {
        val large = ImgLargeAdapt(this, ArrayList(folder?.images ?: return), config, this)
        large.setSelectedImages(adapter.selectedImages)
        large.onItemClick = { preview.visibility = View.GONE }
        large.onSelectChange = object : ItemSelectCall {
            override fun select(item: Image, images: List<Image>) {
                adapter.toggle(item)
                large.setSelectedImages(adapter.selectedImages)
            }
        }
        preview.adapter = large
        preview.setCurrentItem(position, false)
        preview.visibility = View.VISIBLE
    }

    override fun onSelectedImagesChanged(selectedImages: ArrayList<Image>) {
        if (selectedImages !== adapter.selectedImages) adapter.setSelectedImages(selectedImages)
        findViewById<TextView>(R.id.imagepicker_done).text = "完成(" + selectedImages.size + ")"
    }

    override fun onBackPressed() {
        if (preview.visibility == View.VISIBLE) preview.visibility = View.GONE else super.onBackPressed()
    }

    companion object {
        const val EXTRA_CONFIG = "ImagePickerConfig"
        const val EXTRA_IMAGES = "ImagePickerImages"
        private const val EXTRA_VIDEO = "ImagePickerVideo"
        private const val REQUEST_CAMERA = 1

        fun intent(context: Context, config: ImagePickerConfig, video: Boolean): Intent =
            Intent(context, ImagePickerActivity::class.java).putExtra(EXTRA_CONFIG, config).putExtra(EXTRA_VIDEO, video)
    }
}
