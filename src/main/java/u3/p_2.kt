package u3

import android.content.Context
import ke.Lambda

/** Creates the controller from the context. */
class p_2(@JvmField val y: Context) :
    Lambda<Any?>(0),
    () -> Any? {
    /**
     * Calls b5.f_2.b again on every invocation with the stored context.
     */
    override fun invoke(): Any? = b5.f_2.b(y)
}
