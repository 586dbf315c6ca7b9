package app.helper

import java.time.format.DateTimeFormatter

/**
 * Holds in [formatter] the formatter of the last-modified date of downloaded offline databases, in the
 * form the server compares (yyyy-MM-dd).
 */
class CacheHelper {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
