/*
 * Holds an access token, its expiry value and an account id, read from JSON by a generated Moshi
 * adapter and passed between Android components as a Parcelable. Writing to and reading from a
 * parcel use one fixed order.
 */
package com.torritor.period.bmob.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthData(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "expires_in") val expiresIn: Long,
        @Json(name = "openid") val uid: String
) : Parcelable {

    /**
     * The field order written here is the order createFromParcel reads back: string, long, string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeLong(expiresIn)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAuthData> {
        override fun createFromParcel(parcel: Parcel): GoogleAuthData {
            // Reads the fields in writeToParcel's order. A null string in the parcel makes the !!
            // operator throw a NullPointerException.
            return GoogleAuthData(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoogleAuthData?> {
            return arrayOfNulls(size)
        }
    }
}
