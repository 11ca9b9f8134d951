/*
 * Shows the declaration page of the resume editor for one resume id, reading and saving
 * DetailModel's declaration in the default Realm. onCreateView logs an analytics event, opens the
 * Realm once for the fragment's life, fills the text field, wires the next and previous buttons
 * and loads a banner ad. Saving depends on HomeActivity.reference_valid, and while it is false
 * nothing is checked or stored. While it is true, empty text sets HomeActivity.declaration_valid
 * to false and shows an alert, and other text sets the flag to true and is written in a
 * transaction. The next button and setUserVisibleHint share this check, and onDestroy releases
 * both the ad view and the Realm.
 */
package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DeclarationFragment extends Fragment implements View.OnClickListener {

    Button btn_next,btn_pre;

    EditText edt_declaration;
    String st_declaration="";
    AlertDialogManager alertDialogManager;
    public Realm realm;
    private RealmConfiguration realmConfiguration;
    /**
     * Argument key for the resume id. It differs from CareerObjFragment's key, so the arguments of
     * the two fragments are not interchangeable.
     */
    private static final String KEY_PARAM = "id";
    /**
     * Resume id, 0 until read from the arguments. Its current value is the fallback when the key
     * is absent.
     */
    int id;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onPause() {
        if (mAdView  != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView  != null) {
            mAdView.resume();
        }
    }
    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView  != null) {
            mAdView.destroy();
        }
        // The Realm is opened at most once in onCreateView and reused by later views, so it is
        // closed here only, once per fragment.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    public static DeclarationFragment newInstance(int resumeId) {
        DeclarationFragment fragment = new DeclarationFragment();
        fragment.setArguments(arguments(resumeId));
        return fragment;
    }

    public static Bundle arguments(int resumeId) {
        return new Bundler().putInt(KEY_PARAM, resumeId).get();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against container for layout parameters without attaching, and the returned
        // view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_declaration, container, false);
        // getArguments is used without a null check here, unlike onActivityCreated, so the
        // fragment has to come from newInstance.
        id = getArguments().getInt(KEY_PARAM , id);

        alertDialogManager=new AlertDialogManager();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        btn_next=(Button)view.findViewById(R.id.btn_next);
        btn_pre=(Button)view.findViewById(R.id.btn_pre);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "DeclarationPage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DeclarationPage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        ImageView img_help_declaration = (ImageView)view.findViewById(R.id.img_help_declaration);
        img_help_declaration.setOnClickListener(this);

        edt_declaration=(EditText)view.findViewById(R.id.edt_declaration);
        // GetDataFromRealm writes into edt_declaration, so this must stay after the lookup above.
        // One instance serves every view the fragment creates and is closed in onDestroy.
        if (realm == null) {
            realm=Realm.getDefaultInstance();
        }
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The declaration is only validated and saved once reference_valid is true.
                // Otherwise the click changes nothing visible and the pager stays put.
                if (HomeActivity.reference_valid){
                    if(edt_declaration.getText().toString().equals("")){
                        HomeActivity.declaration_valid=false;
                        alertDialogManager.showAlertDialog(getActivity(),"Declaration!!",getResources().getString(R.string.enter_declaration),true);

                        // With an empty field, the alert is shown and the pager is set to page 9.
                        HomeActivity.pager.setCurrentItem(9);

                    }else{
                        HomeActivity.declaration_valid=true;

                        // The lookup and the write share one transaction. When no DetailModel has
                        // this id, a new one is created holding the id and the declaration.
                        realm.beginTransaction();
                        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
                        if(detailModel == null)
                        {
                            DetailModel created = realm.createObject(DetailModel.class);
                            created.setId(id);
                            created.setDeclaration(edt_declaration.getText().toString());

                        }
                        else {
                            detailModel.setDeclaration(edt_declaration.getText().toString());
                        }
                        realm.commitTransaction();

                        // Advances one page once the declaration is committed, for example from
                        // page 9 to page 10.
                        HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem()+1);
                    }
                }else{
                    HomeActivity.reference_valid=false;

                }
            }
        });

        // Unlike the career page, this page keeps its previous button, which moves the pager back
        // one page.
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem()-1);
            }
        });

        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * Fills the field from the DetailModel with this id. No record leaves the field as inflated. A
     * stored null or empty declaration is replaced by the declaration string resource.
     */
    private void GetDataFromRealm() {
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
        if(detailModel!=null) {
            st_declaration = detailModel.getDeclaration();
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    edt_declaration.setText(st_declaration);
                }
                else
                {
                    edt_declaration.setText(getResources().getString(R.string.declaration));
                }
            }
            else
            {
                edt_declaration.setText(getResources().getString(R.string.declaration));
            }
        }
    }

    /**
     * Reads the id again, this time guarded against a null bundle. With the same arguments it
     * yields the value onCreateView already read.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt(KEY_PARAM , id);
        }
    }

    /**
     * Only the help icon registers this listener, and it opens the help_declaration text through
     * AppUtils.open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.img_help_declaration:
                AppUtils.open(getContext(),getString(R.string.help_declaration));
                break;
        }
    }


    /**
     * Runs on every visibility change, shown or hidden, and mirrors the next button with two
     * differences. An empty field keeps the pager on its current page instead of page 9. A valid
     * entry is saved without advancing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager can call this before onCreateView, while edt_declaration is still null. In
        // that case declaration_valid is cleared and nothing is read or saved.
        if(edt_declaration!=null){
            if (HomeActivity.reference_valid){
                if(edt_declaration.getText().toString().equals("")){
                    HomeActivity.declaration_valid=false;
                    alertDialogManager.showAlertDialog(getActivity(),"Declaration!!",getResources().getString(R.string.enter_declaration),true);

                    HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem());

                }else{
                    HomeActivity.declaration_valid=true;

                    // realm is non-null here because it is opened in the same onCreateView that
                    // sets edt_declaration, which was checked above.
                    realm.beginTransaction();
                    DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
                    if(detailModel == null)
                    {
                        DetailModel created = realm.createObject(DetailModel.class);
                        created.setId(id);
                        created.setDeclaration(edt_declaration.getText().toString());

                    }
                    else {
                        detailModel.setDeclaration(edt_declaration.getText().toString());
                    }
                    realm.commitTransaction();
                }
            }else{
                HomeActivity.reference_valid=false;

            }
        }else{
            HomeActivity.declaration_valid=false;
        }
    }
}
