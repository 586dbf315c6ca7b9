/*
 * Moshi model of a reply to comment creation that carries message strings and a required nested
 * NumberAndCommentResponseEntity.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateCommentResponseEntity(
    @param:Json(name = "messages")
    @field:Json(name = "messages")
    val messages: List<String>,
    @param:Json(name = "data")
    @field:Json(name = "data")
    val data: NumberAndCommentResponseEntity
)
