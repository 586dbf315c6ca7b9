/*
 * Reads and writes the comments table, where each row belongs to one phone number id. The
 * constructor builds an insert adapter and one reusable delete statement, and both are bound again
 * on each call. Reads come back as a paging source ordered newest first. Deletion is handed to
 * DeleteCommentsTask, and replacement to CommentReplaceAction, which runs inside a suspending Room
 * transaction so all its steps commit or roll back together.
 */
package app.offline;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.entity.CommentEntity;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;

import kotlin.Unit;

public final class CommentDao2 implements CommentDao {

   public final RoomDatabase database;
   /**
    * Compiles the INSERT OR REPLACE once and binds each CommentEntity to its six placeholders in
    * column order. A row whose key clashes with an existing one replaces it instead of failing.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * This statement is shared across calls, so every user must acquire it, bind the phone number,
    * run it and release it. DeleteCommentsTask follows that sequence.
    */
   public final SharedSQLiteStatement deleteStatement;

   public CommentDao2(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            CommentEntity entity = (CommentEntity) o;
            String id = entity.id;
            // bindString rejects null, so each nullable string column is written as SQL NULL
            // through bindNull instead.
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }
            String commentText = entity.commentText;
            if (commentText == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, commentText);
            }
            statement.bindLong(3, entity.rank);
            // SQLite has no boolean type, so reported is stored as 1 or 0. convertRows reads any
            // non-zero value back as true.
            statement.bindLong(4, (long) (entity.reported ? 1 : 0));
            statement.bindLong(5, entity.createdAt);
            String phoneNumberId = entity.phoneNumberId;
            if (phoneNumberId == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, phoneNumberId);
            }
         }

         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `comments` (`id`,`comment_text`,`rank`,`reported`,`created_at`,`phone_number_id`) VALUES (?,?,?,?,?,?)";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM comments WHERE phone_number_id = ?";
         }
      };
   }

   @Override
   public PagingSource<Integer, CommentEntity> pagedCommentsByPhone(String phoneNumber) {
      // The 1 sizes the pooled query for one bind argument. A null phone number binds SQL NULL,
      // and because NULL = NULL is never true, the query then returns no rows.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comments WHERE phone_number_id = ? ORDER BY created_at DESC", 1);
      if (phoneNumber == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, phoneNumber);
      }

      // The paging source wraps this query with LIMIT and OFFSET for each page. It invalidates
      // itself when the comments table changes, so the caller must create a fresh source after
      // writes.
      return new LimitOffsetPagingSource<CommentEntity>(query, this.database, "comments") {
         @Override
         public List<CommentEntity> convertRows(Cursor cursor) {
            // Columns are looked up by name for each page, so SELECT * keeps working whatever the
            // column order is. A missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int commentTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_text");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int phoneNumberIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number_id");
            // The list is sized to the page's row count so it never has to grow while rows are
            // added.
            ArrayList<CommentEntity> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
               String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
               String commentText = cursor.isNull(commentTextIndex) ? null : cursor.getString(commentTextIndex);
               int rank = cursor.getInt(rankIndex);
               boolean reported = cursor.getInt(reportedIndex) != 0;
               int createdAt = cursor.getInt(createdAtIndex);
               String phoneNumberId = null;
               if (!cursor.isNull(phoneNumberIdIndex)) {
                  phoneNumberId = cursor.getString(phoneNumberIdIndex);
               }

               list.add(new CommentEntity(id, commentText, rank, reported, createdAt, phoneNumberId));
            }

            return list;
         }
      };
   }

   @Override
   public Object replaceComments(String phoneNumber, List<CommentEntity> comments, Continuation<? super Unit> continuation) {
      // withTransaction suspends until the action finishes. The action receives the transaction's
      // continuation and runs the interface's default replaceComments body with this DAO, so every
      // statement it issues commits or rolls back as one unit.
      return RoomDatabaseKt.withTransaction(this.database, new CommentReplaceAction(this, phoneNumber, comments), continuation);
   }

   @Override
   public Object deleteComments(String phoneNumber, Continuation<? super Unit> continuation) {
      // true asks Room to run the delete task inside a transaction on its transaction executor.
      return CoroutinesRoom.execute(this.database, true, new DeleteCommentsTask(this, phoneNumber), continuation);
   }

   @Override
   public Object insertComments(final CommentEntity[] comments, Continuation<? super Unit> continuation) {
      // The whole array goes in one explicit transaction. setTransactionSuccessful is reached only
      // if every insert succeeds, so a failure part way through rolls back the rows already
      // inserted. The finally block always ends the transaction.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            RoomDatabase db = CommentDao2.this.database;
            db.beginTransaction();

            try {
               CommentDao2.this.insertionAdapter.insert(comments);
               CommentDao2.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CommentDao2.this.database.endTransaction();
            }
         }
      }, continuation);
   }
}
