/*
 * Passes the held call details' number to onBlockNumberClick when invoked; null details make it do
 * nothing.
 */
package app.calllog

import app.functions.ZeroArgFunction
import app.model.CallDetails

class CommentLikeAction(
    val comment: CallDetails?,
    val callbacks: CallLogDetailCallbacks
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        comment?.let { callbacks.onBlockNumberClick(it.number) }
    }
}
