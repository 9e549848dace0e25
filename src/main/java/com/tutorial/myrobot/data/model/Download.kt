package com.tutorial.myrobot.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Progress of one DownloadService download, sent in the "message_progress" broadcast under the
 * extra "download". progress runs from 0 to 100; filePath is the local file being written.
 */
class Download() : Parcelable {

    var progress: Int = 0

    var filePath: String = ""

    constructor(progress: Int, filePath: String) : this() {
        this.progress = progress
        this.filePath = filePath
    }

    /**
     * Reads in the order writeToParcel writes: progress, filePath.
     */
    constructor(parcel: Parcel) : this() {
        progress = parcel.readInt()
        filePath = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progress)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Download> {
        override fun createFromParcel(parcel: Parcel): Download {
            return Download(parcel)
        }

        override fun newArray(size: Int): Array<Download?> {
            return arrayOfNulls(size)
        }
    }
}
