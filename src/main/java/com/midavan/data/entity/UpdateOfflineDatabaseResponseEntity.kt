/*
 * Moshi response model for an update, carrying country code, update type, number count and file
 * size under short JSON keys.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateOfflineDatabaseResponseEntity(
    @Json(name = "i")
    val isoCountry: String,
    @Json(name = "a")
    val updateType: String,
    @Json(name = "co")
    val countNumbers: Int,
    @Json(name = "fs")
    val fileSize: Int
)
