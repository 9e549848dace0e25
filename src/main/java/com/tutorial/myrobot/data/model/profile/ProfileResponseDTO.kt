/*
 * Carries the profile reply parsed by Gson and lets it pass between Android components as a
 * Parcelable. The outer object and its nested Result each write their fields to a Parcel. Each
 * reads them back through its Parcel constructor, which its CREATOR companion calls. Reads must
 * follow the exact order of the writes, since a Parcel stores no field names.
 */
package com.tutorial.myrobot.data.model.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponseDTO(): Parcelable {

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Result? = null

    /**
     * Rebuilds the object from a Parcel in the order writeToParcel used: status, then message,
     * then the nested result.
     */
    constructor(parcel: Parcel) : this() {
        // status goes through readValue because it may be null, and the safe cast leaves it null
        // if the stored value is not a Boolean.
        status = parcel.readValue(Boolean::class.java.classLoader) as? Boolean

        message = parcel.readString()
        // readParcelable uses Result's class loader to find Result.CREATOR, and it returns null
        // when a null result was written.
        result = parcel.readParcelable(Result::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(status)
        parcel.writeString(message)
        parcel.writeParcelable(result, flags)
    }

    /**
     * 0 means none of the fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileResponseDTO> {
        override fun createFromParcel(parcel: Parcel): ProfileResponseDTO {
            return ProfileResponseDTO(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProfileResponseDTO?> {
            return arrayOfNulls(size)
        }
    }


    class Result() : Parcelable {
        @SerializedName("userName")
        @Expose
        var userName: String? = null

        @SerializedName("userType")
        @Expose
        var userType: String? = null

        @SerializedName("userStatus")
        @Expose
        var userStatus: String? = null

        @SerializedName("mobileNo")
        @Expose
        var mobileNo: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("schoolName")
        @Expose
        var schoolName: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("referalCode")
        @Expose
        var referalCode: String? = null

        @SerializedName("paymentStatus")
        @Expose
        var paymentStatus: String? = null

        /**
         * Reads the nine strings back in the same order that writeToParcel writes them; swapping
         * any two lines would put values into the wrong fields.
         */
        constructor(parcel: Parcel) : this() {
            userName = parcel.readString()
            userType = parcel.readString()
            userStatus = parcel.readString()
            mobileNo = parcel.readString()
            email = parcel.readString()
            schoolName = parcel.readString()
            city = parcel.readString()
            referalCode = parcel.readString()
            paymentStatus = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userName)
            parcel.writeString(userType)
            parcel.writeString(userStatus)
            parcel.writeString(mobileNo)
            parcel.writeString(email)
            parcel.writeString(schoolName)
            parcel.writeString(city)
            parcel.writeString(referalCode)
            parcel.writeString(paymentStatus)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

}
