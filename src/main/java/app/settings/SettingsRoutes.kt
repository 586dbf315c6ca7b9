/*
 * Named routes for the settings screens, each keyed by its route string.
 */
package app.settings

import app.navigation.Route

object SettingsRoutes {
    val applicationTypeRoute = Route("applicationType")
    val settingsRoute = Route("settings")
}
