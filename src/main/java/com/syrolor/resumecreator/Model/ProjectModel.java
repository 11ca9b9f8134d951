/*
 * Persists one project entry for Realm, kept in DetailModel's projectModelRealmList. Every field
 * is a plain string read and written by a matching getter and setter, with no validation.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmObject;

/** One project, or for actors one theater role, of a resume. */
public class ProjectModel extends RealmObject {

    /**
     * Each entry carries its own career type, which can differ from the parent record's career
     * type.
     */
    private String careerType;
    private String title;
    private String companyName;
    private String duration;
    private String role;
    /**
     * Team size is text, so it is never parsed as a number here.
     */
    private String teamsize;
    private String expertize;
    /**
     * The link is stored as given; nothing checks that it is a valid URL.
     */
    private String projectlink;

    public String getCareerType() {
        return careerType;
    }

    public void setCareerType(String careerType) {
        this.careerType = careerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTeamsize() {
        return teamsize;
    }

    public void setTeamsize(String teamsize) {
        this.teamsize = teamsize;
    }

    public String getExpertize() {
        return expertize;
    }

    public void setExpertize(String expertize) {
        this.expertize = expertize;
    }

    public String getProjectlink() {
        return projectlink;
    }

    public void setProjectlink(String projectlink) {
        this.projectlink = projectlink;
    }
}
