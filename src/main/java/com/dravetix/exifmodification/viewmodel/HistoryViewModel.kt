/*
 * Keeps the browsing history in historyImages. loadHistory reads all records from the database,
 * and deleteHistory removes one record by image path and then reloads, so observers receive the
 * shortened list.
 */
package com.dravetix.exifmodification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ly.tool.base.BaseViewModel
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import kotlinx.coroutines.launch

/**
 * 浏览记录的viewModel
 */
class HistoryViewModel : BaseViewModel() {

    /**
     * 浏览记录，按打开时间倒序
     */
    val historyImages = MutableLiveData<List<ExifBean>?>()

    fun loadHistory() {
        viewModelScope.launch {
            // Assigning .value directly is allowed here because viewModelScope runs on the main
            // thread.
            historyImages.value = DatabaseSingle.instance.db.exifDao().getAll()
        }
    }

    /**
     * 只删除浏览记录，不删除文件
     */
    fun deleteHistory(bean: ExifBean) {
        viewModelScope.launch {
            DatabaseSingle.instance.db.exifDao().delete(bean.imagePath)
            // Runs after delete returns in this coroutine, then starts its own coroutine to read
            // the list again.
            loadHistory()
        }
    }
}
