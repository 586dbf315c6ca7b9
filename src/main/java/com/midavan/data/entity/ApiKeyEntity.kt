/*
 * Moshi model holding one API key under the JSON name apiKey.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiKeyEntity(
    @param:Json(name = "apiKey")
    @field:Json(name = "apiKey")
    val apiKey: String,
)
