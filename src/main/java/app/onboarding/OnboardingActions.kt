/*
 * Turns a NavHostController into one no-argument lambda per onboarding destination, so screens
 * receive a plain callback; each lambda navigates to the route string of its OnboardingRoutes
 * entry.
 */
package app.onboarding

import androidx.navigation.NavHostController

/**
 * Navigate-to callbacks for the destinations of the onboarding sub-graph.
 * Each action navigates to its route from [OnboardingRoutes].
 */
class OnboardingActions(private val navController: NavHostController) {
	/**
	 * Each lambda is built once per instance and captures navController, so the same function
	 * object can be handed to screens repeatedly.
	 */
	val openAppTypeSelect: () -> Unit = { navController.navigate(OnboardingRoutes.APP_TYPE_SELECT.route) }
	val openDefaultApp: () -> Unit = { navController.navigate(OnboardingRoutes.DEFAULT_APP.route) }
	val openReadContacts: () -> Unit = { navController.navigate(OnboardingRoutes.READ_CONTACTS.route) }
	val openReadCallLog: () -> Unit = { navController.navigate(OnboardingRoutes.READ_CALL_LOG.route) }
	val openReadPhoneState: () -> Unit = { navController.navigate(OnboardingRoutes.READ_PHONE_STATE.route) }
	val openApiConsent: () -> Unit = { navController.navigate(OnboardingRoutes.API_CONSENT_DISCLOSURE.route) }
	val openDrawOverlays: () -> Unit = { navController.navigate(OnboardingRoutes.DRAW_OVERLAYS.route) }
}
