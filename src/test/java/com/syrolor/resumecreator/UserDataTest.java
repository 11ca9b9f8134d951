/*
 * Tests run under Robolectric against the default Realm, with resumes seeded through Stored. One
 * checks that UserData.getUserData copies a stored resume's fields and child lists into its public
 * fields. Another checks how InitialPageActivity.getNextKey picks the next id, and the last checks
 * what UserData yields once its resume is deleted.
 */
package com.syrolor.resumecreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.EducationModel;
import com.syrolor.resumecreator.Model.WorkExpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Test
    public void getUserDataHandsBackTheStoredFieldsAndLists() {
        DetailModel model = Stored.resume(2, "Dev CV", "Technical", true);
        Realm realm = Realm.getDefaultInstance();
        // The model is a managed object, so these changes need a write transaction. The school and
        // the job are created in Realm first and then linked through the model's lists.
        realm.beginTransaction();
        model.setFullName("Ann Lee");
        model.setSkills("Java, SQL");
        model.setbSignature(new byte[]{1, 2, 3});
        EducationModel school = realm.createObject(EducationModel.class);
        school.setDegree("BSc");
        model.getEducationModellist().add(school);
        WorkExpModel job = realm.createObject(WorkExpModel.class);
        job.setCompanyName("Acme");
        model.getWorkExpModelRealmList().add(job);
        realm.commitTransaction();

        UserData data = new UserData();
        data.getUserData(RuntimeEnvironment.getApplication(), 2);
        assertEquals("Dev CV", data.st_resume_name);
        assertEquals("Ann Lee", data.st_full_name);
        assertEquals("Java, SQL", data.st_skill);
        assertArrayEquals(new byte[]{1, 2, 3}, data.byteArraysign);
        assertEquals("BSc", data.educationModellist.get(0).getDegree());
        assertEquals("Acme", data.workexperienceModellist.get(0).getCompanyName());
        // No project was added, so the list is expected to be empty rather than null.
        assertEquals(0, data.projectModelRealmList.size());
    }

    @Test
    public void nextKeyIsOneMoreThanTheLargestId() {
        // Ids go in out of order (1, 5, 2), so the key must come from the largest: 5 + 1 = 6.
        // Taking the last id would give 3, and the count would give 4.
        Stored.resume(1, "a", "Actor", false);
        Stored.resume(5, "b", "Actor", false);
        Stored.resume(2, "c", "Actor", false);
        InitialPageActivity page = org.robolectric.Robolectric.buildActivity(InitialPageActivity.class).setup().get();
        assertEquals(6, page.getNextKey());
    }

    @Test
    public void aDeletedResumeIsGoneFromLaterQueries() {
        DetailModel model = Stored.resume(3, "Gone", "Actor", false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(DetailModel.class).equalTo("id", 3).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        assertNull(Stored.find(3));
        // The object held from before the delete is no longer valid.
        assertEquals(false, model.isValid());
        UserData data = new UserData();
        data.getUserData(RuntimeEnvironment.getApplication(), 3);
        // For a missing id, the name is expected to stay an empty string rather than the call
        // failing.
        assertEquals("", data.st_resume_name);
    }
}
