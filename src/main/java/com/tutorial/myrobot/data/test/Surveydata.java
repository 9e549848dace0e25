/*
 * Holds one survey record as 94 String fields. Gson fills them from JSON objects, or writes them
 * out, using the key named in each @SerializedName annotation, and Android can pass the record
 * between components as a Parcelable. Plain setters and getters replace or read single fields with
 * no checks. toString prints every field under its JSON key. writeToParcel, the Parcel constructor
 * and CREATOR copy the whole record through a Parcel, and they share one hard rule: writeToParcel
 * and the Parcel constructor must visit the fields in exactly the same sequence. The order of
 * labels in toString only shapes its text.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String and starts as null. Nothing in this class converts, trims or validates a
 * value, so a number, a yes/no answer or an identifier stays exactly the text that the JSON or a
 * caller supplied.
 */
public class Surveydata implements Parcelable {

	/**
	 * Gson matches JSON keys through the annotation string, not the Java field name. A field can
	 * be renamed freely, but editing the quoted key breaks the mapping for that value. A key
	 * missing from the JSON leaves its field null, and Gson by default ignores JSON keys that no
	 * field claims.
	 */
	@SerializedName("garbage_dump")
	private String garbageDump;

	@SerializedName("vending_hours")
	private String vendingHours;

	@SerializedName("muni_pay_reci")
	private String muniPayReci;

	@SerializedName("ifshg")
	private String ifshg;

	@SerializedName("drain_avail")
	private String drainAvail;

	@SerializedName("shgstatus")
	private String shgstatus;

	@SerializedName("footpath_encroach")
	private String footpathEncroach;

	@SerializedName("vending_id")
	private String vendingId;

	@SerializedName("vec_used")
	private String vecUsed;

	@SerializedName("police_affairs")
	private String policeAffairs;

	@SerializedName("water_source")
	private String waterSource;

	/**
	 * Kept as text even though an age is numeric, so callers must parse it and handle null, empty
	 * or non-digit strings. Gson's String handling also accepts a bare JSON number here and stores
	 * its textual form, so 34 in the payload becomes "34".
	 */
	@SerializedName("age_in_years")
	private String ageInYears;

	@SerializedName("permanent_address")
	private String permanentAddress;

	@SerializedName("name_signature_of_surveyor")
	private String nameSignatureOfSurveyor;

	@SerializedName("food_security")
	private String foodSecurity;

	@SerializedName("muni_pay")
	private String muniPay;

	@SerializedName("days_affected")
	private String daysAffected;

	@SerializedName("male_helping")
	private String maleHelping;

	@SerializedName("ven_id_others")
	private String venIdOthers;

	@SerializedName("restrain")
	private String restrain;

	/**
	 * Key y_id maps to field yId. Its accessors are getYId and setYId, with the one-letter prefix
	 * capitalized, which matters for any code that finds properties by accessor name.
	 */
	@SerializedName("y_id")
	private String yId;

	@SerializedName("shgamount")
	private String shgamount;

	@SerializedName("bank_account")
	private String bankAccount;

	@SerializedName("st_t")
	private String stT;

	@SerializedName("expansion_form")
	private String expansionForm;

	@SerializedName("ven_id")
	private String venId;

	@SerializedName("total_no_week")
	private String totalNoWeek;

	@SerializedName("group_name")
	private String groupName;

	@SerializedName("skill_training")
	private String skillTraining;

	/**
	 * Held as a String like every other field. This class does no decoding or loading of its
	 * content, so whatever form the producer chose passes through unchanged.
	 */
	@SerializedName("applicant_photo")
	private String applicantPhoto;

	@SerializedName("day_id")
	private String dayId;

	/**
	 * A date kept as unparsed text. Comparing or sorting records by this field compares strings,
	 * so the resulting order depends entirely on the format the producer writes.
	 */
	@SerializedName("date_added")
	private String dateAdded;

	@SerializedName("license_details")
	private String licenseDetails;

	@SerializedName("family_member_female")
	private String familyMemberFemale;

	@SerializedName("prof_choice")
	private String profChoice;

	@SerializedName("imei_no")
	private String imeiNo;

	@SerializedName("current_status")
	private String currentStatus;

	@SerializedName("topic")
	private String topic;

	@SerializedName("name_of_street_vendor")
	private String nameOfStreetVendor;

	@SerializedName("muni_pay_amt")
	private String muniPayAmt;

	@SerializedName("scared")
	private String scared;

