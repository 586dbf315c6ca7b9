/*
 * Suspend-style block that takes a continuation and holds a PhoneNumberDaoImpl and one
 * PhoneNumberEntity. When invoked, it runs the PhoneNumberDao interface's default upsert body
 * against that store.
 */
package app.offline;

import app.entity.PhoneNumberEntity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class OfflineDataReplaceAction implements Function1 {
   public final PhoneNumberDaoImpl store;
   public final PhoneNumberEntity data;

   @Override
   public final Object invoke(Object o) {
      PhoneNumberDaoImpl store = this.store;
      PhoneNumberEntity data = this.data;
      Continuation continuation = (Continuation) o;
      Objects.requireNonNull(store);
      return PhoneNumberDao.DefaultImpls.upsert(store, data, continuation);
   }

   public OfflineDataReplaceAction(PhoneNumberDaoImpl store, PhoneNumberEntity data) {
      this.store = store;
      this.data = data;
   }
}
