/*
 * Wraps DefaultApplicationInfoContent as a private lambda usable as AnimatedVisibility content.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private val DefaultApplicationInfo: @Composable AnimatedVisibilityScope.() -> Unit = { DefaultApplicationInfoContent() }
