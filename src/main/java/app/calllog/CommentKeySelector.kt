/*
 * Returns a comment's id, which keys the paged comment rows of statuses 1 and 2.
 */
package app.calllog

import app.model.Comment

object CommentKeySelector : (Comment) -> Any {
    override fun invoke(comment: Comment): Any {
        return comment.id
    }
}
