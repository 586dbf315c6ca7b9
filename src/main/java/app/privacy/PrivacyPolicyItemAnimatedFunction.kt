/*
 * Composable wrapper that draws a plain item's section title through sectionTitle when invoked.
 */
package app.privacy

import androidx.compose.runtime.Composable

class PrivacyPolicyItemAnimatedFunction(private val item: PrivacyPolicyItemUiModel) {
    @Composable
    operator fun invoke() {
        sectionTitle(item)
    }
}
