/*
 * Shows the list of films stored under one resume record, lets the user add or edit them in
 * dialogs, and steps a shared pager back or forward. The record id arrives as a fragment argument,
 * and Realm is opened in onCreateView. GetDataFromRealm then binds the record's film list to the
 * ListView through FilmsAdapter. The add and edit dialogs share one layout and write FilmsModel
 * objects into that same Realm list inside a transaction. Navigation depends on static validity
 * flags and the pager held by HomeActivity, which the next button and setUserVisibleHint both
 * read.
 */
package com.syrolor.resumecreator.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Adapter.FilmsAdapter;
import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.FilmsModel;
import com.syrolor.resumecreator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Each instance is tied to one DetailModel id, so it must be created through newInstance or given
 * an equivalent argument bundle.
 */
public class FilmFragment extends Fragment implements View.OnClickListener {
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    /**
     * Argument key under which arguments() stores the record id and onCreateView reads it back.
     */
    private static final String KEY_PARAM = "id";
    /**
     * Title list mirrored from the Realm films; GetDataFromRealm clears and refills it, and each
     * save appends the entered title.
     */
    private final ArrayList<String> FilmsList = new ArrayList<>();
    /**
     * Id of the DetailModel whose films are shown; every Realm query here filters on it.
     */
    int id;
    /**
     * Dialog guard: the row click and the add button open a dialog only while this is false, and
     * every save or cancel resets it to false.
     */
    boolean bpopupWindowshow;
    AlertDialogManager alertDialogManager;
    Button btn_pre;
    /**
     * Live Realm list owned by the record; the adapter displays it and the edit dialog indexes
     * into it by row position, so list order and row order must match.
     */
    RealmList<FilmsModel> filmModelRealmList;
    private FilmsAdapter filmAdapter;
    private String choosenCareerType;
    private ListView lv_films;
    Button btn_next;
    private Realm realm;
    /**
     * Kept as fields because the save and cancel listeners are built before create() and need the
     * dialog afterwards to dismiss it.
     */
    private AlertDialog alertDialogAdd;
    private AlertDialog alertDialogEdit;
    /**
     * Rebound to the views of whichever dialog was inflated last, so the save listeners read the
     * fields of the dialog currently open.
     */
    private EditText tv_film_title;
    private EditText edt_film_role;
    private EditText edt_film_release_date;
    private EditText edt_film_director;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_TECH = "Technical";

    /**
     * Stores the id in the arguments bundle so it survives when the system recreates the fragment.
     */
    public static FilmFragment newInstance(int id) {
        FilmFragment filmFragment = new FilmFragment();
        Bundle args = arguments(id);
        filmFragment.setArguments(args);
        return filmFragment;
    }

    /**
     * Builds a bundle holding only the id under KEY_PARAM.
     */
    public static Bundle arguments(int id) {
        return new Bundler()
                .putInt(KEY_PARAM, id)
                .get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_film, container,
                false);
        // The default is the current field value, which is 0 on a fresh instance; getArguments()
        // must not be null here.
        id = getArguments().getInt(KEY_PARAM, id);
        // Logs one select-content analytics event each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ProjectsDetailPage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ProjectsDetailPage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        alertDialogManager = new AlertDialogManager();
        FloatingActionButton iv_add_films = (FloatingActionButton) rootView.findViewById(R.id.iv_add_films);
        iv_add_films.setOnClickListener(this);
        ImageView img_help_films = (ImageView) rootView.findViewById(R.id.img_help_films);
        img_help_films.setOnClickListener(this);
        lv_films = (ListView) rootView.findViewById(R.id.lv_films);
        btn_next = (Button) rootView.findViewById(R.id.btn_next);
        btn_pre = (Button) rootView.findViewById(R.id.btn_pre);
        bpopupWindowshow = false;
        // Realm must be open before GetDataFromRealm runs and before any save listener fires; the
        // handlers below all reuse this instance.
        realm = Realm.getDefaultInstance();

        // If no record with this id exists yet, no adapter is set and the list stays empty until
        // the first save creates the record.
        GetDataFromRealm();

