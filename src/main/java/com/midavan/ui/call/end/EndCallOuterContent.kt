package com.midavan.ui.call.end

import app.theme.AppTheme

class EndCallOuterContent(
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
            // Follows the same pattern as CallScreenWrapper, but uses the end call theme around
            // EndCallScreenWrapper.
            AppTheme.endCallScreenTheme(
                false,
                d.e_2.C(composer, -1131687149, true, EndCallScreenWrapper(activity)),
                composer,
                48,
                1
            )
        }
    }

}
