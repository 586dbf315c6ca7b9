/*
 * Reads and writes offline_phone_numbers, which maps a country code and a phone number to a
 * company name. Inserts are suspending batch insert-or-replace calls. Lookups come either as a
 * blocking single read or as a Flow that re-emits when the table changes. The three deletes, by
 * country and number, by country, or of all rows, are blocking calls. Each delete acquires its own
 * shared statement, binds it and runs it in a transaction, then releases it whether the delete
 * succeeds or throws.
 */
package app.offline;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.entity.OfflinePhoneNumberEntity;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OfflinePhoneNumberDao implements OfflinePhoneNumberDaoContract {

   public final RoomDatabase database;
   /**
    * Binds country, number and company name in the INSERT's column order. A nullable field is
    * written as NULL, and a clashing key replaces the existing row.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * Each delete shape keeps its own compiled shared statement, and each one must be acquired and
    * released around every use.
    */
   public final SharedSQLiteStatement deleteByCountryStatement;
   public final SharedSQLiteStatement deleteAllStatement;
   public final SharedSQLiteStatement deleteByCountryAndNumberStatement;

   public OfflinePhoneNumberDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            OfflinePhoneNumberEntity entity = (OfflinePhoneNumberEntity) o;
            String isoCountry = entity.isoCountry;
            if (isoCountry == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, isoCountry);
            }
            String phoneNumber = entity.phoneNumber;
            if (phoneNumber == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, phoneNumber);
            }
            String companyName = entity.companyName;
            if (companyName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, companyName);
            }
         }

         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `offline_phone_numbers` (`iso_country`,`phone_number`,`company_name`) VALUES (?,?,?)";
         }
      };
      this.deleteByCountryStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM offline_phone_numbers WHERE iso_country = ?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM offline_phone_numbers";
         }
      };
      this.deleteByCountryAndNumberStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM offline_phone_numbers WHERE iso_country = ? AND phone_number = ?";
         }
      };
   }

   @Override
   public OfflinePhoneNumberEntity getOfflinePhoneNumber(String isoCountry, String phoneNumber) {
      // The 2 sizes the pooled query for both placeholders, the country first and the number
      // second.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_phone_numbers WHERE iso_country = ? AND phone_number = ? LIMIT 1", 2);
      // A null country or number binds NULL, which matches no row, so the lookup then returns
      // null.
      if (isoCountry == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, isoCountry);
      }

      if (phoneNumber == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, phoneNumber);
      }

      // This blocking read is rejected if it is called from a coroutine context inherited from a
      // suspending Room transaction.
      this.database.assertNotSuspendingTransaction();
      OfflinePhoneNumberEntity entity = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
         int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
         int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
         // Only the first row is read. When nothing matches, entity stays null and is returned as
         // null.
         if (cursor.moveToFirst()) {
            String country = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
            String number = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
            String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
            entity = new OfflinePhoneNumberEntity(country, number, companyName);
         }
      } finally {
         cursor.close();
         // Releasing the pooled query in finally returns it even when a column lookup throws.
         query.release();
      }

      return entity;
   }

   @Override
   public Object insertOfflinePhoneNumbers(final List<OfflinePhoneNumberEntity> phoneNumbers, Continuation<? super Unit> continuation) {
      // One transaction covers the whole list, so a row that fails rolls back the whole batch, and
      // endTransaction runs in finally.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            RoomDatabase db = OfflinePhoneNumberDao.this.database;
            db.beginTransaction();

            try {
               OfflinePhoneNumberDao.this.insertionAdapter.insert(phoneNumbers);
               OfflinePhoneNumberDao.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               OfflinePhoneNumberDao.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public void deleteOfflinePhoneNumber(String isoCountry, String phoneNumber) {
      // Carries the same guard as the reads before the shared statement is borrowed.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteByCountryAndNumberStatement.acquire();
      if (isoCountry == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, isoCountry);
      }

      if (phoneNumber == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, phoneNumber);
      }

      RoomDatabase db = this.database;
      db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } catch (Throwable e) {
         this.database.endTransaction();
         this.deleteByCountryAndNumberStatement.release(statement);
         throw e;
      }

      this.database.endTransaction();
      // release the shared statement
      SharedSQLiteStatement sharedStatement = this.deleteByCountryAndNumberStatement;
      sharedStatement.release(statement);
   }

   @Override
   public Flow<OfflinePhoneNumberEntity> offlinePhoneNumberFlow(String isoCountry, String phoneNumber) {
      // The arguments are bound once here and the query is reused for every emission, so the
      // lookup keys stay fixed for the life of this flow. The query is released only when the
      // callable is finalized.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_phone_numbers WHERE iso_country = ? AND phone_number = ? LIMIT 1", 2);
      if (isoCountry == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, isoCountry);
      }

      if (phoneNumber == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, phoneNumber);
      }

      // Emits the matching entity, or null when no row matches. It re-runs whenever
      // offline_phone_numbers is invalidated, including by changes to other rows, so the same
      // value can be emitted again.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"offline_phone_numbers"}, new Callable() {
         @Override
         public Object call() {
            OfflinePhoneNumberEntity entity = null;
            Cursor cursor = DBUtil.query(OfflinePhoneNumberDao.this.database, query, false, null);

            try {
               int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
               int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
               int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
               if (cursor.moveToFirst()) {
                  String country = cursor.isNull(isoCountryIndex) ? null : cursor.getString(isoCountryIndex);
                  String number = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                  String companyName = null;
                  if (!cursor.isNull(companyNameIndex)) {
                     companyName = cursor.getString(companyNameIndex);
                  }
                  entity = new OfflinePhoneNumberEntity(country, number, companyName);
               }
            } finally {
               cursor.close();
            }

            return entity;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public void deleteAllOfflinePhoneNumbers() {
      this.database.assertNotSuspendingTransaction();
      // This statement has no placeholders, so nothing is bound before it runs.
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      RoomDatabase db = this.database;
      db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } catch (Throwable e) {
         this.database.endTransaction();
         this.deleteAllStatement.release(statement);
         throw e;
      }

      this.database.endTransaction();
      // release the shared statement
      SharedSQLiteStatement sharedStatement = this.deleteAllStatement;
      sharedStatement.release(statement);
   }

   @Override
   public void deleteOfflinePhoneNumbersByCountry(String isoCountry) {
      this.database.assertNotSuspendingTransaction();
      // Removes every number under one country. A null country binds NULL and removes nothing.
      SupportSQLiteStatement statement = this.deleteByCountryStatement.acquire();
      if (isoCountry == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, isoCountry);
      }

      RoomDatabase db = this.database;
      db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } catch (Throwable e) {
         // A failure rolls back this delete as well, and releases its statement before the
         // exception is rethrown.
         this.database.endTransaction();
         this.deleteByCountryStatement.release(statement);
         throw e;
      }

      this.database.endTransaction();
      // release the shared statement
      SharedSQLiteStatement sharedStatement = this.deleteByCountryStatement;
      sharedStatement.release(statement);
   }

}
