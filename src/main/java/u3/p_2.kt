package u3

import android.content.Context
import kotlin.jvm.internal.Lambda

/** Creates the controller from the context. */
class p_2(@JvmField val y: Context) :
    Lambda<Any?>(0),
    () -> Any? {
    /**
     * Calls createNavController again on every invocation with the stored context.
     */
    override fun invoke(): Any? = createNavController(y)
}
