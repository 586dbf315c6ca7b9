/*
 * Adapts a PrivacyPolicyListener into a one-argument callback by forwarding each clicked item to
 * its onItemClick.
 */
package app.privacy

import app.functions.OneArgFunction

class PrivacyPolicyItemClickFunction(private val listener: PrivacyPolicyListener) :
    OneArgFunction<PrivacyPolicyBaseItem, Unit> {
    override fun invoke(item: PrivacyPolicyBaseItem) {
        listener.onItemClick(item)
    }
}
