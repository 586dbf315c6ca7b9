/*
 * Shows the privacy policy as a scrollable list under a top bar with a back action. Items come
 * from the wizard's view model state. Tapping an item writes a new item list into the model's
 * policyItems, flipping that item's expanded flag.
 */
package app.personaldataprotection.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.drawer.topBar
import app.privacy.expandableItem
import app.privacy.PrivacyPolicyItemUiModel
import app.privacy.PrivacyPolicySectionItemUiModel
import app.privacy.PrivacyPolicyViewState
import kotlinx.coroutines.flow.update
import com.midavan.R
import com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel

/** The privacy policy items of the setup wizard, opened from the drawer. */
@Composable
fun PersonalDataProtectionScreen(
    onBack: () -> Unit,
    model: PrivacyPolicyViewModel = hiltViewModel(),
) {
    val state by model.policyItemsState.collectAsState()
    // The scaffold's content padding goes to the LazyColumn, so the rows start below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { topBar(stringResource(R.string.privacy_policy), onBack) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // One expandable row per item of the current state; the lambda receives the tapped
            // item.
            items(state.items) { item ->
                expandableItem(item) { clicked ->
                    // Opens or closes the tapped item, as on the wizard's privacy policy step.
                    model.policyItems.update { viewState ->
                        PrivacyPolicyViewState(viewState.items.map {
                            // Matching uses equals, so every entry equal to the tapped one flips,
                            // and all others are kept as they are.
                            when {
                                it != clicked -> it
                                // copy keeps every other field and inverts isExpanded; the two
                                // item types are handled separately because each class declares
                                // its own copy.
                                it is PrivacyPolicyItemUiModel -> it.copy(isExpanded = !it.isExpanded)
                                it is PrivacyPolicySectionItemUiModel -> it.copy(isExpanded = !it.isExpanded)
                                else -> it
                            }
                        })
                    }
                }
            }
        }
    }
}
