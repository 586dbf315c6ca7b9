/*
 * Lays out the application settings screen. settingsApplicationContent forwards its arguments
 * unchanged to settingsScaffold. That scaffold shows a settings-titled top bar, whose action opens
 * the drawer, above SettingsScreen, which gets the scaffold's content padding.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawer.topBar
import app.endcall.ui.SettingsScreen
import app.settings.request.SettingsApplicationTypeRequestListener
import com.midavan.R
import com.midavan.ui.settings.application.SettingsApplicationViewModel

/**
 * Passes no modifier, so the scaffold gets the default Modifier and simply fills its parent.
 */
@Composable
fun settingsApplicationContent(
    viewModel: SettingsApplicationViewModel,
    typeRequestListener: SettingsApplicationTypeRequestListener,
    onOpenDrawer: () -> Unit,
) {
    // The arguments keep their order, and the listener reaches SettingsScreen untouched.
    settingsScaffold(
        viewModel,
        typeRequestListener,
        onOpenDrawer,
    )
}

/**
 * fillMaxSize is appended to any passed modifier, so the scaffold always fills its parent.
 */
@Composable
fun settingsScaffold(
    viewModel: SettingsApplicationViewModel,
    typeRequestListener: SettingsApplicationTypeRequestListener,
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content applies the scaffold padding.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            topBar(
                stringResource(R.string.settings),
                onOpenDrawer,
            )
        },
        content = @Composable { padding -> SettingsScreen(
            viewModel,
            typeRequestListener,
            Modifier.padding(padding),
        )}
    )
}
