package app.calllog.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.LocalAppColors
import com.midavan.R

internal val DrawerIconLambda: @Composable () -> Unit = {
  val painter = painterResource(
      R.drawable.ic_menu_24,
  )
  val contentDescription = stringResource(
      R.string.drawer_icon,
  )
  val colors: AppColors = LocalAppColors.current
  // The tint comes from colors.onPrimary, so it follows the current LocalAppColors.
  Icon(
      painter,
      contentDescription,
      tint = colors.onPrimary,
  )
}
