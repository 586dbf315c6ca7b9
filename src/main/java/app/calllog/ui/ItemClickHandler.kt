/*
 * Binds one CallLogItem to a click callback, so invoking it passes that item to onClick.
 */
package app.calllog.ui

import app.model.CallLogItem

class ItemClickHandler(
    val onClick: (CallLogItem) -> Unit,
    val item: CallLogItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
