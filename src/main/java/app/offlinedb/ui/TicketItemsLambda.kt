/*
 * Draws one row of a lazy list of offline databases: the entry at index in ticketItems as a
 * LanguageItem with fixed padding, then an indented divider. An index outside ticketItems throws.
 * The divider check reads the separate tickets list, so a row goes without a divider only when it
 * equals the last entry of tickets.
 */
package app.offlinedb.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.OfflineDatabase
import app.theme.LocalAppColors

internal class TicketItemsLambda(
    private val ticketItems: List<OfflineDatabase>,
    private val enabled: Boolean,
    private val onDownloadClick: (OfflineDatabase) -> Unit,
    private val onDeleteClick: (OfflineDatabase) -> Unit,
    private val tickets: List<OfflineDatabase>,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val language = ticketItems[index]
        LanguageItem(
            language = language,
            enabled = enabled,
            onDownloadClick = onDownloadClick,
            onDeleteClick = onDeleteClick,
            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
        )
        // Equality is by equals; with tickets [A, B, C], dividers follow A and B but not C, and a
        // list of zero or one entries gets none.
        if (tickets.size > 1 && tickets.last() != language) {
            Divider(color = LocalAppColors.current.ultraLightGray, startIndent = 64.dp)
        }
    }
}
