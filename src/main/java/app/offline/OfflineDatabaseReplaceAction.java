/*
 * Serves as the block that OfflineDatabaseDao2.replaceOfflineDatabases hands to withTransaction.
 * When invoked with the transaction's continuation, it runs the OfflineDatabaseDao interface's
 * default replaceOfflineDatabases body against the captured DAO and list.
 */
package app.offline;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class OfflineDatabaseReplaceAction implements Function1 {
   public final OfflineDatabaseDao2 dao;
   public final List databases;

   @Override
   public final Object invoke(Object o) {
      OfflineDatabaseDao2 dao = this.dao;
      List databases = this.databases;
      Continuation continuation = (Continuation) o;
      Objects.requireNonNull(dao);
      return OfflineDatabaseDao.DefaultImpls.replaceOfflineDatabases(dao, databases, continuation);
   }

   public OfflineDatabaseReplaceAction(OfflineDatabaseDao2 dao, List databases) {
      this.dao = dao;
      this.databases = databases;
   }
}
