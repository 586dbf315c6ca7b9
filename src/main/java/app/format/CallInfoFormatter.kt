package app.format

import android.content.Context
import app.phone.ReviewFieldSource

/**
 * The context for display strings and the number formatter, used to describe an ongoing call.
 */
class CallInfoFormatter(val context: Context, val numberFormatter: ReviewFieldSource)
