package app.notice

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Adds top padding for the window insets.
val ThemedBorderModifier: @Composable Modifier.() -> Modifier = {
    padding(rememberInsetsPaddingValues(
        insets = LocalWindowInsets.current.statusBars,
        applyTop = true))
}
