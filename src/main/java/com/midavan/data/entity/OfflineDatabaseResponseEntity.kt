/*
 * Moshi response model giving a country code, number count and file size under short JSON keys.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OfflineDatabaseResponseEntity(
    @Json(name = "i")
    val isoCountry: String,
    @Json(name = "co")
    val countNumbers: Int,
    @Json(name = "fs")
    val fileSize: Int
)
