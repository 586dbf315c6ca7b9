/*
 * Moshi-mapped request body that carries a country, a national number and a name under the short
 * JSON keys i, n and na.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreatePhoneBookRequestEntity(
    @Json(name = "i")
    val isoCountry: String,

    @Json(name = "n")
    val numberNationalUri: String,

    @Json(name = "na")
    val name: String,
)
