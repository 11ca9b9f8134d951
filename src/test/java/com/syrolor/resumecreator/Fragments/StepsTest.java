/*
 * Robolectric tests for the resume editor's step pages, run against the default Realm and the
 * static state held by HomeActivity. The package-level helpers stored, withPersonal and
 * withEducation each build on the one before and add more filled steps to a record under a chosen
 * id. find and deleted read and remove that record by id, and Resumes and the tests use them to
 * check what a page wrote. The tests open the editor through Editor, type into or click a page,
 * then check the stored record, the pager's position and tab count, and the validity flags in
 * HomeActivity.
 */
package com.syrolor.resumecreator.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.syrolor.resumecreator.Editor;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.EducationModel;

@RunWith(RobolectricTestRunner.class)
public class StepsTest {

    /**
     * Creates a bare record that holds only an id, a resume name and a career type. Every other
     * field stays null, which the empty-objective test relies on.
     */
    static DetailModel stored(int id, String careerType) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        DetailModel model = realm.createObject(DetailModel.class);
        model.setId(id);
        model.setResume_name("My CV");
        model.setCareer_type(careerType);
        realm.commitTransaction();
        return model;
    }

    /** A resume whose career, skills and personal steps are filled, so later pages can be reached. */
    static DetailModel withPersonal(int id, String careerType) {
        DetailModel model = stored(id, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.setCareerObj("Objective");
        // Actors store skills as free text. Other careers store six comma-separated ratings, the
        // same format the rating test reads back.
        model.setSkills("Actor".equals(careerType) ? "Singing, Dance" : "4.0,3.0,5.0,2.0,4.0,3.0");
        model.setFullName("Ann Lee");
        model.setGender("Female");
        model.setDoB("1-2-1990");
        model.setAddress("1 Main St");
        model.setLanguage("English");
        model.setPhone("5551234567");
        model.setEmail("ann@example.com");
        model.setMaritalStatus("Married");
        model.setHeightFeet("5");
        model.setHeightInch("9");
        model.setWeight("150");
        model.setPlay_age_st_yr("20");
        model.setPlay_age_end_yr("30");
        model.setEyeColor("Green");
        model.setHairColor("Red");
        realm.commitTransaction();
        return model;
    }

    /** Also one education entry, which the pages after education require. */
    static DetailModel withEducation(int id, String careerType) {
        DetailModel model = withPersonal(id, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        EducationModel school = realm.createObject(EducationModel.class);
        school.setDegree("BSc");
        school.setSchool("City College");
        school.setUniversity("State Board");
        school.setPassingYear("2012");
        school.setPercentage("82");
        school.setPer_type("Percentage");
        school.setPursue_status("Completed");
        // The entry is created in the same transaction and linked through the list, so it is saved
        // with the record.
        model.getEducationModellist().add(school);
        realm.commitTransaction();
        return model;
    }

    static DetailModel find(int id) {
        // findFirst returns null when no record has this id, which several tests use to check that
        // nothing was stored.
        return Realm.getDefaultInstance().where(DetailModel.class).equalTo("id", id).findFirst();
    }

    /** Removes the stored record, as deleting the resume from the list does. */
    static void deleted(int id) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes every record with this id; when there is none the delete does nothing.
        realm.where(DetailModel.class).equalTo("id", id).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Test
    public void eachCareerTypeHasItsTabs() {
        stored(1, "Actor");
        stored(2, "GraphicDesigner");
        stored(3, "Technical");
        Editor.open(1);
        // Actor and Technical resumes each get eleven tabs and GraphicDesigner gets ten. The
        // titles at positions 6 and 8 show that the tab lists differ by career.
        assertEquals(11, HomeActivity.pager.getAdapter().getCount());
        assertEquals("Films", HomeActivity.pager.getAdapter().getPageTitle(6).toString());
        Editor.open(2);
        assertEquals(10, HomeActivity.pager.getAdapter().getCount());
        Editor.open(3);
        assertEquals(11, HomeActivity.pager.getAdapter().getCount());
        assertEquals("Other Detail", HomeActivity.pager.getAdapter().getPageTitle(8).toString());
    }

    @Test
    public void careerObjectiveIsStoredAndShownAgain() {
        stored(1, "Technical");
        Editor.open(1);
        CareerObjFragment page = Editor.page(0);
        Editor.type(page, R.id.edt_careerObj, "Build good software");
        Editor.click(page, R.id.btn_next);
        assertEquals("Build good software", find(1).getCareerObj());
        // A valid objective both stores the text and moves the pager on to the next tab.
        assertEquals(1, HomeActivity.pager.getCurrentItem());

        // Reopening the editor shows that the page fills its field from the stored record.
        Editor.open(1);
        assertEquals("Build good software", Editor.text(Editor.page(0), R.id.edt_careerObj));
    }

    @Test
    public void anEditorForAMissingResumeStoresTheCareerStepUnderItsId() {
        // No record has id 5, yet the editor still opens with the eleven tabs that the Technical
        // test also shows.
        Editor.open(5);
        assertEquals(11, HomeActivity.pager.getAdapter().getCount());
        CareerObjFragment page = Editor.page(0);
        Editor.type(page, R.id.edt_careerObj, "Build good software");
        // Turning to the next page, without pressing next, is enough to store the typed objective
        // under id 5.
        Editor.page(1);
        assertEquals("Build good software", find(5).getCareerObj());

        Editor.page(0);
        // Deleting the record after the editor is open checks that the next press creates it again
        // rather than failing.
        deleted(5);
        Editor.type(page, R.id.edt_careerObj, "Ship it");
        Editor.click(page, R.id.btn_next);
        assertEquals("Ship it", find(5).getCareerObj());
        // Only one record exists afterwards, so the second save did not add a duplicate next to an
        // existing one.
        assertEquals(1, Realm.getDefaultInstance().where(DetailModel.class).findAll().size());
    }

    @Test
    public void partlyFilledPersonalAndReferenceStepsCountAsStarted() {
        DetailModel model = stored(1, "Technical");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.setFullName("Ann Lee");
        model.setReferenceEmail("bob@example.com");
        realm.commitTransaction();
        // The flags are static, so values left by an earlier editor would carry over. Setting them
        // false first shows that opening this record is what sets them.
        HomeActivity.personal_valid = false;
        HomeActivity.reference_valid = false;
        Editor.open(1);
        assertTrue(HomeActivity.personal_valid);
        assertTrue(HomeActivity.reference_valid);
    }

    @Test
    public void anEmptyEducationStepPassedByItsTabStillAsksForAnEntry() {
        withPersonal(1, "Technical");
        Editor.open(1);
        // Jumps straight to tab 4 by the tab control, skipping the education page without filling
        // it.
        HomeActivity.pager.setCurrentItem(4);
        // Runs pending main-thread work so that the page change and any dialogs it causes have
        // happened before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(4, HomeActivity.pager.getCurrentItem());

        // Going back to education with no entry leaves the flag false and shows the dialog that
        // asks for one.
        Editor.page(3);
        assertFalse(HomeActivity.education_valid);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyCareerObjectiveShowsItsAlertAndStoresNothing() {
        stored(1, "Technical");
        Editor.open(1);
        CareerObjFragment page = Editor.page(0);
        Editor.type(page, R.id.edt_careerObj, "");
        Editor.click(page, R.id.btn_next);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The field stays null from stored, and the pager stays on tab 0.
        assertEquals(null, find(1).getCareerObj());
        assertEquals(0, HomeActivity.pager.getCurrentItem());
    }

    @Test
    public void actorSkillsAreStoredAndShownAgain() {
        stored(1, "Actor");
        Editor.open(1);
        SkillsFragment page = Editor.page(1);
        Editor.type(page, R.id.edt_skills, "Singing, Dance");
        Editor.click(page, R.id.btn_next);
        assertEquals("Singing, Dance", find(1).getSkills());
        // Saving skills also sets the static skill flag that the pages after skills rely on.
        assertTrue(HomeActivity.skill_valid);

        Editor.open(1);
        assertEquals("Singing, Dance", Editor.text(Editor.page(1), R.id.edt_skills));
    }

    @Test
    public void otherCareersRateTheSixSkillsTheirFormatsRead() {
        stored(1, "GraphicDesigner");
        Editor.open(1);
        SkillsFragment page = Editor.page(1);
        // For non-actor careers the free-text skill field is hidden and the ratings are used
        // instead.
        assertEquals(View.GONE, page.getView().findViewById(R.id.edt_skills).getVisibility());
        Editor.click(page, R.id.btn_next);
        // With no rating set, pressing next stores nothing and the field stays null.
        assertEquals(null, find(1).getSkills());

        ((RatingBar) page.getView().findViewById(R.id.rating_skill_1)).setRating(4);
        ((RatingBar) page.getView().findViewById(R.id.rating_skill_6)).setRating(2);
        Editor.click(page, R.id.btn_next);
        // Ratings 4 and 2 on the first and sixth bars give this six-value string, and each unrated
        // bar is written as 0.0.
        assertEquals("4.0,0.0,0.0,0.0,0.0,2.0", find(1).getSkills());

        Editor.open(1);
        // On reopening, the first rating bar reads its value back from the stored string.
        assertEquals(4f, ((RatingBar) Editor.page(1).getView().findViewById(R.id.rating_skill_1)).getRating(), 0f);
    }
}
