/*
 * Room database with one entity table, ExifBean, at schema version 1. exportSchema is false, so
 * Room writes no schema file for it. exifDao is the only way the rest of the code reaches the
 * table.
 */
package com.dravetix.exifmodification.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dravetix.exifmodification.database.dao.ExifDao
import com.dravetix.exifmodification.database.entity.ExifBean

@Database(entities = [ExifBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun exifDao(): ExifDao
}
