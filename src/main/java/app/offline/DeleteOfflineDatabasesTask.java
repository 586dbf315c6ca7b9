package app.offline;

import a4.RoomDatabase;
import a4.SharedSQLiteStatement;

import f4.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import xd.Unit;

/**
 * Empties offline_databases in one transaction; the statement takes no parameters, so nothing is
 * bound.
 */
public class DeleteOfflineDatabasesTask implements Callable {
   public final OfflineDatabaseDao2 dao;

   public DeleteOfflineDatabasesTask(OfflineDatabaseDao2 dao) {
      this.dao = dao;
   }

   @Override
   public Object call() {
      SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
      RoomDatabase database = this.dao.database;
      database.a();
      database.i();

      Unit result;
      try {
         statement.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         // Ends the unmarked transaction so the delete rolls back, releases the statement, then
         // rethrows.
         this.dao.database.endTransaction();
         this.dao.deleteStatement.release(statement);
         throw e;
      }

      this.dao.database.endTransaction();
      // release the shared statement
      SharedSQLiteStatement deleteStatement = this.dao.deleteStatement;
      if (statement == deleteStatement.mStmt) {
         deleteStatement.mLock.set(false);
      }

      return result;
   }
}
