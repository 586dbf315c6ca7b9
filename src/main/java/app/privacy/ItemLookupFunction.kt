package app.privacy

import app.functions.OneArgFunction

class ItemLookupFunction(
    contentType: OneArgFunction<Any?, Any?>,
    val items: List<Any?>
) : OneArgFunction<Int, Any?> {
    // Reads the item at the index; the result is always null.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException before anything is returned.
        items[index]
        return null
    }
}
