/*
 * Expandable entry holding a title plus two subtitle-and-content string-resource pairs. Unlike the
 * plain item, its expansion flag has no default and must be passed.
 */
package app.privacy

import androidx.annotation.StringRes

data class PrivacyPolicySectionItemUiModel(
    val id: Int,
    @StringRes override val titleTextRes: Int,
    @StringRes val subtitleTextRes1: Int,
    @StringRes val contentTextRes1: Int,
    @StringRes val subtitleTextRes2: Int,
    @StringRes val contentTextRes2: Int,
    override val isExpanded: Boolean
) : PrivacyPolicyBaseItem()
