/*
 * Declares the Room database as an abstract class with six abstract functions that Room's
 * generated implementation fills in, each returning a DAO.
 */
package com.midavan.data.database

import androidx.room.RoomDatabase
import app.offline.CommentDao
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.offline.PhoneNumberDao
import app.offline.DownloadedOfflineDatabaseDao

/**
 * Instances come from Room's database builder and not from a constructor, because the class is
 * abstract.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun numberDao(): DownloadedOfflineDatabaseDao
    abstract fun commentDao(): DownloadedDatabaseDaoContract
    abstract fun createCommentDao(): OfflinePhoneNumberDaoContract
    abstract fun commentResponseDao(): PhoneNumberDao
    abstract fun companyProfileDao(): OfflineDatabaseDao
    abstract fun apiKeyDao(): CommentDao
}
