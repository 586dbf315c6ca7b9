/*
 * Room implementation of the names DAO. One shared insertion adapter writes rows with INSERT OR
 * REPLACE. The two reads wrap a bound query in a Flow that Room re-runs whenever
 * phone_number_names changes, and both decode rows through readNames. Insert runs on Room's
 * transaction path inside an explicit transaction.
 */
package app.offline;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.PhoneNumberName;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for phone_number_names, the names the user gave numbers; one row per iso_country plus
 * number_national_uri.
 */
public final class DownloadedOfflineDatabaseDao_Impl implements DownloadedOfflineDatabaseDao {

   public final RoomDatabase database;
   public final EntityInsertionAdapter insertionAdapter;

   public DownloadedOfflineDatabaseDao_Impl(RoomDatabase database) {
      this.database = database;
      // The adapter compiles createQuery's statement and calls bind for each entity, so the bind
      // indices must follow that statement's column order.
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            // insert only hands this adapter PhoneNumberName objects, so the unchecked cast holds.
            PhoneNumberName entity = (PhoneNumberName) o;
            statement.bindString(1, entity.getIsoCountry());
            statement.bindString(2, entity.getNumberNationalUri());
            statement.bindString(3, entity.getName());
         }

         @Override
         public String createQuery() {
            // OR REPLACE: a new name for the same number overwrites the old one.
            return "INSERT OR REPLACE INTO `phone_number_names` (`iso_country`,`number_national_uri`,`name`) VALUES (?,?,?)";
         }
      };
   }

   @Override
   public Flow<PhoneNumberName> getPhoneNumberName(String isoCountry, String numberNationalUri) {
      // Acquired and bound once per call, so every re-run of the flow reuses the same two
      // arguments; 2 is the argument count.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone_number_names WHERE iso_country = ? AND number_national_uri = ? LIMIT 1", 2);
      query.bindString(1, isoCountry);
      query.bindString(2, numberNationalUri);
      // Emits null while the number has no name.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"phone_number_names"}, new Callable<PhoneNumberName>() {
         @Override
         public PhoneNumberName call() {
            List<PhoneNumberName> names = readNames(query);
            // With LIMIT 1 the list holds zero or one entry, so get(0) is the only row.
            return names.isEmpty() ? null : names.get(0);
         }

         @Override
         public void finalize() {
            // The pooled query is released only when the callable is garbage-collected, since the
            // flow may re-run it until then.
            query.release();
         }
      });
   }

   @Override
   public Flow<List<PhoneNumberName>> getPhoneNumberNames() {
      // No arguments, hence count 0; each change to phone_number_names re-emits the whole table.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone_number_names", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"phone_number_names"}, new Callable<List<PhoneNumberName>>() {
         @Override
         public List<PhoneNumberName> call() {
            return readNames(query);
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object insert(final PhoneNumberName name, Continuation<? super Unit> continuation) {
      // The true flag makes Room run the callable on its transaction executor.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the write back.
            database.beginTransaction();
            try {
               insertionAdapter.insert(name);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Column indexes are looked up by name, so the table's column order does not matter, and a
    * missing column throws.
    */
   private List<PhoneNumberName> readNames(RoomSQLiteQuery query) {
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         int isoCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso_country");
         int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_national_uri");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         // Sized to the row count; an empty result gives an empty list, never null.
         ArrayList<PhoneNumberName> list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            list.add(new PhoneNumberName(cursor.getString(isoCountryIndex), cursor.getString(numberIndex), cursor.getString(nameIndex)));
         }
         return list;
      } finally {
         // Closed in finally, so the cursor is released even if decoding a row throws.
         cursor.close();
      }
   }
}
