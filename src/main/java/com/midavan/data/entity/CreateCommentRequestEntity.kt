/*
 * Moshi model of a comment-creation body, with each property written under a one- or two-letter
 * JSON key.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep holds the class through code shrinking, and each name is set on both the parameter and the
 * field so that it applies to either one.
 */
@Keep
data class CreateCommentRequestEntity(
    @param:Json(name = "i")
    @field:Json(name = "i")
    val isoCountry: String,
    @param:Json(name = "n")
    @field:Json(name = "n")
    val numberNationalUri: String,
    @param:Json(name = "r")
    @field:Json(name = "r")
    val rank: Int,
    @param:Json(name = "c")
    @field:Json(name = "c")
    val comment: String,
    @param:Json(name = "ll")
    @field:Json(name = "ll")
    val localeLang: String,
    @param:Json(name = "lc")
    @field:Json(name = "lc")
    val localeCountry: String,
)
