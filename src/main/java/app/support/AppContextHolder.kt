package app.support

import android.content.Context
import app.preferences.Preferences

/**
 * Holds a [Context] together with the [Preferences].
 */
class AppContextHolder(
	val context: Context?,
	val preferences: Preferences?,
)
