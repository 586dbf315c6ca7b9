/*
 * Route constants for the drawer's top-level destinations, exposed both as JVM fields and as
 * shorter getter aliases.
 */
package app.drawer

import app.navigation.Route
import app.settings.SettingsRoutes

object Routes {
    @JvmField
    val callLogRoute: Route = Route(route = "callLog")

    @JvmField
    val offlineDbRoute: Route = Route(route = "offlineDB")

    /**
     * Points to the application type screen, not to the nested settings graph route that
     * AppNavGraph declares.
     */
    @JvmField
    val settingsRoute: Route = SettingsRoutes.applicationTypeRoute

    @JvmField
    val personalDataProtectionRoute: Route = Route(route = "personalDataProtection")

    @JvmField
    val aboutRoute: Route = Route(route = "about")

    // The same destinations under the names the drawer items use.
    val callLog get() = callLogRoute
    val offlineDb get() = offlineDbRoute
    val settings get() = settingsRoute
    val personalDataProtection get() = personalDataProtectionRoute
    val about get() = aboutRoute
}
