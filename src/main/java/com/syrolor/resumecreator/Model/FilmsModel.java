/*
 * Persists one film entry for Realm, kept in DetailModel's filmsModelRealmList. The four strings
 * title, role, director and duration are stored exactly as given, with no checks.
 */
package com.syrolor.resumecreator.Model;

import io.realm.RealmObject;

/** One film of an actor's resume. */
public class FilmsModel extends RealmObject {

    private String title;
    private String role;
    private String director;
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
