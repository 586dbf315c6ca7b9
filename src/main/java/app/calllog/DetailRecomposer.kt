/*
 * Holds a call log card's action, icon, title, tint, visibility and modifier, and composes
 * CallLogCard with them when invoked.
 */
package app.calllog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class DetailRecomposer(
  private val onAction: () -> Unit,
  private val icon: Painter,
  private val title: String,
  private val tint: Color,
  private val visible: Boolean,
  private val modifier: Modifier
) {

  @Composable
  operator fun invoke() = CallLogCard(onAction, icon, title, tint, visible, modifier)
}
