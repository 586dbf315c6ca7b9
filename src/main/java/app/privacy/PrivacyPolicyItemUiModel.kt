/*
 * Plain expandable entry with a title and one content string resource, collapsed unless stated
 * otherwise.
 */
package app.privacy

import androidx.annotation.StringRes

data class PrivacyPolicyItemUiModel(
    val id: Int,
    @StringRes override val titleTextRes: Int,
    @StringRes val contentTextRes: Int,
    override val isExpanded: Boolean = false
) : PrivacyPolicyBaseItem()
