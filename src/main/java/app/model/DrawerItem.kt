package app.model

import navigation.Route

/**
 * As a data class, equality includes isSelected and navigationCommand.
 */
data class DrawerItem(
    val imageRes: Int,
    val title: String,
    val isSelected: Boolean,
    val navigationCommand: Route
)
