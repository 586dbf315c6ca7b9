/*
 * Empties the offline_databases table for OfflineDatabaseDao2.deleteAll. It runs that DAO's shared
 * delete statement, which takes no parameters, inside a transaction.
 */
package app.offline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteOfflineDatabasesTask implements Callable {
   public final OfflineDatabaseDao2 dao;

   public DeleteOfflineDatabasesTask(OfflineDatabaseDao2 dao) {
      this.dao = dao;
   }

   @Override
   public Object call() {
      SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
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
