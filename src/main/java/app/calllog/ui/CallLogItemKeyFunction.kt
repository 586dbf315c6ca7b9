package app.calllog.ui

import app.model.CallLogItem

// The key lambda is not called; the item id is returned directly.
class CallLogItemKeyFunction(key: (CallLogItem) -> Any, val items: List<CallLogItem>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        // Keys are item ids, so ids in items must be unique.
        return item.id
    }
}
