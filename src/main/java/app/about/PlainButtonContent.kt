/*
 * Runs a showDivider call as composable content, passing the stored flags with the lowest bit set.
 */
package app.about

import androidx.compose.runtime.Composer
import kotlin.Function2
import kotlin.Unit

class PlainButtonContent(
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        showDivider(composer, changedFlags or 0x1)
    }
}
