/*
 * Shows a circular progress indicator centered in a box that fills the space it is given, for use
 * as a loading overlay.
 */
package app.notice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun showLoading(modifier: Modifier = Modifier)
{
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center)
    {
        CircularProgressIndicator()
    }
}
