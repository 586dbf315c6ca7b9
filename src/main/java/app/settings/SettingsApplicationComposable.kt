/*
 * Renders the application-type settings destination. It gets a Hilt-provided
 * SettingsApplicationViewModel and passes it to settingsApplicationContent, together with the type
 * request listener and the drawer callback.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.settings.request.SettingsApplicationTypeRequestListener
import com.midavan.ui.settings.application.SettingsApplicationViewModel
import kotlin.Function4
import kotlin.Unit

class SettingsApplicationComposable(
    private val typeRequestListener: SettingsApplicationTypeRequestListener,
    private val onOpenDrawer: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        it: NavBackStackEntry,
    ) {
        // hiltViewModel scopes the view model to the current LocalViewModelStoreOwner, which
        // inside a navigation destination is its back stack entry.
        val viewModel = hiltViewModel<SettingsApplicationViewModel>()
        settingsApplicationContent(viewModel, typeRequestListener, onOpenDrawer)
    }
}