        lv_films.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Falls back to the hosting activity when the shared context is unset; the cast
                // below requires that context to be an Activity.
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                // Opens the editor only on a live activity and when no dialog is flagged, passing
                // the tapped row index as the list position.
                if (!((Activity) HomeActivity.mContext).isFinishing() && !bpopupWindowshow) {
                    addFilmsEdit(view, i);
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only when career, personal and education are all valid. An invalid
                // career jumps to page 0, and an invalid personal section jumps to page 2. If only
                // education is invalid, the click does nothing.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.personal_valid) {
                        if (HomeActivity.education_valid) {
                            HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);
                        }
                    } else {
                        HomeActivity.pager.setCurrentItem(2);
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(0);
                }
            }
        });
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page without checking for a lower bound.
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });
        // Keeps the ad view in a field so the lifecycle callbacks below can pause, resume and
        // destroy it.
        mAdView = (AdView) rootView.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; only the help icon and the add button register this fragment as
        // their listener.
        switch (view.getId()) {
            case R.id.img_help_films:
                AppUtils.open(getContext(), getString(R.string.help_film));
                break;
            case R.id.iv_add_films:
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                // Same guard as the row click: a live activity and no flagged dialog.
                if (!((Activity) HomeActivity.mContext).isFinishing() && !bpopupWindowshow) {
                    addFilms(view);
                }
                break;

        }
    }

    private void GetDataFromRealm() {
        // The read runs inside a transaction that is committed whether or not the record is found.
        realm.beginTransaction();

        // findFirst yields null when no record has this id, which skips the binding below.
        final DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();

        if (detailModel != null) {
            // Career type is read and kept here.
            choosenCareerType = detailModel.getCareer_type();

            filmModelRealmList = detailModel.getFilmsModelRealmList();
            // Cleared first so repeated loads do not duplicate titles.
            FilmsList.clear();
            for (int i = 0; i < filmModelRealmList.size(); i++) {
                FilmsModel filmsModel = filmModelRealmList.get(i);
                FilmsList.add(filmsModel.getTitle());
            }
            // The adapter is given the Realm list itself, not the copied titles.
            filmAdapter = new FilmsAdapter(getActivity(), filmModelRealmList);
            lv_films.setAdapter(filmAdapter);
        }
        realm.commitTransaction();
    }

    private void addFilms(View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the window the view ends up
        // in.
        View popUpView = layoutInflater.inflate(R.layout.fragment_film_add, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(popUpView);

        tv_film_title = (EditText) popUpView.findViewById(R.id.tv_film_title);
        edt_film_role = (EditText) popUpView.findViewById(R.id.edt_film_role);
        edt_film_release_date = (EditText) popUpView.findViewById(R.id.edt_film_release_date);
        edt_film_director = (EditText) popUpView.findViewById(R.id.edt_film_director);


        edt_film_release_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so it does not cover the date picker.
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The picker opens on today's date.
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear=mcurrentDate.get(Calendar.YEAR);
                int mMonth=mcurrentDate.get(Calendar.MONTH);
                int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months are zero-based, so picking day 7 of month index 2
                        // writes "7/3/" followed by the year.
                        edt_film_release_date.setText(selectedday+"/"+(selectedmonth+1)+"/"+selectedyear) ;
                    }
                },mYear, mMonth, mDay);
                // Capping at the current time blocks future release dates.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePicker.show();

            }
        });

        Button btn_save_education = (Button) popUpView.findViewById(R.id.btn_save_project);
        Button btn_cancel_education = (Button) popUpView.findViewById(R.id.btn_cancel);
        btn_save_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checks fields in order and stops at the first one that is empty after trimming,
                // so a title of only spaces is rejected. Each failure shows its own message and
                // leaves the dialog open.
                if (tv_film_title.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_title), true);

                } else if (edt_film_role.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_role), true);
                } else if (edt_film_release_date.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_release_time), true);

                } else if (edt_film_director.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_director), true);

                } else {
                    // Query, creation and linking all happen inside one transaction, and
                    // createObject requires one to be open.
                    realm.beginTransaction();
                    DetailModel detailModel1 = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                    // With no record yet, one is created with this id and its empty film list
                    // becomes the adapter source before the new film is appended.
                    if (detailModel1 == null) {
                        DetailModel detailModel = realm.createObject(DetailModel.class);
                        detailModel.setId(id);
                        filmModelRealmList = detailModel.getFilmsModelRealmList();
                        FilmsList.add(tv_film_title.getText().toString());
                        filmAdapter = new FilmsAdapter(getActivity(), filmModelRealmList);
                        lv_films.setAdapter(filmAdapter);

                        // The film is created as a standalone Realm object, filled in, and then
                        // linked into the record's list so that it appears in the adapter.
                        FilmsModel filmsModel = realm.createObject(FilmsModel.class);
                        filmsModel.setTitle(tv_film_title.getText().toString());
                        filmsModel.setRole(edt_film_role.getText().toString());
                        // The release date is stored through the duration field; the edit dialog
                        // reads it back from the same field.
                        filmsModel.setDuration(edt_film_release_date.getText().toString());
                        filmsModel.setDirector(edt_film_director.getText().toString());

                        detailModel.getFilmsModelRealmList().add(filmsModel);
                    } else {
                        FilmsList.add(tv_film_title.getText().toString());
                        // A new adapter is set over filmModelRealmList before the film is added to
                        // the record's list in the same transaction.
                        filmAdapter = new FilmsAdapter(getActivity(), filmModelRealmList);
                        lv_films.setAdapter(filmAdapter);

                        FilmsModel filmsModel = realm.createObject(FilmsModel.class);
                        filmsModel.setTitle(tv_film_title.getText().toString());
                        filmsModel.setRole(edt_film_role.getText().toString());
                        filmsModel.setDuration(edt_film_release_date.getText().toString());
                        filmsModel.setDirector(edt_film_director.getText().toString());

                        detailModel1.getFilmsModelRealmList().add(filmsModel);
                    }
                    // Committing before dismissing means the dialog closes only after the write
                    // has gone through.
                    realm.commitTransaction();
                    bpopupWindowshow = false;
                    alertDialogAdd.dismiss();
                }
            }
        });
        btn_cancel_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bpopupWindowshow = false;
                alertDialogAdd.dismiss();
            }
        });
        alertDialogAdd = dialogBuilder.create();
        alertDialogAdd.show();
    }

    /**
     * Reuses the add layout, pre-filled from entry pos; pos must be a valid index into
     * filmModelRealmList.
     */
    private void addFilmsEdit(View v, final int pos) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = layoutInflater.inflate(R.layout.fragment_film_add, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(popUpView);

        tv_film_title = (EditText) popUpView.findViewById(R.id.tv_film_title);
        edt_film_role = (EditText) popUpView.findViewById(R.id.edt_film_role);
        edt_film_release_date = (EditText) popUpView.findViewById(R.id.edt_film_release_date);
        edt_film_director = (EditText) popUpView.findViewById(R.id.edt_film_director);


        // All four fields are read from the same position, so the dialog shows exactly the tapped
        // row.
        tv_film_title.setText(filmModelRealmList.get(pos).getTitle());
        edt_film_director.setText(filmModelRealmList.get(pos).getDirector());
        edt_film_release_date.setText(filmModelRealmList.get(pos).getDuration());
        edt_film_role.setText(filmModelRealmList.get(pos).getRole());


        edt_film_release_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear=mcurrentDate.get(Calendar.YEAR);
                int mMonth=mcurrentDate.get(Calendar.MONTH);
                int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        edt_film_release_date.setText(selectedday+"/"+(selectedmonth+1)+"/"+selectedyear) ;
                    }
                },mYear, mMonth, mDay);
                // Same limit as in the add dialog: dates after today cannot be picked.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePicker.show();

            }
        });

        Button btn_save_project = (Button) popUpView.findViewById(R.id.btn_save_project);
        Button btn_cancel = (Button) popUpView.findViewById(R.id.btn_cancel);
        btn_save_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Runs the same validation chain and messages as the add dialog.
                if (tv_film_title.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_title), true);

                } else if (edt_film_role.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_role), true);
                } else if (edt_film_release_date.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_release_time), true);

                } else if (edt_film_director.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Films!!", getResources().getString(R.string.error_film_director), true);

                } else {
                    // The edit is written in one transaction, mirroring the add flow.
                    realm.beginTransaction();
                    DetailModel detailModel1 = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                    if (detailModel1 == null) {
                        FilmsList.add(tv_film_title.getText().toString());
                        filmAdapter = new FilmsAdapter(getActivity(), filmModelRealmList);
                        lv_films.setAdapter(filmAdapter);

                        DetailModel detailModel = realm.createObject(DetailModel.class);
                        FilmsModel filmsModel = realm.createObject(FilmsModel.class);
                        filmsModel.setTitle(tv_film_title.getText().toString());
                        filmsModel.setRole(edt_film_role.getText().toString());
                        filmsModel.setDuration(edt_film_release_date.getText().toString());
                        filmsModel.setDirector(edt_film_director.getText().toString());

                        detailModel.getFilmsModelRealmList().add(filmsModel);
                    } else {
                        FilmsList.add(tv_film_title.getText().toString());
                        filmAdapter = new FilmsAdapter(getActivity(), filmModelRealmList);
                        lv_films.setAdapter(filmAdapter);

                        // A new FilmsModel is built from the edited fields rather than updating
                        // the old object in place.
                        FilmsModel filmsModel = realm.createObject(FilmsModel.class);
                        filmsModel.setTitle(tv_film_title.getText().toString());
                        filmsModel.setRole(edt_film_role.getText().toString());
                        filmsModel.setDuration(edt_film_release_date.getText().toString());
                        filmsModel.setDirector(edt_film_director.getText().toString());

                        // set() replaces the entry at the tapped position, so the edited film
                        // keeps its place in the list.
                        detailModel1.getFilmsModelRealmList().set(pos, filmsModel);
                    }
                    realm.commitTransaction();
                    // Reset before dismissing, so the list and the add button can open a dialog
                    // again.
                    bpopupWindowshow = false;
                    alertDialogEdit.dismiss();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bpopupWindowshow = false;
                alertDialogEdit.dismiss();
            }
        });
        alertDialogEdit = dialogBuilder.create();
        alertDialogEdit.show();
    }

    /**
     * Each time this page becomes visible, the user is sent back to the first earlier section that
     * is not valid.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page triggers nothing; only becoming visible runs the checks.
        if (!isVisibleToUser) return;
        if (HomeActivity.career_valid) {
            if (HomeActivity.personal_valid) {
                // With all three sections valid the user stays on this page.
                if (HomeActivity.education_valid) {
                }
            } else {
                HomeActivity.pager.setCurrentItem(2);
            }
        } else {
            HomeActivity.pager.setCurrentItem(0);
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // The ad is paused before the fragment's own pause runs.
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after the fragment has resumed.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // The ad view is destroyed before the fragment is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
