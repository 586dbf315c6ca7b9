package app.ui

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

object ScreenContainer {
    /**
     * Provides the window insets that the screen's insets paddings read.
     */
    @Composable
    fun container(
        consumeWindowInsets: Boolean = true,
        windowInsetsAnimationsEnabled: Boolean = true,
        content: @Composable () -> Unit
    ) = ProvideWindowInsets(consumeWindowInsets, windowInsetsAnimationsEnabled, content)
}
