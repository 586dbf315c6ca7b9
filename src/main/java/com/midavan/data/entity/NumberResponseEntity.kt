/*
 * Moshi-mapped number record in which countVisits, countCommentsRanks, avgRank and createdAt (key
 * l) are non-null, while disabledNumber, name, invalidNumber and label are nullable and may be
 * absent from the JSON.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NumberResponseEntity(
    @Json(name = "cv")
    val countVisits: Int,

    @Json(name = "ccr")
    val countCommentsRanks: List<Int>,

    @Json(name = "ar")
    val avgRank: Float,

    @Json(name = "dn")
    val disabledNumber: Int?,

    @Json(name = "na")
    val name: String?,

    @Json(name = "l")
    val createdAt: Int,

    @Json(name = "in")
    val invalidNumber: Boolean?,

    @Json(name = "la")
    val label: String?,
)
