package mapper

import app.entity.PhoneNumberEntity
import com.midavan.data.entity.NumberAndCommentResponseEntity
import com.midavan.data.entity.NumberRequestEntity

/**
 * The server's answer for a requested number to the row stored for it. The comments are left to
 * the callers; the first one is kept with the number.
 */
class NumberResponseMapper {

    fun map(value: Pair<NumberRequestEntity, NumberAndCommentResponseEntity>): PhoneNumberEntity {
        val (request, response) = value
        val number = response.number
        return PhoneNumberEntity(
            isoCountry = request.isoCountry,
            nationalNumber = request.numberNationalUri,
            countVisits = number.countVisits,
            countComments = number.countCommentsRanks,
            avgRank = number.avgRank,
            // Without a code the number is downloaded and allowed (2).
            disabledNumber = number.disabledNumber ?: 2,
            lastModified = number.createdAt,
            name = number.name ?: response.companyProfile?.companyName,
            locations = response.locations?.joinToString(", "),
            emergencyNumber = response.emergencyNumber ?: emptyList(),
            invalidNumber = number.invalidNumber ?: false,
            label = when (number.label) {
                "SAFE" -> 1
                "DANGER" -> 2
                else -> 0
            },
            firstComment = response.comments?.firstOrNull()?.commentText?.replace("<br />", "\n")
        )
    }
}
