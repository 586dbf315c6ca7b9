package com.midavan.ui.call

import a0.p4_2
import a0.q_2

/**
 * Draws the call screen body by passing CallScreenContent for this activity as the inner content
 * lambda to p4_2.a.
 */
class CallScreenContent2(private val callActivity: CallActivity) : (c0.g_2, Int) -> Unit {
    override fun invoke(composer: c0.g_2, i: Int) {
        // Skip when the composer reports nothing changed since the last pass
        if ((i and 0xb) == 2 && composer.z()) {
            composer.f()
        } else {
            p4_2.a(
                null,
                null,
                composer.N(q_2.a_5).b(),
                0L,
                null,
                0.0f,
                d.e_2.C(composer, 1963357410, true, CallScreenContent(callActivity)),
                composer,
                1572864,
                59
            )
        }
    }
}
