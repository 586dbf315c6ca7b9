/*
 * Forwards to app.theme.textSizeResource, so callers in this package can read a dimension resource
 * as a TextUnit.
 */
package resources

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

@Composable
fun textSizeResource(@DimenRes id: Int): TextUnit = app.theme.textSizeResource(id)
