package com.midavan.ui.call.end

import a0.p4_2
import a0.q_2

class EndCallScreenWrapper(
    private val activity: EndCallActivity
) : (c0.g_2, Int) -> Unit {

    override fun invoke(
        composer: c0.g_2,
        i: Int
    ) {
        // Skip when the composer reports nothing changed since the last pass
        if ((i and 0xb) == 2 && composer.z()) {
            composer.f()
        } else {
            // Same layout call as CallScreenContent2, but EndCallScreenContent is the inner
            // content; the third argument is read through composer.N on each pass.
            p4_2.a(
                null,
                null,
                composer.N(q_2.a_5).b(),
                0L,
                null,
                0.0f,
                d.e_2.C(composer, 1917612879, true, EndCallScreenContent(activity)),
                composer,
                1572864,
                59
            )
        }
    }

}
