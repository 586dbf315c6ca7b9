package app.calllog.ui

import app.model.CallLogItem

// The content type lambda is not called; every item has a null content type.
class NullItemKeyFunction(contentType: (CallLogItem) -> Any?, val items: List<CallLogItem>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // The index is still read, so an out-of-range index throws.
        items[index]
        return null
    }
}
