/*
 * Details of a finished call, made Parcelable by hand through writeToParcel and a Creator that
 * reads the fields back in the same order.
 */
package ui.call

import android.os.Parcel
import android.os.Parcelable
import app.model.OngoingCall
import app.model.PhoneNumber

data class EndCallState(
    val time: String,
    val ongoingPhoneNumber: String?,
    val endedCall: OngoingCall?,
    val phoneNumber: PhoneNumber?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes time, ongoing number, ended call and phone number; the reads in createFromParcel must
     * follow this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(time)
        out.writeString(ongoingPhoneNumber)
        out.writeParcelable(endedCall, flags)
        out.writeParcelable(phoneNumber, flags)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EndCallState> = EndCallStateCreator()
    }

    class EndCallStateCreator : Parcelable.Creator<EndCallState> {
        override fun createFromParcel(`in`: Parcel): EndCallState {
            // Time is forced non-null with !!, so a parcel holding a null time throws on read.
            return EndCallState(
                `in`.readString()!!,
                `in`.readString(),
                `in`.readParcelable(EndCallState::class.java.classLoader),
                `in`.readParcelable(EndCallState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<EndCallState?> {
            return arrayOfNulls(size)
        }
    }
}
