/*
 * Groups one survey record with several lists about it: two untyped lists, ThreatIdDTO,
 * StreetFacilityDTO and SurveyDocumentDTO entries, plus an image path. It can be parceled whole:
 * writeToParcel writes seven items in field order, and the Parcel constructor reads them back in
 * that same order, delegating nested objects to their own CREATORs. Only streetFacility names its
 * JSON key (street_facility) explicitly, while toString prints underscore labels for all fields.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MessageDTO implements Parcelable {

	private SurveydataDTO surveydata;

	private List<Object> stT;

	private List<Object> dayId;

	private List<ThreatIdDTO> threatId;

	@SerializedName("street_facility")
	private List<StreetFacilityDTO> streetFacility;

	private List<SurveyDocumentDTO> surveyDocument;

	private String imagepath;

	public void setSurveydata(SurveydataDTO surveydata){
		this.surveydata = surveydata;
	}

	public SurveydataDTO getSurveydata(){
		return surveydata;
	}

	public void setStT(List<Object> stT){
		this.stT = stT;
	}

	public List<Object> getStT(){
		return stT;
	}

	public void setDayId(List<Object> dayId){
		this.dayId = dayId;
	}

	public List<Object> getDayId(){
		return dayId;
	}

	public void setThreatId(List<ThreatIdDTO> threatId){
		this.threatId = threatId;
	}

	public List<ThreatIdDTO> getThreatId(){
		return threatId;
	}

	public void setStreetFacility(List<StreetFacilityDTO> streetFacility){
		this.streetFacility = streetFacility;
	}

	public List<StreetFacilityDTO> getStreetFacility(){
		return streetFacility;
	}

	public void setSurveyDocument(List<SurveyDocumentDTO> surveyDocument){
		this.surveyDocument = surveyDocument;
	}

	public List<SurveyDocumentDTO> getSurveyDocument(){
		return surveyDocument;
	}

	public void setImagepath(String imagepath){
		this.imagepath = imagepath;
	}

	public String getImagepath(){
		return imagepath;
	}

	@Override
 	public String toString(){
		return 
			"MessageDTO{" + 
			"surveydata = '" + surveydata + '\'' + 
			",st_t = '" + stT + '\'' + 
			",day_id = '" + dayId + '\'' + 
			",threat_id = '" + threatId + '\'' + 
			",street_facility = '" + streetFacility + '\'' + 
			",survey_document = '" + surveyDocument + '\'' + 
			",imagepath = '" + imagepath + '\'' + 
			"}";
		}


	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		// writeParcelable records the class name with the object, so readParcelable needs a class
		// loader that can find SurveydataDTO; a null surveydata is written and read back as null.
		dest.writeParcelable(this.surveydata, flags);
		dest.writeList(this.stT);
		dest.writeList(this.dayId);
		// Typed lists are written without per-element class names and rebuilt by the matching
		// CREATOR in the constructor, so the element type here must match the one passed to
		// createTypedArrayList.
		dest.writeTypedList(this.threatId);
		dest.writeTypedList(this.streetFacility);
		dest.writeTypedList(this.surveyDocument);
		dest.writeString(this.imagepath);
	}

	public MessageDTO () {
	}

	protected MessageDTO (Parcel in) {
		this.surveydata = in.readParcelable(SurveydataDTO.class.getClassLoader());
		// readList fills an existing list, so a fresh ArrayList is created before each call.
		this.stT = new ArrayList<Object>();
		in.readList(this.stT, Object.class.getClassLoader());
		this.dayId = new ArrayList<Object>();
		in.readList(this.dayId, Object.class.getClassLoader());
		// createTypedArrayList returns null when a null list was written, so these three fields
		// can come back null while stT and dayId never do.
		this.threatId = in.createTypedArrayList(ThreatIdDTO.CREATOR);
		this.streetFacility = in.createTypedArrayList(StreetFacilityDTO.CREATOR);
		this.surveyDocument = in.createTypedArrayList(SurveyDocumentDTO.CREATOR);
		this.imagepath = in.readString();
	}

	public static final Parcelable.Creator<MessageDTO> CREATOR = new Parcelable.Creator<MessageDTO>() {
		@SuppressWarnings("unchecked")
		@Override
		public MessageDTO createFromParcel (Parcel source) {
			return new MessageDTO(source);
		}

		@Override
		public MessageDTO[] newArray (int size) {
			return new MessageDTO[size];
		}
	};
}
