/*
 * Robolectric tests for the closing steps of the resume editor: references, other details, the
 * declaration and the signature page. Each test seeds a Realm record through StepsTest helpers or
 * readyToSign. It opens the record with Editor.open, drives one step's fragment with Editor.page,
 * type and click, then reads the record back. The checks are either that the values were saved or
 * that an alert kept the pager in place. Several tests reopen the record to see saved values shown
 * again, and one deletes the record mid-edit to check that saves still land under the same id. The
 * signature page is at 9 for the graphic designer and at 10 for the actor.
 */
package com.syrolor.resumecreator.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrolor.resumecreator.Editor;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.syrolor.resumecreator.ResumeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class LastStepsTest {

    /** Everything but the signature step filled in. */
    static void readyToSign(int id, String careerType) {
        // Starts from a record filled through the education step, then sets the first reference
        // and a declaration inside one write transaction on the default Realm; the second
        // reference is left unset.
        DetailModel model = StepsTest.withEducation(id, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.setReferenceName("Bob");
        model.setReferenceDetail("Manager");
        model.setReferenceEmail("bob@example.com");
        model.setReferencePhone("5550000000");
        model.setDeclaration("All true");
        realm.commitTransaction();
    }

    @Test
    public void referencesAreStoredAndShownAgain() {
        // Page 7 is the reference step for a Technical resume. Only the first reference and the
        // second name are typed; both are read back from the record, then the record is reopened
        // to see the second name filled into its field again.
        StepsTest.withEducation(1, "Technical");
        Editor.open(1);
        ReferenceFragment page = Editor.page(7);
        Editor.type(page, R.id.edt_refName, "Bob");
        Editor.type(page, R.id.edt_refDetail, "Manager");
        Editor.type(page, R.id.edt_refEmail, "bob@example.com");
        Editor.type(page, R.id.edt_refPhone, "5550000000");
        Editor.type(page, R.id.edt_refName_2, "Eve");
        Editor.click(page, R.id.btn_next);
        assertEquals("Bob", StepsTest.find(1).getReferenceName());
        assertEquals("Eve", StepsTest.find(1).getReferenceName2());

        Editor.open(1);
        assertEquals("Eve", Editor.text(Editor.page(7), R.id.edt_refName_2));
    }

    @Test
    public void nextWithoutTheFirstReferenceShowsItsAlertAndStoresNothing() {
        StepsTest.withEducation(1, "Technical");
        Editor.open(1);
        ReferenceFragment page = Editor.page(7);
        Editor.type(page, R.id.edt_refDetail, "Manager");
        Editor.click(page, R.id.btn_next);
        // reference_valid and pager are static fields on HomeActivity, so these checks read state
        // the fragment left on the shared activity class.
        assertFalse(HomeActivity.reference_valid);
        assertNull(StepsTest.find(1).getReferenceDetail());
        assertEquals(7, HomeActivity.pager.getCurrentItem());
        assertEquals(page.getString(R.string.enter_reference_name),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void stepsSavedAfterTheRecordIsGoneAreStoredUnderItsId() {
        // Id 5 is deleted after each page is opened; each assert still finds a record under id 5
        // holding the new value, so saving by Next, and on page 9 just moving away, writes to that
        // id.
        readyToSign(5, "Technical");
        Editor.open(5);
        OtherDetailFragment other = Editor.page(8);
        StepsTest.deleted(5);
        Editor.type(other, R.id.edt_passport, "P-2");
        Editor.click(other, R.id.btn_next);
        assertEquals("P-2", StepsTest.find(5).getPassport());

        DeclarationFragment declaration = Editor.page(9);
        StepsTest.deleted(5);
        Editor.type(declaration, R.id.edt_declaration, "All true");
        // Leaving page 9 for page 8, with no Next press, is what stores the typed declaration
        // here.
        Editor.page(8);
        assertEquals("All true", StepsTest.find(5).getDeclaration());

        Editor.page(9);
        StepsTest.deleted(5);
        Editor.type(declaration, R.id.edt_declaration, "Signed and true");
        Editor.click(declaration, R.id.btn_next);
        assertEquals("Signed and true", StepsTest.find(5).getDeclaration());
    }

    @Test
    public void otherDetailsAreStoredAndShownAgain() {
        readyToSign(1, "Technical");
        Editor.open(1);
        // Three fields are typed, but only the passport is read from the record and only the PAN
        // from the reopened page 8.
        OtherDetailFragment page = Editor.page(8);
        Editor.type(page, R.id.edt_drivingLic, "DL-1");
        Editor.type(page, R.id.edt_passport, "P-2");
        Editor.type(page, R.id.edt_PAN, "PAN-3");
        Editor.click(page, R.id.btn_next);
        assertEquals("P-2", StepsTest.find(1).getPassport());

        Editor.open(1);
        assertEquals("PAN-3", Editor.text(Editor.page(8), R.id.edt_PAN));
    }

    @Test
    public void declarationIsStoredAndAnEmptyOneShowsItsAlert() {
        readyToSign(1, "Technical");
        Editor.open(1);
        DeclarationFragment page = Editor.page(9);
        // An empty declaration with Next shows an alert and leaves the value readyToSign stored; a
        // filled one is saved and moves the pager on to page 10.
        Editor.type(page, R.id.edt_declaration, "");
        Editor.click(page, R.id.btn_next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("All true", StepsTest.find(1).getDeclaration());

        Editor.type(page, R.id.edt_declaration, "Signed and true");
        Editor.click(page, R.id.btn_next);
        assertEquals("Signed and true", StepsTest.find(1).getDeclaration());
        assertEquals(10, HomeActivity.pager.getCurrentItem());
    }

    private static void sign(SignatureViewActivity page) {
        // One stroke on the signature pad: a down and a move at (5,5), a move to (20,15), then an
        // up, all with the same timestamp and no meta state.
        View pad = page.getView().findViewById(R.id.draw_panel);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 15, 0));
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the saved signature bytes can be
     * decoded and sampled below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureDateAndPlaceCompleteTheResume() {
        readyToSign(1, "GraphicDesigner");
        HomeActivity home = Editor.open(1);
        SignatureViewActivity page = Editor.page(9);
        sign(page);
        // Clearing after the first stroke leaves the pad empty, so the first save is refused with
        // the sign-in alert and the resume stays incomplete though date and place are typed.
        Editor.click(page, R.id.btn_clear);
        Editor.type(page, R.id.edt_date, "17-12-2026");
        Editor.type(page, R.id.edt_place, "Dublin");
        Editor.click(page, R.id.btn_save);
        assertFalse(StepsTest.find(1).isComplete());
        assertEquals("Please sign in the box",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        sign(page);
        Editor.click(page, R.id.btn_save);

        DetailModel stored = StepsTest.find(1);
        // Signed again after clearing, the stroke is still drawn in blue.
        Bitmap signature = BitmapFactory.decodeByteArray(stored.getbSignature(), 0, stored.getbSignature().length);
        // (12,10) lies on the drawn segment: halfway from (5,5) to (20,15) is (12.5,10), so the
        // sampled pixel is on the stroke.
        assertEquals(Color.BLUE, signature.getPixel(12, 10));
        assertEquals("Dublin", stored.getPlace());
        assertTrue(stored.isComplete());
        // Completing the resume starts ResumeList and finishes HomeActivity; the shadow keeps the
        // started intent for this check.
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(ResumeList.class.getName(), back.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void anUnsignedOrIncompleteResumeIsNotMarkedComplete() {
        // This Actor record is filled only through education, so it has no references or
        // declaration. Saving unsigned stores no place; after signing, the place is stored but
        // isComplete stays false.
        StepsTest.withEducation(1, "Actor");
        Editor.open(1);
        SignatureViewActivity page = Editor.page(10);
        Editor.type(page, R.id.edt_date, "17-12-2026");
        Editor.type(page, R.id.edt_place, "Dublin");
        Editor.click(page, R.id.btn_save);
        assertNull(StepsTest.find(1).getPlace());

        sign(page);
        Editor.click(page, R.id.btn_save);
        assertEquals("Dublin", StepsTest.find(1).getPlace());
        assertFalse(StepsTest.find(1).isComplete());
    }
}
