/*
 * Composable wrapper that draws one item as an expandable entry. It passes the click callback to
 * expandableItem unchanged.
 */
package app.privacy

import androidx.compose.runtime.Composable
import app.functions.OneArgFunction

class PrivacyPolicyItemComposableFunction(
    private val item: PrivacyPolicyBaseItem,
    private val onItemClick: OneArgFunction<PrivacyPolicyBaseItem, Unit>
) {
    @Composable
    operator fun invoke() {
        expandableItem(item, onItemClick)
    }
}
