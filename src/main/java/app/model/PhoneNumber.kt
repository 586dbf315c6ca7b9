/*
 * Holds one phone number's country, national digits, rating data, comment summary,
 * emergency-service tags and label as an immutable Parcelable value. writeToParcel flattens the
 * fields in constructor order. It writes nullable or optional ints with a leading 0/1 flag and
 * lists with a leading count. PhoneNumberCreator reads the fields back in that same order to
 * rebuild an equal object. hashCode folds the same fields that the generated equals compares, so
 * equal objects hash alike.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumber(val isoCountry: String, val nationalNumber: String, val isRatingVisible: Boolean,
                       val rating: CommentRank, val halfStarRatingPosition: Int?, val ratingCount: Int,
                       val ratingRanksCount: List<Int>, val averageRank: String, val name: String?, val visitsCount: Int,
                       val disabledNumber: Int, val locations: String?, val firstComment: String?,
                       val emergencyNumber: List<EmergencyService>, val invalidNumber: Boolean,
                       // 0 means no label
                       val label: Int, val lastModified: Int) : Parcelable {

    /**
     * disabledNumber must never be 0, but label may be 0. Objects rebuilt from a Parcel pass this
     * check too.
     */
    init {
        require(disabledNumber != 0) { "disabledNumber" }
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold in constructor order, where null fields and false
        // booleans add 0.
        var result = isoCountry.hashCode()
        result = result * 31 + nationalNumber.hashCode()
        result = result * 31 + (if (isRatingVisible) 1 else 0)
        result = result * 31 + rating.hashCode()
        result = result * 31 + (halfStarRatingPosition?.hashCode() ?: 0)
        result = result * 31 + ratingCount
        result = result * 31 + ratingRanksCount.hashCode()
        result = result * 31 + averageRank.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + visitsCount
        result = result * 31 + disabledNumber
        result = result * 31 + (locations?.hashCode() ?: 0)
        result = result * 31 + (firstComment?.hashCode() ?: 0)
        result = result * 31 + emergencyNumber.hashCode()
        result = result * 31 + (if (invalidNumber) 1 else 0)
        // A zero label hashes as 0, which matches its meaning of no label.
        result = result * 31 + label
        // lastModified is added after the final multiply, so it shifts the hash by its own value
        // instead of being scaled by 31.
        return result + lastModified
    }

    override fun toString(): String {
        return "PhoneNumber(isoCountry=$isoCountry, nationalNumber=$nationalNumber, " +
                "isRatingVisible=$isRatingVisible, rating=$rating, " +
                "halfStarRatingPosition=$halfStarRatingPosition, ratingCount=$ratingCount, " +
                "ratingRanksCount=$ratingRanksCount, averageRank=$averageRank, name=$name, " +
                "visitsCount=$visitsCount, disabledNumber=$disabledNumber, locations=$locations, " +
                "firstComment=$firstComment, emergencyNumber=$emergencyNumber, invalidNumber=$invalidNumber, " +
                "label=$label, lastModified=$lastModified)"
    }

    /**
     * The write order here is the whole wire format: a Parcel has no field names, so
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isoCountry)
        dest.writeString(nationalNumber)
        dest.writeInt(if (isRatingVisible) 1 else 0)
        // The enum is sent by name, and CommentRank.valueOf throws on read if that name is
        // unknown.
        dest.writeString(rating.name)
        // A flag comes before the value, so null writes just 0 while 3 writes 1 then 3.
        if (halfStarRatingPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(halfStarRatingPosition)
        }
        dest.writeInt(ratingCount)
        // The count comes first, then each element, so an empty list writes a single 0.
        dest.writeInt(ratingRanksCount.size)
        ratingRanksCount.forEach(dest::writeInt)
        dest.writeString(averageRank)
        // writeString accepts null, so the nullable name, locations and firstComment need no flag.
        dest.writeString(name)
        dest.writeInt(visitsCount)
        dest.writeInt(disabledNumber)
        dest.writeString(locations)
        dest.writeString(firstComment)
        dest.writeInt(emergencyNumber.size)
        emergencyNumber.forEach { dest.writeString(it.name) }
        dest.writeInt(if (invalidNumber) 1 else 0)
        // Label 0 writes only the flag and reads back as 0, while label 7 writes 1 then 7.
        if (label == 0) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(label)
        }
        dest.writeInt(lastModified)
    }

    override fun describeContents() = 0

    class PhoneNumberCreator : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            // Kotlin evaluates the arguments left to right, so each read takes the next value in
            // write order. The !! calls throw if a required string comes back null.
            return PhoneNumber(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                    CommentRank.valueOf(parcel.readString()!!), if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    MutableList(parcel.readInt()) { parcel.readInt() }, parcel.readString()!!,
                    parcel.readString(), parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    MutableList(parcel.readInt()) { EmergencyService.valueOf(parcel.readString()!!) },
                    parcel.readInt() != 0, if (parcel.readInt() == 0) 0 else parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PhoneNumberCreator()
    }
}
