package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.buttonLabel
import com.midavan.R
import java.util.Locale

internal val AllowButtonTextA: @Composable RowScope.() -> Unit = {
  // Locale.ROOT keeps the uppercased label independent of the device locale, so Turkish casing
  // rules do not apply.
  Text(
    stringResource(R.string.allow).uppercase(Locale.ROOT),
    style = MaterialTheme.typography.buttonLabel,
  )
}
