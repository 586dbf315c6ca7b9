package app.ui.rating

import a0.c6_2
import a0.p1_2
import a0.y5_2
import androidx.compose.ui.platform.v0_2
import c0.Composer
import com.midavan.R
import g1.p_2
import app.theme.ColorLocals
import n0.Modifier
import o1.w_2
import app.model.Comment
import s.m1_2
import s.r1_2
import s.r_2
import t1.n_2
import z9.m4_2

object CommentComposables {
    @JvmStatic
    fun renderComment(comment: Comment, composer: Composer, changed: Int) {
        // There is no skip check, so the full body runs on every call and every restart.
        val restartComposer = composer.startRestartGroup(981686630)
        val modifier = Modifier
        val padding = 16f
        val columnModifier = d.h_2.D(modifier, padding, padding)

        // Outer column node
        restartComposer.startReplaceableGroup(-483455358)
        // The column node is built in a fixed order: policy, locals, node create or reuse, then
        // setters and materializer.
        val columnPolicy = r_2.a(s.e_2.d, n0.a_2.a_3.n, restartComposer, 0)
        restartComposer.startReplaceableGroup(-1323940314)
        val localDensity = v0_2.e_4
        val density = restartComposer.consume(localDensity)
        val localLayoutDirection = v0_2.k_3
        val layoutDirection = restartComposer.consume(localLayoutDirection)
        val localViewConfiguration = v0_2.o_3
        val viewConfiguration = restartComposer.consume(localViewConfiguration)
        val nodeCompanion = i1.a_2.j
        val factory = i1.a_2.a_3.b_4
        val columnMaterializer = p_2.a(columnModifier)
        if (restartComposer.applier !is c0.d_2) {
            m4_2.s()
        }
        restartComposer.startReusableNode()
        // A node is created only while inserting; otherwise the existing one is reused.
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        restartComposer.disableReusing()
        val setMeasurePolicy = i1.a_2.a_3.e_4
        t9.a_2.E(restartComposer, columnPolicy, setMeasurePolicy)
        val setDensity = i1.a_2.a_3.d_4
        t9.a_2.E(restartComposer, density, setDensity)
        val setLayoutDirection = i1.a_2.a_3.f
        t9.a_2.E(restartComposer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = i1.a_2.a_3.g
        val columnUpdater = y.r_2.a(restartComposer, viewConfiguration, setViewConfiguration, restartComposer)
        columnMaterializer(columnUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-1163856341)

        // Row node: rating badge, spacer and name
        val centerVertically = n0.a_2.a_3.l
        restartComposer.startReplaceableGroup(693286680)
        val rowPolicy = m1_2.a(s.e_2.b, centerVertically, restartComposer, 48)
        restartComposer.startReplaceableGroup(-1323940314)
        val rowDensity = restartComposer.consume(localDensity)
        val rowLayoutDirection = restartComposer.consume(localLayoutDirection)
        val rowViewConfiguration = restartComposer.consume(localViewConfiguration)
        val rowMaterializer = p_2.a(modifier)
        if (restartComposer.applier !is c0.d_2) {
            m4_2.s()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        // Receives the same four values and setters that the column passes one by one to t9.a_2.E.
        val rowUpdater = a0.a_2.b(
            restartComposer, nodeCompanion, restartComposer, rowPolicy, setMeasurePolicy,
            nodeCompanion, restartComposer, rowDensity, setDensity,
            nodeCompanion, restartComposer, rowLayoutDirection, setLayoutDirection,
            nodeCompanion, restartComposer, rowViewConfiguration, setViewConfiguration, restartComposer,
        )
        rowMaterializer(rowUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-678309503)

        // Badge box with the rating color as background
        val center = n0.a_2.a_3.f
        val ratingColor: Long
        // The two branches use distinct group keys, so switching between positive and negative is
        // treated as a different group. Both close at the shared endReplaceableGroup below.
        if (comment.isPositive()) {
            restartComposer.startReplaceableGroup(507630636)
            ratingColor = restartComposer.consume(ColorLocals.LocalAppColors).positiveBackground
        } else {
            restartComposer.startReplaceableGroup(507630682)
            ratingColor = restartComposer.consume(ColorLocals.LocalAppColors).negativeBackground
        }
        restartComposer.endReplaceableGroup()
        val badgeModifier = r1_2.i(d.e_2.r(modifier, ratingColor, x.g_2.a), 32f)
        restartComposer.startReplaceableGroup(733328855)
        val boxPolicy = s.j_2.d(center, false, restartComposer, 6)
        restartComposer.startReplaceableGroup(-1323940314)
        val boxDensity = restartComposer.consume(localDensity)
        val boxLayoutDirection = restartComposer.consume(localLayoutDirection)
        val boxViewConfiguration = restartComposer.consume(localViewConfiguration)
        val boxMaterializer = p_2.a(badgeModifier)
        if (restartComposer.applier !is c0.d_2) {
            m4_2.s()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val boxUpdater = a0.a_2.b(
            restartComposer, nodeCompanion, restartComposer, boxPolicy, setMeasurePolicy,
            nodeCompanion, restartComposer, boxDensity, setDensity,
            nodeCompanion, restartComposer, boxLayoutDirection, setLayoutDirection,
            nodeCompanion, restartComposer, boxViewConfiguration, setViewConfiguration, restartComposer,
        )
        boxMaterializer(boxUpdater, restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-2137368960)
        // Icon and description follow the same isPositive test as the badge color.
        val painter = c7.g_2.G(
            if (comment.isPositive()) R.drawable.ic_thumb_up_24
            else R.drawable.ic_thumb_down_24,
            restartComposer,
            0,
        )
        val contentDescription = t9.a_2.F(
            if (comment.isPositive()) R.string.phone_rating_positive
            else R.string.phone_rating_negative,
            restartComposer,
        )
        val iconTint = restartComposer.consume(ColorLocals.LocalAppColors).onSurface
        // The icon uses r1_2.i with padding 16, as the badge uses it with 32.
        p1_2.a(painter, contentDescription, r1_2.i(modifier, padding), iconTint, restartComposer, 392, 0)
        // Closes -2137368960 and 2058660585, then the box node, then -1323940314 and 733328855, in
        // reverse order of opening.
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()

        // Gap between badge and name reuses padding, 16.
        t9.a_2.d(r1_2.l(modifier, padding), restartComposer, 6)
        val name = comment.name
        val baseStyle = d.d_2.j(restartComposer.consume(c6_2.a_5), restartComposer, 0)
        val nameStyle = w_2.a(
            baseStyle, 0L, 0L, n_2.E, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L,
            null, 262139,
        )
        restartComposer.startReplaceableGroup(1261809441)
        val nameColors = restartComposer.consume(ColorLocals.LocalAppColors)
        restartComposer.endReplaceableGroup()
        y5_2.c(
            name, null, nameColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            nameStyle, restartComposer, 0, 0, 32762,
        )
        // Closes -678309503 and 2058660585, the row node, then -1323940314 and 693286680,
        // mirroring the opening order.
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()

        t9.a_2.d(r1_2.h(modifier, padding), restartComposer, 6)
        // Only the literal "<br />" becomes a line break; other markup stays as written. Example:
        // "ok<br />bad" shows as two lines.
        val commentTextDisplay = comment.comment.replace("<br />", System.lineSeparator())
        y5_2.c(
            commentTextDisplay, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            d.d_2.j(restartComposer.consume(c6_2.a_5), restartComposer, 0), restartComposer, 0, 0, 32766,
        )
        val scope = g7.b_2.a(restartComposer)
        // A null scope means no restart; otherwise changed or 1 is passed, which this function
        // uses nowhere else.
        if (scope != null) {
            scope.updateScope { scopeComposer, _ -> renderComment(comment, scopeComposer, changed or 1) }
        }
    }
}
