/*
 * Moshi request model sending a country code and last update date under short JSON keys.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateOfflineDatabaseRequestEntity(
    @Json(name = "i")
    val isoCountry: String,
    @Json(name = "d")
    val lastUpdateDate: String
)
