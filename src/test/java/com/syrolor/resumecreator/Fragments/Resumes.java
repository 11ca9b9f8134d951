/*
 * Builds finished resume records in Realm for the tests. Each method calls
 * LastStepsTest.readyToSign and then relies on StepsTest.find returning a record under the same
 * id. It then edits that managed object inside one write transaction on the default Realm and
 * returns it. full fills the remaining personal, second-reference and document fields, names the
 * first university and adds one entry each to the work, project, film and achievement lists. least
 * blanks birth date, marital status, nationality, hobbies and the second reference, and sets only
 * date, place and signature. Both mark the record complete inside the same transaction as their
 * edits.
 */
package com.syrolor.resumecreator.Fragments;

import com.syrolor.resumecreator.Model.AchivementModel;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.FilmsModel;
import com.syrolor.resumecreator.Model.ProjectModel;
import com.syrolor.resumecreator.Model.WorkExpModel;

import io.realm.Realm;

/** Test helper: resumes stored the way the editor leaves them. */
public final class Resumes {

    /**
     * Only static helpers, so the constructor is private and no instance is ever made.
     */
    private Resumes() {
    }

    /** Every step filled, the signature saved and the resume complete. */
    public static DetailModel full(int id, String careerType) {
        LastStepsTest.readyToSign(id, careerType);
        // The record is read back through a query rather than kept from the setup call, so the
        // returned object is the managed one found by id.
        DetailModel model = StepsTest.find(id);
        // Setters on a managed Realm object need an open write transaction, which is why every
        // edit below sits between begin and commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.setNationality("Irish");
        model.setHobbies("Chess");
        model.setReferenceName2("Eve");
        model.setReferenceDetail2("Director");
        model.setReferenceEmail2("eve@example.com");
        model.setReferencePhone2("5551111111");
        model.setDrivingLicence("DL-1");
        model.setPassport("P-2");
        model.setPAN("PAN-3");
        model.setDate("17-12-2026");
        model.setPlace("Dublin");
        model.setbSignature(com.syrolor.resumecreator.Editor.png());
        model.setProfile_pic(com.syrolor.resumecreator.Editor.png());
        // Assumes the education list already holds an entry; on an empty list get(0) throws
        // instead of adding one.
        model.getEducationModellist().get(0).setUniversity("Goa University");
        // createObject makes a managed object inside the open transaction, and adding it to the
        // resume's list links it to this record.
        WorkExpModel job = realm.createObject(WorkExpModel.class);
        job.setCompanyName("Acme Studio");
        job.setDesignation("Designer");
        job.setRole("Layouts");
        job.setLocation("Cork");
        job.setFromDate("1-1-2015");
        job.setToDate("Till Date");
        job.setCompany_status("Currently");
        job.setJobResponsiblity("Posters");
        model.getWorkExpModelRealmList().add(job);
        ProjectModel project = realm.createObject(ProjectModel.class);
        project.setTitle("Hamlet");
        project.setRole("Ophelia");
        project.setDuration("2019");
        project.setTeamsize("4");
        project.setCompanyName("Acme Studio");
        project.setExpertize("J. Smith");
        model.getProjectModelRealmList().add(project);
        FilmsModel film = realm.createObject(FilmsModel.class);
        film.setTitle("Night Train");
        film.setRole("Lead");
        film.setDirector("K. Ray");
        film.setDuration("2020");
        model.getFilmsModelRealmList().add(film);
        AchivementModel award = realm.createObject(AchivementModel.class);
        award.setAchivement_name("Award");
        award.setAchivement_year("2018");
        award.setAchivement_detail("Best paper");
        model.getAchivementModelRealmList().add(award);
        // The complete flag is set in the same transaction as the data, so the commit stores both
        // together.
        model.setComplete(true);
        realm.commitTransaction();
        return model;
    }

    /**
     * The least that the signature step marks complete: the personal tab without birth date,
     * marital status, nationality and hobbies, the first reference only, no optional entries.
     */
    public static DetailModel least(int id, String careerType) {
        LastStepsTest.readyToSign(id, careerType);
        DetailModel model = StepsTest.find(id);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // These optional fields are cleared to empty strings rather than null.
        model.setDoB("");
        model.setMaritalStatus("");
        model.setNationality("");
        model.setHobbies("");
        model.setReferenceName2("");
        model.setReferenceDetail2("");
        model.setReferenceEmail2("");
        model.setReferencePhone2("");
        model.setDate("17-12-2026");
        model.setPlace("Dublin");
        model.setbSignature(com.syrolor.resumecreator.Editor.png());
        model.setComplete(true);
        realm.commitTransaction();
        return model;
    }
}
