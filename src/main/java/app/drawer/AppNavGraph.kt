/*
 * Builds the app's Compose navigation graph. The call log is the start destination, and the
 * offline database, personal data protection and about screens sit beside it together with a
 * nested settings graph. Callbacks from the caller are passed straight through to the screens, so
 * opening the drawer, a web page or an email stays with the host. Every screen here receives
 * onOpenDrawer, and the personal data protection screen uses it as its back action.
 */
package app.drawer

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.about.showAboutScreen
import app.calllog.ui.CallLogScreen
import app.model.CallLogItem
import app.offlinedb.ui.OfflineDBScreen
import app.personaldataprotection.ui.PersonalDataProtectionScreen
import app.settings.SettingsNavGraph
import app.settings.SettingsRoutes
import com.google.android.play.core.review.ReviewInfo
import app.settings.type.SettingsApplicationTypeRequestListener
import androidx.hilt.navigation.compose.hiltViewModel
import com.midavan.ui.calllog.CallLogViewModel

/**
 * App navigation host.
 *
 * Hosts the top-level screens (call log, offline database, personal data
 * protection, about) and the nested [SettingsNavGraph].
 */
@Composable
fun AppNavGraph(
    navController: NavHostController,
    settingsApplicationTypeRequestListener: SettingsApplicationTypeRequestListener,
    onOpenDrawer: () -> Unit,
    onShowWeb: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    onCallLogItemClick: (CallLogItem) -> Unit,
    onDialClick: () -> Unit,
    onShowReview: (ReviewInfo) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = Routes.callLogRoute.route
    ) {
        composable(Routes.callLogRoute.route) {
            // hiltViewModel scopes the view model to this back stack entry, so it lives as long as
            // the call log destination stays on the stack.
            val model: CallLogViewModel = hiltViewModel()

            CallLogScreen(
                viewModel = model,
                onOpenDrawer = onOpenDrawer,
                onCallLogItemClick = onCallLogItemClick,
                onDialClick = onDialClick,
                onShowReview = onShowReview,
                settingsApplicationTypeRequestListener = settingsApplicationTypeRequestListener
            )
        }
        composable(Routes.offlineDbRoute.route) {
            OfflineDBScreen(onOpenDrawer = onOpenDrawer)
        }
        composable(Routes.personalDataProtectionRoute.route) {
            PersonalDataProtectionScreen(onBack = onOpenDrawer)
        }
        composable(Routes.aboutRoute.route) {
            showAboutScreen(onShowWeb = onShowWeb, onSendEmail = onSendEmail, onOpenDrawer = onOpenDrawer)
        }
        // Entering the settings route opens the application type screen first. SettingsNavGraph
        // returns a function, which is invoked with this nested graph's builder.
        navigation(
            route = SettingsRoutes.settingsRoute.route,
            startDestination = SettingsRoutes.applicationTypeRoute.route
        ) {
            SettingsNavGraph(
                typeRequestListener = settingsApplicationTypeRequestListener,
                onOpenDrawer = onOpenDrawer
            )(this)
        }
    }
}
