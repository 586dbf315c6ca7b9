/*
 * Binds one item to a click callback. The result is a no-argument action that reports that same
 * item each time it runs.
 */
package app.privacy

import app.functions.OneArgFunction
import app.functions.ZeroArgFunction

class PrivacyPolicyItemClickAction(
    private val onClick: OneArgFunction<PrivacyPolicyBaseItem, Unit>,
    private val item: PrivacyPolicyBaseItem
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
