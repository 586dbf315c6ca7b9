/*
 * Deletes every comment row for one phone number, and CommentDao2.deleteComments runs it through
 * Room's coroutine executor. It borrows the DAO's shared delete statement, binds the number and
 * executes it inside a transaction. The statement is handed back whether the delete succeeds or
 * throws.
 */
package app.offline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteCommentsTask implements Callable {
   public final CommentDao2 dao;
   public final String phoneNumber;

   public DeleteCommentsTask(CommentDao2 dao, String phoneNumber) {
      this.dao = dao;
      this.phoneNumber = phoneNumber;
   }

   @Override
   public Object call() {
      SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
      String phoneNumber = this.phoneNumber;
      // A null number binds SQL NULL, which matches no row, so nothing is deleted.
      if (phoneNumber == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, phoneNumber);
      }

      RoomDatabase database = this.dao.database;
      database.beginTransaction();

      Unit result;
      try {
         statement.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         this.dao.database.endTransaction();
         this.dao.deleteStatement.release(statement);
         throw e;
      }

      this.dao.database.endTransaction();
      // release the shared statement
      SharedSQLiteStatement deleteStatement = this.dao.deleteStatement;
      deleteStatement.release(statement);

      return result;
   }
}
