/*
 * Passes the details' number and parent's name to onSaveContact; a missing parent gives a null
 * name, missing details skip the call.
 */
package app.calllog

import app.functions.ZeroArgFunction
import app.model.CallDetails
import app.model.PhoneNumber

class CommentReplyAction(
    val comment: CallDetails?,
    val callbacks: CallLogDetailCallbacks,
    val parent: PhoneNumber?
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        comment?.let { callbacks.onSaveContact(it.number, parent?.name) }
    }
}
