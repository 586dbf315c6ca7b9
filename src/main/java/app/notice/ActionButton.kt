/*
 * Draws the full-width 48dp setup button. Its enabled flag is read as State inside the click
 * lambda and the colours, so a new value recolours it and reroutes taps without new arguments. The
 * material Button is never disabled itself. Only the lambda branches, and the background switches
 * between primary and light gray.
 */
package app.notice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The wide primary button of the setup screens. While [enabled] is false it keeps taking taps,
 * greyed, and reports them to [onDisabledClick].
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: State<Boolean> = remember { mutableStateOf(true) },
    onDisabledClick: () -> Unit = {},
) {
    // fillMaxWidth comes before padding, so the button spans the width less 16dp on each side.
    Button(
        onClick = { if (enabled.value) onClick() else onDisabledClick() },
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp).height(48.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enabled.value) AppTheme.colors.primary else AppTheme.colors.lightGray,
            contentColor = AppTheme.colors.onPrimary,
        ),
    ) {
        Text(text)
    }
}
