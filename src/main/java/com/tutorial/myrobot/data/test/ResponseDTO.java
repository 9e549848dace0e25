/*
 * Wraps a boolean status and one MessageDTO under the JSON keys status and message, with
 * Parcelable support. It declares only the protected Parcel constructor, reached through CREATOR.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ResponseDTO implements Parcelable {

	@SerializedName("status")
	private boolean status;

	@SerializedName("message")
	private MessageDTO message;

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public void setMessage(MessageDTO message){
		this.message = message;
	}

	public MessageDTO getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		return 
			"ResponseDTO{" + 
			"status = '" + status + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// The boolean goes into the parcel as one byte, 1 for true and 0 for false; the
		// constructor reads any nonzero byte as true.
		dest.writeByte(this.status ? (byte)1 : (byte) 0);
		dest.writeParcelable(this.message, flags);
	}

	protected ResponseDTO (Parcel in) {
		this.status = in.readByte() != 0;
		this.message = in.readParcelable(MessageDTO.class.getClassLoader());
	}

	public static final Parcelable.Creator<ResponseDTO> CREATOR = new Parcelable.Creator<ResponseDTO>() {
		@SuppressWarnings("unchecked")
		@Override
		public ResponseDTO createFromParcel (Parcel source) {
			return new ResponseDTO(source);
		}

		@Override
		public ResponseDTO[] newArray (int size) {
			return new ResponseDTO[size];
		}
	};
}
