/*
 * Lets the image list and viewer remove a history record. deleteImage deletes the ExifBean's row
 * by image path and then fires deleteEvent. removeEvent carries a list position that the screens
 * post and observe themselves.
 */
package com.dravetix.exifmodification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ly.tool.base.BaseViewModel
import com.ly.tool.base.SingleLiveEvent
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import kotlinx.coroutines.launch

/**
 * Shared by the image list and the image viewer (activity scope). Both events are one-shot, so a
 * stale value never reaches the next screen.
 */
class ImageListViewModel : BaseViewModel() {

    private val removeLiveEvent = SingleLiveEvent<Int>()

    private val deleteLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * 列表中要移除的位置
     */
    fun removeEvent(): MutableLiveData<Int> = removeLiveEvent

    /**
     * 记录删除完成
     */
    fun deleteEvent(): LiveData<Boolean> = deleteLiveEvent

    /**
     * 删除浏览记录，文件由页面删除
     */
    fun deleteImage(bean: ExifBean) {
        viewModelScope.launch {
            DatabaseSingle.instance.db.exifDao().delete(bean.imagePath)
            // Fired only after the delete call has returned, on the main thread used by
            // viewModelScope.
            deleteLiveEvent.value = true
        }
    }
}
