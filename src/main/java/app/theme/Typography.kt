/*
 * Builds the app's named text styles out of a Material Typography. Each getter or function either
 * returns a base style as it is or returns a copy with a different weight, and the copy is made
 * again on every read. Several names give the same style, so restyling one name leaves the others
 * as they were. textSizeResource turns a dimension resource into sp using the current density.
 */
package app.theme

import androidx.annotation.DimenRes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The app's named text styles, built on the Material typography of the current theme.

val Typography.screenTitle: TextStyle get() = h5.copy(fontWeight = FontWeight.Bold)
/**
 * Only the base style differs from the two titles below: subtitle2 here, subtitle1 there.
 */
val Typography.sectionTitle: TextStyle get() = subtitle2.copy(fontWeight = FontWeight.SemiBold)
/**
 * headerTitle and itemTitle build the same SemiBold subtitle1. They are separate getters, so a
 * change to one does not reach the other.
 */
val Typography.headerTitle: TextStyle get() = subtitle1.copy(fontWeight = FontWeight.SemiBold)
val Typography.itemTitle: TextStyle get() = subtitle1.copy(fontWeight = FontWeight.SemiBold)
val Typography.itemSubtitle: TextStyle get() = body2.copy(fontWeight = FontWeight.SemiBold)
val Typography.itemText: TextStyle get() = body1
/**
 * body, bodyStyle and bodyTextStyle all return body2 unchanged. bodyStyle() below reads the
 * bodyStyle property.
 */
val Typography.body: TextStyle get() = body2
val Typography.bodyStyle: TextStyle get() = body2
val Typography.bodyTextStyle: TextStyle get() = body2
val Typography.titleTextStyle: TextStyle get() = h6
val Typography.description: TextStyle get() = body2
/**
 * Same result as titleStyle(): h6 at Bold.
 */
val Typography.aboutTitle: TextStyle get() = h6.copy(fontWeight = FontWeight.Bold)
val Typography.aboutBody: TextStyle get() = body2
val Typography.drawerItemStyle: TextStyle get() = subtitle1.copy(fontWeight = FontWeight.Medium)
val Typography.menuItem: TextStyle get() = body1
val Typography.labelStyle: TextStyle get() = caption.copy(fontWeight = FontWeight.Medium)
val Typography.ratingStyle: TextStyle get() = subtitle2.copy(fontWeight = FontWeight.Bold)
/**
 * buttonStyle, buttonText, buttonTextStyle and callButtonLabel all return button unchanged, as
 * does textButtonStyle.
 */
val Typography.buttonStyle: TextStyle get() = button
val Typography.buttonText: TextStyle get() = button
val Typography.buttonTextStyle: TextStyle get() = button
val Typography.actionLabel: TextStyle get() = caption
val Typography.actionButtonLabel: TextStyle get() = caption
val Typography.callButtonLabel: TextStyle get() = button
val Typography.replyText: TextStyle get() = body1
/**
 * callerTitle, avatarLetter, screenTitle and headlineStyle() all give h5 at Bold.
 */
val Typography.callerTitle: TextStyle get() = h5.copy(fontWeight = FontWeight.Bold)
val Typography.callerSubtitle: TextStyle get() = body1
val Typography.avatarLetter: TextStyle get() = h5.copy(fontWeight = FontWeight.Bold)
/**
 * The digit is one Material size step larger than dialpadKey: h4 against h5.
 */
val Typography.dialpadDigit: TextStyle get() = h4
val Typography.dialpadKey: TextStyle get() = h5

/**
 * The bare name bodyStyle without parentheses resolves to the property above, not to this
 * function, so the call does not recurse.
 */
fun Typography.bodyStyle(): TextStyle = bodyStyle
fun Typography.titleStyle(): TextStyle = h6.copy(fontWeight = FontWeight.Bold)
fun Typography.headlineStyle(): TextStyle = h5.copy(fontWeight = FontWeight.Bold)
fun Typography.listItemText(): TextStyle = body1
fun Typography.listItemDetail(): TextStyle = body2

/**
 * Takes no Typography. It keeps everything of base except size and weight, which are forced to
 * 14.sp and Medium, so a base of 20sp Bold comes back at 14sp Medium.
 */
fun buttonTextStyle(base: TextStyle): TextStyle = base.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
fun textButtonStyle(typography: Typography): TextStyle = typography.button
fun disclosureStyle(typography: Typography): TextStyle = typography.body2

/** A dimension resource read as a font size. */
@Composable
fun textSizeResource(@DimenRes id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }
