package app.privacy

import app.functions.OneArgFunction

// Gives every item a null result.
object EmptyItemFunction : OneArgFunction<Any?, Any?> {
    /**
     * Because the parameter is contravariant, this also fits as OneArgFunction<Int, Any?>.
     */
    override fun invoke(item: Any?): Any? = null
}