	/**
	 * status and current_status are separate keys with no link between them in this class. Setting
	 * one never changes the other, and each can be null on its own.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("place_owned")
	private String placeOwned;

	@SerializedName("religion_id")
	private String religionId;

	@SerializedName("place_regular")
	private String placeRegular;

	@SerializedName("ven_zone_support")
	private String venZoneSupport;

	@SerializedName("avg_exp")
	private String avgExp;

	@SerializedName("present_address")
	private String presentAddress;

	@SerializedName("total_area_of_vending")
	private String totalAreaOfVending;

	@SerializedName("family_member_male")
	private String familyMemberMale;

	/**
	 * The key spelling amt_piad is part of the JSON contract. Changing it in the annotation would
	 * stop this field from being filled by payloads that still use it; the Java name just mirrors
	 * the key as written.
	 */
	@SerializedName("amt_piad")
	private String amtPiad;

	@SerializedName("avg_daily_income")
	private String avgDailyIncome;

	@SerializedName("street_name")
	private String streetName;

	/**
	 * The longest key in the record. toString repeats it verbatim as a label, so renaming the key
	 * means editing both the annotation and that label to keep printed output aligned with the
	 * payload.
	 */
	@SerializedName("bank_account_do_you_use_for_business_expansion")
	private String bankAccountDoYouUseForBusinessExpansion;

	@SerializedName("restrain_times")
	private String restrainTimes;

	@SerializedName("oppress")
	private String oppress;

	@SerializedName("vo_id")
	private String voId;

	@SerializedName("caste_id")
	private String casteId;

	@SerializedName("edu_id")
	private String eduId;

	@SerializedName("interest")
	private String interest;

	@SerializedName("prod_ind")
	private String prodInd;

	@SerializedName("ifbankloan")
	private String ifbankloan;

	@SerializedName("aadhar_no")
	private String aadharNo;

	/**
	 * Like amt_piad and business_comunity, this key is used exactly as spelled. Only the
	 * annotation string, not the field name, has to match the payload.
	 */
	@SerializedName("biomatric")
	private String biomatric;

	@SerializedName("area_suggest")
	private String areaSuggest;

	@SerializedName("daily_income")
	private String dailyIncome;

	@SerializedName("female_helping")
	private String femaleHelping;

	/**
	 * Several keys hold amount-like text: amount, shgamount, muni_pay_amt, amt_piad and zone_fee.
	 * Each is an independent String, so arithmetic across them requires parsing each one and
	 * handling null first.
	 */
	@SerializedName("amount")
	private String amount;

	@SerializedName("reci_no")
	private String reciNo;

	@SerializedName("opp_id")
	private String oppId;

	@SerializedName("org")
	private String org;

	/**
	 * Key p_affair_times gives field pAffairTimes and accessors getPAffairTimes and
	 * setPAffairTimes, with the single letter upper-cased.
	 */
	@SerializedName("p_affair_times")
	private String pAffairTimes;

	@SerializedName("zone_fee")
	private String zoneFee;

	@SerializedName("ulb_id")
	private String ulbId;

	@SerializedName("ven_license")
	private String venLicense;

	@SerializedName("gender_id")
	private String genderId;

	@SerializedName("voter_list")
	private String voterList;

	@SerializedName("name_of_the_father")
	private String nameOfTheFather;

	@SerializedName("support_reason")
	private String supportReason;

	@SerializedName("contact_number")
	private String contactNumber;

	/**
	 * Nothing here treats survey_id as an identity. equals and hashCode are not overridden, so two
	 * records with the same survey_id are still distinct objects to any Set or Map.
	 */
	@SerializedName("survey_id")
	private String surveyId;

	@SerializedName("avg_savings")
	private String avgSavings;

	@SerializedName("business_exp")
	private String businessExp;

	@SerializedName("skill_desc")
	private String skillDesc;

	@SerializedName("vending_type")
	private String vendingType;

	@SerializedName("paid_to")
	private String paidTo;

	@SerializedName("location")
	private String location;

	@SerializedName("family_member_child")
	private String familyMemberChild;

	@SerializedName("suggestions")
	private String suggestions;

	@SerializedName("business_comunity")
	private String businessComunity;

	@SerializedName("self_help")
	private String selfHelp;

	@SerializedName("bankname")
	private String bankname;

	/**
	 * As with y_id, the single-letter prefix in p_id yields accessors named getPId and setPId.
	 */
	@SerializedName("p_id")
	private String pId;

	@SerializedName("shgname")
	private String shgname;

	/**
	 * Setters store the argument as is, null and empty strings included. Gson writes fields
	 * directly by reflection and the Parcel constructor assigns fields itself, so neither path
	 * calls these setters. Any rule added to a setter will not apply to values arriving from JSON
	 * or from a Parcel.
	 */
	public void setGarbageDump(String garbageDump){
		this.garbageDump = garbageDump;
	}

	/**
	 * Getters return the stored reference. Any of them may return null when its key was absent
	 * from the JSON or the field was never set.
	 */
	public String getGarbageDump(){
		return garbageDump;
	}

	public void setVendingHours(String vendingHours){
		this.vendingHours = vendingHours;
	}

	public String getVendingHours(){
		return vendingHours;
	}

	public void setMuniPayReci(String muniPayReci){
		this.muniPayReci = muniPayReci;
	}

