/*
 * Immutable record of one number's stats; only isoCountry and nationalNumber are required, and
 * every other field has a default.
 */
package app.entity

/**
 * countComments defaults to five zeros and disabledNumber to 1, not 0.
 */
data class PhoneNumberEntity(
    val isoCountry: String,
    val nationalNumber: String,
    val countVisits: Int = 0,
    val countComments: List<Int> = listOf(0, 0, 0, 0, 0),
    val avgRank: Float = 0f,
    val disabledNumber: Int = 1,
    val lastModified: Int = 0,
    val name: String? = null,
    val locations: String? = null,
    val emergencyNumber: List<Int> = emptyList(),
    val invalidNumber: Boolean = false,
    val label: Int = 0,
    val firstComment: String? = null
)
