/*
 * One drawer entry: icon resource, title, selection flag and target route.
 */
package app.model

import app.navigation.Route

data class DrawerItem(
    val icon: Int,
    val title: String,
    val isSelected: Boolean,
    val navigationCommand: Route
)
