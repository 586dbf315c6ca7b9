/*
 * Forwards the submitted name string unchanged to the listener's onNameSubmitClick callback.
 */
package app.calllog

import app.functions.OneArgFunction

class NameSubmitFunction(
    private val listener: CallLogDetailListener
) : OneArgFunction<String, Unit>  {
    override fun invoke(name: String) {
        listener.onNameSubmitClick(name)
    }
}
