/*
 * Moshi-mapped wrapper that holds a single integrity token string under the JSON key
 * integrityToken.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class IntegrityTokenEntity(
    @Json(name = "integrityToken")
    val integrityToken: String,
)
