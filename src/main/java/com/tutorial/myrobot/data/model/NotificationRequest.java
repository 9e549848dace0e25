/*
 * Carries a token, a user type and a numeric user id under the JSON keys token, user_type and
 * user_id, and can travel inside a Parcel. The Parcel constructor reads the three values in the
 * exact order writeToParcel writes them. CREATOR is the entry point Android uses to call that
 * constructor.
 */
package com.tutorial.myrobot.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class NotificationRequest implements Parcelable
{

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Boxed Integer, so an unset id stays null rather than 0, and writeValue keeps that null
     * through a parcel round trip.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }

    public Integer getUserId()
    {
        return userId;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }


    public static final Parcelable.Creator<NotificationRequest> CREATOR = new Parcelable.Creator<NotificationRequest>() {
        @SuppressWarnings({
            "unchecked"
        })
        public NotificationRequest createFromParcel(Parcel in) {
            return new NotificationRequest(in);
        }

        public NotificationRequest[] newArray(int size) {
            return (new NotificationRequest[size]);
        }

    }
    ;

    protected NotificationRequest(Parcel in) {
        this.token = ((String) in.readValue((String.class.getClassLoader())));
        this.userType = ((String) in.readValue((String.class.getClassLoader())));
        this.userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public NotificationRequest() {
    }

    /**
     * Each writeValue stores a type tag before the value, which lets readValue restore nulls; the
     * order token, userType, userId must match the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(token);
        dest.writeValue(userType);
        dest.writeValue(userId);
    }

    public int describeContents() {
        return 0;
    }

}
