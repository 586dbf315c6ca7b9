package app.ui.rating

import a0.c6_2
import a0.y5_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.v0_2
import c0.Composer
import com.midavan.R
import app.theme.ColorLocals
import n.y_2
import n0.Modifier
import p.o1_2
import s.m1_2
import s.r1_2
import s0.s_2
import t1.n_2
import y.r_2
import z9.m4_2

object InfoTextComposables {
    @JvmStatic
    fun renderInfoText(text: String, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(944973786)
        var dirty = changed
        // Bits 0xe hold the state of text. If the caller left them 0, text is compared with the
        // stored value: 4 if changed, 2 if equal.
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
        }
        // Skips only when dirty and 0xb is 2. Example: dirty 2 (text equal) skips; dirty 4 gives 0
        // and dirty 3 (forced) gives 3, so both recompose.
        if ((dirty and 0xb) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            restartComposer.startReplaceableGroup(1261809441)
            val colors = restartComposer.consume(ColorLocals.LocalAppColors)
            restartComposer.endReplaceableGroup()
            val backgroundColor = colors.surfaceContainer
            // Captured so the content lambda can pass text's bits on to y5_2.c.
            val contentDirty = dirty
            d.h_2.c(
                d.h_2.D(Modifier, 16f, 8f),
                null,
                backgroundColor,
                0L,
                null,
                0.0f,
                d.e_2.C(restartComposer, 554992509, true) { contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                        contentComposer.skipToGroupEnd()
                    } else {
                        val verticalAlignment = n0.a_2.a_3.l
                        val modifier = Modifier
                        val padding = 16f
                        val rowModifier = d.h_2.C(modifier, padding)
                        // Row node: information icon, spacer and text
                        contentComposer.startReplaceableGroup(693286680)
                        val measurePolicy = m1_2.a(s.e_2.b, verticalAlignment, contentComposer, 48)
                        contentComposer.startReplaceableGroup(-1323940314)
                        val density = contentComposer.consume(v0_2.e_4)
                        val layoutDirection = contentComposer.consume(v0_2.k_3)
                        val viewConfiguration = contentComposer.consume(v0_2.o_3)
                        val factory = i1.a_2.a_3.b_4
                        val materializer = g1.p_2.a(rowModifier)
                        // Node creation below requires an applier of type c0.d_2; any other
                        // applier triggers m4_2.s first.
                        if (contentComposer.applier !is c0.d_2) {
                            m4_2.s()
                        }
                        contentComposer.startReusableNode()
                        // A node is created only while inserting; on recomposition the existing
                        // node is reused.
                        if (contentComposer.inserting) {
                            contentComposer.createNode(factory)
                        } else {
                            contentComposer.useNode()
                        }
                        contentComposer.disableReusing()
                        // Values and setters are applied after the node exists, so they reach the
                        // current node.
                        t9.a_2.E(contentComposer, measurePolicy, i1.a_2.a_3.e_4)
                        t9.a_2.E(contentComposer, density, i1.a_2.a_3.d_4)
                        t9.a_2.E(contentComposer, layoutDirection, i1.a_2.a_3.f)
                        val updater = r_2.a(contentComposer, viewConfiguration, i1.a_2.a_3.g, contentComposer)
                        materializer(updater, contentComposer, 0)
                        contentComposer.startReplaceableGroup(2058660585)
                        contentComposer.startReplaceableGroup(-678309503)
                        val painter = c7.g_2.G(R.drawable.ic_information_variant_24, contentComposer, 0)
                        val contentDescription = t9.a_2.F(R.string.information, contentComposer)
                        contentComposer.startReplaceableGroup(1261809441)
                        val localColors = ColorLocals.LocalAppColors
                        val iconColors = contentComposer.consume(localColors)
                        contentComposer.endReplaceableGroup()
                        val tint = iconColors.onSurfaceVariant
                        // Only SDK 29 and later use s0.j_2.a.a; older versions build a
                        // PorterDuffColorFilter from the converted tint. Both use mode value 5.
                        val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            s0.j_2.a.a(tint, 5)
                        } else {
                            PorterDuffColorFilter(d.e_2.e0(tint), t9.a_2.I(5))
                        }
                        o1_2.a(painter, contentDescription, null, null, null, 0.0f, s_2(filter), contentComposer, 8, 60)
                        t9.a_2.d(r1_2.l(modifier, padding), contentComposer, 6)
                        val textStyle = d.d_2.j(contentComposer.consume(c6_2.a_5), contentComposer, 0)
                        val fontWeight = n_2.E
                        contentComposer.startReplaceableGroup(1261809441)
                        val textColors = contentComposer.consume(localColors)
                        contentComposer.endReplaceableGroup()
                        // (contentDirty and 0xe) keeps only text's bits, so no other flags of this
                        // function are forwarded.
                        y5_2.c(
                            text, null, textColors.onSurfaceVariant, 0L, null, fontWeight, null, 0L, null, null,
                            0L, 0, false, 0, null, textStyle, contentComposer,
                            (contentDirty and 0xe) or 0x30000, 0, 32730,
                        )
                        y_2.a(contentComposer)
                    }
                },
                restartComposer,
                1572870,
                58,
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { scopeComposer, _ -> renderInfoText(text, scopeComposer, changed or 1) }
        }
    }
}
