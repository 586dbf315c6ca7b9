/*
 * Moshi-mapped wrapper that holds one nonce string under the JSON key nonce.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NonceEntity(
    @Json(name = "nonce")
    val nonce: String,
)
