/*
 * Declares the per-item contract for review fields: a raw string is parsed into a
 * PhoneNumberWrapper, which the other methods turn into display text, stats or a presence check.
 */
package app.phone

import app.model.PhoneNumberTypeWrapper
import app.model.PhoneNumberWrapper

interface ReviewFieldSource {
    fun parseItem(item: String): PhoneNumberWrapper?
    fun formatTitle(item: PhoneNumberWrapper): String
    fun formatSubtitle(item: PhoneNumberWrapper): String
    fun formatCount(item: PhoneNumberWrapper): String
    fun formatSummary(item: PhoneNumberWrapper): String
    fun formatStatus(item: PhoneNumberWrapper): String
    fun formatDate(item: PhoneNumberWrapper): String
    fun resolveStats(item: PhoneNumberWrapper): PhoneNumberTypeWrapper
    fun hasValue(item: PhoneNumberWrapper): Boolean
}
