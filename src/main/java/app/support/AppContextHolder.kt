package app.support

import android.content.Context
import app.context.ContextHolder

/**
 * Holds a [Context] together with a [ContextHolder].
 */
class AppContextHolder(
	val context: Context?,
	val preferences: ContextHolder?,
)
