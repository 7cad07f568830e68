/*
 * Shows Folders in a RecyclerView; each row has a thumbnail from the folder's first image, the
 * folder's name, its image count and a tag on the selected folder. setData replaces the whole list
 * and setSelectedFolder moves the tag, and both redraw every row through notifyDataSetChanged. A
 * row click only calls the OnFolderClickListener; the tag moves only when setSelectedFolder is
 * called.
 */
package com.nguyenhoanglam.imagepicker.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.helper.GlideHelper
import com.nguyenhoanglam.imagepicker.listener.OnFolderClickListener
import com.nguyenhoanglam.imagepicker.model.Folder

class FolderAdapter(context: Context, private val itemClickListener: OnFolderClickListener) :
    BaseRecyclerViewAdapter<FolderAdapter.FolderViewHolder>(context) {
    /**
     * Holds a copy of the folders, so later changes to the list passed to setData don't reach the
     * adapter until setData runs again.
     */
    private val folders = ArrayList<Folder>()
    private var selectedFolder: Folder? = null

    fun setSelectedFolder(folder: Folder) {
        selectedFolder = folder
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = inflater.inflate(R.layout.item_folder, parent, false)
        return FolderViewHolder(view)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = folders[position]
        val imageCount = folder.images.size
        // The thumbnail comes from the folder's first image, so each folder passed in must hold at
        // least one image.
        val image = folder.images[0]
        GlideHelper.loadImage(holder.image, image.uri)

        holder.name.text = folder.name
        holder.count.text = "（$imageCount）"
        holder.itemView.setOnClickListener(View.OnClickListener { itemClickListener.onFolderClick(folder) })

        // Kotlin == calls equals, so Folder's equals decides which row shows the tag; a null
        // selection matches no row.
        if (selectedFolder == folder) {
            holder.selectImage.visibility = View.VISIBLE
        } else {
            holder.selectImage.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    fun setData(folders: List<Folder>) {
        this.folders.clear()
        this.folders.addAll(folders)
        notifyDataSetChanged()
    }

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val selectImage: ImageView = itemView.findViewById(R.id.iv_tag)
        val image: ImageView = itemView.findViewById(R.id.image_folder_thumbnail)
        val name: TextView = itemView.findViewById(R.id.text_folder_name)
        val count: TextView = itemView.findViewById(R.id.text_photo_count)
    }
}
