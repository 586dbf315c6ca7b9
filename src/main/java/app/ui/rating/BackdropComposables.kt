package app.ui.rating

import c0.Composer
import app.theme.ColorLocals
import n0.Modifier
import s.r1_2

object BackdropComposables {
    @JvmStatic
    fun renderBackdrop(composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1500008361)
        // With no parameters, changed is 0 unless forced; a restart passes changed or 1, so a
        // restart always redraws.
        if (changed == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            restartComposer.startReplaceableGroup(1261809441)
            val colors = restartComposer.consume(ColorLocals.LocalAppColors)
            restartComposer.endReplaceableGroup()
            val backgroundColor = colors.surfaceContainer
            val modifier = r1_2.g(d.h_2.D(Modifier, 16f, 8f), 0.0f, 1)
            // Surface with empty content
            d.h_2.c(
                modifier,
                null,
                backgroundColor,
                0L,
                null,
                0.0f,
                { _: Composer, _: Int -> },
                restartComposer,
                1572870,
                58,
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { scopeComposer, _ -> renderBackdrop(scopeComposer, changed or 1) }
        }
    }
}
