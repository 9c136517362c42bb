/*
 * Parcelable holder of a name, a path and a list of ExifBean records, so the group can be passed
 * through a Parcel.
 */
package com.dravetix.exifmodification.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravetix.exifmodification.database.entity.ExifBean

@Keep
class ParentFile(
    var name: String,
    var path: String,
    var data: ArrayList<ExifBean>
) : Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them; a null string or list throws
     * from the !! checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(ExifBean.CREATOR)!!
    )

    /**
     * This uses the same order as the parcel constructor, but refills this existing object instead
     * of creating one.
     */
    fun readFromParcel(source: Parcel) {
        name = source.readString()!!
        path = source.readString()!!
        data = source.createTypedArrayList(ExifBean.CREATOR)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
        dest.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParentFile> {
        override fun createFromParcel(parcel: Parcel): ParentFile {
            return ParentFile(parcel)
        }

        override fun newArray(size: Int): Array<ParentFile?> {
            return arrayOfNulls(size)
        }
    }
}
