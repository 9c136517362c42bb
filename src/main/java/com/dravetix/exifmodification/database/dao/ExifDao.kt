/*
 * Room DAO for the exif table, where single rows are found by imagePath and lists come back with
 * the newest openTime first. keepUpdated records that an image was opened. If a row already exists
 * for that path, it refreshes that stored row's open time, so the saved header data wins over the
 * caller's bean. Otherwise it inserts the given bean.
 */
package com.dravetix.exifmodification.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.dravetix.exifmodification.database.DatabaseSingle
import com.dravetix.exifmodification.database.entity.ExifBean

@Dao
interface ExifDao {
    @Query("SELECT * FROM exif ORDER BY openTime DESC")
    suspend fun getAll(): List<ExifBean>

    @Query("SELECT * FROM exif WHERE id IN (:ids) ORDER BY openTime DESC")
    suspend fun loadAllByIds(ids: IntArray): List<ExifBean>

    @Query("SELECT * FROM exif WHERE imagePath = :imagePath")
    suspend fun getExif(imagePath: String): ExifBean?

    @Transaction
    suspend fun replace(exif: ExifBean) {
        // Both steps run in one transaction, so a failed insert also rolls back the delete.
        delete(exif)
        insert(exif)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(exif: ExifBean): Long

    @Query("DELETE FROM exif WHERE imagePath = :imagePath")
    suspend fun delete(imagePath: String)

    /**
     * Moves every row stored under oldImagePath to the new path. If no row has the old path,
     * nothing changes.
     */
    @Query("UPDATE exif SET imagePath = :imagePath WHERE imagePath = :oldImagePath")
    suspend fun update(imagePath: String, oldImagePath: String)

    @Update
    suspend fun update(vararg exif: ExifBean)

    @Delete
    suspend fun delete(vararg exif: ExifBean)

    /**
     * 最近打开的图片，优先用数据库里的头部信息
     */
    suspend fun keepUpdated(exif: ExifBean) {
        val db = DatabaseSingle.instance.db
        val bean = db.exifDao().getExif(exif.imagePath)
        if (bean != null) {
            db.exifDao().update(bean.setOpenTime())
        } else {
            db.exifDao().insert(exif.setOpenTime())
        }
    }
}
