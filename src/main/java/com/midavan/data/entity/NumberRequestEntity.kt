/*
 * Moshi-mapped request body that sends a country, a national number and a locale language under
 * the keys i, n and ll.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NumberRequestEntity(
    @Json(name = "i")
    val isoCountry: String,

    @Json(name = "n")
    val numberNationalUri: String,

    @Json(name = "ll")
    val localeLanguage: String,
)
