/*
 * Reads and writes offline_databases, with one row per country code holding its number count and
 * file size. Rows are written in batches with insert-or-replace. They are read either as a live
 * Flow of the whole table or by a blocking lookup by country. DeleteOfflineDatabasesTask clears
 * the table in one go through the shared delete statement. replaceOfflineDatabases runs the
 * interface's default body inside a suspending Room transaction via OfflineDatabaseReplaceAction,
 * so its steps commit together.
 */
package app.offline;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.entity.OfflineDatabaseEntity;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OfflineDatabaseDao2 implements OfflineDatabaseDao {

   public final RoomDatabase database;
   /**
    * Binds country, number count and file size in the INSERT's column order. A clashing key
    * replaces the old row.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * Deletes every row and takes no parameters. Because it is shared, each user acquires it and
    * releases it around every run.
    */
   public final SharedSQLiteStatement deleteStatement;

   public OfflineDatabaseDao2(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            OfflineDatabaseEntity entity = (OfflineDatabaseEntity) o;
            String isoCountry = entity.isoCountry;
            // bindString rejects null, so a missing country is stored as SQL NULL.
            if (isoCountry == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, isoCountry);
            }
            statement.bindLong(2, entity.countNumbers);
            statement.bindLong(3, entity.fileSize);
         }

         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `offline_databases` (`iso_country`,`count_numbers`,`file_size`) VALUES (?,?,?)";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM offline_databases";
         }
      };
   }

   @Override
   public Flow<List<OfflineDatabaseEntity>> offlineDatabasesFlow() {
      // The query is acquired once and reused by every re-run of the flow, so it is released in
      // finalize rather than after each query.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_databases", 0);
      // The table is queried again and a new list emitted each time offline_databases is
      // invalidated, for example after insertOfflineDatabases or deleteAll.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"offline_databases"}, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(OfflineDatabaseDao2.this.database, query, false, null);

            ArrayList<OfflineDatabaseEntity> list;
            try {
               int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
               int countNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_numbers");
               int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String isoCountry = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
                  int countNumbers = cursor.getInt(countNumbersIndex);
                  int fileSize = cursor.getInt(fileSizeIndex);
                  list.add(new OfflineDatabaseEntity(isoCountry, countNumbers, fileSize));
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
   public OfflineDatabaseEntity getOfflineDatabase(String isoCountry) {
      // LIMIT 1 returns at most one row even if several rows share the country.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_databases WHERE iso_country = ? LIMIT 1", 1);
      // A null country binds NULL, which never equals any value, so the method then returns null.
      if (isoCountry == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, isoCountry);
      }

      // This blocking lookup is rejected if it is called from a coroutine context inherited from a
      // suspending Room transaction.
      this.database.assertNotSuspendingTransaction();
      // The entity stays null when no row matches.
      OfflineDatabaseEntity entity = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
         int countNumbersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_numbers");
         int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
         if (cursor.moveToFirst()) {
            String country = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
            int countNumbers = cursor.getInt(countNumbersIndex);
            int fileSize = cursor.getInt(fileSizeIndex);
            entity = new OfflineDatabaseEntity(country, countNumbers, fileSize);
         }
      } finally {
         // Closing and releasing in finally returns the pooled query even when a column lookup
         // throws.
         cursor.close();
         query.release();
      }

      return entity;
   }

   @Override
   public Object insertOfflineDatabases(final List<OfflineDatabaseEntity> databases, Continuation<? super Unit> continuation) {
      // The whole list is inserted in one transaction. An empty list commits nothing, and a row
      // that fails rolls back the rows inserted before it.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            RoomDatabase db = OfflineDatabaseDao2.this.database;
            db.beginTransaction();

            try {
               OfflineDatabaseDao2.this.insertionAdapter.insert(databases);
               OfflineDatabaseDao2.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               OfflineDatabaseDao2.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      // true makes Room run the delete task inside a transaction on its transaction executor.
      return CoroutinesRoom.execute(this.database, true, new DeleteOfflineDatabasesTask(this), continuation);
   }

   @Override
   public Object replaceOfflineDatabases(List<OfflineDatabaseEntity> databases, Continuation<? super Unit> continuation) {
      // withTransaction suspends while the action runs the interface's default
      // replaceOfflineDatabases body with this DAO, so everything that body does lands in one
      // transaction.
      return RoomDatabaseKt.withTransaction(this.database, new OfflineDatabaseReplaceAction(this, databases), continuation);
   }
}
