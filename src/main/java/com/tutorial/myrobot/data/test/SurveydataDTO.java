/*
 * Holds one survey record as 92 String values so that Android can carry it between components as a
 * Parcelable. Values come in through the setters, or through CREATOR, which rebuilds a record by
 * reading the strings back from a Parcel in exactly the order writeToParcel wrote them. The two
 * methods share no schema, so keeping their order identical is the only thing that ties each
 * stored string to its field. toString renders the same fields as one text line with snake_case
 * labels. No value is parsed, checked or converted anywhere, so numbers, dates and flags stay as
 * the text they were given.
 */
package com.tutorial.myrobot.data.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String and no equals or hashCode is declared, so two records with identical
 * values still compare by identity. The only declared constructor takes a Parcel, so code outside
 * this package and its subclasses obtains instances through CREATOR.createFromParcel.
 */
public class SurveydataDTO implements Parcelable {

    /**
     * Returns 0 because only strings are written to the Parcel and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit does not apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads one string per field, in the order writeToParcel writes them. A Parcel carries no
     * field names, so the read at position n returns whatever was written at position n. Swapping
     * two reads, for example ulbId before surveyId, would silently put each value into the other
     * field, since both are strings and nothing fails. Adding a field means inserting a read here
     * and a write there at the same position.
     */
    protected SurveydataDTO(Parcel in) {
        // Position 1 of 92. The Parcel's read position must already sit at the start of this
        // record's data, because the constructor never seeks and simply consumes strings from
        // wherever the cursor is.
        surveyId = in.readString();
        ulbId = in.readString();
        location = in.readString();
        streetName = in.readString();
        nameOfStreetVendor = in.readString();
        nameOfTheFather = in.readString();
        ageInYears = in.readString();
        presentAddress = in.readString();
        permanentAddress = in.readString();
        contactNumber = in.readString();
        genderId = in.readString();
        casteId = in.readString();
        religionId = in.readString();
        venId = in.readString();
        vendingId = in.readString();
        vendingType = in.readString();
        bankAccount = in.readString();
        venIdOthers = in.readString();
        bankAccountDoYouUseForBusinessExpansion = in.readString();
        dateAdded = in.readString();
        status = in.readString();
        aadharNo = in.readString();
        familyMemberMale = in.readString();
        familyMemberFemale = in.readString();
        familyMemberChild = in.readString();
        maleHelping = in.readString();
        femaleHelping = in.readString();
        voterList = in.readString();
        totalAreaOfVending = in.readString();
        // Position 30, the midpoint of the sequence; the matching write is the thirtieth
        // writeString, which stores yId.
        yId = in.readString();
        placeOwned = in.readString();
        placeRegular = in.readString();
        amtPiad = in.readString();
        paidTo = in.readString();
        pId = in.readString();
        prodInd = in.readString();
        vendingHours = in.readString();
        dailyIncome = in.readString();
        totalNoWeek = in.readString();
        businessComunity = in.readString();
        venLicense = in.readString();
        licenseDetails = in.readString();
        profChoice = in.readString();
        vecUsed = in.readString();
        voId = in.readString();
        footpathEncroach = in.readString();
        eduId = in.readString();
        restrain = in.readString();
        restrainTimes = in.readString();
        policeAffairs = in.readString();
        pAffairTimes = in.readString();
        daysAffected = in.readString();
        muniPay = in.readString();
        muniPayReci = in.readString();
        reciNo = in.readString();
        muniPayAmt = in.readString();
        oppress = in.readString();
        oppId = in.readString();
        scared = in.readString();
        venZoneSupport = in.readString();
        supportReason = in.readString();
        areaSuggest = in.readString();
        waterSource = in.readString();
        garbageDump = in.readString();
        drainAvail = in.readString();
        zoneFee = in.readString();
        avgExp = in.readString();
        avgSavings = in.readString();
        interest = in.readString();
        avgDailyIncome = in.readString();
        selfHelp = in.readString();
        groupName = in.readString();
        businessExp = in.readString();
        expansionForm = in.readString();
        skillTraining = in.readString();
        skillDesc = in.readString();
        foodSecurity = in.readString();
        suggestions = in.readString();
        ifbankloan = in.readString();
        bankname = in.readString();
        amount = in.readString();
        currentStatus = in.readString();
        ifshg = in.readString();
        shgname = in.readString();
        shgamount = in.readString();
        shgstatus = in.readString();
        org = in.readString();
        topic = in.readString();
        applicantPhoto = in.readString();
        biomatric = in.readString();
        imeiNo = in.readString();
        // Position 92, the last read. Afterwards the Parcel's read position sits just past this
        // record, ready for whatever the caller wrote after it.
        nameSignatureOfSurveyor = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels an object, so it must stay public,
     * static, final and named CREATOR. A SurveydataDTO read back from an Intent extra or a Bundle
     * is rebuilt through it.
     */
    public static final Creator<SurveydataDTO> CREATOR = new Creator<SurveydataDTO>() {
        @Override
        public SurveydataDTO createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly 92 strings from the
            // Parcel.
            return new SurveydataDTO(in);
        }

        @Override
        public SurveydataDTO[] newArray(int size) {
            // Returns an array of the given size with every slot null; the caller fills the slots
            // afterwards.
            return new SurveydataDTO[size];
        }
    };

