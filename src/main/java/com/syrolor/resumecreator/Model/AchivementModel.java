/*
 * Persists one achievement entry for Realm as three strings: name, year and detail. DetailModel's
 * achivementModelRealmList owns these entries. The accessors only read and write the fields, with
 * no checks; the year is text, so any input is accepted.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmObject;

/** One achievement of a resume. */
public class AchivementModel extends RealmObject {

    private String achivement_name;
    private String achivement_year;
    private String achivement_detail;

    public String getAchivement_name() {
        return achivement_name;
    }

    public void setAchivement_name(String achivement_name) {
        this.achivement_name = achivement_name;
    }

    public String getAchivement_year() {
        return achivement_year;
    }

    public void setAchivement_year(String achivement_year) {
        this.achivement_year = achivement_year;
    }

    public String getAchivement_detail() {
        return achivement_detail;
    }

    public void setAchivement_detail(String achivement_detail) {
        this.achivement_detail = achivement_detail;
    }
}
