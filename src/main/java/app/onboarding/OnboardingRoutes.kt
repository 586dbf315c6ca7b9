/*
 * Holds one Route per onboarding destination, each built from a fixed route string.
 */
package app.onboarding

import app.navigation.Route

/**
 * Route objects for the onboarding sub-graph.
 */
object OnboardingRoutes {
	/**
	 * Only this and PRIVACY_POLICY have no navigate action in OnboardingActions.
	 */
	val WIZARD_ROOT = Route("wizardRoot")
	val PRIVACY_POLICY = Route("privacyPolicy")
	val APP_TYPE_SELECT = Route("appTypeSelect")
	val DEFAULT_APP = Route("defaultApp")
	val READ_CONTACTS = Route("readContacts")
	val READ_CALL_LOG = Route("readCallLog")
	val READ_PHONE_STATE = Route("readPhoneState")
	val API_CONSENT_DISCLOSURE = Route("apiConsentDisclosure")
	val DRAW_OVERLAYS = Route("drawOverlays")
}
