/*
 * Holds a title string and renders it as a SectionTitle when invoked.
 */
package app.offlinedb.ui

import androidx.compose.runtime.Composable

class OfflineDbTitleLambda(
  private val title: String,
) {
  @Composable
  operator fun invoke() {
    SectionTitle(
      title = title,
    )
  }
}
