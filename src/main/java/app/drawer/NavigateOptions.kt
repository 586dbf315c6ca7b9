/*
 * Supplies NavOptions for navigating from the drawer: it replaces the current destination, keeps a
 * single copy on top and restores saved state.
 */
package app.drawer

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavController

/**
 * Navigation options used when opening a drawer destination.
 */
class NavigateOptions(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        val currentRoute: String? = navController.currentDestination?.route
        // With no current destination, nothing is popped.
        if (currentRoute != null) {
            builder.popUpTo(currentRoute) { inclusive = true }
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