	public String getMuniPayReci(){
		return muniPayReci;
	}

	public void setIfshg(String ifshg){
		this.ifshg = ifshg;
	}

	public String getIfshg(){
		return ifshg;
	}

	public void setDrainAvail(String drainAvail){
		this.drainAvail = drainAvail;
	}

	public String getDrainAvail(){
		return drainAvail;
	}

	public void setShgstatus(String shgstatus){
		this.shgstatus = shgstatus;
	}

	public String getShgstatus(){
		return shgstatus;
	}

	public void setFootpathEncroach(String footpathEncroach){
		this.footpathEncroach = footpathEncroach;
	}

	public String getFootpathEncroach(){
		return footpathEncroach;
	}

	public void setVendingId(String vendingId){
		this.vendingId = vendingId;
	}

	public String getVendingId(){
		return vendingId;
	}

	public void setVecUsed(String vecUsed){
		this.vecUsed = vecUsed;
	}

	public String getVecUsed(){
		return vecUsed;
	}

	public void setPoliceAffairs(String policeAffairs){
		this.policeAffairs = policeAffairs;
	}

	public String getPoliceAffairs(){
		return policeAffairs;
	}

	public void setWaterSource(String waterSource){
		this.waterSource = waterSource;
	}

	public String getWaterSource(){
		return waterSource;
	}

	public void setAgeInYears(String ageInYears){
		this.ageInYears = ageInYears;
	}

	public String getAgeInYears(){
		return ageInYears;
	}

	public void setPermanentAddress(String permanentAddress){
		this.permanentAddress = permanentAddress;
	}

	public String getPermanentAddress(){
		return permanentAddress;
	}

	public void setNameSignatureOfSurveyor(String nameSignatureOfSurveyor){
		this.nameSignatureOfSurveyor = nameSignatureOfSurveyor;
	}

	public String getNameSignatureOfSurveyor(){
		return nameSignatureOfSurveyor;
	}

	public void setFoodSecurity(String foodSecurity){
		this.foodSecurity = foodSecurity;
	}

	public String getFoodSecurity(){
		return foodSecurity;
	}

	public void setMuniPay(String muniPay){
		this.muniPay = muniPay;
	}

	public String getMuniPay(){
		return muniPay;
	}

	public void setDaysAffected(String daysAffected){
		this.daysAffected = daysAffected;
	}

	public String getDaysAffected(){
		return daysAffected;
	}

	public void setMaleHelping(String maleHelping){
		this.maleHelping = maleHelping;
	}

	public String getMaleHelping(){
		return maleHelping;
	}

	public void setVenIdOthers(String venIdOthers){
		this.venIdOthers = venIdOthers;
	}

	public String getVenIdOthers(){
		return venIdOthers;
	}

	public void setRestrain(String restrain){
		this.restrain = restrain;
	}

	public String getRestrain(){
		return restrain;
	}

	public void setYId(String yId){
		this.yId = yId;
	}

	public String getYId(){
		return yId;
	}

	public void setShgamount(String shgamount){
		this.shgamount = shgamount;
	}

	public String getShgamount(){
		return shgamount;
	}

	public void setBankAccount(String bankAccount){
		this.bankAccount = bankAccount;
	}

	public String getBankAccount(){
		return bankAccount;
	}

	public void setStT(String stT){
		this.stT = stT;
	}

	public String getStT(){
		return stT;
	}

	public void setExpansionForm(String expansionForm){
		this.expansionForm = expansionForm;
	}

	public String getExpansionForm(){
		return expansionForm;
	}

	public void setVenId(String venId){
		this.venId = venId;
	}

	public String getVenId(){
		return venId;
	}

	public void setTotalNoWeek(String totalNoWeek){
		this.totalNoWeek = totalNoWeek;
	}

	public String getTotalNoWeek(){
		return totalNoWeek;
	}

	public void setGroupName(String groupName){
		this.groupName = groupName;
	}

	public String getGroupName(){
		return groupName;
	}

	public void setSkillTraining(String skillTraining){
		this.skillTraining = skillTraining;
	}

	public String getSkillTraining(){
		return skillTraining;
	}

	public void setApplicantPhoto(String applicantPhoto){
		this.applicantPhoto = applicantPhoto;
	}

	public String getApplicantPhoto(){
		return applicantPhoto;
	}

	public void setDayId(String dayId){
		this.dayId = dayId;
	}

	public String getDayId(){
		return dayId;
	}

	public void setDateAdded(String dateAdded){
		this.dateAdded = dateAdded;
	}

	public String getDateAdded(){
		return dateAdded;
	}

	public void setLicenseDetails(String licenseDetails){
		this.licenseDetails = licenseDetails;
	}

	public String getLicenseDetails(){
		return licenseDetails;
	}

	public void setFamilyMemberFemale(String familyMemberFemale){
		this.familyMemberFemale = familyMemberFemale;
	}