    /**
     * Every setter and getter in this class stores and returns the reference exactly as given,
     * with no trimming or checks. Null and empty strings are accepted, and a null survives a
     * Parcel round trip as null because writeString and readString both carry null.
     */
    public void setSurveyId(String surveyId){
        this.surveyId = surveyId;
    }
    public String getSurveyId(){
        return surveyId;
    }
    /**
     * Slot 1 of 92 in the Parcel order; toString prints it as survey_id.
     */
    private String surveyId;

    public void setUlbId(String ulbId){
        this.ulbId = ulbId;
    }
    public String getUlbId(){
        return ulbId;
    }
    /**
     * Slot 2 in the Parcel order; printed as ulb_id.
     */
    private String ulbId;

    public void setLocation(String location){
        this.location = location;
    }
    public String getLocation(){
        return location;
    }
    /**
     * Slot 3; printed as location, the same spelling as the field.
     */
    private String location;

    public void setStreetName(String streetName){
        this.streetName = streetName;
    }
    public String getStreetName(){
        return streetName;
    }
    private String streetName;

    public void setNameOfStreetVendor(String nameOfStreetVendor){
        this.nameOfStreetVendor = nameOfStreetVendor;
    }
    public String getNameOfStreetVendor(){
        return nameOfStreetVendor;
    }
    private String nameOfStreetVendor;

    public void setNameOfTheFather(String nameOfTheFather){
        this.nameOfTheFather = nameOfTheFather;
    }
    public String getNameOfTheFather(){
        return nameOfTheFather;
    }
    private String nameOfTheFather;

    public void setAgeInYears(String ageInYears){
        this.ageInYears = ageInYears;
    }
    public String getAgeInYears(){
        return ageInYears;
    }
    /**
     * Slot 7. It is kept as text, so a value such as "abc" or "" is stored unchanged, and any
     * arithmetic on it must parse it first and handle a failed parse.
     */
    private String ageInYears;

    public void setPresentAddress(String presentAddress){
        this.presentAddress = presentAddress;
    }
    public String getPresentAddress(){
        return presentAddress;
    }
    private String presentAddress;

    public void setPermanentAddress(String permanentAddress){
        this.permanentAddress = permanentAddress;
    }
    public String getPermanentAddress(){
        return permanentAddress;
    }
    private String permanentAddress;

    public void setContactNumber(String contactNumber){
        this.contactNumber = contactNumber;
    }
    public String getContactNumber(){
        return contactNumber;
    }
    /**
     * Slot 10; stored as free text with no format or length check.
     */
    private String contactNumber;

    public void setGenderId(String genderId){
        this.genderId = genderId;
    }
    public String getGenderId(){
        return genderId;
    }
    private String genderId;

    public void setCasteId(String casteId){
        this.casteId = casteId;
    }
    public String getCasteId(){
        return casteId;
    }
    private String casteId;

    public void setReligionId(String religionId){
        this.religionId = religionId;
    }
    public String getReligionId(){
        return religionId;
    }
    private String religionId;

    public void setVenId(String venId){
        this.venId = venId;
    }
    public String getVenId(){
        return venId;
    }
    /**
     * Slot 14, printed as ven_id. It is a separate string from vendingId at slot 15 and from
     * venIdOthers at slot 18, and nothing keeps these three consistent.
     */
    private String venId;

