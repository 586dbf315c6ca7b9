/*
 * b sets target.x to true when a visited class id equals c0_2.c, never resets it, and always
 * returns null.
 */
package app.classid

import hf.c0_2
import ke.v_2
import qf.k_2
import xf.b_2
import ze.s0_2

internal class ClassIdMatchListener(
    @JvmField val target: v_2,
) : k_2.c_2 {
    override fun b(classId: b_2, context: s0_2): k_2.a_2? {
        if (classId == c0_2.c) {
            target.x = true
        }
        return null
    }

    override fun a() = Unit
}
