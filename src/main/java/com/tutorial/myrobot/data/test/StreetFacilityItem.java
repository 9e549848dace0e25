/*
 * Holds the same three string ids as StreetFacilityDTO, keyed survey_id, facility_id and id, and
 * supports Parcelable through CREATOR and the protected constructor, its only declared
 * constructor.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class StreetFacilityItem implements Parcelable {

	@SerializedName("survey_id")
	private String surveyId;

	@SerializedName("facility_id")
	private String facilityId;

	@SerializedName("id")
	private String id;

	public void setSurveyId(String surveyId){
		this.surveyId = surveyId;
	}

	public String getSurveyId(){
		return surveyId;
	}

	public void setFacilityId(String facilityId){
		this.facilityId = facilityId;
	}

	public String getFacilityId(){
		return facilityId;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	@Override
 	public String toString(){
		return 
			"StreetFacilityItem{" + 
			"survey_id = '" + surveyId + '\'' + 
			",facility_id = '" + facilityId + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// Writes surveyId, facilityId, id, the order the constructor reads. This differs from
		// StreetFacilityDTO's id-first layout, so a parcel made by one type and read with the
		// other's CREATOR puts the three values into the wrong fields.
		dest.writeString(this.surveyId);
		dest.writeString(this.facilityId);
		dest.writeString(this.id);
	}

	protected StreetFacilityItem (Parcel in) {
		this.surveyId = in.readString();
		this.facilityId = in.readString();
		this.id = in.readString();
	}

	public static final Parcelable.Creator<StreetFacilityItem> CREATOR = new Parcelable.Creator<StreetFacilityItem>() {
		@SuppressWarnings("unchecked")
		@Override
		public StreetFacilityItem createFromParcel (Parcel source) {
			return new StreetFacilityItem(source);
		}

		@Override
		public StreetFacilityItem[] newArray (int size) {
			return new StreetFacilityItem[size];
		}
	};
}
