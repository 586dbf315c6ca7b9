package app.calllog

import app.functions.OneArgFunction
import app.model.Comment

/**
 * Keys limited comment rows by id, the same key CommentKeySelector uses.
 */
object CommentValueSelector : OneArgFunction<Comment, Any?> {
    override fun invoke(comment: Comment): Any? {
        return comment.id
    }
}
