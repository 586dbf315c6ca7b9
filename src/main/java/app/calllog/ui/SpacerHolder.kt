/*
 * Provides two fixed-height spacers, 8dp and 80dp, as LazyItemScope lambdas so they can be passed
 * straight as lazy list item content.
 */
package app.calllog.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerHolder {
    val smallSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    val largeSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}
