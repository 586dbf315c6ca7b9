package app.offlinedb.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.OfflineDatabase

/**
 * Composable lambda that renders a single item row.
 *
 * This is a composable lambda that wraps the [LanguageItem] for displaying
 * an individual offline database item.
 *
 * @property item The offline database item to display
 * @property enabled Flag passed on to [LanguageItem]
 * @property onDownloadClick Callback when download is clicked
 * @property onDeleteClick Callback when delete is clicked
 * @property modifier The modifier applied to the item
 */
class OfflineDbItemRowLambda(
    private val item: OfflineDatabase,
    private val enabled: Boolean,
    private val onDownloadClick: (OfflineDatabase) -> Unit,
    private val onDeleteClick: (OfflineDatabase) -> Unit,
    private val modifier: Modifier
) {
  /**
   * Invokes the composable lambda to render the item row.
   *
   * This method renders a single item using the [LanguageItem]
   * composable lambda.
   */
  @Composable
  operator fun invoke() = LanguageItem(
      item = item,
      enabled = enabled,
      onDownloadClick = onDownloadClick,
      onDeleteClick = onDeleteClick,
      modifier = modifier
  )
}
