/*
 * Returns a comment's id, which keys the comment rows listed under status 5.
 */
package app.calllog

import app.model.Comment

object CommentValueSelector : (Comment) -> Any {
    override fun invoke(comment: Comment): Any {
        return comment.id
    }
}
