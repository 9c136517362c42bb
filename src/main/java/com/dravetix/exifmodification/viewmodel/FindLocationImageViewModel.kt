/*
 * Scans MediaStore images for ones with GPS coordinates in their EXIF data and groups them by
 * parent folder. findAllImageFile does the scan on Dispatchers.Default. It posts the grouped list
 * to locationImages, or posts null when the query returns no cursor. Both load methods launch the
 * scan in viewModelScope, with or without a minimum duration. cancelLoading stops the delayed
 * load.
 */
package com.dravetix.exifmodification.viewmodel

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.ly.tool.base.BaseViewModel
import com.ly.tool.base.SingleLiveEvent
import com.ly.tool.util.MessageUtils
import com.dravetix.exifmodification.bean.ParentFile
import com.dravetix.exifmodification.database.entity.ExifBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 搜索所有图片的viewModel
 */
class FindLocationImageViewModel : BaseViewModel() {

    /**
     * 有坐标的图片
     */
    val locationImages = SingleLiveEvent<List<ParentFile>?>()

    //加载任务
    private var loadJob: Job? = null

    /**
     * 取消当前加载任务
     */
    suspend fun cancelLoading() {
        // Only loadLocationImageDelay stores its job here, so only that load is cancelled. join
        // then suspends until the cancelled coroutine has finished.
        loadJob?.cancel()
        loadJob?.join()
    }

    /**
     * 搜索所有图片获得
     */
    suspend fun findAllImageFile(context: Context, isDelay: Boolean) {
        withContext(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()
            val parentFiles = arrayListOf<ParentFile>()
            val resolver = context.contentResolver
            // Only the file path and byte size are read. Rows come newest-modified first, so
            // folders are added in order of their most recent image and each folder's list stays
            // newest first.
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
            )
            val cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC",
            )
            // A null cursor posts null rather than an empty list, so observers can tell a failed
            // query from a scan with no matches.
            if (cursor == null) {
                locationImages.postValue(null)
            } else {
                while (cursor.moveToNext()) {
                    val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                    // Skips images of 10*1024 = 10240 bytes or fewer before their EXIF data is
                    // read.
                    if (fileSize <= 10*1024) continue
                    val imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    val exifInfo = ExifBean(imagePath).getAttribute()
                    // Both coordinates must be present; an image is dropped only when both are
                    // the cleared value "0/1,0/1,0/100", so one zero coordinate is kept.
                    if (exifInfo.gpsLatitude != "" && exifInfo.gpsLongitude != ""
                        && (exifInfo.gpsLatitude != "0/1,0/1,0/100" || exifInfo.gpsLongitude != "0/1,0/1,0/100")) {
                        val file = File(exifInfo.imagePath)
                        val folderPath = file.parent
                        // Takes the last path segment, e.g. "/storage/emulated/0/Pictures/WeiXin"
                        // gives "WeiXin". It is the display name unless a rule below replaces it.
                        var folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1)
                        val folder = parentFiles.find { it.path == folderPath }
                        // The display name is chosen only when a folder path is first seen. Later
                        // images from the same path are appended to the existing ParentFile.
                        if (folder == null) {
                            folderName = when {
                                // The first three rules compare the full path under external
                                // storage. The last two compare only the folder's own name, so a
                                // WeiXin or QQ_Images folder matches at any depth.
                                folderPath == Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera" -> {
                                    "相机"
                                }
                                folderPath == Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Screenshots" -> {
                                    "截图"
                                }
                                folderPath == Environment.getExternalStorageDirectory().absolutePath + "/Pictures" -> {
                                    "相册"
                                }
                                folderName == "WeiXin" || folderName == "weixin" -> {
                                    "微信"
                                }
                                folderName == "QQ_Images" -> {
                                    "QQ"
                                }
                                else -> folderName
                            }
                            parentFiles.add(ParentFile(folderName, folderPath, arrayListOf(exifInfo)))
                        } else {
                            folder.data.add(exifInfo)
                        }
                    }
                }
                cursor.close()
                // Example: a scan taking 900 ms with isDelay true waits 1600 ms more, so the
                // result is posted about 2500 ms after the start. Scans taking 2500 ms or longer
                // post at once.
                val waitTime = System.currentTimeMillis() - startTime
                MessageUtils.log("findAllImageFileTime:${waitTime}")
                if (isDelay && waitTime < 2500) {
                    delay(2500 - waitTime)
                }
                // postValue is used because this block runs on Dispatchers.Default, not the main
                // thread.
                locationImages.postValue(parentFiles)
            }
        }
    }

    /**
     * Posts as soon as the scan finishes, with no minimum duration.
     */
    fun loadLocationImage(context: Context) {
        viewModelScope.launch {
            findAllImageFile(context, false)
        }
    }

    /**
     * Stores the job so cancelLoading can stop it, and holds results back until at least 2500 ms
     * have passed.
     */
    fun loadLocationImageDelay(context: Context) {
        loadJob = viewModelScope.launch {
            findAllImageFile(context, true)
        }
    }

}
