/*
 * Maps PhoneNumberEntity objects to and from rows of the phone_numbers table for Room. Three
 * prepared-statement adapters write entities, and three query paths read them back: a one-shot
 * suspending lookup, and two Flows that rerun when the table changes. The batch write methods
 * suspend and wrap each array in one transaction, so a failure on any entity rolls back the whole
 * batch. Every write binds the same thirteen columns in the same order, and every read decodes
 * them the same way: integer lists pass through a shared JSON adapter, two int codes pass through
 * paired string converters, and the boolean is stored as 0 or 1.
 */
package app.offline;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.PhoneNumberEntity;
import app.moshi.IntegerListJsonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each instance is tied to the one database passed to its constructor, and every adapter and query
 * below runs against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneNumberDaoImpl implements PhoneNumberDao {
  // Used for every statement, transaction, query and type converter lookup; its invalidation
  // tracking also drives the two Flows.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so an entity that conflicts with a stored row replaces it; used
  // only by insertOrReplaceAll.
  private final EntityInsertionAdapter __insertAdapterOfPhoneNumberEntity;

  // Same bindings as the replace adapter but with INSERT OR IGNORE, so a conflicting entity is
  // skipped and the stored row is kept; used only by insertIgnoreAll.
  private final EntityInsertionAdapter __insertAdapterOfPhoneNumberEntity_1;

  // Updates the row matched by iso_country and national_number; used only by updateAll.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhoneNumberEntity;

  // Not final because __getIntegerListJsonAdapter fills it on first use; read it only through that
  // method.
  private IntegerListJsonAdapter __integerListJsonAdapter;

  // Only builds the three write adapters; the SQL each returns from createQuery runs later, when
  // the DAO methods hand entities to them.
  public PhoneNumberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPhoneNumberEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in column order; bind must fill positions 1 to 13 in exactly this
        // order, so adding a column means changing this SQL, all three bind methods and all three
        // readers together.
        return "INSERT OR REPLACE INTO `phone_numbers` (`iso_country`,`national_number`,`count_visits`,`count_comments`,`avg_rank`,`disabled_number`,`last_modified`,`name`,`locations`,`emergency_number`,`invalid_number`,`label`,`first_comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        // Room hands entities over as Object; the cast holds because only the PhoneNumberEntity
        // array from insertOrReplaceAll reaches this adapter.
        final PhoneNumberEntity value = (PhoneNumberEntity) item;
        // Nullable text columns get an explicit bindNull because Android's bindString does not
        // accept null.
        if (value.getIsoCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getIsoCountry());
        }
        if (value.getNationalNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNationalNumber());
        }
        // Bound as a 64-bit integer; the readers take it back with getInt.
        statement.bindLong(3, value.getCountVisits());
        // The list is serialized to JSON text and bound with no null branch, so the column always
        // receives whatever toJson returns.
        final String _tmp = __getIntegerListJsonAdapter().toJson(value.getCountComments());
        statement.bindString(4, _tmp);
        // The float rank is widened to double for binding and stored as a SQLite REAL.
        statement.bindDouble(5, value.getAvgRank());
        // Status 0 means no status and is stored as NULL; other codes go through __statusToString,
        // e.g. 6 becomes FORBIDDEN. A code outside 1 to 6 throws IllegalArgumentException and
        // aborts the batch.
        if (value.getDisabledNumber() == 0) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __statusToString(value.getDisabledNumber()));
        }
        statement.bindLong(7, value.getLastModified());
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getLocations() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocations());
        }
        final String _tmp_1 = __getIntegerListJsonAdapter().toJson(value.getEmergencyNumber());
        statement.bindString(10, _tmp_1);
        // Stored as 1 for true and 0 for false; readers treat any nonzero value as true.
        final int _tmp_2 = value.getInvalidNumber() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        // Label 0 is stored as NULL; 1 and 2 become SAFE and DANGER, and any other value throws.
        if (value.getLabel() == 0) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, __safetyToString(value.getLabel()));
        }
        if (value.getFirstComment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFirstComment());
        }
      }
    };
    // Built like the replace adapter, and only the conflict clause in createQuery differs, so a
    // change to one bind method must be copied to the other two.
    this.__insertAdapterOfPhoneNumberEntity_1 = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `phone_numbers` (`iso_country`,`national_number`,`count_visits`,`count_comments`,`avg_rank`,`disabled_number`,`last_modified`,`name`,`locations`,`emergency_number`,`invalid_number`,`label`,`first_comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final PhoneNumberEntity value = (PhoneNumberEntity) item;
        if (value.getIsoCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getIsoCountry());
        }
        if (value.getNationalNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNationalNumber());
        }
        statement.bindLong(3, value.getCountVisits());
        final String _tmp = __getIntegerListJsonAdapter().toJson(value.getCountComments());
        statement.bindString(4, _tmp);
        statement.bindDouble(5, value.getAvgRank());
        if (value.getDisabledNumber() == 0) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __statusToString(value.getDisabledNumber()));
        }
        statement.bindLong(7, value.getLastModified());
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getLocations() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocations());
        }
        final String _tmp_1 = __getIntegerListJsonAdapter().toJson(value.getEmergencyNumber());
        statement.bindString(10, _tmp_1);
        final int _tmp_2 = value.getInvalidNumber() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (value.getLabel() == 0) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, __safetyToString(value.getLabel()));
        }
        if (value.getFirstComment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFirstComment());
        }
      }
    };
    // Its bind fills fifteen positions: the thirteen columns, then the two keys again for the
    // WHERE clause.
    this.__updateAdapterOfPhoneNumberEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Each key column is set to the same value the WHERE clause matches on, so this statement
        // never changes a row's key; OR ABORT stops it on a constraint violation.
        return "UPDATE OR ABORT `phone_numbers` SET `iso_country` = ?,`national_number` = ?,`count_visits` = ?,`count_comments` = ?,`avg_rank` = ?,`disabled_number` = ?,`last_modified` = ?,`name` = ?,`locations` = ?,`emergency_number` = ?,`invalid_number` = ?,`label` = ?,`first_comment` = ? WHERE `iso_country` = ? AND `national_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final PhoneNumberEntity value = (PhoneNumberEntity) item;
        if (value.getIsoCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getIsoCountry());
        }
        if (value.getNationalNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNationalNumber());
        }
        statement.bindLong(3, value.getCountVisits());
        final String _tmp = __getIntegerListJsonAdapter().toJson(value.getCountComments());
        statement.bindString(4, _tmp);
        statement.bindDouble(5, value.getAvgRank());
        if (value.getDisabledNumber() == 0) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __statusToString(value.getDisabledNumber()));
        }
        statement.bindLong(7, value.getLastModified());
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getLocations() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocations());
        }
        final String _tmp_1 = __getIntegerListJsonAdapter().toJson(value.getEmergencyNumber());
        statement.bindString(10, _tmp_1);
        final int _tmp_2 = value.getInvalidNumber() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (value.getLabel() == 0) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, __safetyToString(value.getLabel()));
        }
        if (value.getFirstComment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFirstComment());
        }
        // Positions 14 and 15 repeat the keys from positions 1 and 2. A null key binds NULL, and
        // since NULL = NULL is not true in SQL, such an entity matches no row and nothing is
        // updated.
        if (value.getIsoCountry() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getIsoCountry());
        }
        if (value.getNationalNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getNationalNumber());
        }
      }
    };
  }

  // Passing true makes Room run the callable on its transaction path. The explicit begin and end
  // around the insert then group the whole array into one transaction.
  @Override
  public Object insertIgnoreAll(final PhoneNumberEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if every insert succeeds; otherwise
        // endTransaction in finally rolls back, so the batch is applied whole or not at all.
        __db.beginTransaction();
        try {
          // Conflicting entities are skipped without error; e.g. of three entities where one key
          // already exists, two rows are added and the stored one is unchanged. An empty array
          // runs an empty transaction.
          __insertAdapterOfPhoneNumberEntity_1.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Entities whose keys match no row change nothing and raise no error.
  @Override
  public Object updateAll(final PhoneNumberEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity; the count of changed rows it returns
          // is discarded here.
          __updateAdapterOfPhoneNumberEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A conflicting entity replaces the stored row in full, so columns the entity leaves null become
  // NULL in the table.
  @Override
  public Object insertOrReplaceAll(final PhoneNumberEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfPhoneNumberEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Resumes the caller with the row whose two keys equal the arguments, or with null when no such
  // row exists.
  @Override
  public Object findByCountryAndNumber(final String isoCountry, final String nationalNumber,
      final Continuation<? super PhoneNumberEntity> continuation) {
    final String _sql = "SELECT * FROM phone_numbers WHERE iso_country = ? AND national_number = ? LIMIT 1";
    // Taken from Room's statement pool with two argument slots; the finally block in FindQuery
    // releases it after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and iso_country = NULL is never true, so a null key yields a
    // null result rather than an error.
    if (isoCountry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isoCountry);
    }
    _argIndex = 2;
    if (nationalNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nationalNumber);
    }
    // Shared by DBUtil.query, which checks it while the query runs, and by execute, which triggers
    // it.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Declared locally so it can capture the statement, the signal and this DAO's database.
    final class FindQuery implements Callable<PhoneNumberEntity> {
      @Override
      public PhoneNumberEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // any of the thirteen columns is missing, before any row is read.
          final int _cursorIndexOfIsoCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_country");
          final int _cursorIndexOfNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "national_number");
          final int _cursorIndexOfCountVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "count_visits");
          final int _cursorIndexOfCountComments = CursorUtil.getColumnIndexOrThrow(_cursor, "count_comments");
          final int _cursorIndexOfAvgRank = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_rank");
          final int _cursorIndexOfDisabledNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled_number");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
          final int _cursorIndexOfInvalidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_number");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfFirstComment = CursorUtil.getColumnIndexOrThrow(_cursor, "first_comment");
          final PhoneNumberEntity _result;
          // With LIMIT 1 there is at most one row; moveToFirst returns false on an empty result,
          // which leads to null.
          if(_cursor.moveToFirst()) {
            final String _tmpIsoCountry;
            if (_cursor.isNull(_cursorIndexOfIsoCountry)) {
              _tmpIsoCountry = null;
            } else {
              _tmpIsoCountry = _cursor.getString(_cursorIndexOfIsoCountry);
            }
            final String _tmpNationalNumber;
            if (_cursor.isNull(_cursorIndexOfNationalNumber)) {
              _tmpNationalNumber = null;
            } else {
              _tmpNationalNumber = _cursor.getString(_cursorIndexOfNationalNumber);
            }
            final int _tmpCountVisits;
            _tmpCountVisits = _cursor.getInt(_cursorIndexOfCountVisits);
            final String _tmp;
            // A NULL count_comments column gives a null string, which still goes to fromJson, so
            // that adapter decides what the entity receives.
            if (_cursor.isNull(_cursorIndexOfCountComments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountComments);
            }
            final List<Integer> _tmpCountComments;
            _tmpCountComments = __getIntegerListJsonAdapter().fromJson(_tmp);
            final float _tmpAvgRank;
            _tmpAvgRank = _cursor.getFloat(_cursorIndexOfAvgRank);
            final int _tmpDisabledNumber;
            final String _tmp_1;
            // getString returns null for a NULL column and __stringToStatus maps null to 0, so a
            // row written with status 0 reads back as 0. Text other than the six known names
            // throws IllegalArgumentException out of the query.
            _tmp_1 = _cursor.getString(_cursorIndexOfDisabledNumber);
            _tmpDisabledNumber = __stringToStatus(_tmp_1);
            final int _tmpLastModified;
            // Read with getInt to fill the int field, though the column was written with bindLong.
            _tmpLastModified = _cursor.getInt(_cursorIndexOfLastModified);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLocations;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmpLocations = null;
            } else {
              _tmpLocations = _cursor.getString(_cursorIndexOfLocations);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEmergencyNumber);
            }
            final List<Integer> _tmpEmergencyNumber;
            _tmpEmergencyNumber = __getIntegerListJsonAdapter().fromJson(_tmp_2);
            final boolean _tmpInvalidNumber;
            final int _tmp_3;
            // Any nonzero stored value, not just 1, reads as true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvalidNumber);
            _tmpInvalidNumber = _tmp_3 != 0;
            final int _tmpLabel;
            final String _tmp_4;
            // As with status, NULL maps to 0, SAFE to 1 and DANGER to 2, and any other text
            // throws.
            _tmp_4 = _cursor.getString(_cursorIndexOfLabel);
            _tmpLabel = __stringToSafety(_tmp_4);
            final String _tmpFirstComment;
            if (_cursor.isNull(_cursorIndexOfFirstComment)) {
              _tmpFirstComment = null;
            } else {
              _tmpFirstComment = _cursor.getString(_cursorIndexOfFirstComment);
            }
            // Constructor arguments follow the column order of the insert SQL.
            _result = new PhoneNumberEntity(_tmpIsoCountry,_tmpNationalNumber,_tmpCountVisits,_tmpCountComments,_tmpAvgRank,_tmpDisabledNumber,_tmpLastModified,_tmpName,_tmpLocations,_tmpEmergencyNumber,_tmpInvalidNumber,_tmpLabel,_tmpFirstComment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally keeps both from
          // leaking when decoding throws. The statement is released here because this query runs
          // only once.
          _cursor.close();
          _statement.release();
        }
      }
    }
    final FindQuery _callable = new FindQuery();
    // Runs the query at once when the database allows it, else launches it and waits,
    // cancelling the query together with the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, continuation);
  }

  // Runs an OfflineDataReplaceAction built from this DAO and the item inside Room's suspending
  // withTransaction, so any DAO calls it makes share one transaction and roll back together if it
  // throws.
  @Override
  public Object upsert(final PhoneNumberEntity item,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new OfflineDataReplaceAction(this, item), continuation);
  }

  // The Flow runs the lookup when collected and again each time Room reports a change to
  // phone_numbers, emitting null whenever no row matches.
  @Override
  public Flow<PhoneNumberEntity> observeByCountryAndNumber(final String isoCountry,
      final String nationalNumber) {
    final String _sql = "SELECT * FROM phone_numbers WHERE iso_country = ? AND national_number = ? LIMIT 1";
    // One statement is acquired for the life of the Flow and reused by every rerun, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The keys are bound once here, and every emission reuses these values.
    _statement.bindString(_argIndex, isoCountry);
    _argIndex = 2;
    _statement.bindString(_argIndex, nationalNumber);
    // The table list tells Room's invalidation tracker what to watch, so writes to other tables do
    // not rerun the query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"phone_numbers"}, new Callable<PhoneNumberEntity>() {
      @Override
      public PhoneNumberEntity call() throws Exception {
        // Passes no cancellation signal, unlike findByCountryAndNumber.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsoCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_country");
          final int _cursorIndexOfNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "national_number");
          final int _cursorIndexOfCountVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "count_visits");
          final int _cursorIndexOfCountComments = CursorUtil.getColumnIndexOrThrow(_cursor, "count_comments");
          final int _cursorIndexOfAvgRank = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_rank");
          final int _cursorIndexOfDisabledNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled_number");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
          final int _cursorIndexOfInvalidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_number");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfFirstComment = CursorUtil.getColumnIndexOrThrow(_cursor, "first_comment");
          final PhoneNumberEntity _result;
          // Same decoding as findByCountryAndNumber: at most one row, and null when the cursor is
          // empty.
          if(_cursor.moveToFirst()) {
            final String _tmpIsoCountry;
            if (_cursor.isNull(_cursorIndexOfIsoCountry)) {
              _tmpIsoCountry = null;
            } else {
              _tmpIsoCountry = _cursor.getString(_cursorIndexOfIsoCountry);
            }
            final String _tmpNationalNumber;
            if (_cursor.isNull(_cursorIndexOfNationalNumber)) {
              _tmpNationalNumber = null;
            } else {
              _tmpNationalNumber = _cursor.getString(_cursorIndexOfNationalNumber);
            }
            final int _tmpCountVisits;
            _tmpCountVisits = _cursor.getInt(_cursorIndexOfCountVisits);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountComments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountComments);
            }
            final List<Integer> _tmpCountComments;
            _tmpCountComments = __getIntegerListJsonAdapter().fromJson(_tmp);
            final float _tmpAvgRank;
            _tmpAvgRank = _cursor.getFloat(_cursorIndexOfAvgRank);
            final int _tmpDisabledNumber;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDisabledNumber);
            _tmpDisabledNumber = __stringToStatus(_tmp_1);
            final int _tmpLastModified;
            _tmpLastModified = _cursor.getInt(_cursorIndexOfLastModified);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLocations;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmpLocations = null;
            } else {
              _tmpLocations = _cursor.getString(_cursorIndexOfLocations);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEmergencyNumber);
            }
            final List<Integer> _tmpEmergencyNumber;
            _tmpEmergencyNumber = __getIntegerListJsonAdapter().fromJson(_tmp_2);
            final boolean _tmpInvalidNumber;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvalidNumber);
            _tmpInvalidNumber = _tmp_3 != 0;
            final int _tmpLabel;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLabel);
            _tmpLabel = __stringToSafety(_tmp_4);
            final String _tmpFirstComment;
            if (_cursor.isNull(_cursorIndexOfFirstComment)) {
              _tmpFirstComment = null;
            } else {
              _tmpFirstComment = _cursor.getString(_cursorIndexOfFirstComment);
            }
            _result = new PhoneNumberEntity(_tmpIsoCountry,_tmpNationalNumber,_tmpCountVisits,_tmpCountComments,_tmpAvgRank,_tmpDisabledNumber,_tmpLastModified,_tmpName,_tmpLocations,_tmpEmergencyNumber,_tmpInvalidNumber,_tmpLabel,_tmpFirstComment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // rerun.
          _cursor.close();
        }
      }

      // Releases the shared statement when the callable is garbage collected, once no further
      // rerun can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row, newest last_modified first, and reruns on each change to phone_numbers; an
  // empty table emits an empty list, never null.
  @Override
  public Flow<List<PhoneNumberEntity>> observeAll() {
    final String _sql = "SELECT * FROM phone_numbers ORDER BY last_modified DESC";
    // Has no arguments and is kept for all reruns, like the statement in the single-row Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"phone_numbers"}, new Callable<List<PhoneNumberEntity>>() {
      @Override
      public List<PhoneNumberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsoCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_country");
          final int _cursorIndexOfNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "national_number");
          final int _cursorIndexOfCountVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "count_visits");
          final int _cursorIndexOfCountComments = CursorUtil.getColumnIndexOrThrow(_cursor, "count_comments");
          final int _cursorIndexOfAvgRank = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_rank");
          final int _cursorIndexOfDisabledNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled_number");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
          final int _cursorIndexOfInvalidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_number");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfFirstComment = CursorUtil.getColumnIndexOrThrow(_cursor, "first_comment");
          // getCount sizes the list to the row count up front, so adding rows does not regrow it.
          final List<PhoneNumberEntity> _result = new ArrayList<PhoneNumberEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop does nothing on an empty result.
          while(_cursor.moveToNext()) {
            final PhoneNumberEntity _item;
            final String _tmpIsoCountry;
            if (_cursor.isNull(_cursorIndexOfIsoCountry)) {
              _tmpIsoCountry = null;
            } else {
              _tmpIsoCountry = _cursor.getString(_cursorIndexOfIsoCountry);
            }
            final String _tmpNationalNumber;
            if (_cursor.isNull(_cursorIndexOfNationalNumber)) {
              _tmpNationalNumber = null;
            } else {
              _tmpNationalNumber = _cursor.getString(_cursorIndexOfNationalNumber);
            }
            final int _tmpCountVisits;
            _tmpCountVisits = _cursor.getInt(_cursorIndexOfCountVisits);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountComments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountComments);
            }
            final List<Integer> _tmpCountComments;
            _tmpCountComments = __getIntegerListJsonAdapter().fromJson(_tmp);
            final float _tmpAvgRank;
            _tmpAvgRank = _cursor.getFloat(_cursorIndexOfAvgRank);
            final int _tmpDisabledNumber;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDisabledNumber);
            _tmpDisabledNumber = __stringToStatus(_tmp_1);
            final int _tmpLastModified;
            _tmpLastModified = _cursor.getInt(_cursorIndexOfLastModified);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLocations;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmpLocations = null;
            } else {
              _tmpLocations = _cursor.getString(_cursorIndexOfLocations);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEmergencyNumber);
            }
            final List<Integer> _tmpEmergencyNumber;
            _tmpEmergencyNumber = __getIntegerListJsonAdapter().fromJson(_tmp_2);
            final boolean _tmpInvalidNumber;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvalidNumber);
            _tmpInvalidNumber = _tmp_3 != 0;
            final int _tmpLabel;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLabel);
            _tmpLabel = __stringToSafety(_tmp_4);
            final String _tmpFirstComment;
            if (_cursor.isNull(_cursorIndexOfFirstComment)) {
              _tmpFirstComment = null;
            } else {
              _tmpFirstComment = _cursor.getString(_cursorIndexOfFirstComment);
            }
            _item = new PhoneNumberEntity(_tmpIsoCountry,_tmpNationalNumber,_tmpCountVisits,_tmpCountComments,_tmpAvgRank,_tmpDisabledNumber,_tmpLastModified,_tmpName,_tmpLocations,_tmpEmergencyNumber,_tmpInvalidNumber,_tmpLabel,_tmpFirstComment);
            // Rows are added in cursor order, which keeps the ORDER BY from the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches the converter instance registered with the database on the first call and caches it.
  // Locking on this gives concurrent binders and readers the same instance; later calls still take
  // the lock but skip the lookup.
  private IntegerListJsonAdapter __getIntegerListJsonAdapter() {
    synchronized(this) {
      if(__integerListJsonAdapter == null) {
        __integerListJsonAdapter = __db.getTypeConverter(IntegerListJsonAdapter.class);
      }
      return __integerListJsonAdapter;
    }
  }

  // 0 stands for a missing value and maps to null.
  private String __statusToString(final int _value) {
    if (_value == 0) {
      return null;
    }
    // Codes 1 to 6 map to fixed names, and those names are what the table holds, so renaming one
    // makes rows already stored under the old name unreadable.
    switch (_value) {
      case 1: {
        return "NOT_DOWNLOADED";
      }
      case 2: {
        return "ALLOWED";
      }
      case 3: {
        return "COMMENTS_DISABLED";
      }
      case 4: {
        return "COMMENTS_DISABLED_BY_OWNER";
      }
      case 5: {
        return "COMMENTS_ADD_DISABLED";
      }
      case 6: {
        return "FORBIDDEN";
      }
      // In the bind methods this exception aborts the statement, and the surrounding transaction
      // rolls back.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Inverse of __statusToString: null gives 0 and each of the six names gives its code, so for
  // each code c from 0 to 6, converting c to a string and back yields c.
  private int __stringToStatus(final String _value) {
    // This check must come before the switch, because a switch on a null String throws
    // NullPointerException.
    if (_value == null) {
      return 0;
    }
    switch (_value) {
      case "NOT_DOWNLOADED": {
        return 1;
      }
      case "ALLOWED": {
        return 2;
      }
      case "COMMENTS_DISABLED": {
        return 3;
      }
      case "COMMENTS_DISABLED_BY_OWNER": {
        return 4;
      }
      case "COMMENTS_ADD_DISABLED": {
        return 5;
      }
      case "FORBIDDEN": {
        return 6;
      }
      // Matching uses exact, case-sensitive equality, so e.g. a lower-case name lands here and
      // fails the whole query.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // 0 stands for a missing value and maps to null.
  private String __safetyToString(final int _value) {
    if (_value == 0) {
      return null;
    }
    // Only 1 and 2 are valid labels.
    switch (_value) {
      case 1: {
        return "SAFE";
      }
      case 2: {
        return "DANGER";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Inverse of __safetyToString, with the null check ahead of the switch for the same reason as in
  // __stringToStatus; e.g. DANGER gives 2 and NULL gives 0.
  private int __stringToSafety(final String _value) {
    if (_value == null) {
      return 0;
    }
    switch (_value) {
      case "SAFE": {
        return 1;
      }
      case "DANGER": {
        return 2;
      }
      // Any other text throws and ends the running query or Flow emission with this exception.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
