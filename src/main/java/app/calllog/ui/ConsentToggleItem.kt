/*
 * Shows GrantConsentVisibility inside a full-width animated container while the view state's
 * apiConsentDisclosureVisible flag is true.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.calllog.viewmodel.CallLogViewState

@Composable
internal fun LazyItemScope.ConsentToggleItem(
  theme: CallLogViewState,
  owner: CallLogItemListener,
) {
  val visible = theme.apiConsentDisclosureVisible
  // Entering fades in while expanding from the centre; leaving shrinks toward the centre while
  // fading out.
  val enter = fadeIn() + expandIn(expandFrom = Alignment.Center)
  val exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
  AnimatedVisibility(
    visible,
    Modifier.fillMaxWidth(),
    enter,
    exit,
  ) {
    // GrantConsentVisibility hands ApiConsentScreen a function that calls
    // owner.onGrantApiConsentClick().
    GrantConsentVisibility(owner)
  }
}
