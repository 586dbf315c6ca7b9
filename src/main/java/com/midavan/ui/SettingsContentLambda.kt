/*
 * Innermost layer of the composable chain. It passes AppNavGraph the available width and height in
 * pixels, the activity's two listener objects, the route string, the navigation controller and a
 * new instance of each small action class.
 */
package com.midavan.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.calllog.nav.AppNavGraph

class SettingsContentLambda(
    private val stateHolder: BoxWithConstraintsScope,
    private val activity: MainActivity,
    private val query: String,
    private val dialogState: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and several share the (String) -> Unit type, so swapping two of
        // them would still compile but wire the wrong action.
        AppNavGraph(
            stateHolder.constraints.maxWidth,
            stateHolder.constraints.maxHeight,
            activity.settingsListener,
            query,
            dialogState,
            WebLinkHandler(activity),
            WebViewOpener(activity),
            EmailSender(activity),
            ToastShower(activity),
            activity.phoneActionListener,
            ClipboardCopier(activity),
            DialpadOpener(activity),
            ReviewRequester(activity),
        )
    }
}
