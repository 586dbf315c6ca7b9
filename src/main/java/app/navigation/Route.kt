package app.navigation

import androidx.navigation.NamedNavArgument

/** A navigation destination: its route string and the arguments it takes. */
data class Route(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    /** The route to navigate to. */
    val destinationRoute: String get() = route
}
