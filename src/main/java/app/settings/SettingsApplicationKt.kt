package app.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawer.DrawerScreen
import app.endcall.ui.SettingsApplicationScreen
import app.settings.request.SettingsApplicationTypeRequestListener
import com.midavan.R
import com.midavan.ui.settings.application.SettingsApplicationViewModel

@Composable
fun settingsApplicationContent(
    viewModel: SettingsApplicationViewModel,
    typeRequestListener: SettingsApplicationTypeRequestListener,
    onOpenDrawer: () -> Unit,
    composer: Composer,
    changedFlags: Int
) {
    // Keeps bits 0x70 and 0x380 of the incoming flags and always sets 8. Example: 0x3F5 becomes
    // 0x70 | 0x380 | 8 = 0x3F8.
    settingsScaffold(
        viewModel,
        typeRequestListener,
        onOpenDrawer,
        composer = composer,
        changedFlags = changedFlags and 0x70 or 8 or (changedFlags and 0x380)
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
    composer: Composer,
    changedFlags: Int
) {
    // The top bar gets the flags shifted right by 3 and masked to 0x70, e.g. 0x380 becomes 0x70;
    // content applies the scaffold padding.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            DrawerScreen.topBar(
                stringResource(R.string.settings),
                onOpenDrawer,
                composer,
                changedFlags shr 3 and 0x70
            )
        },
        content = @Composable { padding -> SettingsApplicationScreen.SettingsScreen(
            viewModel,
            typeRequestListener,
            Modifier.padding(padding),
            composer,
            changedFlags and 0x70 or 8
        )}
    )
}
