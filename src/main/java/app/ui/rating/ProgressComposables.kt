/*
 * Shows the loading state as a spinner centred in a full-width row.
 */
package app.ui.rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ProgressComposables {
    /**
     * A centred spinner row, shown until the number's data is loaded.
     */
    @Composable
    fun renderProgress() {
        // fillMaxWidth comes before padding, so the row spans the whole width and the 16dp padding
        // falls inside it, around the spinner.
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // It is given no progress value, so the indicator spins without showing an amount.
            CircularProgressIndicator()
        }
    }
}
