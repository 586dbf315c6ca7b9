/*
 * Second layer of the chain. It wraps the content in BoxWithConstraints and passes that scope,
 * this inside the lambda, to BoxWithConstraintsLambda so the nav graph can read the measured size.
 */
package com.midavan.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable

class SettingsScaffoldLambda(
    private val activity: MainActivity,
    private val query: String
) {
    @Composable
    operator fun invoke() {
        BoxWithConstraints(
            content = {
                BoxWithConstraintsLambda(
                    activity = activity,
                    query = query
                )(this)
            },
        )
    }
}
