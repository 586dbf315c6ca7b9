/*
 * Captures the arguments of one showActionItem call so it can be run later as composable content
 * that takes a Composer and a changed value.
 */
package app.about

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.Unit

class ActionButtonContent(
    private val iconId: Int,
    private val tint: Long,
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The stored flags are passed with the lowest bit set, whatever changed value this call
        // receives.
        showActionItem(
            iconId,
            tint,
            label,
            onClick,
            modifier,
            composer,
            changedFlags or 0x1,
            defaultFlags
        )
    }
}
