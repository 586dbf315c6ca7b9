package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Wraps NotNowButtonContent as a private lambda for RowScope button content.
 */
private val NotNowButton: @Composable RowScope.() -> Unit = { NotNowButtonContent() }
