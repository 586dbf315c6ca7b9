package app.calllog.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.call.detail.showRating
import app.call.detail.showStarRating
import app.model.PhoneNumber

/**
 * The number's stars and its rating count, or "not yet rated"; grey stars while it is still
 * loading (null).
 */
@Composable
fun showRatingSummary(phoneNumber: PhoneNumber?) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        showStarRating(phoneNumber)
        showRating(phoneNumber)
    }
}
