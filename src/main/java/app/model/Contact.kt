/*
 * Holds one contact's id, name, optional photo Uri, lookup key and phone numbers, and writes them
 * to and reads them from an Android Parcel.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val id: Long,
    val name: String,
    val photoUri: Uri?,
    val lookupKey: String,
    val phoneNumbers: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            // Reads fields in the same order writeToParcel writes them; any mismatch would shift
            // every later value. The non-null assertions hold because name and lookupKey are
            // non-null when written.
            override fun createFromParcel(parcel: Parcel) = Contact(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                photoUri = parcel.readParcelable(Contact::class.java.classLoader),
                lookupKey = parcel.readString()!!,
                phoneNumbers = parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeParcelable(photoUri, flags)
        out.writeString(lookupKey)
        out.writeStringList(phoneNumbers)
    }
}
