/*
 * Composable wrapper that renders a section item's details through policyDetails when invoked.
 */
package app.privacy

import androidx.compose.runtime.Composable

class PrivacyPolicySectionAnimatedFunction(private val item: PrivacyPolicySectionItemUiModel) {
    @Composable
    operator fun invoke() {
        policyDetails(item)
    }
}
