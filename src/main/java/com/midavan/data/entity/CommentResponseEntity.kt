/*
 * Moshi model of one comment, which maps short JSON keys such as idc and ct to readable
 * properties.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CommentResponseEntity(
    @param:Json(name = "idc")
    @field:Json(name = "idc")
    val id: String,
    @param:Json(name = "ct")
    @field:Json(name = "ct")
    val commentText: String,
    @param:Json(name = "r")
    @field:Json(name = "r")
    val rank: Int,
    @param:Json(name = "re")
    @field:Json(name = "re")
    val reported: Int,
    @param:Json(name = "ca")
    @field:Json(name = "ca")
    val createdAt: Int,
)
