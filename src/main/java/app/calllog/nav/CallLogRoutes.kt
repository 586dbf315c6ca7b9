/*
 * Holds the route names and typed arguments that AppNavGraph registers. The order of the arguments
 * matters, because AppNavGraph builds the detail path from indexes 0 to 2.
 */
package app.calllog.nav

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.Route
import app.onboarding.OnboardingRoutes

object CallLogRoutes {
    val homeRoute = Route("home")
    val callLogRoute = Route(
        "callLog",
        listOf(
            navArgument("id") { type = NavType.LongType },
            navArgument("isoCountry") { type = NavType.StringType },
            navArgument("numberNationalUri") { type = NavType.StringType },
        )
    )
    val wizardRoute = OnboardingRoutes.WIZARD_ROOT
}
