/*
 * Renders one privacy-policy item inside an animated-visibility scope. It checks the item's
 * concrete subtype and hands the typed item to sectionTitle or policyDetails.
 */
package app.privacy

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class PrivacyPolicyAnimatedItemContent(
    private val item: PrivacyPolicyBaseItem
) {
    @Composable
    operator fun invoke(parent: AnimatedVisibilityScope) {
        when (item) {
            is PrivacyPolicyItemUiModel -> sectionTitle(item)
            is PrivacyPolicySectionItemUiModel -> policyDetails(item)
        }
    }
}
