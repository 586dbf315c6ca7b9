/*
 * Provides a nested-scroll connection that absorbs the velocity and fling scroll left unused by
 * its child on each axis enabled by x or y. That leftover therefore never reaches enclosing
 * scrollables. Pre-scroll and pre-fling keep the interface defaults and claim nothing.
 */
package app.ui.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class PagerNestedScrollConnection(
  private val x: Boolean,
  private val y: Boolean,
) : NestedScrollConnection {
  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    return super.onPreScroll(available, source)
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    return super.onPreFling(available)
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    // With x true and y false, leftover velocity (300, -120) returns (300, 0), so only the
    // vertical part stays available to parents.
    return Velocity(
      x = if (x) available.x else 0f,
      y = if (y) available.y else 0f,
    )
  }

  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource,
  ): Offset {
    // Only the leftover of a fling is consumed, on the enabled axes
    return if (source == NestedScrollSource.Fling) {
      Offset(
        x = if (x) available.x else 0f,
        y = if (y) available.y else 0f,
      )
    } else {
      Offset.Zero
    }
  }
}
