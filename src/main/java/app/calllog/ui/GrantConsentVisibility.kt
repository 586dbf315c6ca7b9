/*
 * Inside animated visibility, shows ApiConsentScreen with a callback forwarding to the owner's
 * onGrantApiConsentClick.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.GrantConsentVisibility(
    owner: CallLogItemListener,
) {
  ApiConsentScreen(GrantApiConsentFunction(owner))
}
