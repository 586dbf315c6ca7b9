package com.midavan.ui.call

import app.theme.AppTheme

/**
 * Puts the call screen theme around CallScreenContent2, with false as the theme's first argument.
 */
class CallScreenWrapper(private val callActivity: CallActivity) : (c0.g_2, Int) -> Unit {
    override fun invoke(composer: c0.g_2, i: Int) {
        // Skip when the composer reports nothing changed since the last pass
        if ((i and 0xb) == 2 && composer.z()) {
            composer.f()
        } else {
            AppTheme.callScreenTheme(
                false,
                d.e_2.C(composer, -1250360162, true, CallScreenContent2(callActivity)),
                composer,
                48,
                1
            )
        }
    }
}
