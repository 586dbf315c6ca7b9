package app.calllog.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.LocalAppColors
import com.midavan.R

internal val DialIconLambda: @Composable () -> Unit = {
  val painter = painterResource(
      R.drawable.ic_dialpad_24,
  )
  val contentDescription = stringResource(
      R.string.dial,
  )
  val colors: AppColors = LocalAppColors.current
  // The tint is colors.white from LocalAppColors, not a fixed colour.
  Icon(
      painter,
      contentDescription,
      tint = colors.white,
  )
}
