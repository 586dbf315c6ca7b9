/*
 * Passes the held call details' number to onSmsNumberClick when invoked; null details make it do
 * nothing.
 */
package app.calllog

import app.functions.ZeroArgFunction
import app.model.CallDetails

class CommentEditAction(
    val comment: CallDetails?,
    val callbacks: CallLogDetailCallbacks
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        comment?.let { callbacks.onSmsNumberClick(it.number) }
    }
}
