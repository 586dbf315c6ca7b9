/*
 * Provides the Room database implementation behind AppDatabase for six tables: phone numbers,
 * comments, offline database descriptors, downloaded offline databases, offline phone numbers and
 * phone number names. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates those tables at schema version 5, then hands it to the configured SQLite open-helper
 * factory. When the database opens, the delegate stores the connection and starts invalidation
 * tracking, so observers of the six tables listed in createInvalidationTracker hear about writes.
 * Each DAO accessor builds its implementation lazily, once, through double-checked locking on a
 * volatile field. clearAllTables empties all six tables in one transaction.
 */
package com.midavan.data.database;

import android.content.Context;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.moshi.IntegerListJsonAdapter;
import app.offline.CommentDao;
import app.offline.CommentDao2;
import app.offline.DownloadedDatabaseDao;
import app.offline.DownloadedDatabaseDaoContract;
import app.offline.DownloadedOfflineDatabaseDao;
import app.offline.DownloadedOfflineDatabaseDao_Impl;
import app.offline.OfflineDatabaseDao;
import app.offline.OfflineDatabaseDao2;
import app.offline.OfflinePhoneNumberDao;
import app.offline.OfflinePhoneNumberDaoContract;
import app.offline.PhoneNumberDao;
import app.offline.PhoneNumberDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Per-instance DAO cache; each field stays null until its accessor first runs. The fields are
     * volatile so the unlocked first read in an accessor sees a fully constructed instance
     * published by another thread.
     */
    public volatile PhoneNumberDao phoneNumberDao;
    public volatile CommentDao commentDao;
    public volatile OfflineDatabaseDao offlineDatabaseDao;
    /**
     * Holds the DownloadedDatabaseDao built by commentDao(), typed by its contract interface.
     */
    public volatile DownloadedDatabaseDaoContract offlinePhoneNumberDao;
    /**
     * Holds the OfflinePhoneNumberDao built by createCommentDao().
     */
    public volatile OfflinePhoneNumberDaoContract phoneNumberNameDao;
    public volatile DownloadedOfflineDatabaseDao downloadedOfflineDatabaseDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views. The table names that follow
        // must match the tables created in createAllTables exactly; otherwise writes to a missing
        // name would not notify observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "phone_numbers", "comments", "offline_databases", "downloaded_offline_databases", "offline_phone_numbers", "phone_number_names");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 5 passed to the delegate is the schema version RoomOpenHelper compares with the
        // stored one to decide on migrations. The two hash strings after the delegate are checked
        // against room_master_table when the database is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Composite primary key (iso_country, national_number); its column order must
                // match the primary key positions 1 and 2 that onValidateSchema expects.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `phone_numbers` (`iso_country` TEXT NOT NULL, `national_number` TEXT NOT NULL, `count_visits` INTEGER NOT NULL, `count_comments` TEXT NOT NULL, `avg_rank` REAL NOT NULL, `disabled_number` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `name` TEXT, `locations` TEXT, `emergency_number` TEXT NOT NULL, `invalid_number` INTEGER NOT NULL, `label` TEXT, `first_comment` TEXT, PRIMARY KEY(`iso_country`, `national_number`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`id` TEXT NOT NULL, `comment_text` TEXT NOT NULL, `rank` INTEGER NOT NULL, `reported` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `phone_number_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `offline_databases` (`iso_country` TEXT NOT NULL, `count_numbers` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, PRIMARY KEY(`iso_country`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_offline_databases` (`iso_country` TEXT NOT NULL, `count_numbers` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`iso_country`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `offline_phone_numbers` (`iso_country` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `company_name` TEXT NOT NULL, PRIMARY KEY(`iso_country`, `phone_number`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `phone_number_names` (`iso_country` TEXT NOT NULL, `number_national_uri` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`iso_country`, `number_national_uri`))");
                // Room's bookkeeping table is created with the user tables, so a fresh database
                // already carries its identity hash.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, even if
                // createAllTables runs again after dropAllTables. The hash written here must stay
                // identical to the first hash passed to RoomOpenHelper, or opening the database
                // reports a schema mismatch.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75b70e0fe6fa5a35b8eec3bf17620aba')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only the six user tables; room_master_table survives and is overwritten by
                // the next createAllTables.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `phone_numbers`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `comments`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `offline_databases`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `downloaded_offline_databases`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `offline_phone_numbers`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `phone_number_names`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored before the invalidation tracker is initialised, so the
                // tracker and later queries use the connection that was just opened; registered
                // callbacks are notified only after both steps.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks receive onOpen in registration order, each with the same
                        // connection.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step; DBUtil removes Room's FTS synchronisation
                // triggers so a migration can alter tables without them firing.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(13);
                // Example: iso_country is key position 1 and national_number is position 2,
                // mirroring PRIMARY KEY(iso_country, national_number). The notNull flags mirror
                // NOT NULL, so name, locations, label and first_comment are the only nullable
                // columns.
                hashMap.put("iso_country", new TableInfo.Column("iso_country", "TEXT", true, 1, null, 1));
                hashMap.put("national_number", new TableInfo.Column("national_number", "TEXT", true, 2, null, 1));
                hashMap.put("count_visits", new TableInfo.Column("count_visits", "INTEGER", true, 0, null, 1));
                hashMap.put("count_comments", new TableInfo.Column("count_comments", "TEXT", true, 0, null, 1));
                hashMap.put("avg_rank", new TableInfo.Column("avg_rank", "REAL", true, 0, null, 1));
                hashMap.put("disabled_number", new TableInfo.Column("disabled_number", "TEXT", true, 0, null, 1));
                hashMap.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("locations", new TableInfo.Column("locations", "TEXT", false, 0, null, 1));
                hashMap.put("emergency_number", new TableInfo.Column("emergency_number", "TEXT", true, 0, null, 1));
                hashMap.put("invalid_number", new TableInfo.Column("invalid_number", "INTEGER", true, 0, null, 1));
                hashMap.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap.put("first_comment", new TableInfo.Column("first_comment", "TEXT", false, 0, null, 1));
                // The empty sets say no foreign keys and no indices are expected on phone_numbers.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("phone_numbers", hashMap, hashSet, hashSet2);
                // The TEXT, INTEGER and REAL types here must equal the types in the CREATE
                // statement; changing only one of the two makes validation fail on the next open.
                TableInfo tableInfoA = TableInfo.read(supportSQLiteDatabase, "phone_numbers");
                if (!tableInfo.equals(tableInfoA)) {
                    return new RoomOpenHelper.ValidationResult(false, "phone_numbers(com.midavan.data.database.entity.PhoneNumberEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
                }
                HashMap hashMap2 = new HashMap(6);
                // The comments table has the single-column key id, so only id carries position 1.
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("comment_text", new TableInfo.Column("comment_text", "TEXT", true, 0, null, 1));
                hashMap2.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
                hashMap2.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, 1));
                hashMap2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("phone_number_id", new TableInfo.Column("phone_number_id", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("comments", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfoA2 = TableInfo.read(supportSQLiteDatabase, "comments");
                if (!tableInfo2.equals(tableInfoA2)) {
                    return new RoomOpenHelper.ValidationResult(false, "comments(com.midavan.data.database.entity.CommentEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
                }
                HashMap hashMap3 = new HashMap(3);
                // offline_databases is keyed by iso_country alone, so at most one row exists per
                // country.
                hashMap3.put("iso_country", new TableInfo.Column("iso_country", "TEXT", true, 1, null, 1));
                hashMap3.put("count_numbers", new TableInfo.Column("count_numbers", "INTEGER", true, 0, null, 1));
                hashMap3.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("offline_databases", hashMap3, hashSet5, hashSet6);
                TableInfo tableInfoA3 = TableInfo.read(supportSQLiteDatabase, "offline_databases");
                if (!tableInfo3.equals(tableInfoA3)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_databases(com.midavan.data.database.entity.OfflineDatabaseEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("iso_country", new TableInfo.Column("iso_country", "TEXT", true, 1, null, 1));
                hashMap4.put("count_numbers", new TableInfo.Column("count_numbers", "INTEGER", true, 0, null, 1));
                hashMap4.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                // last_modified is TEXT in this table but INTEGER in phone_numbers; each
                // expectation must follow its own CREATE statement.
                hashMap4.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                hashMap4.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("downloaded_offline_databases", hashMap4, hashSet7, hashSet8);
                TableInfo tableInfoA4 = TableInfo.read(supportSQLiteDatabase, "downloaded_offline_databases");
                if (!tableInfo4.equals(tableInfoA4)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloaded_offline_databases(com.midavan.data.database.entity.DownloadedOfflineDatabaseEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoA4);
                }
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("iso_country", new TableInfo.Column("iso_country", "TEXT", true, 1, null, 1));
                // phone_number is key position 2, matching PRIMARY KEY(iso_country, phone_number).
                hashMap5.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 2, null, 1));
                hashMap5.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("offline_phone_numbers", hashMap5, hashSet9, hashSet10);
                TableInfo tableInfoA5 = TableInfo.read(supportSQLiteDatabase, "offline_phone_numbers");
                if (!tableInfo5.equals(tableInfoA5)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_phone_numbers(com.midavan.data.database.entity.OfflinePhoneNumberEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoA5);
                }
                HashMap hashMap6 = new HashMap(3);
                hashMap6.put("iso_country", new TableInfo.Column("iso_country", "TEXT", true, 1, null, 1));
                // number_national_uri completes the composite key with iso_country; name is NOT
                // NULL here, unlike name in phone_numbers.
                hashMap6.put("number_national_uri", new TableInfo.Column("number_national_uri", "TEXT", true, 2, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("phone_number_names", hashMap6, hashSet11, hashSet12);
                TableInfo tableInfoA6 = TableInfo.read(supportSQLiteDatabase, "phone_number_names");
                // The check on the last table is inverted: a match returns success, and this point
                // is reached only if the five earlier tables matched.
                if (tableInfo6.equals(tableInfoA6)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "phone_number_names(com.midavan.data.database.entity.PhoneNumberName).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoA6);
            }
        }, "75b70e0fe6fa5a35b8eec3bf17620aba", "b0a2bff845d198db97305464ce594dc7");
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        // A null context fails here with IllegalArgumentException, before any open helper is
        // created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The delegate-backed RoomOpenHelper becomes the callback of the helper made by the
        // configured factory. The two false flags turn off the no-backup-directory and
        // data-loss-on-recovery options.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, roomOpenHelper, false, false));
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed for this
        // database.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If any DELETE throws, endTransaction runs without
            // setTransactionSuccessful and the whole clear is rolled back.
            beginTransaction();
            // No foreign keys are declared between these tables, so the delete order does not
            // affect the result.
            for (String table : new String[]{"phone_numbers", "comments", "offline_databases", "downloaded_offline_databases", "offline_phone_numbers", "phone_number_names"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The finally block runs even after a failure. The checkpoint copies write-ahead log
            // content into the main file, and VACUUM then shrinks it. VACUUM is skipped while a
            // transaction is still open, for example when the caller began an outer one, because
            // SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the map of specs is not read and the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO type to the type converters it needs. At initialisation Room looks for an
        // instance of each listed converter among those supplied to the builder and fails if one
        // is missing. Only PhoneNumberDao needs one, IntegerListJsonAdapter.
        HashMap map = new HashMap();
        map.put(PhoneNumberDao.class, Arrays.asList(IntegerListJsonAdapter.class));
        map.put(CommentDao.class, Collections.emptyList());
        map.put(OfflineDatabaseDao.class, Collections.emptyList());
        map.put(DownloadedDatabaseDaoContract.class, Collections.emptyList());
        map.put(OfflinePhoneNumberDaoContract.class, Collections.emptyList());
        map.put(DownloadedOfflineDatabaseDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public PhoneNumberDao commentResponseDao() {
        PhoneNumberDao phoneNumberDao;
        if (this.phoneNumberDao != null) {
            return this.phoneNumberDao;
        }
        synchronized (this) {
            if (this.phoneNumberDao == null) {
                this.phoneNumberDao = new PhoneNumberDaoImpl(this);
            }
            phoneNumberDao = this.phoneNumberDao;
        }
        return phoneNumberDao;
    }

    @Override
    public CommentDao apiKeyDao() {
        CommentDao apiKeyDao;
        if (this.commentDao != null) {
            return this.commentDao;
        }
        synchronized (this) {
            if (this.commentDao == null) {
                this.commentDao = new CommentDao2(this);
            }
            apiKeyDao = this.commentDao;
        }
        return apiKeyDao;
    }

    @Override
    public OfflineDatabaseDao companyProfileDao() {
        OfflineDatabaseDao offlineDatabaseDao;
        if (this.offlineDatabaseDao != null) {
            return this.offlineDatabaseDao;
        }
        synchronized (this) {
            if (this.offlineDatabaseDao == null) {
                this.offlineDatabaseDao = new OfflineDatabaseDao2(this);
            }
            offlineDatabaseDao = this.offlineDatabaseDao;
        }
        return offlineDatabaseDao;
    }

    @Override
    public DownloadedDatabaseDaoContract commentDao() {
        DownloadedDatabaseDaoContract downloadedDatabaseDaoContract;
        if (this.offlinePhoneNumberDao != null) {
            return this.offlinePhoneNumberDao;
        }
        synchronized (this) {
            if (this.offlinePhoneNumberDao == null) {
                this.offlinePhoneNumberDao = new DownloadedDatabaseDao(this);
            }
            downloadedDatabaseDaoContract = this.offlinePhoneNumberDao;
        }
        return downloadedDatabaseDaoContract;
    }

    @Override
    public OfflinePhoneNumberDaoContract createCommentDao() {
        OfflinePhoneNumberDaoContract offlinePhoneNumberDaoContract;
        if (this.phoneNumberNameDao != null) {
            return this.phoneNumberNameDao;
        }
        synchronized (this) {
            if (this.phoneNumberNameDao == null) {
                this.phoneNumberNameDao = new OfflinePhoneNumberDao(this);
            }
            offlinePhoneNumberDaoContract = this.phoneNumberNameDao;
        }
        return offlinePhoneNumberDaoContract;
    }

    @Override
    public DownloadedOfflineDatabaseDao numberDao() {
        DownloadedOfflineDatabaseDao downloadedOfflineDatabaseDao;
        if (this.downloadedOfflineDatabaseDao != null) {
            return this.downloadedOfflineDatabaseDao;
        }
        synchronized (this) {
            if (this.downloadedOfflineDatabaseDao == null) {
                this.downloadedOfflineDatabaseDao = new DownloadedOfflineDatabaseDao_Impl(this);
            }
            downloadedOfflineDatabaseDao = this.downloadedOfflineDatabaseDao;
        }
        return downloadedOfflineDatabaseDao;
    }
}
