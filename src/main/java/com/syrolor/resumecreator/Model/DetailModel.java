/*
 * Holds one resume as a Realm record. Each editor step finds it with equalTo("id", …) and creates
 * it when absent. The id has no primary-key annotation, so keeping ids unique is up to the
 * callers. Scalars are text, byte arrays or the complete flag; repeated entries live in five
 * RealmLists. Accessors only read or write fields, with no validation.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One resume: what each editor step stores, its lists, and whether the last step found it complete.
 */
public class DetailModel extends RealmObject {

    /**
     * Every step uses this as its lookup key. SignatureViewActivity and SkillsFragment set it only
     * on a record they create.
     */
    private int id;
    private String resume_name;
    /**
     * SkillsFragment compares this to "Actor" exactly, case included. Any other value, null
     * included, switches skills to ratings.
     */
    private String career_type;
    /**
     * Raw image bytes, or null when no picture was stored.
     */
    private byte[] profile_pic;
    private String careerObj;
    /**
     * Holds either free text or six comma-joined floats such as "4.0,0.0,3.5,0.0,5.0,0.0",
     * depending on the career type at save time.
     */
    private String skills;
    private String fullName;
    private String gender;
    private String doB;
    private String address;
    private String language;
    private String phone;
    private String email;
    private String maritalStatus;
    private String nationality;
    private String hobbies;
    /**
     * Height is kept as two separate text fields, feet and inches. Weight is also text, and
     * nothing converts units.
     */
    private String heightFeet;
    private String heightInch;
    private String weight;
    private String hairColor;
    private String eyeColor;
    /**
     * The start and end years are stored as entered text, with no check that start comes before
     * end.
     */
    private String play_age_st_yr;
    private String play_age_end_yr;
    /**
     * This class defines no setters for achieveName, achieveYear, achieveDetail or experience; it
     * only reads them.
     */
    private String achieveName;
    private String achieveYear;
    private String achieveDetail;
    private String experience;
    /**
     * Two reference slots as flat fields: the first without a suffix, the second with the suffix
     * 2.
     */
    private String referenceName;
    private String referenceDetail;
    private String referenceEmail;
    private String referencePhone;
    private String referenceName2;
    private String referenceDetail2;
    private String referenceEmail2;
    private String referencePhone2;
    /**
     * Stored as entered text, with no format check.
     */
    private String drivingLicence;
    private String passport;
    private String PAN;
    private String declaration;
    /**
     * SignatureViewActivity writes date and place as typed, without trimming.
     */
    private String date;
    private String place;
    /**
     * Holds either PNG bytes of a freshly drawn pad or bytes carried over from an earlier save.
     * BitmapFactory decodes it for display.
     */
    private byte[] bSignature;
    /**
     * Only SignatureViewActivity's save sets this, from HomeActivity's six flags; a new record
     * starts as false.
     */
    private boolean complete;
    /**
     * The lists start empty, never null, on a new unmanaged instance. On a managed record, the
     * getters return Realm's live list.
     */
    private RealmList<EducationModel> educationModellist = new RealmList<>();
    private RealmList<WorkExpModel> workExpModelRealmList = new RealmList<>();
    private RealmList<ProjectModel> projectModelRealmList = new RealmList<>();
    private RealmList<AchivementModel> achivementModelRealmList = new RealmList<>();
    private RealmList<FilmsModel> filmsModelRealmList = new RealmList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResume_name() {
        return resume_name;
    }

    public void setResume_name(String resume_name) {
        this.resume_name = resume_name;
    }

    public String getCareer_type() {
        return career_type;
    }

    public void setCareer_type(String career_type) {
        this.career_type = career_type;
    }

    public byte[] getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(byte[] profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getCareerObj() {
        return careerObj;
    }

    public void setCareerObj(String careerObj) {
        this.careerObj = careerObj;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDoB() {
        return doB;
    }

    public void setDoB(String doB) {
        this.doB = doB;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getHeightFeet() {
        return heightFeet;
    }

    public void setHeightFeet(String heightFeet) {
        this.heightFeet = heightFeet;
    }

    public String getHeightInch() {
        return heightInch;
    }

    public void setHeightInch(String heightInch) {
        this.heightInch = heightInch;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHairColor() {
        return hairColor;
    }

    public void setHairColor(String hairColor) {
        this.hairColor = hairColor;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(String eyeColor) {
        this.eyeColor = eyeColor;
    }

    public String getPlay_age_st_yr() {
        return play_age_st_yr;
    }

    public void setPlay_age_st_yr(String play_age_st_yr) {
        this.play_age_st_yr = play_age_st_yr;
    }

    public String getPlay_age_end_yr() {
        return play_age_end_yr;
    }

    public void setPlay_age_end_yr(String play_age_end_yr) {
        this.play_age_end_yr = play_age_end_yr;
    }

    public String getAchieveName() {
        return achieveName;
    }

    public String getAchieveYear() {
        return achieveYear;
    }

    public String getAchieveDetail() {
        return achieveDetail;
    }

    public String getExperience() {
        return experience;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public String getReferenceDetail() {
        return referenceDetail;
    }

    public void setReferenceDetail(String referenceDetail) {
        this.referenceDetail = referenceDetail;
    }

    public String getReferenceEmail() {
        return referenceEmail;
    }

    public void setReferenceEmail(String referenceEmail) {
        this.referenceEmail = referenceEmail;
    }

    public String getReferencePhone() {
        return referencePhone;
    }

    public void setReferencePhone(String referencePhone) {
        this.referencePhone = referencePhone;
    }

    public String getReferenceName2() {
        return referenceName2;
    }

    public void setReferenceName2(String referenceName2) {
        this.referenceName2 = referenceName2;
    }

    public String getReferenceDetail2() {
        return referenceDetail2;
    }

    public void setReferenceDetail2(String referenceDetail2) {
        this.referenceDetail2 = referenceDetail2;
    }

    public String getReferenceEmail2() {
        return referenceEmail2;
    }

    public void setReferenceEmail2(String referenceEmail2) {
        this.referenceEmail2 = referenceEmail2;
    }

    public String getReferencePhone2() {
        return referencePhone2;
    }

    public void setReferencePhone2(String referencePhone2) {
        this.referencePhone2 = referencePhone2;
    }

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public byte[] getbSignature() {
        return bSignature;
    }

    public void setbSignature(byte[] bSignature) {
        this.bSignature = bSignature;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * On a managed record this list is live, so adding or removing entries needs an open Realm
     * write transaction.
     */
    public RealmList<EducationModel> getEducationModellist() {
        return educationModellist;
    }

    public RealmList<WorkExpModel> getWorkExpModelRealmList() {
        return workExpModelRealmList;
    }

    public RealmList<ProjectModel> getProjectModelRealmList() {
        return projectModelRealmList;
    }

    public RealmList<AchivementModel> getAchivementModelRealmList() {
        return achivementModelRealmList;
    }

    public RealmList<FilmsModel> getFilmsModelRealmList() {
        return filmsModelRealmList;
    }
}
