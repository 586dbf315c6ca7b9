/*
 * Moshi model of a company profile in which only companyName is non-null, so parsing fails when cn
 * is missing or null, while the other fields accept null.
 */
package com.midavan.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CompanyProfileResponseEntity(
    @param:Json(name = "cn")
    @field:Json(name = "cn")
    val companyName: String,
    @param:Json(name = "cat")
    @field:Json(name = "cat")
    val category: String?,
    @param:Json(name = "w")
    @field:Json(name = "w")
    val web: String?,
    @param:Json(name = "e")
    @field:Json(name = "e")
    val email: String?,
)
