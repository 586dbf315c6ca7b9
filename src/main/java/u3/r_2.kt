/*
 * Keeps an entry and an observer; d() passes the observer to a.E.c.
 */
package u3

import c0.d0_2

class r_2(
    @JvmField val a: t3.g_2,
    @JvmField val b: androidx.lifecycle.o_2,
) : d0_2 {
    override fun d() {
        a.E.c(b)
    }
}
