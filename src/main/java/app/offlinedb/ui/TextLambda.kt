/*
 * Renders a lazy-list section header from a string resource id; the item scope argument is not
 * used.
 */
package app.offlinedb.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class TextLambda(private val textRes: Int) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionTitle(text = stringResource(textRes))
    }
}
