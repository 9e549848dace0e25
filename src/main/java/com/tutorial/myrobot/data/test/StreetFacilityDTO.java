/*
 * Holds three string ids keyed id, survey_id and facility_id, and is parceled as three strings in
 * that order. MessageDTO rebuilds lists of it through CREATOR, which calls the protected
 * constructor, the only constructor declared here.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class StreetFacilityDTO implements Parcelable {

	@SerializedName("id")
	private String id;

	@SerializedName("survey_id")
	private String surveyId;

	@SerializedName("facility_id")
	private String facilityId;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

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

	@Override
 	public String toString(){
		return 
			"StreetFacilityDTO{" + 
			"id = '" + id + '\'' + 
			",survey_id = '" + surveyId + '\'' + 
			",facility_id = '" + facilityId + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// The order id, surveyId, facilityId must match the constructor's reads; writeString and
		// readString keep null strings as null.
		dest.writeString(this.id);
		dest.writeString(this.surveyId);
		dest.writeString(this.facilityId);
	}

	protected StreetFacilityDTO (Parcel in) {
		this.id = in.readString();
		this.surveyId = in.readString();
		this.facilityId = in.readString();
	}

	public static final Parcelable.Creator<StreetFacilityDTO> CREATOR = new Parcelable.Creator<StreetFacilityDTO>() {
		@SuppressWarnings("unchecked")
		@Override
		public StreetFacilityDTO createFromParcel (Parcel source) {
			return new StreetFacilityDTO(source);
		}

		@Override
		public StreetFacilityDTO[] newArray (int size) {
			return new StreetFacilityDTO[size];
		}
	};
}
