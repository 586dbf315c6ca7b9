/*
 * Moshi model of an error reply with two required string lists, messages and fields, and a missing
 * list fails the parse.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateCommentErrorResponseEntity(
    @param:Json(name = "messages")
    @field:Json(name = "messages")
    val messages: List<String>,
    @param:Json(name = "fields")
    @field:Json(name = "fields")
    val fields: List<String>
)
