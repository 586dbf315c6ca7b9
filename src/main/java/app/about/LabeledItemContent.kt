/*
 * Stores a label, SupportActions and modifier so that showVersion can be run later as composable
 * content, with the stored flags passed with the lowest bit set.
 */
package app.about

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.Unit

class LabeledItemContent(
    private val label: String,
    private val actions: SupportActions,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        showVersion(
            label,
            actions,
            modifier,
            composer,
            changedFlags or 0x1
        )
    }
}
