/*
 * Robolectric tests for the list steps of the editor, where each entry is made or changed in a
 * dialog: education, work experience, theater projects, films and achievements. Each test seeds a
 * record and opens the step's page. It opens the add dialog from the page's add button, or an edit
 * dialog by tapping a list row, fills the dialog and taps save or delete. It then reads the
 * record's Realm lists back. The private helpers wrap these actions and idle the main looper after
 * taps, so posted work has run before ShadowDialog.getLatestDialog is read. Other tests check how
 * rows show for actors and that a field the dialog is not given survives an edit.
 */
package com.syrolor.resumecreator.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Editor;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.ProjectModel;
import com.syrolor.resumecreator.Model.WorkExpModel;
import com.syrolor.resumecreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ListStepsTest {

    private static Dialog openAdd(Fragment page, int fab) {
        // The dialog shown by the add button is taken to be the latest dialog, so no other dialog
        // may open in between.
        Editor.click(page, fab);
        return ShadowDialog.getLatestDialog();
    }

    private static ListView laidOut(Fragment page, int list) {
        ListView lv = page.getView().findViewById(list);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 and the layout gives the list a 1000
        // by 2000 frame, so the adapter's row views exist for getChildAt and item clicks.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        return lv;
    }

    private static Dialog openRow(Fragment page, int list, int row) {
        ListView lv = laidOut(page, list);
        // performItemClick fires the list's item-click listener for that position; idling the
        // looper then runs anything it posted before the edit dialog is fetched.
        shadowOf(lv).performItemClick(row);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void check(Dialog dialog, int id) {
        ((RadioButton) dialog.findViewById(id)).setChecked(true);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs whatever the button's listener posted to the main thread before the next check
        // reads the record or dialogs.
        ShadowLooper.idleMainLooper();
    }

    /** Taps delete in an edit dialog and confirms. */
    private static void delete(Dialog dialog, int id) {
        click(dialog, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void educationIsAddedEditedAndDeleted() {
        // Education is page 3 and needs only the personal step filled. A percentage of 120 is
        // refused and nothing is stored; the still-open dialog is then saved with 82.
        StepsTest.withPersonal(1, "Technical");
        Editor.open(1);
        EducationFragment page = Editor.page(3);
        Dialog add = openAdd(page, R.id.iv_add_edu);
        type(add, R.id.tv_degree, "BSc");
        type(add, R.id.edt_school, "City College");
        type(add, R.id.edt_board, "State Board");
        check(add, R.id.rb_completed);
        type(add, R.id.edt_date, "2012");
        type(add, R.id.edt_percentage, "120");
        click(add, R.id.btn_save_edu);
        assertEquals(0, StepsTest.find(1).getEducationModellist().size());

        type(add, R.id.edt_percentage, "82");
        click(add, R.id.btn_save_edu);
        DetailModel stored = StepsTest.find(1);
        assertEquals("BSc", stored.getEducationModellist().get(0).getDegree());
        // The checked radio becomes the stored status text, and the score type is stored as
        // Percentage although the test picks none.
        assertEquals("Completed", stored.getEducationModellist().get(0).getPursue_status());
        assertEquals("Percentage", stored.getEducationModellist().get(0).getPer_type());

        // Row 0 opens an edit dialog filled from the stored entry; saving it changes that first
        // entry.
        Dialog edit = openRow(page, R.id.lv_edu, 0);
        assertEquals("BSc", ((EditText) edit.findViewById(R.id.tv_degree)).getText().toString());
        type(edit, R.id.tv_degree, "MSc");
        click(edit, R.id.btn_save_edu);
        assertEquals("MSc", StepsTest.find(1).getEducationModellist().get(0).getDegree());

        // Deleting through the row's dialog and its confirmation leaves the list empty.
        delete(openRow(page, R.id.lv_edu, 0), R.id.btn_delete_edu);
        assertEquals(0, StepsTest.find(1).getEducationModellist().size());
    }

    @Test
    public void workExperienceIsAddedEditedAndDeleted() {
        StepsTest.withEducation(1, "Technical");
        Editor.open(1);
        // Work experience is page 4 for a Technical resume; with the currently radio checked only
        // a start date is typed, and the status is stored as Currently.
        WorkExpFragment page = Editor.page(4);
        Dialog add = openAdd(page, R.id.iv_add_workExp);
        type(add, R.id.tv_company, "Acme");
        type(add, R.id.edt_designation, "Engineer");
        type(add, R.id.edt_role, "Backend");
        type(add, R.id.edt_location, "Dublin");
        check(add, R.id.rb_currently);
        type(add, R.id.edt_from, "01/2015");
        type(add, R.id.edt_jobResponsiblity, "APIs");
        click(add, R.id.btn_save_workExp);
        DetailModel stored = StepsTest.find(1);
        assertEquals("Acme", stored.getWorkExpModelRealmList().get(0).getCompanyName());
        assertEquals("Currently", stored.getWorkExpModelRealmList().get(0).getCompany_status());

        // Reopened, an entry's start date can be changed once its status is chosen again.
        Editor.open(1);
        // The page is taken again after the reopen, so rows are tapped on the newly opened editor.
        page = Editor.page(4);
        Dialog edit = openRow(page, R.id.lv_workExp, 0);
        check(edit, R.id.rb_previous);
        assertTrue(edit.findViewById(R.id.edt_from).isEnabled());
        type(edit, R.id.edt_designation, "Lead");
        click(edit, R.id.btn_save_workExp);
        assertEquals("Lead", StepsTest.find(1).getWorkExpModelRealmList().get(0).getDesignation());

        delete(openRow(page, R.id.lv_workExp, 0), R.id.btn_delete_workExp);
        assertEquals(0, StepsTest.find(1).getWorkExpModelRealmList().size());
    }

    /** Stores a work entry as its step leaves it: an actor's training has no company. */
    private static void job(int id, String careerType, String company, String designation) {
        // Builds the entry straight in Realm inside one write transaction, as adding to a stored
        // record's list needs; role and location are empty strings, not null.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        WorkExpModel job = realm.createObject(WorkExpModel.class);
        job.setCareerType(careerType);
        job.setCompanyName(company);
        job.setDesignation(designation);
        job.setRole("");
        job.setLocation("");
        StepsTest.find(id).getWorkExpModelRealmList().add(job);
        realm.commitTransaction();
    }

    @Test
    public void anActorsTrainingRowShowsItsInstitute() {
        // For an Actor the work step holds training: the designation field carries the institute
        // and shows under an Institute header, while the company is empty.
        StepsTest.withEducation(1, "Actor");
        job(1, "Actor", "", "Drama School");
        Editor.open(1);
        View row = laidOut(Editor.page(4), R.id.lv_workExp).getChildAt(0);
        TextView institute = row.findViewById(R.id.tv_designation);
        assertEquals("Drama School", institute.getText().toString());
        assertTrue(institute.isShown());
        assertEquals("Institute :", ((TextView) row.findViewById(R.id.tv_designation_header)).getText().toString());
    }

    @Test
    public void theaterIsAddedEditedAndDeletedForActors() {
        StepsTest.withEducation(1, "Actor");
        job(1, "Actor", "", "Drama School");
        Editor.open(1);
        // Projects are page 5 for an Actor; the training entry is stored first, and the dialog's
        // expertise field ends up as the project's expertize value.
        ProjectsFragment page = Editor.page(5);
        Dialog add = openAdd(page, R.id.iv_add_projects);
        type(add, R.id.tv_project_title, "Hamlet");
        type(add, R.id.edt_role, "Ophelia");
        type(add, R.id.edt_duration, "2019");
        type(add, R.id.edt_expertise, "J. Smith");
        click(add, R.id.btn_save_project);
        DetailModel stored = StepsTest.find(1);
        assertEquals("Hamlet", stored.getProjectModelRealmList().get(0).getTitle());
        assertEquals("J. Smith", stored.getProjectModelRealmList().get(0).getExpertize());

        Dialog edit = openRow(page, R.id.lv_projects, 0);
        type(edit, R.id.edt_role, "Gertrude");
        click(edit, R.id.btn_save_project);
        assertEquals("Gertrude", StepsTest.find(1).getProjectModelRealmList().get(0).getRole());

        delete(openRow(page, R.id.lv_projects, 0), R.id.btn_delete_project);
        assertEquals(0, StepsTest.find(1).getProjectModelRealmList().size());
    }

    @Test
    public void editingADesignersProjectKeepsItsCompany() {
        StepsTest.withEducation(1, "GraphicDesigner");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The project is written straight to Realm with a company name the edit dialog is never
        // given; after editing only the role, the company must still be stored.
        ProjectModel project = realm.createObject(ProjectModel.class);
        project.setCareerType("GraphicDesigner");
        project.setTitle("Posters");
        project.setRole("Layout");
        project.setDuration("2019");
        project.setTeamsize("3");
        project.setCompanyName("Infosys");
        StepsTest.find(1).getProjectModelRealmList().add(project);
        realm.commitTransaction();
        Editor.open(1);
        Dialog edit = openRow(Editor.page(5), R.id.lv_projects, 0);
        type(edit, R.id.edt_role, "Art direction");
        click(edit, R.id.btn_save_project);
        assertEquals("Art direction", StepsTest.find(1).getProjectModelRealmList().get(0).getRole());
        assertEquals("Infosys", StepsTest.find(1).getProjectModelRealmList().get(0).getCompanyName());
    }

    private static void addFilm(Fragment page) {
        // The film dialog saves through a button with the same id as the project dialog's save
        // button.
        Dialog add = openAdd(page, R.id.iv_add_films);
        type(add, R.id.tv_film_title, "Night Train");
        type(add, R.id.edt_film_role, "Lead");
        type(add, R.id.edt_film_release_date, "2020");
        type(add, R.id.edt_film_director, "K. Ray");
        click(add, R.id.btn_save_project);
    }

    private static void addAchievement(Fragment page) {
        // The achievements dialog is opened and saved through the same view ids the education step
        // uses.
        Dialog add = openAdd(page, R.id.iv_add_edu);
        type(add, R.id.edt_achieveName, "Award");
        type(add, R.id.edt_year_achieve, "2018");
        type(add, R.id.edt_achieveDetail, "Best paper");
        click(add, R.id.btn_save_edu);
    }

    @Test
    public void filmsAreAddedAndEdited() {
        StepsTest.withEducation(1, "Actor");
        Editor.open(1);
        FilmFragment page = Editor.page(6);
        addFilm(page);
        assertEquals("Night Train", StepsTest.find(1).getFilmsModelRealmList().get(0).getTitle());

        Dialog edit = openRow(page, R.id.lv_films, 0);
        type(edit, R.id.edt_film_director, "M. Ray");
        click(edit, R.id.btn_save_project);
        assertEquals("M. Ray", StepsTest.find(1).getFilmsModelRealmList().get(0).getDirector());
    }

    @Test
    public void entriesAddedAfterTheRecordIsGoneAreStoredUnderItsId() {
        // Id 5 is deleted after each page opens and before its dialog saves; each save still ends
        // with a record under id 5 holding the new entry. For an Actor, films are page 6 and
        // achievements page 7.
        StepsTest.withEducation(5, "Actor");
        Editor.open(5);
        EducationFragment education = Editor.page(3);
        StepsTest.deleted(5);
        Dialog add = openAdd(education, R.id.iv_add_edu);
        type(add, R.id.tv_degree, "BSc");
        type(add, R.id.edt_school, "City College");
        type(add, R.id.edt_board, "State Board");
        check(add, R.id.rb_completed);
        type(add, R.id.edt_date, "2012");
        type(add, R.id.edt_percentage, "82");
        click(add, R.id.btn_save_edu);
        assertEquals("BSc", StepsTest.find(5).getEducationModellist().get(0).getDegree());

        FilmFragment films = Editor.page(6);
        StepsTest.deleted(5);
        addFilm(films);
        assertEquals("Night Train", StepsTest.find(5).getFilmsModelRealmList().get(0).getTitle());

        AchivementsFragment achievements = Editor.page(7);
        StepsTest.deleted(5);
        addAchievement(achievements);
        assertEquals("Award", StepsTest.find(5).getAchivementModelRealmList().get(0).getAchivement_name());
    }

    @Test
    public void achievementsAreAddedEditedAndDeleted() {
        StepsTest.withEducation(1, "Technical");
        Editor.open(1);
        // For a Technical resume achievements are page 6, listed in the view with id lv_edu.
        AchivementsFragment page = Editor.page(6);
        addAchievement(page);
        assertEquals("Award", StepsTest.find(1).getAchivementModelRealmList().get(0).getAchivement_name());

        Dialog edit = openRow(page, R.id.lv_edu, 0);
        type(edit, R.id.edt_achieveDetail, "Best talk");
        click(edit, R.id.btn_save_edu);
        assertEquals("Best talk", StepsTest.find(1).getAchivementModelRealmList().get(0).getAchivement_detail());

        delete(openRow(page, R.id.lv_edu, 0), R.id.btn_delete_edu);
        assertEquals(0, StepsTest.find(1).getAchivementModelRealmList().size());
    }
}
