/*
 * Sets up test data without the screens. It writes DetailModel rows into the default Realm, one
 * transaction each, and finds rows by id. It also builds PNG bytes of a fully transparent bitmap.
 */
package com.syrolor.resumecreator;

import android.graphics.Bitmap;

import com.syrolor.resumecreator.Model.DetailModel;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

/** Test helper: stores a resume through Realm the way the editor steps do. */
final class Stored {

    private Stored() {
    }

    /**
     * Opens and commits its own transaction, so it must not be called while one is already open.
     * The id is not checked for uniqueness.
     */
    static DetailModel resume(int id, String name, String careerType, boolean complete) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        DetailModel model = realm.createObject(DetailModel.class);
        model.setId(id);
        model.setResume_name(name);
        model.setCareer_type(careerType);
        model.setComplete(complete);
        realm.commitTransaction();
        return model;
    }

    static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /**
     * Gives null when no row has that id; the delete test relies on this.
     */
    static DetailModel find(int id) {
        return Realm.getDefaultInstance().where(DetailModel.class).equalTo("id", id).findFirst();
    }
}