    public void setVendingId(String vendingId){
        this.vendingId = vendingId;
    }
    public String getVendingId(){
        return vendingId;
    }
    private String vendingId;

    public void setVendingType(String vendingType){
        this.vendingType = vendingType;
    }
    public String getVendingType(){
        return vendingType;
    }
    private String vendingType;

    public void setBankAccount(String bankAccount){
        this.bankAccount = bankAccount;
    }
    public String getBankAccount(){
        return bankAccount;
    }
    private String bankAccount;

    public void setVenIdOthers(String venIdOthers){
        this.venIdOthers = venIdOthers;
    }
    public String getVenIdOthers(){
        return venIdOthers;
    }
    /**
     * Slot 18; printed as ven_id_others.
     */
    private String venIdOthers;

    public void setBankAccountDoYouUseForBusinessExpansion(String bankAccountDoYouUseForBusinessExpansion){
        this.bankAccountDoYouUseForBusinessExpansion = bankAccountDoYouUseForBusinessExpansion;
    }
    public String getBankAccountDoYouUseForBusinessExpansion(){
        return bankAccountDoYouUseForBusinessExpansion;
    }
    /**
     * Slot 19; printed as bank_account_do_you_use_for_business_expansion, the longest label in
     * toString.
     */
    private String bankAccountDoYouUseForBusinessExpansion;

