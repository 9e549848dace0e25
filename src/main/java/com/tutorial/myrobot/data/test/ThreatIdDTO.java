/*
 * Links a threatId to a surveyId by string ids and is parceled as id, surveyId, threatId. No field
 * names a JSON key. MessageDTO rebuilds lists of it through CREATOR, which calls the protected
 * constructor, the only one declared.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class ThreatIdDTO implements Parcelable {

	private String id;

	private String surveyId;

	private String threatId;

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

	public void setThreatId(String threatId){
		this.threatId = threatId;
	}

	public String getThreatId(){
		return threatId;
	}

	@Override
 	public String toString(){
		return 
			"ThreatIdDTO{" + 
			"id = '" + id + '\'' + 
			",survey_id = '" + surveyId + '\'' + 
			",threat_id = '" + threatId + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// The write order must match the constructor's read order; writeString and readString keep
		// null values as null.
		dest.writeString(this.id);
		dest.writeString(this.surveyId);
		dest.writeString(this.threatId);
	}

	protected ThreatIdDTO (Parcel in) {
		this.id = in.readString();
		this.surveyId = in.readString();
		this.threatId = in.readString();
	}

	public static final Parcelable.Creator<ThreatIdDTO> CREATOR = new Parcelable.Creator<ThreatIdDTO>() {
		@SuppressWarnings("unchecked")
		@Override
		public ThreatIdDTO createFromParcel (Parcel source) {
			return new ThreatIdDTO(source);
		}

		@Override
		public ThreatIdDTO[] newArray (int size) {
			return new ThreatIdDTO[size];
		}
	};
}
