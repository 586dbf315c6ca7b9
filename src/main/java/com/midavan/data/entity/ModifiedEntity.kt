/*
 * Moshi-mapped record that pairs a country and a national number with an integer lastModified
 * value under the keys i, n and l.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ModifiedEntity(
    @Json(name = "i")
    val isoCountry: String,

    @Json(name = "n")
    val nationalNumber: String,

    @Json(name = "l")
    val lastModified: Int,
)
