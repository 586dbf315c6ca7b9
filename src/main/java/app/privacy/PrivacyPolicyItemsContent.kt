/*
 * Lazy-list item content that fetches the item at the given index. It draws that item as an
 * expandable entry whose taps go to the listener.
 */
package app.privacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PrivacyPolicyItemsContent(
    private val items: List<PrivacyPolicyBaseItem>,
    private val listener: PrivacyPolicyListener
) {
    @Composable
    operator fun invoke(parent: LazyItemScope, index: Int) {
        // The index must lie within items, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        expandableItem(item, PrivacyPolicyItemClickFunction(listener))
    }
}
