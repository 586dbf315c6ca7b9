/*
 * This is the third layer of the main screen's composable chain. It takes the constraint scope
 * from SettingsScaffoldLambda, creates a navigation controller, and draws SettingsContentLambda on
 * a Surface filled with the theme's background colour.
 */
package com.midavan.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

class BoxWithConstraintsLambda(
    private val activity: MainActivity,
    private val query: String
) {
    @Composable
    operator fun invoke(stateHolder: BoxWithConstraintsScope) {
        // The controller is remembered across recompositions and becomes the nav graph's
        // controller.
        val dialogState = rememberNavController()
        Surface(
            color = MaterialTheme.colors.background,
            content = {
                SettingsContentLambda(
                    stateHolder = stateHolder,
                    activity = activity,
                    query = query,
                    dialogState = dialogState
                )()
            },
        )
    }
}
