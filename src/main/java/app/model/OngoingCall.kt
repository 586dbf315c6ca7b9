/*
 * Describes the number in a call, with an optional matched contact, country, formatted number
 * parts, location and last call time, and packs it into a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class OngoingCall(
    val contact: Contact?,
    val isoCountry: String,
    val numberNationalUri: String,
    val formattedCountryCode: String,
    val formattedNumberWithoutCountryCode: String,
    val showCountryCode: Boolean,
    val location: String,
    val lastCallDateTime: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OngoingCall> {
            override fun createFromParcel(parcel: Parcel) = OngoingCall(
                contact = parcel.readInt().takeIf { it != 0 }?.let { Contact.CREATOR.createFromParcel(parcel) },
                isoCountry = parcel.readString()!!,
                numberNationalUri = parcel.readString()!!,
                formattedCountryCode = parcel.readString()!!,
                formattedNumberWithoutCountryCode = parcel.readString()!!,
                showCountryCode = parcel.readInt() != 0,
                location = parcel.readString()!!,
                lastCallDateTime = parcel.readString()
            )

            override fun newArray(size: Int): Array<OngoingCall?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 and then the contact's fields, or only 0 without a contact, matching the flag
        // read above.
        contact?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(isoCountry)
        out.writeString(numberNationalUri)
        out.writeString(formattedCountryCode)
        out.writeString(formattedNumberWithoutCountryCode)
        out.writeInt(if (showCountryCode) 1 else 0)
        out.writeString(location)
        out.writeString(lastCallDateTime)
    }

    /**
     * Set once at construction and never parcelled, so it is rebuilt on read; e.g. "+1" and "555
     * 0100" give "+1 555 0100" when showCountryCode is true, otherwise "555 0100".
     */
    val formattedNumber = if (showCountryCode)
        "$formattedCountryCode $formattedNumberWithoutCountryCode"
    else
        formattedNumberWithoutCountryCode
}
