/*
 * Outermost layer, called from MainActivity inside AppTheme: it applies SettingsTheme and renders
 * SettingsScaffoldLambda with the same activity and route string.
 */
package com.midavan.ui

import androidx.compose.runtime.Composable
import settingstheme.SettingsTheme

class SettingsThemeLambda(
    private val activity: MainActivity,
    private val query: String
) {
    @Composable
    operator fun invoke() {
        SettingsTheme(
            content = {
                SettingsScaffoldLambda(
                    activity = activity,
                    query = query
                )()
            },
        )
    }
}
