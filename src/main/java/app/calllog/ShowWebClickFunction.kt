/*
 * Forwards the given string unchanged to the listener's onShowWebClick callback when invoked.
 */
package app.calllog

import app.functions.OneArgFunction

class ShowWebClickFunction(
    private val listener: CallLogDetailListener
) : OneArgFunction<String, Unit>  {
    override fun invoke(value: String) {
        listener.onShowWebClick(value)
    }
}
