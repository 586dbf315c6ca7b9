/*
 * Moshi-mapped response in which only the number record (key n) is non-null; comments, company
 * profile, locations and emergency numbers are nullable, so their keys may be missing or null.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NumberAndCommentResponseEntity(
    @Json(name = "n")
    val number: NumberResponseEntity,

    @Json(name = "c")
    val comments: List<CommentResponseEntity>?,

    @Json(name = "cp")
    val companyProfile: CompanyProfileResponseEntity?,

    @Json(name = "loc")
    val locations: List<String>?,

    @Json(name = "en")
    val emergencyNumber: List<Int>?
)
