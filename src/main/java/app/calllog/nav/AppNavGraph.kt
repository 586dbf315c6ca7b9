/*
 * Builds the navigation host with three destinations: the home drawer, the call-log detail screen
 * and a nested onboarding graph. startDestination chooses which one opens first. Callbacks from
 * the caller are passed unchanged to the screens. Back, contact-click and wizard-finish handling
 * come from the WizardActions object bound to navController.
 */
package app.calllog.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.calllog.CallLogDetailScreen
import app.calllog.CallLogDetailCallbacks
import app.drawer.DrawerScreen
import app.notice.EnterSlideTransition
import app.notice.ExitSlideTransition
import app.notice.FadeInSpecProvider
import app.notice.FadeOutSpecProvider
import app.onboarding.OnboardingActions
import app.onboarding.OnboardingNavGraph
import app.onboarding.OnboardingRoutes
import app.review.ReviewRequest
import app.settings.SettingsApplicationTypeRequestListener
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.hilt.navigation.compose.hiltViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavGraph(
    slideDistance: Int,
    reserved: Int,
    settingsApplicationTypeRequestListener: SettingsApplicationTypeRequestListener,
    startDestination: String,
    navController: NavHostController,
    onShowWeb: (String) -> Unit,
    onShowWebView: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    onShowToast: (Int) -> Unit,
    callLogDetailScreenListener: CallLogDetailCallbacks,
    onCopyToClipboardClick: (String) -> Unit,
    onDialClick: () -> Unit,
    onShowReview: (reason: ReviewRequest) -> Unit,
) {
    // Both action objects are remembered with navController as the key, so recomposition reuses
    // them and a new controller gets new ones.
    val homeActions = remember(navController) { WizardActions(navController) }
    val wizardActions = remember(navController) { OnboardingActions(navController) }
    NavHost(navController = navController, startDestination = startDestination) {
        composable(
            CallLogRoutes.homeRoute.route,
            enterTransition = FadeInSpecProvider,
            exitTransition = FadeOutSpecProvider,
        ) {
            DrawerScreen(
                settingsApplicationTypeRequestListener,
                onShowWeb,
                onSendEmail,
                homeActions.onContactClick,
                onDialClick,
                onShowReview,
            )
        }

        val callLogRoute = CallLogRoutes.callLogRoute
        // The pattern is the base route plus the three argument names as path segments, e.g.
        // callLog/{id}/{isoCountry}/{numberNationalUri}. A navigation call must fill all three, in
        // this order, to match.
        composable(
            "${callLogRoute.route}/{${callLogRoute.arguments[0].name}}/{${callLogRoute.arguments[1].name}}/{${callLogRoute.arguments[2].name}}",
            arguments = callLogRoute.arguments,
            enterTransition = EnterSlideTransition(slideDistance),
            exitTransition = FadeOutSpecProvider,
            popEnterTransition = FadeInSpecProvider,
            popExitTransition = ExitSlideTransition(slideDistance)
        ) {
            // hiltViewModel scopes the view model to this back-stack entry, so each opened detail
            // gets its own instance, cleared when it is popped.
            val viewModel = hiltViewModel<CallLogDetailViewModel>()
            CallLogDetailScreen(
                viewModel,
                callLogDetailScreenListener,
                homeActions.onBack,
                onCopyToClipboardClick,
                onShowWeb,
                onShowToast,
            )
        }

        // Navigating to WIZARD_ROOT opens the privacy-policy step first. OnboardingNavGraph
        // returns a builder function that is applied to this nested graph's builder.
        navigation(startDestination = OnboardingRoutes.PRIVACY_POLICY.route, route = OnboardingRoutes.WIZARD_ROOT.route) {
            OnboardingNavGraph(wizardActions, onShowWebView, onShowToast, homeActions.onWizardFinish)(this)
        }
    }
}
