/*
 * Shows a download control inside a lazy list item and animates it in and out as the call log view
 * state changes.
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

class CallLogItemContent(
	private val item: CallLogViewState,
	private val viewModel: CallLogItemListener
) {

	@Composable
	fun LazyItemScope.Content() {
		// The control shows only when the API consent disclosure is hidden, downloads are enabled
		// and at least one phone number exists. If any of these fails, it is hidden.
		val downloadButtonVisible = with(item) {
			!apiConsentDisclosureVisible && showDownload && phoneNumbers.isNotEmpty()
		}

		// The control expands from the center and shrinks back toward it while fading.
		AnimatedVisibility(
			visible = downloadButtonVisible,
			modifier = Modifier
				.fillMaxWidth(),
			enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
			exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
		) {
			DownloadVisibility(item, viewModel)
		}
	}
}
