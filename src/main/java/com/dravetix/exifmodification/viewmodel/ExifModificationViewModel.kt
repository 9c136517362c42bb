/*
 * Edits a photo's EXIF metadata and file name and reports each outcome through one-shot LiveData
 * events. Every modify method first passes its raw strings through runIfValid, which blocks empty
 * values unless validation is turned off. The EXIF methods then open the image with applyExif, set
 * tags and save them. Success goes to the matching event, and validation or I/O failures go to
 * loadState as a Fail with a message. Renaming also rewrites the MediaStore row and the local
 * database entry so both point at the renamed file.
 */
package com.dravetix.exifmodification.viewmodel

import android.content.ContentValues
import android.content.Context
import android.media.ExifInterface
import android.provider.MediaStore
import com.ly.tool.base.BaseViewModel
import com.ly.tool.base.SingleLiveEvent
import com.ly.tool.ext.launchSafely
import com.ly.tool.net.common.LoadState
import com.dravetix.exifmodification.base.BaseApplication
import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ExifModificationViewModel : BaseViewModel() {

    /**
     * Each event is set true when its operation finishes. Failed validation and failed EXIF writes
     * are reported through loadState instead.
     */
    val deviceSuccess = SingleLiveEvent<Boolean>()

    val timeSuccess = SingleLiveEvent<Boolean>()

    val fileNameSuccess = SingleLiveEvent<Boolean>()

    val locationSuccess = SingleLiveEvent<Boolean>()

    val altitudeSuccess = SingleLiveEvent<Boolean>()

    /**
     * When needValidate is false, onValid runs with no check. Otherwise only an exact empty string
     * blocks it, so a value of spaces still passes. A blocked call gets no callback, only the Fail
     * state.
     */
    private fun runIfValid(needValidate: Boolean, vararg values: String, onValid: () -> Unit) {
        if (!needValidate) {
            onValid()
            return
        }
        if (values.any { it == "" }) {
            loadState.value = LoadState.Fail(message = "数据不能为空")
        } else {
            onValid()
        }
    }

    // 公共 EXIF 修改方法，封装 ExifInterface 操作
    private fun applyExif(imagePath: String, block: ExifInterface.() -> Unit) {
        // The constructor reads the file's existing metadata. Nothing is written unless block
        // calls saveAttributes, and read or write exceptions propagate to the caller's catch.
        val exif = ExifInterface(imagePath)
        exif.block()
    }

    /**
     * 更新 MediaStore 媒体库
     * @param context 上下文
     * @param renameFilePath 重命名文件路径
     * @param newFile 新文件路径
     */
    fun updateMediaStore(context: Context, renameFilePath: String, newFile: String) {
        // This matches the external files row whose DATA equals the old path and points it at the
        // new one. A new path ending in photo.jpg gets the title photo. If no row matches, nothing
        // changes and the returned count is ignored.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, newFile)
            put(MediaStore.MediaColumns.TITLE, File(newFile).nameWithoutExtension)
        }
        val resolver = context.contentResolver
        val contentUri = MediaStore.Files.getContentUri("external")
        val selection = "${MediaStore.MediaColumns.DATA}= ?"
        val selectionArgs = arrayOf(renameFilePath)
        resolver.update(contentUri, values, selection, selectionArgs)
    }

    /**
     * 修改海拔高度数据
     */
    fun modifyAltitude(exifBean: ExifBean, altitude: String, isJudge: Boolean = true) {
        try {
            runIfValid(isJudge, altitude) {
                applyExif(exifBean.imagePath) {
                    // The raw string is converted by exifBean.toExifAltitude before it is written.
                    // A conversion or save exception lands in the catch below.
                    setAttribute(ExifInterface.TAG_GPS_ALTITUDE, exifBean.toExifAltitude(altitude))
                    saveAttributes()
                    altitudeSuccess.value = true
                }
            }
        } catch (e: Throwable) {
            loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
        }
    }

    /**
     * 修改设备品牌和型号
     */
    fun modifyDevice(exifBean: ExifBean, mark: String, model: String) {
        try {
            // Make and model must both be non-empty, and they are written together in a single
            // save.
            runIfValid(true, mark, model) {
                applyExif(exifBean.imagePath) {
                    setAttribute(ExifInterface.TAG_MAKE, mark)
                    setAttribute(ExifInterface.TAG_MODEL, model)
                    saveAttributes()
                    deviceSuccess.value = true
                }
            }
        } catch (e: Throwable) {
            loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
        }
    }

    /**
     * 重命名文件名
     */
    fun modifyFileName(exifBean: ExifBean, file: String) {
        try {
            runIfValid(true, file) {
                val imageFile = File(exifBean.imagePath)
                // The original extension and folder are kept, so IMG_1.jpg renamed with file trip
                // becomes trip.jpg.
                val newFile = File(imageFile.parentFile, "${file}.${imageFile.extension}")

                // This is checked before renaming, so an image that already uses the name is left
                // untouched.
                if (newFile.exists()) {
                    loadState.value = LoadState.Fail(message = "文件名已存在，请重新输入")
                    return@runIfValid
                }
                // 重命名并保留后缀名
                // A failed rename is reported and leaves the file, MediaStore and database as they were.
                if (!imageFile.renameTo(newFile)) {
                    loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
                    return@runIfValid
                }
                // The bean is updated right after the rename so later modify calls on it open the
                // file at its new path.
                exifBean.imagePath = newFile.absolutePath


                // 数据库操作
                updateMediaStore(
                    context = BaseApplication.getApp(),
                    renameFilePath = imageFile.absolutePath,
                    newFile = newFile.absolutePath
                )

                // The database write runs in a coroutine, so this method returns before it
                // finishes. On error the file is already renamed, so fileNameSuccess is still
                // emitted alongside the failure message.
                launchSafely(
                    block = {
                        val dao = DatabaseSingle.instance.db.exifDao()
                        dao.update(newFile.absolutePath, imageFile.absolutePath)
                        fileNameSuccess.value = true
                    },
                    onError = {
                        loadState.value = LoadState.Fail(message = "修改数据库失败")
                        fileNameSuccess.value = true
                    }
                )
            }
        } catch (e: Throwable) {
            loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
        }
    }

    /**
     * 修改经纬度
     */
    fun modifyLatLongitude(
        exifBean: ExifBean,
        latitudeStr: String,
        longitudeStr: String,
        needValidate: Boolean = true
    ) {
        runIfValid(needValidate, latitudeStr, longitudeStr) {
            try {
                // Empty strings (validation off) clear the location, so they are not parsed.
                val latitudeValue = if (latitudeStr == "") 0.0 else latitudeStr.toDouble()
                val longitudeValue = if (longitudeStr == "") 0.0 else longitudeStr.toDouble()

                if (latitudeValue > 90 || latitudeValue < -90 || longitudeValue > 180 || longitudeValue < -180) {
                    loadState.value = LoadState.Fail(message = "经纬度不正确，请输入正确的经纬度范围")
                    return@runIfValid
                }

                // If either string is empty, both coordinate tags are cleared, even when the other
                // value was valid.
                val (latitude, longitude) = if (latitudeStr == "" || longitudeStr == "") {
                    // null removes the tags; ExifInterface ignores an empty value for a rational.
                    Pair(null, null)
                } else {
                    Pair(
                        exifBean.latLongitudeTransitionExifLocation(latitudeStr),
                        exifBean.latLongitudeTransitionExifLocation(longitudeStr)
                    )
                }

                // This inner catch keeps a failed EXIF write apart from bad input, which the outer
                // catch reports with its own message.
                try {
                    applyExif(exifBean.imagePath) {
                        setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude)
                        setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude)
                        // The hemisphere follows the sign: latitude -33.5 gives S and longitude
                        // 151.2 gives E. Cleared coordinates count as 0.0 and get N and E.
                        setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, if (latitudeValue < 0) "S" else "N")
                        setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, if (longitudeValue < 0) "W" else "E")
                        saveAttributes()
                        // The stored address is cleared because it no longer matches the new
                        // coordinates.
                        exifBean.address = ""
                        locationSuccess.value = true
                    }
                } catch (e: Throwable) {
                    loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
                }
            } catch (e: Throwable) {
                loadState.value = LoadState.Fail(message = "数据不正确，请重新输入经纬度")
            }
        }
    }

    /**
     * 修改拍摄时间
     */
    fun modifyShootingTime(exifBean: ExifBean, time: String) {
        try {
            runIfValid(true, time) {
                applyExif(exifBean.imagePath) {
                    // Input must match the dashed pattern, or parse throws and the outer catch
                    // reports it. The output uses colons in the date part, as the EXIF DateTime
                    // tag expects.
                    val dataFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    val dataFormat2 = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA)
                    val parseTime = dataFormat1.parse(time)
                    val date = dataFormat2.format(parseTime)
                    setAttribute(ExifInterface.TAG_DATETIME, date)
                    saveAttributes()
                    timeSuccess.value = true
                }
            }
        } catch (e: Throwable) {
            loadState.value = LoadState.Fail(message = "很抱歉，修改数据失败")
        }
    }

}
