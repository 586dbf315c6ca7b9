/*
 * Renders the default-application explanation as body-styled text, padded 16 dp on the sides and
 * bottom with no top padding. As an AnimatedVisibilityScope extension, it can only be called from
 * inside AnimatedVisibility content.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bodyStyle
import com.midavan.R

@Composable
internal fun AnimatedVisibilityScope.DefaultApplicationInfoContent() {
    Text(
        text = stringResource(R.string.default_application_info),
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        style = MaterialTheme.typography.bodyStyle
    )
}
