/*
 * Forwards each edited name string unchanged to the listener's onNameChange callback.
 */
package app.calllog

import app.functions.OneArgFunction

class NameChangeFunction(
    private val listener: CallLogDetailListener
) : OneArgFunction<String, Unit>  {
    override fun invoke(name: String) {
        listener.onNameChange(name)
    }
}
