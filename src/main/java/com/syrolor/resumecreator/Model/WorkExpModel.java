/*
 * Persists one work entry for Realm, kept in DetailModel's workExpModelRealmList. Every field is a
 * plain string with a getter and setter, and none are checked.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmObject;

/** One job, or for actors one training, of a resume. */
public class WorkExpModel extends RealmObject {

    /**
     * Each entry stores its own career type, independent of the parent record.
     */
    private String careerType;
    private String companyName;
    private String designation;
    private String role;
    private String location;
    /**
     * fromDate and toDate are free text, so nothing enforces a date format or that the start comes
     * before the end.
     */
    private String fromDate;
    private String toDate;
    /**
     * This status is a string separate from toDate; nothing here keeps the two consistent.
     */
    private String company_status;
    /**
     * Free text, stored as given.
     */
    private String jobResponsiblity;

    public String getCareerType() {
        return careerType;
    }

    public void setCareerType(String careerType) {
        this.careerType = careerType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCompany_status() {
        return company_status;
    }

    public void setCompany_status(String company_status) {
        this.company_status = company_status;
    }

    public String getJobResponsiblity() {
        return jobResponsiblity;
    }

    public void setJobResponsiblity(String jobResponsiblity) {
        this.jobResponsiblity = jobResponsiblity;
    }
}
