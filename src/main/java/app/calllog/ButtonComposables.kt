/*
 * Holds reusable composable content lambdas: one draws a button label, the other a spinning
 * progress indicator for an animated visibility block.
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.midavan.R

@Suppress("FunctionName")
object ButtonComposables {

    /**
     * The localized send string is uppercased before it is drawn in the theme's button style.
     */
    val sendButtonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.send).uppercase()
        Text(text = text, style = MaterialTheme.typography.button)
    }

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator()
    }

}
