/*
 * Builds a fixed privacy policy list of four items, ids 0 to 3 in list order, and exposes it
 * through a read-only StateFlow. The first two items are sections with two subtitle and content
 * pairs that start collapsed; the last two are plain items with one title and one body. Both URLs
 * are read from their suppliers once, at construction.
 */
package com.midavan.ui.wizard.privacypolicy

import androidx.lifecycle.ViewModel
import app.privacy.PrivacyPolicyBaseItem
import app.privacy.PrivacyPolicyItemUiModel
import app.privacy.PrivacyPolicySectionItemUiModel
import app.privacy.PrivacyPolicyViewState
import app.text.LabelSupplier
import app.text.TitleSupplier
import com.midavan.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The constructor parameters are not properties; they are only used by the URL initializers below.
 */
class PrivacyPolicyViewModel(
    privacyPolicyUrlProvider: LabelSupplier,
    termsAndConditionsUrlProvider: TitleSupplier
) : ViewModel() {

    /**
     * policyItems is public and mutable, so a holder can replace the list; each item refers to
     * string resource ids, not resolved text.
     */
    val policyItems = MutableStateFlow(
        PrivacyPolicyViewState(
            items = listOf<PrivacyPolicyBaseItem>(
                PrivacyPolicySectionItemUiModel(
                    id = 0,
                    titleTextRes = R.string.privacy_policy_item_title_1,
                    subtitleTextRes1 = R.string.privacy_policy_item_content_1_part_1_title,
                    contentTextRes1 = R.string.privacy_policy_item_content_1_part_1_content,
                    subtitleTextRes2 = R.string.privacy_policy_item_content_1_part_2_title,
                    contentTextRes2 = R.string.privacy_policy_item_content_1_part_2_content,
                    isExpanded = false
                ),
                PrivacyPolicySectionItemUiModel(
                    id = 1,
                    titleTextRes = R.string.privacy_policy_item_title_2,
                    subtitleTextRes1 = R.string.privacy_policy_item_content_2_part_1_title,
                    contentTextRes1 = R.string.privacy_policy_item_content_2_part_1_content,
                    subtitleTextRes2 = R.string.privacy_policy_item_content_2_part_2_title,
                    contentTextRes2 = R.string.privacy_policy_item_content_2_part_2_content,
                    isExpanded = false
                ),
                PrivacyPolicyItemUiModel(
                    id = 2,
                    titleTextRes = R.string.privacy_policy_item_title_3,
                    contentTextRes = R.string.privacy_policy_item_content_3
                ),
                PrivacyPolicyItemUiModel(
                    id = 3,
                    titleTextRes = R.string.privacy_policy_item_title_4,
                    contentTextRes = R.string.privacy_policy_item_content_4
                )
            )
        )
    )
    /**
     * A read-only view of the list, for the screen to collect.
     */
    val policyItemsState = policyItems.asStateFlow()

    /**
     * get is called once while the object is built, so a later change in a supplier does not show
     * up here.
     */
    val privacyPolicyUrl: String = privacyPolicyUrlProvider.get()
    val termsAndConditionsUrl: String = termsAndConditionsUrlProvider.get()
}
