package mapper

import app.entity.PhoneNumberEntity
import app.model.EmergencyService
import app.model.PhoneNumber
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A stored number to the model the screens show. countComments holds how many comments gave each
 * rank, 1 to 5; the stars show the average rank, with a half star where it falls between two.
 */
class PhoneNumberMapper(private val rankConverter: RankConverter) {

    fun map(entity: PhoneNumberEntity): PhoneNumber {
        val ratingCount = entity.countComments.sum()
        val halfStars = (entity.avgRank * 2).roundToInt()
        return PhoneNumber(
            isoCountry = entity.isoCountry,
            nationalNumber = entity.nationalNumber,
            isRatingVisible = ratingCount > 0,
            rating = rankConverter.convert(entity.avgRank.roundToInt()),
            // Star positions count from 0, so a 3.5 average puts the half star at position 3.
            halfStarRatingPosition = if (ratingCount > 0 && halfStars % 2 == 1) halfStars / 2 else null,
            ratingCount = ratingCount,
            ratingRanksCount = entity.countComments,
            averageRank = String.format(Locale.getDefault(), "%.1f", entity.avgRank),
            name = entity.name,
            visitsCount = entity.countVisits,
            disabledNumber = entity.disabledNumber,
            locations = entity.locations,
            firstComment = entity.firstComment,
            emergencyNumber = entity.emergencyNumber.mapNotNull { code ->
                EmergencyService.values().firstOrNull { it.serviceCode == code }
            },
            invalidNumber = entity.invalidNumber,
            label = entity.label,
            lastModified = entity.lastModified
        )
    }
}
