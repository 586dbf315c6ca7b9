/*
 * Reads and writes downloaded_offline_databases, with one row per country code holding its number
 * count, file size, last-modified text and a download state. The entity keeps the state as an int
 * from 0 to 6 but the table stores it as text. The insert adapter maps 1–6 to names and 0 to NULL,
 * and stateFromString maps them back, so the two mappings must change together. Reads come as a
 * live Flow, a blocking list or a blocking count. Writes are a single-row insert-or-replace and a
 * delete by country, each run in a transaction through Room's coroutine executor.
 */
package app.offline;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.entity.DownloadedOfflineDatabaseEntity;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DownloadedDatabaseDao implements DownloadedDatabaseDaoContract {

   public final RoomDatabase database;
   /**
    * Binds one entity's five fields in the order of the INSERT column list. A row with a clashing
    * key is replaced.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * This delete-by-country statement is shared, so each use must acquire it, bind the country and
    * release it.
    */
   public final SharedSQLiteStatement deleteStatement;

   public DownloadedDatabaseDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            DownloadedOfflineDatabaseEntity entity = (DownloadedOfflineDatabaseEntity) o;
            String isoCountry = entity.isoCountry;
            if (isoCountry == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, isoCountry);
            }
            statement.bindLong(2, entity.countNumbers);
            statement.bindLong(3, entity.fileSize);
            String lastModified = entity.lastModified;
            if (lastModified == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, lastModified);
            }
            int state = entity.state;
            // State 0 is written as NULL, and stateFromString turns a NULL back into 0, so 0
            // survives the round trip.
            if (state == 0) {
               statement.bindNull(5);
            } else {
               Objects.requireNonNull(DownloadedDatabaseDao.this);
               // States 1–6 are shifted down to 0–5 before a name is chosen. For example, state 3
               // gives ordinal 2 and is stored as UPDATING.
               int ordinal = state - 1;
               String name;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        if (ordinal != 3) {
                           if (ordinal != 4) {
                              if (ordinal != 5) {
                                 // Any state above 6 or below 0 reaches this branch, so the insert
                                 // aborts with an exception and nothing is written.
                                 throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                         + state);
                              }
                              name = "ERROR_DELETE";
                           } else {
                              name = "ERROR_DOWNLOAD";
                           }
                        } else {
                           name = "DELETING";
                        }
                     } else {
                        name = "UPDATING";
                     }
                  } else {
                     name = "DOWNLOADING";
                  }
               } else {
                  name = "DOWNLOADED";
               }
               statement.bindString(5, name);
            }
         }

         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `downloaded_offline_databases` (`iso_country`,`count_numbers`,`file_size`,`last_modified`,`state`) VALUES (?,?,?,?,?)";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM downloaded_offline_databases WHERE iso_country = ?";
         }
      };
   }

   @Override
   public Flow<List<DownloadedOfflineDatabaseEntity>> downloadedDatabasesFlow() {
      // The query is acquired once and reused on every emission. It is therefore released only
      // when the callable is finalized, not after each run.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_offline_databases", 0);
      // createFlow re-runs the callable and emits a new list each time
      // downloaded_offline_databases is invalidated. false means the read is not wrapped in a
      // transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"downloaded_offline_databases"}, new Callable() {
         @Override
         public Object call() {
            // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
            // The cursor is closed in finally even if mapping a row throws.
            Cursor cursor = DBUtil.query(DownloadedDatabaseDao.this.database, query, false, null);

            ArrayList<DownloadedOfflineDatabaseEntity> list;
            try {
               int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
               int countNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_numbers");
               int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
               int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String isoCountry = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
                  int countNumbers = cursor.getInt(countNumbersIndex);
                  int fileSize = cursor.getInt(fileSizeIndex);
                  String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
                  // The stored name is turned back into the entity's int state. An unknown name
                  // throws and fails this emission of the flow.
                  int state = DownloadedDatabaseDao.this.stateFromString(cursor.getString(stateIndex));
                  list.add(new DownloadedOfflineDatabaseEntity(isoCountry, countNumbers, fileSize, lastModified, state));
               }
            } finally {
               cursor.close();
            }

            return list;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object insertDownloadedDatabase(final DownloadedOfflineDatabaseEntity entity, Continuation<? super Unit> continuation) {
      // The single insert runs in a transaction, so it either commits or rolls back, and
      // endTransaction is reached in both cases.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            RoomDatabase db = DownloadedDatabaseDao.this.database;
            db.beginTransaction();

            try {
               DownloadedDatabaseDao.this.insertionAdapter.insert(entity);
               DownloadedDatabaseDao.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               DownloadedDatabaseDao.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteDownloadedDatabase(final String isoCountry, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            SupportSQLiteStatement statement = DownloadedDatabaseDao.this.deleteStatement.acquire();
            String country = isoCountry;
            // A null country binds SQL NULL, which matches no row, so the call deletes nothing.
            if (country == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, country);
            }

            RoomDatabase db = DownloadedDatabaseDao.this.database;
            db.beginTransaction();

            Unit result;
            try {
               statement.executeUpdateDelete();
               DownloadedDatabaseDao.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } catch (Throwable e) {
               DownloadedDatabaseDao.this.database.endTransaction();
               DownloadedDatabaseDao.this.deleteStatement.release(statement);
               throw e;
            }

            DownloadedDatabaseDao.this.database.endTransaction();
            // release the shared statement
            SharedSQLiteStatement sharedStatement = DownloadedDatabaseDao.this.deleteStatement;
            sharedStatement.release(statement);

            return result;
         }
      }, continuation);
   }

   @Override
   public int countDownloadedDatabases() {
      int count = 0;
      // COUNT(iso_country) counts only the rows whose country is not NULL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(iso_country) FROM downloaded_offline_databases", 0);
      // This blocking query is rejected if it is called from a coroutine context inherited from a
      // suspending Room transaction.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         // An aggregate query without GROUP BY yields one row, so the fallback 0 applies only if
         // the cursor is empty.
         return cursor.moveToFirst() ? cursor.getInt(0) : count;
      } finally {
         // The cursor is closed and the pooled query released here because, unlike the flow's
         // query, this one is used only once.
         cursor.close();
         query.release();
      }
   }

   @Override
   public List<DownloadedOfflineDatabaseEntity> getAllDownloadedDatabases() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_offline_databases", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      ArrayList<DownloadedOfflineDatabaseEntity> list;
      try {
         int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
         int countNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_numbers");
         int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
         int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
         int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String isoCountry = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
            int countNumbers = cursor.getInt(countNumbersIndex);
            int fileSize = cursor.getInt(fileSizeIndex);
            String lastModified = cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex);
            // Uses the same name-to-int mapping as the flow, and a NULL state comes back as 0.
            int state = this.stateFromString(cursor.getString(stateIndex));
            list.add(new DownloadedOfflineDatabaseEntity(isoCountry, countNumbers, fileSize, lastModified, state));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Reverses the adapter's mapping: DOWNLOADED 1, DOWNLOADING 2, UPDATING 3, DELETING 4,
    * ERROR_DOWNLOAD 5, ERROR_DELETE 6 and null 0. For example, a stored DELETING is read back as
    * 4. Any other text throws, and so does a name in a different letter case.
    */
   public final int stateFromString(String s) {
      if (s == null) {
         return 0;
      }
      switch (s) {
         case "DOWNLOADED":
            return 1;
         case "ERROR_DELETE":
            return 6;
         case "DOWNLOADING":
            return 2;
         case "DELETING":
            return 4;
         case "ERROR_DOWNLOAD":
            return 5;
         case "UPDATING":
            return 3;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + s);
      }
   }

}
