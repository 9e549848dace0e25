/*
 * Holds a status flag, a message and a list of untyped data items, filled by Gson from the JSON
 * keys status, message and data, and passable between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor form a pair: both handle status, message and
 * data in that order, and CREATOR routes unparceling through that constructor. A field added to
 * one side must therefore be added to the other at the same position.
 */
package com.tutorial.myrobot.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class NotificationDTO implements Parcelable
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Object> data = null;

    public Boolean getStatus()
    {
        return status;
    }

    public void setStatus(Boolean status)
    {
        this.status = status;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public List<Object> getData()
    {
        return data;
    }

    public void setData(List<Object> data)
    {
        this.data = data;
    }


    public static final Parcelable.Creator<NotificationDTO> CREATOR = new Parcelable.Creator<NotificationDTO>() {
        @SuppressWarnings({
            "unchecked"
        })
        public NotificationDTO createFromParcel(Parcel in) {
            return new NotificationDTO(in);
        }

        public NotificationDTO[] newArray(int size) {
            return (new NotificationDTO[size]);
        }

    }
    ;

    protected NotificationDTO(Parcel in) {
        // readValue undoes the type tag that writeValue stores, so a null status or message comes
        // back as null.
        this.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.data = new ArrayList<Object>();
        in.readList(this.data, (Object.class.getClassLoader()));
    }

    public NotificationDTO() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeList(data);
    }

    public int describeContents() {
        return 0;
    }

}
