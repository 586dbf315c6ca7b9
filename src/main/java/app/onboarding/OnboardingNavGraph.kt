package app.onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.notice.FadeInSpecProvider
import app.notice.FadeOutSpecProvider
import app.privacy.privacyPolicyScreen
import app.screens.ApiConsentDisclosureScreen
import app.screens.DefaultAppSetupScreen
import app.screens.DrawOverlaysOrCallPhone
import app.screens.DrawOverlaysScreen
import app.screens.SetupContent
import app.screens.ReadCallLogScreen
import app.screens.ReadContactsScreen

/**
 * Registers the onboarding destinations on a [NavGraphBuilder], in order:
 * privacy policy, app type selection, default app, contacts, call log,
 * phone state, API consent disclosure and draw overlays.
 *
 * Every screen that moves on calls into [actions]; [onFinished] is used by
 * the screens that can end the wizard.
 */
class OnboardingNavGraph(
	private val actions: OnboardingActions,
	private val onShowWebView: (url: String) -> Unit,
	private val onShowToast: (Int) -> Unit,
	private val onFinished: () -> Unit,
) : (NavGraphBuilder) -> Unit {
	/**
	 * Registration order doesn't set the flow; the onNext wiring does: contacts, call log, API
	 * consent, phone state, draw overlays, then onFinished.
	 */
	override fun invoke(navigation: NavGraphBuilder) {
		navigation.composable(
			route = OnboardingRoutes.PRIVACY_POLICY.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			// Acceptance moves to app type selection; the terms and privacy links open in the web view.
			privacyPolicyScreen(
				onContinueClick = actions.openAppTypeSelect,
				onShowWebView = onShowWebView,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.APP_TYPE_SELECT.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			// The first argument opens the default-app step; the checklist path skips it and
			// starts at contacts.
			SetupContent(
				actions.openDefaultApp,
				onSupportAppClick = actions.openReadContacts,
				onShowToast = onShowToast,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.DEFAULT_APP.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			DefaultAppSetupScreen(
				onDefaultAppSet = actions.openReadContacts,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.READ_CONTACTS.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			ReadContactsScreen(
				navigateToReadCallLogSetup = actions.openReadCallLog,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.READ_CALL_LOG.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			// Skipping here ends the whole wizard, not just this step.
			ReadCallLogScreen(
				navigateToApiConsentDisclosureSetup = actions.openApiConsent,
				onFinish = onFinished,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.READ_PHONE_STATE.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			DrawOverlaysOrCallPhone(
				navigateToDrawOverlaysSetup = actions.openDrawOverlays,
				onFinish = onFinished,
			)
		}
		// Reached from the call log step, so this disclosure comes before the phone state step.
		navigation.composable(
			route = OnboardingRoutes.API_CONSENT_DISCLOSURE.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			ApiConsentDisclosureScreen(
				navigateToReadPhoneStateSetup = actions.openReadPhoneState,
				onFinish = onFinished,
			)
		}
		navigation.composable(
			route = OnboardingRoutes.DRAW_OVERLAYS.route,
			enterTransition = FadeInSpecProvider,
			exitTransition = FadeOutSpecProvider,
		) {
			// Last step: next ends the wizard through onFinished.
			DrawOverlaysScreen(
				onFinish = onFinished,
			)
		}
	}
}
