package app.calllog.ui

import androidx.compose.runtime.Composable

/**
 * Both icon contents are built once when this object first loads.
 */
internal object ConsentIconLambdas {
  @JvmField
  var drawerIconLambda: @Composable () -> Unit = DrawerIconLambda

  @JvmField
  var dialIconLambda: @Composable () -> Unit = DialIconLambda
}
