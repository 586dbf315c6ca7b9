package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.buttonLabel
import com.midavan.R
import java.util.Locale

internal val AllowButtonTextB: @Composable RowScope.() -> Unit = {
  // Uppercasing uses Locale.ROOT, so the same string gives the same label on every device
  // locale.
  Text(
    stringResource(R.string.allow).uppercase(Locale.ROOT),
    style = MaterialTheme.typography.buttonLabel,
  )
}
