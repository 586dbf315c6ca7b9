package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.buttonLabel
import com.midavan.R
import java.util.Locale

internal val AllowButtonTextC: @Composable RowScope.() -> Unit = {
  // The label is uppercased with Locale.ROOT rather than the default locale, so casing does
  // not vary by region.
  Text(
    stringResource(R.string.allow).uppercase(Locale.ROOT),
    style = MaterialTheme.typography.buttonLabel,
  )
}
