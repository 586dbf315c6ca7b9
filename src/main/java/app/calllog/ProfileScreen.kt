/*
 * Builds a top bar over a gradient background with a back button, a title and an overflow menu,
 * plus a progress spinner that animates in at the bottom while the visible flag is true. The menu
 * keeps its own open flag in remembered state: the overflow button sets it, and dismissal clears
 * it through ClearVisibleAction. Name, address, details and both callbacks are passed unchanged to
 * DropdownMenuContent, which draws the menu items.
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.CallDetails
import app.notice.gradientBackground
import app.theme.MidaVanTheme
import app.theme.LocalMidaVanColors

@Composable
fun CompanyScreen(
    company: CallDetails?,
    name: String?,
    address: String?,
    visible: Boolean,
    onBackClick: () -> Unit,
    onShowWebClick: (String) -> Unit,
    onCopyToClipboardClick: (String) -> Unit,
) {
    val colors = LocalMidaVanColors.current
    Box(
        modifier = Modifier.gradientBackground()
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick, modifier = Modifier.size(24.dp)) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(32.dp))
            // A null company gives an empty title rather than skipping the Text, so the weighted
            // slot still pushes the menu button to the end of the row.
            Text(
                text = (company?.title ?: ""),
                modifier = Modifier.weight(1f),
                color = colors.onBackground,
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.width(16.dp))
            SuggestionDialog(company, name, address, onShowWebClick, onCopyToClipboardClick)
        }
        // Aligned to the Box's bottom center, so the spinner is placed independently of the top
        // row.
        AnimatedVisibility(visible = visible, modifier = Modifier.align(Alignment.BottomCenter)) {
            CircularProgressIndicator()
        }
    }
}


@Composable
fun SuggestionDialog(
    company: CallDetails?,
    name: String?,
    address: String?,
    onShowWebClick: (String) -> Unit,
    onCopyToClipboardClick: (String) -> Unit
) {
    // Remembered across recompositions, so the menu stays open until dismissed. It starts closed
    // again if SuggestionDialog leaves the composition.
    val opened = remember { mutableStateOf(false) }
    Box(modifier = Modifier.wrapContentSize(Alignment.TopEnd)) {
        IconButton(onClick = { opened.value = true }, modifier = Modifier.size(24.dp)) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        // Only the dropdown is wrapped in MidaVanTheme, so the overflow button keeps the enclosing
        // theme.
        MidaVanTheme {
            // Keying remember on opened reuses one dismiss action across recompositions and builds
            // a new one only if the state object changes.
            DropdownMenu(
                expanded = opened.value,
                onDismissRequest = remember(opened) { ClearVisibleAction(opened) }
            ) {
                // The items open name and address on the web and copy the company's number. A null page
                // only closes the menu.
                with(DropdownMenuContent(opened, name, onShowWebClick, address, company, onCopyToClipboardClick)) {
                    Content()
                }
            }
        }
    }
}
