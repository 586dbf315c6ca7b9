package container

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

/** Hands the window insets to the screen's inset paddings. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) = ProvideWindowInsets(content = content)
