package com.nguyenhoanglam.imagepicker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** One picked media item; duration (ms) > 0 marks a video. */
data class Image(val uri: Uri, val name: String, val bucketId: Long, val bucketName: String, val mimeType: String, val duration: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags); dest.writeString(name); dest.writeLong(bucketId)
        dest.writeString(bucketName); dest.writeString(mimeType); dest.writeInt(duration)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(p: Parcel) = Image(p.readParcelable(Uri::class.java.classLoader)!!, p.readString()!!, p.readLong(), p.readString()!!, p.readString()!!, p.readInt())
        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }
}
