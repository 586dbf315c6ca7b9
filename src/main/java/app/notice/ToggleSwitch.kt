/*
 * Draws a round toggle inside an icon button: a 28 dp circle whose color animates between the
 * checked and unchecked colors, with a 16 dp check icon tinted in the surface color. A click
 * reports the inverted state through onCheckedChange. The caller owns the state and must pass the
 * new value back as checked for the switch to change.
 */
package app.notice

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.midavan.R

@Composable
fun toggleSwitch(checked: Boolean,
                      onCheckedChange: (Boolean) -> Unit,
                      modifier: Modifier = Modifier,
                      checkedColor: Color = AppTheme.colors.primary,
                      uncheckedColor: Color = AppTheme.colors.gray)
{
    val backgroundColor = animateColorAsState(if (checked) checkedColor else uncheckedColor)

    // Keyed on both inputs so the remembered lambda is rebuilt when checked changes; otherwise it
    // would keep sending the negation of a stale value.
    val onClickHandler = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }

    IconButton(
        onClick = onClickHandler,
        modifier = modifier
    )
    {
        Box(
            modifier = Modifier.size(28.dp).background(backgroundColor.value, CircleShape),
            contentAlignment = Alignment.Center
        )
        {
            Icon(
                painter = painterResource(R.drawable.ic_check_24),
                contentDescription = stringResource(R.string.icon),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.surface
            )
        }
    }
}
