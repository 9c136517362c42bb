/*
 * Holds one Room AppDatabase stored in ExifModification.db, built under a lock on first access to
 * instance. It needs BaseApplication.onCreate to have run, since the builder calls getApp.
 */
package com.dravetix.exifmodification.database

import androidx.room.Room
import com.dravetix.exifmodification.base.BaseApplication

class DatabaseSingle private constructor() {

    val db: AppDatabase = Room.databaseBuilder(BaseApplication.getApp(), AppDatabase::class.java, "ExifModification.db")
        // recreate the whole database when a migration is missing
        .fallbackToDestructiveMigration()
        .build()

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DatabaseSingle() }
    }
}
