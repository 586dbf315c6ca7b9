package app.calllog.ui

import app.model.Item

/**
 * Binds one item to onClick, giving a no-argument callback for clicks.
 */
class ItemClickHandler(
    val onClick: (Item) -> Unit,
    val item: Item
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