    public void setDateAdded(String dateAdded){
        this.dateAdded = dateAdded;
    }
    public String getDateAdded(){
        return dateAdded;
    }
    /**
     * Slot 20. It is stored as text and never parsed, so its format is whatever the caller
     * supplies, and sorting by it compares strings, not dates.
     */
    private String dateAdded;

    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return status;
    }
    /**
     * Slot 21. It is independent of currentStatus at slot 82 and shgstatus at slot 86; setting one
     * never changes the others.
     */
    private String status;

    public void setAadharNo(String aadharNo){
        this.aadharNo = aadharNo;
    }
    public String getAadharNo(){
        return aadharNo;
    }
    /**
     * Slot 22; stored exactly as given, with no digit or length check.
     */
    private String aadharNo;

    public void setFamilyMemberMale(String familyMemberMale){
        this.familyMemberMale = familyMemberMale;
    }
    public String getFamilyMemberMale(){
        return familyMemberMale;
    }
    private String familyMemberMale;

    public void setFamilyMemberFemale(String familyMemberFemale){
        this.familyMemberFemale = familyMemberFemale;
    }
    public String getFamilyMemberFemale(){
        return familyMemberFemale;
    }
    private String familyMemberFemale;

    public void setFamilyMemberChild(String familyMemberChild){
        this.familyMemberChild = familyMemberChild;
    }
    public String getFamilyMemberChild(){
        return familyMemberChild;
    }
    private String familyMemberChild;

    public void setMaleHelping(String maleHelping){
        this.maleHelping = maleHelping;
    }
    public String getMaleHelping(){
        return maleHelping;
    }
    private String maleHelping;

    public void setFemaleHelping(String femaleHelping){
        this.femaleHelping = femaleHelping;
    }
    public String getFemaleHelping(){
        return femaleHelping;
    }
    private String femaleHelping;

    public void setVoterList(String voterList){
        this.voterList = voterList;
    }
    public String getVoterList(){
        return voterList;
    }
    private String voterList;

    public void setTotalAreaOfVending(String totalAreaOfVending){
        this.totalAreaOfVending = totalAreaOfVending;
    }
    public String getTotalAreaOfVending(){
        return totalAreaOfVending;
    }
    private String totalAreaOfVending;

    public void setYId(String yId){
        this.yId = yId;
    }
    public String getYId(){
        return yId;
    }
    /**
     * Slot 30; printed as y_id.
     */
    private String yId;

    public void setPlaceOwned(String placeOwned){
        this.placeOwned = placeOwned;
    }
    public String getPlaceOwned(){
        return placeOwned;
    }
    private String placeOwned;

    public void setPlaceRegular(String placeRegular){
        this.placeRegular = placeRegular;
    }
    public String getPlaceRegular(){
        return placeRegular;
    }
    private String placeRegular;

    public void setAmtPiad(String amtPiad){
        this.amtPiad = amtPiad;
    }
    public String getAmtPiad(){
        return amtPiad;
    }
    /**
     * Slot 33. toString prints it as amt_piad, keeping the field's spelling.
     */
    private String amtPiad;

    public void setPaidTo(String paidTo){
        this.paidTo = paidTo;
    }
    public String getPaidTo(){
        return paidTo;
    }
    private String paidTo;

    public void setPId(String pId){
        this.pId = pId;
    }
    public String getPId(){
        return pId;
    }
    /**
     * Slot 35; printed as p_id.
     */
    private String pId;

    public void setProdInd(String prodInd){
        this.prodInd = prodInd;
    }
    public String getProdInd(){
        return prodInd;
    }
    private String prodInd;

    public void setVendingHours(String vendingHours){
        this.vendingHours = vendingHours;
    }
    public String getVendingHours(){
        return vendingHours;
    }
    private String vendingHours;

    public void setDailyIncome(String dailyIncome){
        this.dailyIncome = dailyIncome;
    }
    public String getDailyIncome(){
        return dailyIncome;
    }
    /**
     * Slot 38, text only. It is not linked to avgDailyIncome at slot 70, and neither value is
     * derived from the other.
     */
    private String dailyIncome;

    public void setTotalNoWeek(String totalNoWeek){
        this.totalNoWeek = totalNoWeek;
    }
    public String getTotalNoWeek(){
        return totalNoWeek;
    }
    private String totalNoWeek;

    public void setBusinessComunity(String businessComunity){
        this.businessComunity = businessComunity;
    }
    public String getBusinessComunity(){
        return businessComunity;
    }
    private String businessComunity;

    public void setVenLicense(String venLicense){
        this.venLicense = venLicense;
    }
    public String getVenLicense(){
        return venLicense;
    }
    private String venLicense;

    public void setLicenseDetails(String licenseDetails){
        this.licenseDetails = licenseDetails;
    }
    public String getLicenseDetails(){
        return licenseDetails;
    }
    private String licenseDetails;

    public void setProfChoice(String profChoice){
        this.profChoice = profChoice;
    }
    public String getProfChoice(){
        return profChoice;
    }
    private String profChoice;

    public void setVecUsed(String vecUsed){
        this.vecUsed = vecUsed;
    }
    public String getVecUsed(){
        return vecUsed;
    }
    private String vecUsed;

    public void setVoId(String voId){
        this.voId = voId;
    }
    public String getVoId(){
        return voId;
    }
    /**
     * Slot 45; printed as vo_id.
     */
    private String voId;

    public void setFootpathEncroach(String footpathEncroach){
        this.footpathEncroach = footpathEncroach;
    }
    public String getFootpathEncroach(){
        return footpathEncroach;
    }
    private String footpathEncroach;

    public void setEduId(String eduId){
        this.eduId = eduId;
    }
    public String getEduId(){
        return eduId;
    }
    private String eduId;

    public void setRestrain(String restrain){
        this.restrain = restrain;
    }
    public String getRestrain(){
        return restrain;
    }
    private String restrain;

    public void setRestrainTimes(String restrainTimes){
        this.restrainTimes = restrainTimes;
    }
    public String getRestrainTimes(){
        return restrainTimes;
    }
    private String restrainTimes;

    public void setPoliceAffairs(String policeAffairs){
        this.policeAffairs = policeAffairs;
    }
    public String getPoliceAffairs(){
        return policeAffairs;
    }
    private String policeAffairs;

    public void setPAffairTimes(String pAffairTimes){
        this.pAffairTimes = pAffairTimes;
    }
    public String getPAffairTimes(){
        return pAffairTimes;
    }
    /**
     * Slot 51; printed as p_affair_times.
     */
    private String pAffairTimes;

    public void setDaysAffected(String daysAffected){
        this.daysAffected = daysAffected;
    }
    public String getDaysAffected(){
        return daysAffected;
    }
    private String daysAffected;

    public void setMuniPay(String muniPay){
        this.muniPay = muniPay;
    }
    public String getMuniPay(){
        return muniPay;
    }
    private String muniPay;

    public void setMuniPayReci(String muniPayReci){
        this.muniPayReci = muniPayReci;
    }
    public String getMuniPayReci(){
        return muniPayReci;
    }
    private String muniPayReci;

    public void setReciNo(String reciNo){
        this.reciNo = reciNo;
    }
    public String getReciNo(){
        return reciNo;
    }
    private String reciNo;

    public void setMuniPayAmt(String muniPayAmt){
        this.muniPayAmt = muniPayAmt;
    }
    public String getMuniPayAmt(){
        return muniPayAmt;
    }
    /**
     * Slot 56. It is one of three separate amount strings, alongside amount at slot 81 and
     * shgamount at slot 85.
     */
    private String muniPayAmt;

    public void setOppress(String oppress){
        this.oppress = oppress;
    }
    public String getOppress(){
        return oppress;
    }
    private String oppress;

    public void setOppId(String oppId){
        this.oppId = oppId;
    }
    public String getOppId(){
        return oppId;
    }
    /**
     * Slot 58; printed as opp_id.
     */
    private String oppId;

    public void setScared(String scared){
        this.scared = scared;
    }
    public String getScared(){
        return scared;
    }
    private String scared;

    public void setVenZoneSupport(String venZoneSupport){
        this.venZoneSupport = venZoneSupport;
    }
    public String getVenZoneSupport(){
        return venZoneSupport;
    }
    private String venZoneSupport;

    public void setSupportReason(String supportReason){
        this.supportReason = supportReason;
    }
    public String getSupportReason(){
        return supportReason;
    }
    private String supportReason;

    public void setAreaSuggest(String areaSuggest){
        this.areaSuggest = areaSuggest;
    }
    public String getAreaSuggest(){
        return areaSuggest;
    }
    private String areaSuggest;

    public void setWaterSource(String waterSource){
        this.waterSource = waterSource;
    }
    public String getWaterSource(){
        return waterSource;
    }
    private String waterSource;

    public void setGarbageDump(String garbageDump){
        this.garbageDump = garbageDump;
    }
    public String getGarbageDump(){
        return garbageDump;
    }
    private String garbageDump;

    public void setDrainAvail(String drainAvail){
        this.drainAvail = drainAvail;
    }
    public String getDrainAvail(){
        return drainAvail;
    }
    private String drainAvail;

    public void setZoneFee(String zoneFee){
        this.zoneFee = zoneFee;
    }
    public String getZoneFee(){
        return zoneFee;
    }
    /**
     * Slot 66; stored as text, so any fee arithmetic must parse it first.
     */
    private String zoneFee;

    public void setAvgExp(String avgExp){
        this.avgExp = avgExp;
    }
    public String getAvgExp(){
        return avgExp;
    }
    private String avgExp;

    public void setAvgSavings(String avgSavings){
        this.avgSavings = avgSavings;
    }
    public String getAvgSavings(){
        return avgSavings;
    }
    private String avgSavings;

    public void setInterest(String interest){
        this.interest = interest;
    }
    public String getInterest(){
        return interest;
    }
    private String interest;

    public void setAvgDailyIncome(String avgDailyIncome){
        this.avgDailyIncome = avgDailyIncome;
    }
    public String getAvgDailyIncome(){
        return avgDailyIncome;
    }
    /**
     * Slot 70; printed as avg_daily_income.
     */
    private String avgDailyIncome;

    public void setSelfHelp(String selfHelp){
        this.selfHelp = selfHelp;
    }
    public String getSelfHelp(){
        return selfHelp;
    }
    private String selfHelp;

    public void setGroupName(String groupName){
        this.groupName = groupName;
    }
    public String getGroupName(){
        return groupName;
    }
    private String groupName;

    public void setBusinessExp(String businessExp){
        this.businessExp = businessExp;
    }
    public String getBusinessExp(){
        return businessExp;
    }
    private String businessExp;

    public void setExpansionForm(String expansionForm){
        this.expansionForm = expansionForm;
    }
    public String getExpansionForm(){
        return expansionForm;
    }
    private String expansionForm;

    public void setSkillTraining(String skillTraining){
        this.skillTraining = skillTraining;
    }
    public String getSkillTraining(){
        return skillTraining;
    }
    private String skillTraining;

    public void setSkillDesc(String skillDesc){
        this.skillDesc = skillDesc;
    }
    public String getSkillDesc(){
        return skillDesc;
    }
    private String skillDesc;

    public void setFoodSecurity(String foodSecurity){
        this.foodSecurity = foodSecurity;
    }
    public String getFoodSecurity(){
        return foodSecurity;
    }
    private String foodSecurity;

    public void setSuggestions(String suggestions){
        this.suggestions = suggestions;
    }
    public String getSuggestions(){
        return suggestions;
    }
    private String suggestions;

    public void setIfbankloan(String ifbankloan){
        this.ifbankloan = ifbankloan;
    }
    public String getIfbankloan(){
        return ifbankloan;
    }
    /**
     * Slot 79. The label in toString is the unchanged name ifbankloan, because the field has no
     * camel-case humps to split.
     */
    private String ifbankloan;

    public void setBankname(String bankname){
        this.bankname = bankname;
    }
    public String getBankname(){
        return bankname;
    }
    private String bankname;

    public void setAmount(String amount){
        this.amount = amount;
    }
    public String getAmount(){
        return amount;
    }
    /**
     * Slot 81. It is distinct from shgamount at slot 85 and muniPayAmt at slot 56.
     */
    private String amount;

    public void setCurrentStatus(String currentStatus){
        this.currentStatus = currentStatus;
    }
    public String getCurrentStatus(){
        return currentStatus;
    }
    private String currentStatus;

    public void setIfshg(String ifshg){
        this.ifshg = ifshg;
    }
    public String getIfshg(){
        return ifshg;
    }
    /**
     * Slot 83; printed as ifshg.
     */
    private String ifshg;

    public void setShgname(String shgname){
        this.shgname = shgname;
    }
    public String getShgname(){
        return shgname;
    }
    private String shgname;

    public void setShgamount(String shgamount){
        this.shgamount = shgamount;
    }
    public String getShgamount(){
        return shgamount;
    }
    private String shgamount;

    public void setShgstatus(String shgstatus){
        this.shgstatus = shgstatus;
    }
    public String getShgstatus(){
        return shgstatus;
    }
    private String shgstatus;

    public void setOrg(String org){
        this.org = org;
    }
    public String getOrg(){
        return org;
    }
    private String org;

    public void setTopic(String topic){
        this.topic = topic;
    }
    public String getTopic(){
        return topic;
    }
    private String topic;

    public void setApplicantPhoto(String applicantPhoto){
        this.applicantPhoto = applicantPhoto;
    }
    public String getApplicantPhoto(){
        return applicantPhoto;
    }
    /**
     * Slot 89. Whatever it holds travels as a single String, so its full length counts toward the
     * size of any Parcel or Binder transaction that carries this record.
     */
    private String applicantPhoto;

    public void setBiomatric(String biomatric){
        this.biomatric = biomatric;
    }
    public String getBiomatric(){
        return biomatric;
    }
    /**
     * Slot 90; printed as biomatric, keeping the field's spelling.
     */
    private String biomatric;

    public void setImeiNo(String imeiNo){
        this.imeiNo = imeiNo;
    }
    public String getImeiNo(){
        return imeiNo;
    }
    /**
     * Slot 91; printed as imei_no.
     */
    private String imeiNo;

    public void setNameSignatureOfSurveyor(String nameSignatureOfSurveyor){
        this.nameSignatureOfSurveyor = nameSignatureOfSurveyor;
    }
    public String getNameSignatureOfSurveyor(){
        return nameSignatureOfSurveyor;
    }
    /**
     * Slot 92, the last field written and read. A new field placed after it must be appended at
     * the end of both the constructor and writeToParcel.
     */
    private String nameSignatureOfSurveyor;

    /**
     * Builds one line listing all 92 fields in Parcel order, each as label = 'value'. String
     * concatenation turns a null field into the text null, so a null surveyId with ulbId "7" gives
     * SurveydataDTO{survey_id = 'null',ulb_id = '7',... and a null value looks the same as the
     * string "null".
     */
    @Override
    public String toString(){
        // The labels are written out by hand rather than taken from field names, so renaming a
        // field leaves its label unchanged unless this text is edited too.
        return
                "SurveydataDTO{" +
                        "survey_id = '" + surveyId + '\'' +
                        ",ulb_id = '" + ulbId + '\'' +
                        ",location = '" + location + '\'' +
                        ",street_name = '" + streetName + '\'' +
                        ",name_of_street_vendor = '" + nameOfStreetVendor + '\'' +
                        ",name_of_the_father = '" + nameOfTheFather + '\'' +
                        ",age_in_years = '" + ageInYears + '\'' +
                        ",present_address = '" + presentAddress + '\'' +
                        ",permanent_address = '" + permanentAddress + '\'' +
                        ",contact_number = '" + contactNumber + '\'' +
                        ",gender_id = '" + genderId + '\'' +
                        ",caste_id = '" + casteId + '\'' +
                        ",religion_id = '" + religionId + '\'' +
                        ",ven_id = '" + venId + '\'' +
                        ",vending_id = '" + vendingId + '\'' +
                        ",vending_type = '" + vendingType + '\'' +
                        ",bank_account = '" + bankAccount + '\'' +
                        ",ven_id_others = '" + venIdOthers + '\'' +
                        ",bank_account_do_you_use_for_business_expansion = '" + bankAccountDoYouUseForBusinessExpansion + '\'' +
                        ",date_added = '" + dateAdded + '\'' +
                        ",status = '" + status + '\'' +
                        ",aadhar_no = '" + aadharNo + '\'' +
                        ",family_member_male = '" + familyMemberMale + '\'' +
                        ",family_member_female = '" + familyMemberFemale + '\'' +
                        ",family_member_child = '" + familyMemberChild + '\'' +
                        ",male_helping = '" + maleHelping + '\'' +
                        ",female_helping = '" + femaleHelping + '\'' +
                        ",voter_list = '" + voterList + '\'' +
                        ",total_area_of_vending = '" + totalAreaOfVending + '\'' +
                        ",y_id = '" + yId + '\'' +
                        ",place_owned = '" + placeOwned + '\'' +
                        ",place_regular = '" + placeRegular + '\'' +
                        ",amt_piad = '" + amtPiad + '\'' +
                        ",paid_to = '" + paidTo + '\'' +
                        ",p_id = '" + pId + '\'' +
                        ",prod_ind = '" + prodInd + '\'' +
                        ",vending_hours = '" + vendingHours + '\'' +
                        ",daily_income = '" + dailyIncome + '\'' +
                        ",total_no_week = '" + totalNoWeek + '\'' +
                        ",business_comunity = '" + businessComunity + '\'' +
                        ",ven_license = '" + venLicense + '\'' +
                        ",license_details = '" + licenseDetails + '\'' +
                        ",prof_choice = '" + profChoice + '\'' +
                        ",vec_used = '" + vecUsed + '\'' +
                        ",vo_id = '" + voId + '\'' +
                        ",footpath_encroach = '" + footpathEncroach + '\'' +
                        ",edu_id = '" + eduId + '\'' +
                        ",restrain = '" + restrain + '\'' +
                        ",restrain_times = '" + restrainTimes + '\'' +
                        ",police_affairs = '" + policeAffairs + '\'' +
                        ",p_affair_times = '" + pAffairTimes + '\'' +
                        ",days_affected = '" + daysAffected + '\'' +
                        ",muni_pay = '" + muniPay + '\'' +
                        ",muni_pay_reci = '" + muniPayReci + '\'' +
                        ",reci_no = '" + reciNo + '\'' +
                        ",muni_pay_amt = '" + muniPayAmt + '\'' +
                        ",oppress = '" + oppress + '\'' +
                        ",opp_id = '" + oppId + '\'' +
                        ",scared = '" + scared + '\'' +
                        ",ven_zone_support = '" + venZoneSupport + '\'' +
                        ",support_reason = '" + supportReason + '\'' +
                        ",area_suggest = '" + areaSuggest + '\'' +
                        ",water_source = '" + waterSource + '\'' +
                        ",garbage_dump = '" + garbageDump + '\'' +
                        ",drain_avail = '" + drainAvail + '\'' +
                        ",zone_fee = '" + zoneFee + '\'' +
                        ",avg_exp = '" + avgExp + '\'' +
                        ",avg_savings = '" + avgSavings + '\'' +
                        ",interest = '" + interest + '\'' +
                        ",avg_daily_income = '" + avgDailyIncome + '\'' +
                        ",self_help = '" + selfHelp + '\'' +
                        ",group_name = '" + groupName + '\'' +
                        ",business_exp = '" + businessExp + '\'' +
                        ",expansion_form = '" + expansionForm + '\'' +
                        ",skill_training = '" + skillTraining + '\'' +
                        ",skill_desc = '" + skillDesc + '\'' +
                        ",food_security = '" + foodSecurity + '\'' +
                        ",suggestions = '" + suggestions + '\'' +
                        ",ifbankloan = '" + ifbankloan + '\'' +
                        ",bankname = '" + bankname + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",current_status = '" + currentStatus + '\'' +
                        ",ifshg = '" + ifshg + '\'' +
                        ",shgname = '" + shgname + '\'' +
                        ",shgamount = '" + shgamount + '\'' +
                        ",shgstatus = '" + shgstatus + '\'' +
                        ",org = '" + org + '\'' +
                        ",topic = '" + topic + '\'' +
                        ",applicant_photo = '" + applicantPhoto + '\'' +
                        ",biomatric = '" + biomatric + '\'' +
                        ",imei_no = '" + imeiNo + '\'' +
                        ",name_signature_of_surveyor = '" + nameSignatureOfSurveyor + '\'' +
                        "}";
    }


    /**
     * Writes one string per field, in the same order the Parcel constructor reads them. flags is
     * not read, so the output is the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write 1 of 92, matched by the first readString in the constructor.
        dest.writeString(surveyId);
        dest.writeString(ulbId);
        dest.writeString(location);
        dest.writeString(streetName);
        dest.writeString(nameOfStreetVendor);
        dest.writeString(nameOfTheFather);
        dest.writeString(ageInYears);
        dest.writeString(presentAddress);
        dest.writeString(permanentAddress);
        dest.writeString(contactNumber);
        dest.writeString(genderId);
        dest.writeString(casteId);
        dest.writeString(religionId);
        dest.writeString(venId);
        dest.writeString(vendingId);
        dest.writeString(vendingType);
        dest.writeString(bankAccount);
        dest.writeString(venIdOthers);
        dest.writeString(bankAccountDoYouUseForBusinessExpansion);
        dest.writeString(dateAdded);
        dest.writeString(status);
        dest.writeString(aadharNo);
        dest.writeString(familyMemberMale);
        dest.writeString(familyMemberFemale);
        dest.writeString(familyMemberChild);
        dest.writeString(maleHelping);
        dest.writeString(femaleHelping);
        dest.writeString(voterList);
        dest.writeString(totalAreaOfVending);
        // Write 30, matched by the thirtieth read in the constructor, which fills yId.
        dest.writeString(yId);
        dest.writeString(placeOwned);
        dest.writeString(placeRegular);
        dest.writeString(amtPiad);
        dest.writeString(paidTo);
        dest.writeString(pId);
        dest.writeString(prodInd);
        dest.writeString(vendingHours);
        dest.writeString(dailyIncome);
        dest.writeString(totalNoWeek);
        dest.writeString(businessComunity);
        dest.writeString(venLicense);
        dest.writeString(licenseDetails);
        dest.writeString(profChoice);
        dest.writeString(vecUsed);
        dest.writeString(voId);
        dest.writeString(footpathEncroach);
        dest.writeString(eduId);
        dest.writeString(restrain);
        dest.writeString(restrainTimes);
        dest.writeString(policeAffairs);
        dest.writeString(pAffairTimes);
        dest.writeString(daysAffected);
        dest.writeString(muniPay);
        dest.writeString(muniPayReci);
        dest.writeString(reciNo);
        dest.writeString(muniPayAmt);
        dest.writeString(oppress);
        dest.writeString(oppId);
        dest.writeString(scared);
        dest.writeString(venZoneSupport);
        dest.writeString(supportReason);
        dest.writeString(areaSuggest);
        dest.writeString(waterSource);
        dest.writeString(garbageDump);
        dest.writeString(drainAvail);
        dest.writeString(zoneFee);
        dest.writeString(avgExp);
        dest.writeString(avgSavings);
        dest.writeString(interest);
        dest.writeString(avgDailyIncome);
        dest.writeString(selfHelp);
        dest.writeString(groupName);
        dest.writeString(businessExp);
        dest.writeString(expansionForm);
        dest.writeString(skillTraining);
        dest.writeString(skillDesc);
        dest.writeString(foodSecurity);
        dest.writeString(suggestions);
        dest.writeString(ifbankloan);
        dest.writeString(bankname);
        dest.writeString(amount);
        dest.writeString(currentStatus);
        dest.writeString(ifshg);
        dest.writeString(shgname);
        dest.writeString(shgamount);
        dest.writeString(shgstatus);
        dest.writeString(org);
        dest.writeString(topic);
        dest.writeString(applicantPhoto);
        dest.writeString(biomatric);
        dest.writeString(imeiNo);
        // The last of the 92 writes, so a record occupies exactly 92 consecutive strings in the
        // Parcel, and whatever the caller writes next begins right after this one.
        dest.writeString(nameSignatureOfSurveyor);
    }
}
