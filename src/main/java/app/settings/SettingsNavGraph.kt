/*
 * Registers the application-type settings destination into a NavGraphBuilder and forwards the
 * listener and drawer callback to its screen.
 */
package app.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.notice.FadeInSpecProvider
import app.notice.FadeOutSpecProvider
import app.settings.request.SettingsApplicationTypeRequestListener
import kotlin.Function1
import kotlin.Unit

class SettingsNavGraph(
    private val typeRequestListener: SettingsApplicationTypeRequestListener,
    private val onOpenDrawer: () -> Unit
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(it: NavGraphBuilder) {
        // The destination fades in and out. Each time it is composed, the listener and callback
        // are wrapped in a new SettingsApplicationComposable.
        it.composable(
            route = SettingsRoutes.applicationTypeRoute.route,
            enterTransition = FadeInSpecProvider,
            exitTransition = FadeOutSpecProvider,
        ) { entry -> SettingsApplicationComposable(typeRequestListener, onOpenDrawer)(this, entry) }
    }
}
