/*
 * Edits the signature, date and place of one resume, and writes them to the DetailModel whose id
 * arrives in the arguments. onCreateView reads the id, binds the views and opens the default
 * Realm, then prefills from the stored record. A saved signature appears as an image and counts as
 * given until Clear drops it. save() validates the input, picks a fresh drawing or the stored
 * bytes, writes everything in one transaction, and restarts ResumeList. The banner ad follows the
 * fragment's pause, resume and destroy.
 */
package com.syrolor.resumecreator.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.syrolor.resumecreator.ResumeList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.DrawPanel;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

/**
 * Last step of the resume pager, a Fragment despite its name: the signature drawn on the pad,
 * with the date and place. Saving stores the three on the DetailModel, marks the resume complete
 * when every earlier step is valid by HomeActivity's flags, and returns to the resume list.
 */
public class SignatureViewActivity extends Fragment {

    /**
     * Both arguments() and onCreateView use this key, so changing it in one place alone loses the
     * id.
     */
    private static final String KEY_PARAM = "id";
    AlertDialogManager alertDialogManager;
    private AdView mAdView;
    public Realm realm;
    DrawPanel drawPanel;
    ImageView img_signature;
    EditText edt_date, edt_place;
    Button btn_clear, btn_save, btn_pre;
    /**
     * Bytes loaded from the record. While this is non-null, save() accepts an empty pad and keeps
     * these bytes.
     */
    byte[] storedSignature;
    /**
     * getInt falls back to the field's current value, so the id stays 0 when the arguments lack
     * the key.
     */
    int id;

    /**
     * Builds the bundle that carries the resume id; for example, arguments(3) yields id=3.
     */
    public static Bundle arguments(int resumeId) {
        return new Bundler().putInt(KEY_PARAM, resumeId).get();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        id = getArguments().getInt(KEY_PARAM, id);
        drawPanel = (DrawPanel) view.findViewById(R.id.draw_panel);
        img_signature = (ImageView) view.findViewById(R.id.img_signature);
        edt_date = (EditText) view.findViewById(R.id.edt_date);
        edt_place = (EditText) view.findViewById(R.id.edt_place);
        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_pre = (Button) view.findViewById(R.id.btn_pre);
        alertDialogManager = new AlertDialogManager();

        // The Realm must be open before GetDataFromRealm, which queries it to fill the fields.
        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing also forgets the stored signature, so after Clear save() requires a new
                // drawing.
                drawPanel.clear();
                drawPanel.invalidate();
                storedSignature = null;
                img_signature.setVisibility(View.GONE);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the shared pager one page back without saving the date, place or drawing.
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });

        // The ad loads after the view is built. The lifecycle methods above check for null because
        // they can run before this point.
        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    private void save() {
        // A fresh drawing (getSign true) or stored bytes is enough. With neither, the alert shows
        // and nothing is written.
        if (!drawPanel.getSign() && storedSignature == null) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.signature_tag), getString(R.string.signature_err), true);
            return;
        }
        // Whitespace-only text counts as empty, but the text stored below keeps its original
        // spacing.
        if (edt_date.getText().toString().trim().equals("") || edt_place.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.signature_tag), getString(R.string.signature_date_place_err), true);
            return;
        }
        // A fresh drawing takes priority, so drawing again replaces the saved signature.
        byte[] signature = drawPanel.getSign() ? signatureBytes() : storedSignature;

        // The lookup and the writes share one transaction, so a record created here already has
        // its id before the fields are set.
        realm.beginTransaction();
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel == null) {
            detailModel = realm.createObject(DetailModel.class);
            detailModel.setId(id);
        }
        detailModel.setbSignature(signature);
        detailModel.setDate(edt_date.getText().toString());
        detailModel.setPlace(edt_place.getText().toString());
        // The record is marked complete only when all six flags are true. Any invalid step stores
        // false, even over an earlier true.
        detailModel.setComplete(HomeActivity.career_valid && HomeActivity.skill_valid
                && HomeActivity.personal_valid && HomeActivity.education_valid
                && HomeActivity.reference_valid && HomeActivity.declaration_valid);
        realm.commitTransaction();

        Intent intent = new Intent(getActivity(), ResumeList.class);
        // These flags replace the whole task with ResumeList, so Back from the list cannot return
        // to this editor.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /** The pad as a PNG, as the resume formats embed it. */
    private byte[] signatureBytes() {
        // Math.max(1, …) keeps createBitmap from receiving a zero size before layout, which would
        // make it throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawPanel.getWidth()), Math.max(1, drawPanel.getHeight()), Bitmap.Config.ARGB_8888);
        // Renders the pad's current strokes onto the bitmap.
        drawPanel.draw(new Canvas(bitmap));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the compressor ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    private void GetDataFromRealm() {
        // With no record, the fields stay empty and storedSignature stays null.
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel != null) {
            edt_date.setText(detailModel.getDate());
            edt_place.setText(detailModel.getPlace());
            storedSignature = detailModel.getbSignature();
            if (storedSignature != null) {
                // Decodes the stored bytes back to a bitmap for display, so no redrawing is
                // needed.
                img_signature.setImageBitmap(BitmapFactory.decodeByteArray(storedSignature, 0, storedSignature.length));
                img_signature.setVisibility(View.VISIBLE);
            }
        }
    }
}
