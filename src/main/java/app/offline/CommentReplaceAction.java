/*
 * Serves as the block that CommentDao2.replaceComments hands to Room's withTransaction, capturing
 * the DAO, the phone number and the comment list. When it is invoked with the transaction's
 * continuation, it runs the CommentDao interface's default replaceComments body against that DAO.
 */
package app.offline;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class CommentReplaceAction implements Function1 {
   public final CommentDao2 dao;
   public final String phoneNumber;
   public final List comments;

   @Override
   public final Object invoke(Object o) {
      CommentDao2 dao = this.dao;
      String phoneNumber = this.phoneNumber;
      List comments = this.comments;
      Continuation continuation = (Continuation) o;
      Objects.requireNonNull(dao);
      return CommentDao.DefaultImpls.replaceComments(dao, phoneNumber, comments, continuation);
   }

   public CommentReplaceAction(CommentDao2 dao, String phoneNumber, List comments) {
      this.dao = dao;
      this.phoneNumber = phoneNumber;
      this.comments = comments;
   }
}
