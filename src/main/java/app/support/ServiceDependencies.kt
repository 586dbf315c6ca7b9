package app.support

import android.content.Context
import app.phone.ReviewFieldSource
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * What the call-log reader needs besides the call log: a context for resources, the date formats
 * and the phone number utility.
 */
class ServiceDependencies(
	val host: Context,
	val arguments: DateFormats,
	val phoneNumberUtility: ReviewFieldSource,
)

/**
 * A call date is written with primary, the device's short date and time; fallback is the plain
 * format used when the localized one fails.
 */
class DateFormats @JvmOverloads constructor(
	val primary: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT),
	val fallback: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
)