	public String getFamilyMemberFemale(){
		return familyMemberFemale;
	}

	public void setProfChoice(String profChoice){
		this.profChoice = profChoice;
	}

	public String getProfChoice(){
		return profChoice;
	}

	public void setImeiNo(String imeiNo){
		this.imeiNo = imeiNo;
	}

	public String getImeiNo(){
		return imeiNo;
	}

	public void setCurrentStatus(String currentStatus){
		this.currentStatus = currentStatus;
	}

	public String getCurrentStatus(){
		return currentStatus;
	}

	public void setTopic(String topic){
		this.topic = topic;
	}

	public String getTopic(){
		return topic;
	}

	public void setNameOfStreetVendor(String nameOfStreetVendor){
		this.nameOfStreetVendor = nameOfStreetVendor;
	}

	public String getNameOfStreetVendor(){
		return nameOfStreetVendor;
	}

	public void setMuniPayAmt(String muniPayAmt){
		this.muniPayAmt = muniPayAmt;
	}

	public String getMuniPayAmt(){
		return muniPayAmt;
	}

	public void setScared(String scared){
		this.scared = scared;
	}

	public String getScared(){
		return scared;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setPlaceOwned(String placeOwned){
		this.placeOwned = placeOwned;
	}

	public String getPlaceOwned(){
		return placeOwned;
	}

	public void setReligionId(String religionId){
		this.religionId = religionId;
	}

	public String getReligionId(){
		return religionId;
	}

	public void setPlaceRegular(String placeRegular){
		this.placeRegular = placeRegular;
	}

	public String getPlaceRegular(){
		return placeRegular;
	}

	public void setVenZoneSupport(String venZoneSupport){
		this.venZoneSupport = venZoneSupport;
	}

	public String getVenZoneSupport(){
		return venZoneSupport;
	}

	public void setAvgExp(String avgExp){
		this.avgExp = avgExp;
	}

	public String getAvgExp(){
		return avgExp;
	}

	public void setPresentAddress(String presentAddress){
		this.presentAddress = presentAddress;
	}

	public String getPresentAddress(){
		return presentAddress;
	}

	public void setTotalAreaOfVending(String totalAreaOfVending){
		this.totalAreaOfVending = totalAreaOfVending;
	}

	public String getTotalAreaOfVending(){
		return totalAreaOfVending;
	}

	public void setFamilyMemberMale(String familyMemberMale){
		this.familyMemberMale = familyMemberMale;
	}

	public String getFamilyMemberMale(){
		return familyMemberMale;
	}

	public void setAmtPiad(String amtPiad){
		this.amtPiad = amtPiad;
	}

	public String getAmtPiad(){
		return amtPiad;
	}

	public void setAvgDailyIncome(String avgDailyIncome){
		this.avgDailyIncome = avgDailyIncome;
	}

	public String getAvgDailyIncome(){
		return avgDailyIncome;
	}

	public void setStreetName(String streetName){
		this.streetName = streetName;
	}

	public String getStreetName(){
		return streetName;
	}

	public void setBankAccountDoYouUseForBusinessExpansion(String bankAccountDoYouUseForBusinessExpansion){
		this.bankAccountDoYouUseForBusinessExpansion = bankAccountDoYouUseForBusinessExpansion;
	}

	public String getBankAccountDoYouUseForBusinessExpansion(){
		return bankAccountDoYouUseForBusinessExpansion;
	}

	public void setRestrainTimes(String restrainTimes){
		this.restrainTimes = restrainTimes;
	}

	public String getRestrainTimes(){
		return restrainTimes;
	}

	public void setOppress(String oppress){
		this.oppress = oppress;
	}

	public String getOppress(){
		return oppress;
	}

	public void setVoId(String voId){
		this.voId = voId;
	}

	public String getVoId(){
		return voId;
	}

	public void setCasteId(String casteId){
		this.casteId = casteId;
	}

	public String getCasteId(){
		return casteId;
	}

	public void setEduId(String eduId){
		this.eduId = eduId;
	}

	public String getEduId(){
		return eduId;
	}

	public void setInterest(String interest){
		this.interest = interest;
	}

	public String getInterest(){
		return interest;
	}

	public void setProdInd(String prodInd){
		this.prodInd = prodInd;
	}

	public String getProdInd(){
		return prodInd;
	}

	public void setIfbankloan(String ifbankloan){
		this.ifbankloan = ifbankloan;
	}

	public String getIfbankloan(){
		return ifbankloan;
	}

	public void setAadharNo(String aadharNo){
		this.aadharNo = aadharNo;
	}

	public String getAadharNo(){
		return aadharNo;
	}

	public void setBiomatric(String biomatric){
		this.biomatric = biomatric;
	}

	public String getBiomatric(){
		return biomatric;
	}

	public void setAreaSuggest(String areaSuggest){
		this.areaSuggest = areaSuggest;
	}

	public String getAreaSuggest(){
		return areaSuggest;
	}

	public void setDailyIncome(String dailyIncome){
		this.dailyIncome = dailyIncome;
	}

	public String getDailyIncome(){
		return dailyIncome;
	}

	public void setFemaleHelping(String femaleHelping){
		this.femaleHelping = femaleHelping;
	}

	public String getFemaleHelping(){
		return femaleHelping;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setReciNo(String reciNo){
		this.reciNo = reciNo;
	}

	public String getReciNo(){
		return reciNo;
	}

	public void setOppId(String oppId){
		this.oppId = oppId;
	}

	public String getOppId(){
		return oppId;
	}

	public void setOrg(String org){
		this.org = org;
	}

	public String getOrg(){
		return org;
	}

	public void setPAffairTimes(String pAffairTimes){
		this.pAffairTimes = pAffairTimes;
	}

	public String getPAffairTimes(){
		return pAffairTimes;
	}

	public void setZoneFee(String zoneFee){
		this.zoneFee = zoneFee;
	}

	public String getZoneFee(){
		return zoneFee;
	}

	public void setUlbId(String ulbId){
		this.ulbId = ulbId;
	}

	public String getUlbId(){
		return ulbId;
	}

	public void setVenLicense(String venLicense){
		this.venLicense = venLicense;
	}

	public String getVenLicense(){
		return venLicense;
	}

	public void setGenderId(String genderId){
		this.genderId = genderId;
	}

	public String getGenderId(){
		return genderId;
	}

	public void setVoterList(String voterList){
		this.voterList = voterList;
	}

	public String getVoterList(){
		return voterList;
	}

	public void setNameOfTheFather(String nameOfTheFather){
		this.nameOfTheFather = nameOfTheFather;
	}

	public String getNameOfTheFather(){
		return nameOfTheFather;
	}

	public void setSupportReason(String supportReason){
		this.supportReason = supportReason;
	}

	public String getSupportReason(){
		return supportReason;
	}

	public void setContactNumber(String contactNumber){
		this.contactNumber = contactNumber;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public void setSurveyId(String surveyId){
		this.surveyId = surveyId;
	}

	public String getSurveyId(){
		return surveyId;
	}

	public void setAvgSavings(String avgSavings){
		this.avgSavings = avgSavings;
	}

	public String getAvgSavings(){
		return avgSavings;
	}

	public void setBusinessExp(String businessExp){
		this.businessExp = businessExp;
	}

	public String getBusinessExp(){
		return businessExp;
	}

	public void setSkillDesc(String skillDesc){
		this.skillDesc = skillDesc;
	}

	public String getSkillDesc(){
		return skillDesc;
	}

	public void setVendingType(String vendingType){
		this.vendingType = vendingType;
	}

	public String getVendingType(){
		return vendingType;
	}

	public void setPaidTo(String paidTo){
		this.paidTo = paidTo;
	}

	public String getPaidTo(){
		return paidTo;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public void setFamilyMemberChild(String familyMemberChild){
		this.familyMemberChild = familyMemberChild;
	}

	public String getFamilyMemberChild(){
		return familyMemberChild;
	}

	public void setSuggestions(String suggestions){
		this.suggestions = suggestions;
	}

	public String getSuggestions(){
		return suggestions;
	}

	public void setBusinessComunity(String businessComunity){
		this.businessComunity = businessComunity;
	}

	public String getBusinessComunity(){
		return businessComunity;
	}

	public void setSelfHelp(String selfHelp){
		this.selfHelp = selfHelp;
	}

	public String getSelfHelp(){
		return selfHelp;
	}

	public void setBankname(String bankname){
		this.bankname = bankname;
	}

	public String getBankname(){
		return bankname;
	}

	public void setPId(String pId){
		this.pId = pId;
	}

	public String getPId(){
		return pId;
	}

	public void setShgname(String shgname){
		this.shgname = shgname;
	}

	public String getShgname(){
		return shgname;
	}

	/**
	 * Nothing in this class parses this text back. Its label order follows declaration order,
	 * which happens to match the Parcel order, but only the Parcel order carries meaning.
	 */
	@Override
 	public String toString(){
		// Builds Surveydata{garbage_dump = '…',vending_hours = '…',…} with JSON keys as labels and
		// each value in single quotes, and a null field prints as 'null'. For example, a record
		// with only survey_id set to "7" starts Surveydata{garbage_dump = 'null', and shows
		// survey_id = '7' further on. A newly added field must also get a label line here, or it
		// is left out of the text.
		return 
			"Surveydata{" + 
			"garbage_dump = '" + garbageDump + '\'' + 
			",vending_hours = '" + vendingHours + '\'' + 
			",muni_pay_reci = '" + muniPayReci + '\'' + 
			",ifshg = '" + ifshg + '\'' + 
			",drain_avail = '" + drainAvail + '\'' + 
			",shgstatus = '" + shgstatus + '\'' + 
			",footpath_encroach = '" + footpathEncroach + '\'' + 
			",vending_id = '" + vendingId + '\'' + 
			",vec_used = '" + vecUsed + '\'' + 
			",police_affairs = '" + policeAffairs + '\'' + 
			",water_source = '" + waterSource + '\'' + 
			",age_in_years = '" + ageInYears + '\'' + 
			",permanent_address = '" + permanentAddress + '\'' + 
			",name_signature_of_surveyor = '" + nameSignatureOfSurveyor + '\'' + 
			",food_security = '" + foodSecurity + '\'' + 
			",muni_pay = '" + muniPay + '\'' + 
			",days_affected = '" + daysAffected + '\'' + 
			",male_helping = '" + maleHelping + '\'' + 
			",ven_id_others = '" + venIdOthers + '\'' + 
			",restrain = '" + restrain + '\'' + 
			",y_id = '" + yId + '\'' + 
			",shgamount = '" + shgamount + '\'' + 
			",bank_account = '" + bankAccount + '\'' + 
			",st_t = '" + stT + '\'' + 
			",expansion_form = '" + expansionForm + '\'' + 
			",ven_id = '" + venId + '\'' + 
			",total_no_week = '" + totalNoWeek + '\'' + 
			",group_name = '" + groupName + '\'' + 
			",skill_training = '" + skillTraining + '\'' + 
			",applicant_photo = '" + applicantPhoto + '\'' + 
			",day_id = '" + dayId + '\'' + 
			",date_added = '" + dateAdded + '\'' + 
			",license_details = '" + licenseDetails + '\'' + 
			",family_member_female = '" + familyMemberFemale + '\'' + 
			",prof_choice = '" + profChoice + '\'' + 
			",imei_no = '" + imeiNo + '\'' + 
			",current_status = '" + currentStatus + '\'' + 
			",topic = '" + topic + '\'' + 
			",name_of_street_vendor = '" + nameOfStreetVendor + '\'' + 
			",muni_pay_amt = '" + muniPayAmt + '\'' + 
			",scared = '" + scared + '\'' + 
			",status = '" + status + '\'' + 
			",place_owned = '" + placeOwned + '\'' + 
			",religion_id = '" + religionId + '\'' + 
			",place_regular = '" + placeRegular + '\'' + 
			",ven_zone_support = '" + venZoneSupport + '\'' + 
			",avg_exp = '" + avgExp + '\'' + 
			",present_address = '" + presentAddress + '\'' + 
			",total_area_of_vending = '" + totalAreaOfVending + '\'' + 
			",family_member_male = '" + familyMemberMale + '\'' + 
			",amt_piad = '" + amtPiad + '\'' + 
			",avg_daily_income = '" + avgDailyIncome + '\'' + 
			",street_name = '" + streetName + '\'' + 
			",bank_account_do_you_use_for_business_expansion = '" + bankAccountDoYouUseForBusinessExpansion + '\'' + 
			",restrain_times = '" + restrainTimes + '\'' + 
			",oppress = '" + oppress + '\'' + 
			",vo_id = '" + voId + '\'' + 
			",caste_id = '" + casteId + '\'' + 
			",edu_id = '" + eduId + '\'' + 
			",interest = '" + interest + '\'' + 
			",prod_ind = '" + prodInd + '\'' + 
			",ifbankloan = '" + ifbankloan + '\'' + 
			",aadhar_no = '" + aadharNo + '\'' + 
			",biomatric = '" + biomatric + '\'' + 
			",area_suggest = '" + areaSuggest + '\'' + 
			",daily_income = '" + dailyIncome + '\'' + 
			",female_helping = '" + femaleHelping + '\'' + 
			",amount = '" + amount + '\'' + 
			",reci_no = '" + reciNo + '\'' + 
			",opp_id = '" + oppId + '\'' + 
			",org = '" + org + '\'' + 
			",p_affair_times = '" + pAffairTimes + '\'' + 
			",zone_fee = '" + zoneFee + '\'' + 
			",ulb_id = '" + ulbId + '\'' + 
			",ven_license = '" + venLicense + '\'' + 
			",gender_id = '" + genderId + '\'' + 
			",voter_list = '" + voterList + '\'' + 
			",name_of_the_father = '" + nameOfTheFather + '\'' + 
			",support_reason = '" + supportReason + '\'' + 
			",contact_number = '" + contactNumber + '\'' + 
			",survey_id = '" + surveyId + '\'' + 
			",avg_savings = '" + avgSavings + '\'' + 
			",business_exp = '" + businessExp + '\'' + 
			",skill_desc = '" + skillDesc + '\'' + 
			",vending_type = '" + vendingType + '\'' + 
			",paid_to = '" + paidTo + '\'' + 
			",location = '" + location + '\'' + 
			",family_member_child = '" + familyMemberChild + '\'' + 
			",suggestions = '" + suggestions + '\'' + 
			",business_comunity = '" + businessComunity + '\'' + 
			",self_help = '" + selfHelp + '\'' + 
			",bankname = '" + bankname + '\'' + 
			",p_id = '" + pId + '\'' + 
			",shgname = '" + shgname + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		// Zero means no special contents. The record holds only Strings and no file descriptors,
		// so no CONTENTS_FILE_DESCRIPTOR bit applies.
		return 0;
	}

	/**
	 * Flattens the record into the Parcel as 94 consecutive strings. flags is not consulted, since
	 * plain Strings need no return-value or special write handling.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is the wire format. The Parcel stores no field names, so the constructor reads
		// values back purely by position, and this first write pairs with its first read into
		// garbageDump. writeString accepts null and readString returns null for it, so absent
		// fields survive the round trip as null rather than as empty text.
		dest.writeString(garbageDump);
		dest.writeString(vendingHours);
		dest.writeString(muniPayReci);
		dest.writeString(ifshg);
		dest.writeString(drainAvail);
		dest.writeString(shgstatus);
		dest.writeString(footpathEncroach);
		dest.writeString(vendingId);
		dest.writeString(vecUsed);
		dest.writeString(policeAffairs);
		dest.writeString(waterSource);
		dest.writeString(ageInYears);
		dest.writeString(permanentAddress);
		dest.writeString(nameSignatureOfSurveyor);
		dest.writeString(foodSecurity);
		dest.writeString(muniPay);
		dest.writeString(daysAffected);
		dest.writeString(maleHelping);
		dest.writeString(venIdOthers);
		dest.writeString(restrain);
		dest.writeString(yId);
		dest.writeString(shgamount);
		// To add a field, insert one write here and one read at the same position in the
		// constructor. If a new write went after bankAccount with no matching read, stT would
		// receive the new value, each later field would take its predecessor's string, and the
		// last read would find no matching write.
		dest.writeString(bankAccount);
		dest.writeString(stT);
		dest.writeString(expansionForm);
		dest.writeString(venId);
		dest.writeString(totalNoWeek);
		dest.writeString(groupName);
		dest.writeString(skillTraining);
		dest.writeString(applicantPhoto);
		dest.writeString(dayId);
		dest.writeString(dateAdded);
		dest.writeString(licenseDetails);
		dest.writeString(familyMemberFemale);
		dest.writeString(profChoice);
		dest.writeString(imeiNo);
		dest.writeString(currentStatus);
		dest.writeString(topic);
		dest.writeString(nameOfStreetVendor);
		dest.writeString(muniPayAmt);
		dest.writeString(scared);
		dest.writeString(status);
		dest.writeString(placeOwned);
		dest.writeString(religionId);
		dest.writeString(placeRegular);
		dest.writeString(venZoneSupport);
		dest.writeString(avgExp);
		dest.writeString(presentAddress);
		dest.writeString(totalAreaOfVending);
		dest.writeString(familyMemberMale);
		dest.writeString(amtPiad);
		dest.writeString(avgDailyIncome);
		dest.writeString(streetName);
		dest.writeString(bankAccountDoYouUseForBusinessExpansion);
		dest.writeString(restrainTimes);
		dest.writeString(oppress);
		dest.writeString(voId);
		dest.writeString(casteId);
		dest.writeString(eduId);
		dest.writeString(interest);
		dest.writeString(prodInd);
		dest.writeString(ifbankloan);
		dest.writeString(aadharNo);
		dest.writeString(biomatric);
		dest.writeString(areaSuggest);
		dest.writeString(dailyIncome);
		dest.writeString(femaleHelping);
		dest.writeString(amount);
		dest.writeString(reciNo);
		dest.writeString(oppId);
		dest.writeString(org);
		dest.writeString(pAffairTimes);
		dest.writeString(zoneFee);
		dest.writeString(ulbId);
		dest.writeString(venLicense);
		dest.writeString(genderId);
		dest.writeString(voterList);
		dest.writeString(nameOfTheFather);
		dest.writeString(supportReason);
		dest.writeString(contactNumber);
		dest.writeString(surveyId);
		dest.writeString(avgSavings);
		dest.writeString(businessExp);
		dest.writeString(skillDesc);
		dest.writeString(vendingType);
		dest.writeString(paidTo);
		dest.writeString(location);
		dest.writeString(familyMemberChild);
		dest.writeString(suggestions);
		dest.writeString(businessComunity);
		dest.writeString(selfHelp);
		dest.writeString(bankname);
		dest.writeString(pId);
		// This is the last write. It must stay aligned with the final read into shgname in the
		// constructor, and anything appended after it needs a matching read appended there.
		dest.writeString(shgname);
	}

	/**
	 * Rebuilds a record from a Parcel written by writeToParcel, reading the strings in the
	 * identical order. It is the only declared constructor, so code outside this package and its
	 * subclasses gets instances from CREATOR or from a deserializer, such as Gson, that can build
	 * objects without a no-argument constructor.
	 */
	protected Surveydata(Parcel in) {
		// Each readString advances the Parcel's read position by one string. The order of these
		// assignments, not the field names, decides which value lands in which field.
		this.garbageDump = in.readString();
		this.vendingHours = in.readString();
		this.muniPayReci = in.readString();
		this.ifshg = in.readString();
		this.drainAvail = in.readString();
		this.shgstatus = in.readString();
		this.footpathEncroach = in.readString();
		this.vendingId = in.readString();
		this.vecUsed = in.readString();
		this.policeAffairs = in.readString();
		this.waterSource = in.readString();
		this.ageInYears = in.readString();
		this.permanentAddress = in.readString();
		this.nameSignatureOfSurveyor = in.readString();
		this.foodSecurity = in.readString();
		this.muniPay = in.readString();
		this.daysAffected = in.readString();
		this.maleHelping = in.readString();
		this.venIdOthers = in.readString();
		this.restrain = in.readString();
		this.yId = in.readString();
		this.shgamount = in.readString();
		this.bankAccount = in.readString();
		this.stT = in.readString();
		this.expansionForm = in.readString();
		this.venId = in.readString();
		this.totalNoWeek = in.readString();
		this.groupName = in.readString();
		this.skillTraining = in.readString();
		this.applicantPhoto = in.readString();
		this.dayId = in.readString();
		this.dateAdded = in.readString();
		this.licenseDetails = in.readString();
		this.familyMemberFemale = in.readString();
		this.profChoice = in.readString();
		this.imeiNo = in.readString();
		this.currentStatus = in.readString();
		this.topic = in.readString();
		this.nameOfStreetVendor = in.readString();
		this.muniPayAmt = in.readString();
		this.scared = in.readString();
		this.status = in.readString();
		this.placeOwned = in.readString();
		this.religionId = in.readString();
		this.placeRegular = in.readString();
		this.venZoneSupport = in.readString();
		this.avgExp = in.readString();
		this.presentAddress = in.readString();
		this.totalAreaOfVending = in.readString();
		this.familyMemberMale = in.readString();
		this.amtPiad = in.readString();
		this.avgDailyIncome = in.readString();
		this.streetName = in.readString();
		// A mismatch in the middle only affects the fields involved. Reading restrainTimes before
		// this line, for example, would swap the two values but leave every later field correct,
		// because both reads still consume exactly one string.
		this.bankAccountDoYouUseForBusinessExpansion = in.readString();
		this.restrainTimes = in.readString();
		this.oppress = in.readString();
		this.voId = in.readString();
		this.casteId = in.readString();
		this.eduId = in.readString();
		this.interest = in.readString();
		this.prodInd = in.readString();
		this.ifbankloan = in.readString();
		this.aadharNo = in.readString();
		this.biomatric = in.readString();
		this.areaSuggest = in.readString();
		this.dailyIncome = in.readString();
		this.femaleHelping = in.readString();
		this.amount = in.readString();
		this.reciNo = in.readString();
		this.oppId = in.readString();
		this.org = in.readString();
		this.pAffairTimes = in.readString();
		this.zoneFee = in.readString();
		this.ulbId = in.readString();
		this.venLicense = in.readString();
		this.genderId = in.readString();
		this.voterList = in.readString();
		this.nameOfTheFather = in.readString();
		this.supportReason = in.readString();
		this.contactNumber = in.readString();
		this.surveyId = in.readString();
		this.avgSavings = in.readString();
		this.businessExp = in.readString();
		this.skillDesc = in.readString();
		this.vendingType = in.readString();
		this.paidTo = in.readString();
		this.location = in.readString();
		this.familyMemberChild = in.readString();
		this.suggestions = in.readString();
		this.businessComunity = in.readString();
		this.selfHelp = in.readString();
		this.bankname = in.readString();
		this.pId = in.readString();
		// This final read pairs with the final write of shgname. Afterwards the Parcel position
		// sits just past this record, which matters when the record is one item among several in
		// the same Parcel.
		this.shgname = in.readString();
	}

	/**
	 * Android's Parcel machinery finds this field by reflection under the exact name CREATOR to
	 * rebuild Surveydata instances. It must keep that name and stay public, static and final.
	 */
	public static final Creator<Surveydata> CREATOR = new Creator<Surveydata>() {
		@Override
		public Surveydata createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which consumes exactly the 94 strings that
			// writeToParcel produced for one record.
			return new Surveydata(source);
		}

		@Override
		public Surveydata[] newArray(int size) {
			// Returns an array of the requested length with every slot null. Parcel fills the
			// slots when reading a typed array of records, and a size of zero yields an empty
			// array.
			return new Surveydata[size];
		}
	};
}
