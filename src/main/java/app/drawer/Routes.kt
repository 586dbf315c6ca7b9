package app.drawer

import app.settings.SettingsRoutes

object Routes {
    @JvmField
    val callLogRoute: Route = Route(route = "callLog")

    @JvmField
    val offlineDbRoute: Route = Route(route = "offlineDB")

    /**
     * Points at the nested graph's start route, not at SettingsRoutes.settingsRoute.
     */
    @JvmField
    val settingsRoute: Route = SettingsRoutes.applicationTypeRoute

    @JvmField
    val personalDataProtectionRoute: Route = Route(route = "personalDataProtection")

    @JvmField
    val aboutRoute: Route = Route(route = "about")
}
