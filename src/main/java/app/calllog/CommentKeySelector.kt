package app.calllog

import app.functions.OneArgFunction
import app.model.Comment

/**
 * Keys paged comment rows by id. Compose requires these keys to be unique in the list.
 */
object CommentKeySelector : OneArgFunction<Comment, Any?> {
    override fun invoke(comment: Comment): Any? {
        return comment.id
    }
}
