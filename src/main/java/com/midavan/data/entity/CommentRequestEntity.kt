/*
 * Moshi model pairing a country and national number with an optional lastCommentId under short
 * keys; Moshi omits a null unless it is set to serialize nulls.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CommentRequestEntity(
    @param:Json(name = "i")
    @field:Json(name = "i")
    val isoCountry: String,
    @param:Json(name = "n")
    @field:Json(name = "n")
    val numberNationalUri: String,
    @param:Json(name = "lic")
    @field:Json(name = "lic")
    val lastCommentId: String?,
)
