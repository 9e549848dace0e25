/*
 * Holds survey_id, threat_id and id as strings with explicit JSON keys, and supports Parcelable
 * through CREATOR and its protected constructor, the only one declared.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ThreatIdItem implements Parcelable {

	@SerializedName("survey_id")
	private String surveyId;

	@SerializedName("threat_id")
	private String threatId;

	@SerializedName("id")
	private String id;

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

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	@Override
 	public String toString(){
		return 
			"ThreatIdItem{" + 
			"survey_id = '" + surveyId + '\'' + 
			",threat_id = '" + threatId + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// The parcel order is surveyId, threatId, id, matching the constructor but not
		// ThreatIdDTO's id-first order. A ThreatIdDTO parcel read here would put its id into
		// surveyId, its surveyId into threatId and its threatId into id.
		dest.writeString(this.surveyId);
		dest.writeString(this.threatId);
		dest.writeString(this.id);
	}

	protected ThreatIdItem (Parcel in) {
		this.surveyId = in.readString();
		this.threatId = in.readString();
		this.id = in.readString();
	}

	public static final Parcelable.Creator<ThreatIdItem> CREATOR = new Parcelable.Creator<ThreatIdItem>() {
		@SuppressWarnings("unchecked")
		@Override
		public ThreatIdItem createFromParcel (Parcel source) {
			return new ThreatIdItem(source);
		}

		@Override
		public ThreatIdItem[] newArray (int size) {
			return new ThreatIdItem[size];
		}
	};
}
