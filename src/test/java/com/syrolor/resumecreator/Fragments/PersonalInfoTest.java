/*
 * Robolectric tests for the personal-details step, page 2 of the editor. Each test seeds a record
 * through readyForPersonal, opens it and fills the page's fields. It adds the language and hobby
 * bubbles through their prompt dialogs, presses Next and reads the stored record back. Actor
 * records must also fill a block of physical details that a Technical resume keeps hidden. An
 * invalid email, or missing actor details, leaves the record unwritten. Another test deletes the
 * record mid-edit and checks that saving, or just leaving the page, still stores under the same
 * id.
 */
package com.syrolor.resumecreator.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;


import com.syrolor.resumecreator.Editor;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /** A resume whose first two steps are filled, as PersonalInfoFragment requires. */
    static void readyForPersonal(int id, String careerType) {
        DetailModel model = StepsTest.stored(id, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.setCareerObj("Objective");
        // Six comma-separated numbers fill the skills value; with the objective these cover the
        // two steps before this one.
        model.setSkills("4.0,3.0,5.0,2.0,4.0,3.0");
        realm.commitTransaction();
    }

    private static void addBubble(PersonalInfoFragment page, int button, String word) {
        Editor.click(page, button);
        // Each prompt button opens a framework AlertDialog with one text field; confirming adds
        // the word, and idling lets the dialog's handling finish before the next check.
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(word);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void fill(PersonalInfoFragment page) {
        // Gender and marital status are chosen by checking their radio buttons directly, and one
        // language and one hobby are added through the prompts.
        Editor.type(page, R.id.edt_fullName, "Ann Lee");
        ((RadioButton) page.getView().findViewById(R.id.rb_female)).setChecked(true);
        Editor.type(page, R.id.edt_birthdate, "01/02/1990");
        Editor.type(page, R.id.edt_address, "1 Main St");
        addBubble(page, R.id.buttonPromptlan, "English");
        Editor.type(page, R.id.edt_phone, "5551234567");
        Editor.type(page, R.id.edt_email, "ann@example.com");
        ((RadioButton) page.getView().findViewById(R.id.rb_unmarried)).setChecked(true);
        Editor.type(page, R.id.edt_nation, "Irish");
        addBubble(page, R.id.buttonPrompthobby, "Chess");
    }

    @Test
    public void personalDetailsAreStoredAndShownAgain() {
        readyForPersonal(1, "Technical");
        Editor.open(1);
        PersonalInfoFragment page = Editor.page(2);
        // For a Technical resume the actor block is GONE.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_actor_statics).getVisibility());
        fill(page);
        addBubble(page, R.id.buttonPromptlan, "Hindi");
        addBubble(page, R.id.buttonPrompthobby, "Golf");
        Editor.click(page, R.id.btn_next);

        DetailModel stored = StepsTest.find(1);
        assertEquals("Ann Lee", stored.getFullName());
        assertEquals("Female", stored.getGender());
        assertEquals("Unmarried", stored.getMaritalStatus());
        // Each prompted word is stored followed by a comma: English then Hindi gives
        // "English,Hindi,".
        assertEquals("English,Hindi,", stored.getLanguage());
        assertEquals("Chess,Golf,", stored.getHobbies());
        assertEquals("ann@example.com", stored.getEmail());
        // personal_valid is a static flag on HomeActivity that this step sets.
        assertTrue(HomeActivity.personal_valid);

        Editor.open(1);
        PersonalInfoFragment again = Editor.page(2);
        assertEquals("Ann Lee", Editor.text(again, R.id.edt_fullName));
        assertTrue(((RadioButton) again.getView().findViewById(R.id.rb_female)).isChecked());
        assertTrue(((RadioButton) again.getView().findViewById(R.id.rb_unmarried)).isChecked());
        assertEquals("English,Hindi,", Editor.text(again, R.id.edt_language));

        // Saved again unchanged, the lists stay as the dialogs stored them.
        Editor.click(again, R.id.btn_next);
        assertEquals("English,Hindi,", StepsTest.find(1).getLanguage());
        assertEquals("Chess,Golf,", StepsTest.find(1).getHobbies());
    }

    @Test
    public void actorDetailsAreRequiredAndStored() {
        readyForPersonal(1, "Actor");
        Editor.open(1);
        PersonalInfoFragment page = Editor.page(2);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_actor_statics).getVisibility());
        fill(page);
        Editor.click(page, R.id.btn_next);
        // Without the actor fields nothing is saved, not even the name already typed.
        assertNull(StepsTest.find(1).getFullName());

        Editor.type(page, R.id.edt_height_feet, "5");
        Editor.type(page, R.id.edt_height_inc, "9");
        Editor.type(page, R.id.edt_weight_lbs, "150");
        Editor.type(page, R.id.edt_play_age_start_yr, "20");
        Editor.type(page, R.id.edt_play_age_end_yr, "30");
        Editor.type(page, R.id.edt_eye_color, "Green");
        Editor.type(page, R.id.edt_hair_color, "Red");
        Editor.click(page, R.id.btn_next);
        DetailModel stored = StepsTest.find(1);
        assertEquals("Ann Lee", stored.getFullName());
        assertEquals("5", stored.getHeightFeet());
        assertEquals("30", stored.getPlay_age_end_yr());
    }

    @Test
    public void detailsSavedAfterTheRecordIsGoneAreStoredUnderItsId() {
        readyForPersonal(5, "Technical");
        Editor.open(5);
        PersonalInfoFragment page = Editor.page(2);
        // Id 5 is deleted once before Next and again before leaving page 2 for page 3; each time
        // the data, down to the nationality typed earlier, is found under id 5.
        StepsTest.deleted(5);
        fill(page);
        Editor.click(page, R.id.btn_next);
        assertEquals("Ann Lee", StepsTest.find(5).getFullName());

        Editor.page(2);
        StepsTest.deleted(5);
        Editor.page(3);
        assertEquals("Irish", StepsTest.find(5).getNationality());
    }

    @Test
    public void anInvalidEmailShowsItsAlertAndStoresNothing() {
        readyForPersonal(1, "Technical");
        Editor.open(1);
        PersonalInfoFragment page = Editor.page(2);
        fill(page);
        // Only the email is made invalid; the alert shows, the name is not stored and the pager
        // stays on page 2.
        Editor.type(page, R.id.edt_email, "not-an-email");
        Editor.click(page, R.id.btn_next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(StepsTest.find(1).getFullName());
        assertEquals(2, HomeActivity.pager.getCurrentItem());
    }
}
