package app.helper

import java.time.format.DateTimeFormatter

/**
 * Holds in [a] the formatter of the last-modified date of downloaded offline databases, in the
 * form the server compares (yyyy-MM-dd).
 */
class CacheHelper {
    val a: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
