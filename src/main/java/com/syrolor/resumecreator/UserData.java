/*
 * Loads one resume record from Realm by its id and copies its fields into package-visible holders.
 * These cover personal details, references, documents, appearance values, the profile and
 * signature images, and the education, work, project, achievement and film lists. getUserData must
 * run before the fields are read; until a record is found, the strings keep their empty defaults
 * and the lists stay empty.
 */
package com.syrolor.resumecreator;

import android.content.Context;

import com.syrolor.resumecreator.Model.AchivementModel;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.EducationModel;
import com.syrolor.resumecreator.Model.FilmsModel;
import com.syrolor.resumecreator.Model.ProjectModel;
import com.syrolor.resumecreator.Model.WorkExpModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

public class UserData {

    /**
     * Null until the first getUserData call, and whether it is null decides how the instance is
     * opened.
     */
    public Realm realm;
    private RealmConfiguration realmConfiguration;
    DetailModel detailModel;
    String st_resume_name = "";
    String st_career_obj = "";
    String st_skill = "";
    String st_full_name = "";
    String st_gender = "";
    String st_birthdate = "";
    String st_address = "";
    String st_language = "";
    String st_contact_number = "";
    String st_email = "";
    String st_status = "";
    String st_nationality = "";
    String st_hobbies = "";
    String st_achivement = "";
    String st_year_achivment = "";
    String st_detail = "";
    String ref_name = "";
    String ref_detail = "";
    String ref_email = "";
    String ref_phone = "";
    String st_driving_lic = "";
    String st_passport = "";
    String st_pan = "";
    String st_declaration = "";
    String st_experince_year = "";
    String st_date = "";
    String st_place = "";

    /**
     * Raw image bytes for the profile picture and the signature, null until a record is loaded.
     */
    byte[] byteArrayprofile;
    byte[] byteArraysign;

    String ref_name2 = "", ref_detail2 = "", ref_email2 = "", ref_phone2 = "";
    String stHeightInch = "";
    String stEyeColor = "";
    String stHairColor = "";
    String stWeight = "";
    String stHeightFeet = "";
    String stAgeEndYr = "";
    String stAgeStartYr = "";

    /**
     * These start as the text "null" rather than empty, and getUserData never assigns them.
     */
    String edujson = "null", workjson = "null", achivejson = "null", projectjson = "null";
    /**
     * Empty placeholders that getUserData replaces with the record's own RealmLists.
     */
    RealmList<EducationModel> educationModellist = new RealmList<>();
    RealmList<WorkExpModel> workexperienceModellist = new RealmList<>();
    RealmList<ProjectModel> projectModelRealmList = new RealmList<>();
    RealmList<AchivementModel> achivementModelRealmList = new RealmList<>();
    RealmList<FilmsModel> filmsModelRealmList = new RealmList<>();


    public void getUserData(Context context, int id) {
        try {
            // On the first call the default instance is opened through a static call on the
            // still-null field. Later calls open a new instance with a configuration that deletes
            // the Realm file when a migration would be needed.
            if (realm == null) {
                realm = realm.getDefaultInstance();
            } else {
                realmConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
                realm = Realm.getInstance(realmConfiguration);
            }

            // findFirst gives the first DetailModel whose id matches, or null when there is none.
            detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();

            // With no matching record, every field keeps what an earlier call or the defaults left
            // in it.
            if (detailModel != null) {
                st_resume_name = detailModel.getResume_name();
                byteArrayprofile = detailModel.getProfile_pic();
                st_career_obj = detailModel.getCareerObj();
                st_skill = detailModel.getSkills();
                st_full_name = detailModel.getFullName();
                st_address = detailModel.getAddress();
                st_birthdate = detailModel.getDoB();
                st_contact_number = detailModel.getPhone();
                st_email = detailModel.getEmail();
                st_gender = detailModel.getGender();
                st_hobbies = detailModel.getHobbies();
                st_language = detailModel.getLanguage();
                st_nationality = detailModel.getNationality();
                st_status = detailModel.getMaritalStatus();

                // These are the record's managed lists, assigned by reference, so they reflect
                // later changes to the stored record.
                educationModellist = detailModel.getEducationModellist();
                workexperienceModellist = detailModel.getWorkExpModelRealmList();
                projectModelRealmList = detailModel.getProjectModelRealmList();
                achivementModelRealmList = detailModel.getAchivementModelRealmList();
                filmsModelRealmList = detailModel.getFilmsModelRealmList();
                st_achivement = detailModel.getAchieveName();
                st_year_achivment = detailModel.getAchieveYear();
                st_detail = detailModel.getAchieveDetail();
                ref_name = detailModel.getReferenceName();
                ref_detail = detailModel.getReferenceDetail();
                ref_email = detailModel.getReferenceEmail();
                ref_phone = detailModel.getReferencePhone();

                ref_name2 = detailModel.getReferenceName2();
                ref_detail2 = detailModel.getReferenceDetail2();
                ref_email2 = detailModel.getReferenceEmail2();
                ref_phone2 = detailModel.getReferencePhone2();

                st_driving_lic = detailModel.getDrivingLicence();
                st_pan = detailModel.getPAN();
                st_passport = detailModel.getPassport();
                st_declaration = detailModel.getDeclaration();
                st_date = detailModel.getDate();
                st_experince_year = detailModel.getExperience();
                st_place = detailModel.getPlace();

                byteArraysign = detailModel.getbSignature();

                // Height is held as separate feet and inch strings, with weight and hair and eye
                // colour alongside.
                stHeightInch = detailModel.getHeightInch();
                stHeightFeet = detailModel.getHeightFeet();
                stWeight = detailModel.getWeight();
                stHairColor = detailModel.getHairColor();
                stEyeColor = detailModel.getEyeColor();

                stAgeStartYr = detailModel.getPlay_age_st_yr();
                stAgeEndYr = detailModel.getPlay_age_end_yr();

            }

        } catch (Exception e) {
            // A failure while opening Realm or reading the record is only printed. Fields copied
            // before it keep their new values and the rest keep their old ones.
            e.printStackTrace();
        }
    }

}
