/*
 * Forwards each invocation to the listener's onBackClick as a zero-argument callback.
 */
package app.calllog

import app.functions.ZeroArgFunction

class BackClickFunction(
    private val listener: CallLogDetailListener
) : ZeroArgFunction<Unit>  {
    override fun invoke() {
        listener.onBackClick()
    }
}
