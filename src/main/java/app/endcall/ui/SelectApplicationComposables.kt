/*
 * Public holder that re-exports three internal composables: the select-application info text, the
 * select-application button label and the close-button label.
 */
package app.endcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SelectApplicationComposables {

  val selectApplicationInfoContent: @Composable () -> Unit =
    SelectApplicationInfoComposable.instance

  val selectApplicationButtonContent: @Composable RowScope.() -> Unit =
    SelectApplicationButtonComposable.instance

  val closeButtonContent: @Composable RowScope.() -> Unit =
    CloseButtonComposable.instance
}
