/*
 * Describes one document attached to a survey: indId, surveyId and documentId values, an identity
 * card number, an image name, and lat and lon kept as strings. None of the fields names a JSON
 * key, and toString prints them with underscore labels. MessageDTO parcels lists of it with
 * writeTypedList and reads them back through CREATOR, which calls the protected constructor.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class SurveyDocumentDTO implements Parcelable {

	private String indId;

	private String surveyId;

	private String documentId;

	private String identityCardNo;

	private String imageName;

	/**
	 * The coordinates stay strings, so no parsing or range check happens here; a null or malformed
	 * value passes through unchanged.
	 */
	private String lat;

	private String lon;

	public void setIndId(String indId){
		this.indId = indId;
	}

	public String getIndId(){
		return indId;
	}

	public void setSurveyId(String surveyId){
		this.surveyId = surveyId;
	}

	public String getSurveyId(){
		return surveyId;
	}

	public void setDocumentId(String documentId){
		this.documentId = documentId;
	}

	public String getDocumentId(){
		return documentId;
	}

	public void setIdentityCardNo(String identityCardNo){
		this.identityCardNo = identityCardNo;
	}

	public String getIdentityCardNo(){
		return identityCardNo;
	}

	public void setImageName(String imageName){
		this.imageName = imageName;
	}

	public String getImageName(){
		return imageName;
	}

	public void setLat(String lat){
		this.lat = lat;
	}

	public String getLat(){
		return lat;
	}

	public void setLon(String lon){
		this.lon = lon;
	}

	public String getLon(){
		return lon;
	}

	@Override
 	public String toString(){
		return 
			"SurveyDocumentDTO{" + 
			"ind_id = '" + indId + '\'' + 
			",survey_id = '" + surveyId + '\'' + 
			",document_id = '" + documentId + '\'' + 
			",identity_card_no = '" + identityCardNo + '\'' + 
			",image_name = '" + imageName + '\'' + 
			",lat = '" + lat + '\'' + 
			",lon = '" + lon + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// All seven values are written in field order, and the constructor reads them in the same
		// order. Reordering either side alone shifts later values into the wrong fields, for
		// example lat receiving lon.
		dest.writeString(this.indId);
		dest.writeString(this.surveyId);
		dest.writeString(this.documentId);
		dest.writeString(this.identityCardNo);
		dest.writeString(this.imageName);
		dest.writeString(this.lat);
		dest.writeString(this.lon);
	}

	protected SurveyDocumentDTO (Parcel in) {
		this.indId = in.readString();
		this.surveyId = in.readString();
		this.documentId = in.readString();
		this.identityCardNo = in.readString();
		this.imageName = in.readString();
		this.lat = in.readString();
		this.lon = in.readString();
	}

	public static final Parcelable.Creator<SurveyDocumentDTO> CREATOR = new Parcelable.Creator<SurveyDocumentDTO>() {
		@SuppressWarnings("unchecked")
		@Override
		public SurveyDocumentDTO createFromParcel (Parcel source) {
			return new SurveyDocumentDTO(source);
		}

		@Override
		public SurveyDocumentDTO[] newArray (int size) {
			return new SurveyDocumentDTO[size];
		}
	};
}
