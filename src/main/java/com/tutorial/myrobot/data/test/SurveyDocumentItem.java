/*
 * Same seven string fields as SurveyDocumentDTO, but each carries an explicit JSON key (survey_id,
 * image_name, ind_id, identity_card_no, lon, document_id, lat) and the fields are declared in a
 * different order. It is Parcelable through CREATOR and the protected constructor, its only
 * declared constructor.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class SurveyDocumentItem implements Parcelable {

	@SerializedName("survey_id")
	private String surveyId;

	@SerializedName("image_name")
	private String imageName;

	@SerializedName("ind_id")
	private String indId;

	@SerializedName("identity_card_no")
	private String identityCardNo;

	@SerializedName("lon")
	private String lon;

	@SerializedName("document_id")
	private String documentId;

	@SerializedName("lat")
	private String lat;

	public void setSurveyId(String surveyId){
		this.surveyId = surveyId;
	}

	public String getSurveyId(){
		return surveyId;
	}

	public void setImageName(String imageName){
		this.imageName = imageName;
	}

	public String getImageName(){
		return imageName;
	}

	public void setIndId(String indId){
		this.indId = indId;
	}

	public String getIndId(){
		return indId;
	}

	public void setIdentityCardNo(String identityCardNo){
		this.identityCardNo = identityCardNo;
	}

	public String getIdentityCardNo(){
		return identityCardNo;
	}

	public void setLon(String lon){
		this.lon = lon;
	}

	public String getLon(){
		return lon;
	}

	public void setDocumentId(String documentId){
		this.documentId = documentId;
	}

	public String getDocumentId(){
		return documentId;
	}

	public void setLat(String lat){
		this.lat = lat;
	}

	public String getLat(){
		return lat;
	}

	@Override
 	public String toString(){
		return 
			"SurveyDocumentItem{" + 
			"survey_id = '" + surveyId + '\'' + 
			",image_name = '" + imageName + '\'' + 
			",ind_id = '" + indId + '\'' + 
			",identity_card_no = '" + identityCardNo + '\'' + 
			",lon = '" + lon + '\'' + 
			",document_id = '" + documentId + '\'' + 
			",lat = '" + lat + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// The parcel layout follows this class's declaration order: surveyId, imageName, indId,
		// identityCardNo, lon, documentId, lat. This is not the SurveyDocumentDTO layout, so
		// parcels of the two types are not interchangeable.
		dest.writeString(this.surveyId);
		dest.writeString(this.imageName);
		dest.writeString(this.indId);
		dest.writeString(this.identityCardNo);
		// lon is written before lat here; the constructor must read lon at this same fifth
		// position or the coordinates end up swapped.
		dest.writeString(this.lon);
		dest.writeString(this.documentId);
		dest.writeString(this.lat);
	}

	protected SurveyDocumentItem (Parcel in) {
		this.surveyId = in.readString();
		this.imageName = in.readString();
		this.indId = in.readString();
		this.identityCardNo = in.readString();
		this.lon = in.readString();
		this.documentId = in.readString();
		this.lat = in.readString();
	}

	public static final Parcelable.Creator<SurveyDocumentItem> CREATOR = new Parcelable.Creator<SurveyDocumentItem>() {
		@SuppressWarnings("unchecked")
		@Override
		public SurveyDocumentItem createFromParcel (Parcel source) {
			return new SurveyDocumentItem(source);
		}

		@Override
		public SurveyDocumentItem[] newArray (int size) {
			return new SurveyDocumentItem[size];
		}
	};
}
