/*
 * Persists one education entry of a resume for Realm, held in DetailModel's educationModellist.
 * Every field is a plain string with a getter and setter, and none are checked. percentage and
 * per_type are separate strings: nothing here links them or parses the number. passingYear and
 * pursue_status are also text, so any value is stored exactly as given.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmObject;

/** One education entry of a resume. */
public class EducationModel extends RealmObject {

    private String degree;
    private String school;
    private String university;
    private String percentage;
    private String per_type;
    private String passingYear;
    private String pursue_status;

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPer_type() {
        return per_type;
    }

    public void setPer_type(String per_type) {
        this.per_type = per_type;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    public String getPursue_status() {
        return pursue_status;
    }

    public void setPursue_status(String pursue_status) {
        this.pursue_status = pursue_status;
    }
}
