package app.drawer

import androidx.compose.material.DrawerState

/**
 * Closes the drawer after a drawer item was clicked.
 */
suspend fun DrawerItemClickContinuation(drawerState: DrawerState) {
    // Suspends until the close animation ends; throws if the animation is interrupted.
    drawerState.close()
}
