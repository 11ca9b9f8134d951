/*
 * Collects a resume's personal details on one page of the home pager, loading them from and saving
 * them to a Realm DetailModel found by the resume id in the fragment arguments. onCreateView binds
 * the views and reads the stored record through GetDataFromRealm, which also decides whether the
 * actor-only fields appear. It then wires the birthdate picker, the language and hobby prompt
 * dialogs and the two navigation buttons. The Next button and setUserVisibleHint run the same
 * ordered field checks and, when all pass, write every field in one Realm transaction; Next then
 * moves the pager to page 3. Shared state lives in HomeActivity's static pager and validity flags,
 * which this fragment reads and sets.
 */
package com.syrolor.resumecreator.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.rafalmanka.bubble_edit_text.BubbleEditText;
import pl.rafalmanka.bubble_edit_text.Hyperlink;
import pl.rafalmanka.bubble_edit_text.OnBubbleClickListener;

/**
 * Acts as the click listener for the birthdate field and the help icon only; the Next, Previous
 * and prompt buttons get their own anonymous listeners in onCreateView.
 */
public class PersonalInfoFragment extends Fragment implements View.OnClickListener {


    View view;
    AlertDialogManager alertDialogManager;
    Button btn_next, btn_pre;
    EditText edt_fullName, edt_birthdate, edt_address, edt_phone, edt_email, edt_nation;
    RadioGroup rg_gender, rg_status;
    private RadioButton rb_male, rb_female, rb_merried, rb_unmerried;
    public Realm realm;
    private static final String KEY_PARAM = "resume_id";
    /**
     * Copies of the stored record, filled by GetDataFromRealm. They start as empty strings, so
     * stCareerType.equals(...) works even when no record exists yet for this id.
     */
    String st_full_name = "", st_gender = "", st_birthdate = "", st_address = "", st_language = "", st_contact_number = "",
            st_email = "", st_status = "", st_nationality = "", st_hobbies = "", stCareerType="";
    /**
     * Compared with the record's career type; only an exact match shows the actor panel, requires
     * its fields and saves them.
     */
    private static final String CAREER_TYPE_ACTOR = "Actor";

    private RealmConfiguration realmConfiguration;
    /**
     * Resume id read from the arguments in onCreateView; every Realm lookup and every new record
     * uses it.
     */
    int id;
    /**
     * Chip-style inputs. Each entry becomes a bubble and is also appended to the field text with a
     * trailing comma, and the field text is what gets validated and saved.
     */
    BubbleEditText edt_language, edt_hobbies;
    Button buttonPromptlan, buttonPrompthobby;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Today's date, read again each time the birthdate picker opens and used as its starting date.
     */
    private int mYear, mMonth, mDay;

    // Fields shown only for the actor career type
    private LinearLayout llActorStatics;
    private EditText etHairColor, etEyeColor, etWeightLbs, etHeightFeet, etHeightInc, etPlayAgeStartYr, etPlayAgeEndYr;
    /**
     * Actor values loaded from the record; they are filled only when the career type is the actor
     * type.
     */
    String stHairColor, stEyeColor, stWeight, stHeightInch, stHeightFeet, stPlayAgeStartYr, stPlayAgeEndYr;

    // ADMOB
    private AdView mAdView;


    /**
     * Creates the fragment with the resume id stored under KEY_PARAM, which onCreateView reads
     * back.
     */
    public static PersonalInfoFragment newInstance(int id) {
        PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
        Bundle args = arguments(id);
        personalInfoFragment.setArguments(args);
        return personalInfoFragment;
    }

    /**
     * Builds the argument bundle that newInstance attaches; it holds only the resume id under
     * KEY_PARAM.
     */
    public static Bundle arguments(int id) {
        Bundler bundler = new Bundler();
        bundler.putInt(KEY_PARAM, id);
        return bundler.get();
    }



    /**
     * mAdView is only set in onCreateView, so the null check covers a pause before the view
     * exists. The ad pauses before the superclass call.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    /**
     * Resumes the ad after the fragment itself has resumed, again skipping the call when no view
     * was created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /**
     * Releases the ad view when the fragment is destroyed; it is still null if onCreateView never
     * ran.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    /**
     * Order matters here: the views must be bound and realm set before GetDataFromRealm writes
     * into them, and the actor panel check needs the career type that GetDataFromRealm loads.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal_info, null, false);
        // The fallback is the current id field, 0 on a fresh instance, used when the bundle has no
        // resume_id entry.
        id = getArguments().getInt(KEY_PARAM, id);
        alertDialogManager = new AlertDialogManager();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Logs one select-content analytics event for this page each time its view is created.
        Bundle bundle5 = new Bundle();
        bundle5.putString(FirebaseAnalytics.Param.ITEM_ID, "PersonalDeatailPage");
        bundle5.putString(FirebaseAnalytics.Param.ITEM_NAME, "PersonalDeatailPage");
        bundle5.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle5);

        edt_fullName = view.findViewById(R.id.edt_fullName);
        edt_birthdate = view.findViewById(R.id.edt_birthdate);
        edt_address = view.findViewById(R.id.edt_address);
        edt_language = view.findViewById(R.id.edt_language);
        buttonPromptlan = view.findViewById(R.id.buttonPromptlan);
        buttonPrompthobby = view.findViewById(R.id.buttonPrompthobby);
        edt_phone = view.findViewById(R.id.edt_phone);
        edt_email = view.findViewById(R.id.edt_email);
        edt_nation = view.findViewById(R.id.edt_nation);
        edt_hobbies = view.findViewById(R.id.edt_hobbies);
        btn_next = view.findViewById(R.id.btn_next);
        btn_pre = view.findViewById(R.id.btn_pre);
        rg_gender = view.findViewById(R.id.rg_gender);
        rg_status = view.findViewById(R.id.rg_status);
        rb_female = view.findViewById(R.id.rb_female);
        rb_male = view.findViewById(R.id.rb_male);
        rb_merried = view.findViewById(R.id.rb_married);
        rb_unmerried = view.findViewById(R.id.rb_unmarried);

        llActorStatics = view.findViewById(R.id.ll_actor_statics);
        etPlayAgeStartYr = (EditText) view.findViewById(R.id.edt_play_age_start_yr);
        etPlayAgeEndYr = (EditText) view.findViewById(R.id.edt_play_age_end_yr);
        etHeightFeet = (EditText) view.findViewById(R.id.edt_height_feet);
        etHeightInc = (EditText) view.findViewById(R.id.edt_height_inc);
        etWeightLbs= (EditText) view.findViewById(R.id.edt_weight_lbs);
        etHairColor = (EditText) view.findViewById(R.id.edt_hair_color);
        etEyeColor = (EditText) view.findViewById(R.id.edt_eye_color);


        // Birthdate is chosen from a dialog rather than typed; clicks on the field go to this
        // class's onClick.
        edt_birthdate.setOnClickListener(this);

        ImageView imgHelp = view.findViewById(R.id.img_help_personal);
        imgHelp.setOnClickListener(this);

        // realm must be set before GetDataFromRealm and before either save path, because all of
        // them query it.
        realm = Realm.getDefaultInstance();
        // Fills the views from the stored record and sets stCareerType, which the next check
        // reads.
        GetDataFromRealm();

        // The actor panel is made visible only for the actor career type; otherwise it keeps the
        // visibility given in the layout.
        if (stCareerType.equals(CAREER_TYPE_ACTOR)){
            llActorStatics.setVisibility(View.VISIBLE);
        }

        // ADMOB
        mAdView = view.findViewById(R.id.ad_view);
        // Requests a banner with a default AdRequest each time the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Tapping a language bubble removes it, through MyOnBubbleClickListener.
        edt_language.setOnBubbleClickListener(new MyOnBubbleClickListener());

        edt_language.setBubbleDrawableRight(android.R.drawable.presence_offline);

        // Opens a dialog with one text box for adding a language; the dialog layout is inflated
        // fresh on each click.
        buttonPromptlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.prompts, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setView(promptsView);


                TextView txthead = (TextView) promptsView.findViewById(R.id.textView1);
                txthead.setText(getResources().getString(R.string.enter_lan));
                final EditText userInput = (EditText) promptsView
                        .findViewById(R.id.editTextDialogUserInput);

                // setCancelable(false) means the dialog closes only through its OK or Cancel
                // button, not by tapping outside it.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Blank or whitespace-only input shows an error and adds
                                        // nothing to the field.
                                        if (userInput.getText().toString().trim().equals("")) {
                                            alertDialogManager.showAlertDialog(getActivity(),
                                                    getString(R.string.skill_head),
                                                    getString(R.string.skill_err),
                                                    false);
                                        } else {

                                            // Adds the entry as a bubble and appends it to the
                                            // text with a trailing comma, so entering English and
                                            // then Hindi gives the text English,Hindi, which
                                            // GetDataFromRealm can split back apart. The untrimmed
                                            // input is appended, so any surrounding spaces stay in
                                            // the text.
                                            edt_language.addBubbleText(userInput.getText().toString());
                                            edt_language.setText(edt_language.getText()
                                                    + userInput.getText().toString() + ",");
                                        }


                                    }
                                })
                        .setNegativeButton(R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });


        edt_hobbies.setOnBubbleClickListener(new MyOnBubblehobbyClickListener());

        edt_hobbies.setBubbleDrawableRight(android.R.drawable.presence_offline);

        // Same dialog flow as the language prompt, but with the hobby heading and the hobby error
        // message.
        buttonPrompthobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.prompts, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setView(promptsView);


                TextView txthead = (TextView) promptsView.findViewById(R.id.textView1);
                txthead.setText(getResources().getString(R.string.enter_hobbies));
                final EditText userInput = (EditText) promptsView
                        .findViewById(R.id.editTextDialogUserInput);

                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (userInput.getText().toString().trim().equals("")) {
                                            alertDialogManager.showAlertDialog(getActivity(),
                                                    getString(R.string.personal_information),
                                                    getString(R.string.hobby_err),
                                                    false);
                                        } else {

                                            // As with languages, the hobby is added as a bubble
                                            // and appended with a trailing comma.
                                            edt_hobbies.addBubbleText(userInput.getText().toString());
                                            edt_hobbies.setText(edt_hobbies.getText()
                                                    + userInput.getText().toString() + ",");
                                        }


                                    }
                                })
                        .setNegativeButton(R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });


        // Checks the earlier pages' flags first, then this page's fields in a fixed order, and
        // shows only the first failure. When everything passes it saves the record and moves the
        // pager to page 3.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid career page sends the pager to page 0 and an invalid skill page to
                // page 1; both flags are static fields on HomeActivity.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.skill_valid) {
                        // Checks stop at the first failing field. Some failures, such as the name
                        // check, set personal_valid to false and return the pager to page 2.
                        // Others (gender, birthdate, marital status and the actor fields) only
                        // show the alert and leave the flag and page as they are.
                        if (edt_fullName.getText().toString().equals("")) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getResources().getString(R.string.enter_name), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (rg_gender.getCheckedRadioButtonId() == -1) {
                            // no radio buttons are checked
                            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getString(R.string.gender_err), true);

                        } else if (edt_email.getText().toString() != null && !Patterns.EMAIL_ADDRESS.matcher(edt_email.getText().toString()).matches()) {
                            // Patterns.EMAIL_ADDRESS does not match an empty string, so an empty
                            // email stops at this branch with the valid-email message. Non-empty
                            // text must pass this pattern and, further down, emailValidator as
                            // well.
                            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getString(R.string.enter_valid_email), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (edt_address.getText().toString().equals("")) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_address), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (edt_language.getText().toString().equals("")) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_language), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (edt_email.getText().toString().equals("")) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_email), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (!emailValidator(edt_email.getText().toString())) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_valid_email), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (edt_phone.getText().toString().equals("")) {
                            HomeActivity.personal_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_contact_no), true);
                            HomeActivity.pager.setCurrentItem(2);
                        } else if (edt_birthdate.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_date), true);
                        } else if (rg_status.getCheckedRadioButtonId() == -1) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", "PPlease select Marital Status", true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHeightFeet.getText().toString().equals("")) {
                            // Actor fields are required only for the actor career type. Each empty
                            // field gets its own message, but the two height parts share one
                            // message and so do the two play-age years.
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_height), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHeightInc.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_height), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etWeightLbs.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_weight), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etPlayAgeStartYr.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_play_age), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etPlayAgeEndYr.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_play_age), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etEyeColor.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_eye_color), true);
                        } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHairColor.getText().toString().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_hair_color), true);

                        } else {
                            // All checks passed, so the page is marked valid before the record is
                            // written.
                            HomeActivity.personal_valid = true;


                            String stGender = "";
                            // Reads the checked button's label through its index in the group. The
                            // label text, not an id, is stored, and GetDataFromRealm later
                            // compares it with Male or Female.
                            if (rg_gender.getCheckedRadioButtonId() != -1) {
                                int selectedId = rg_gender.getCheckedRadioButtonId();
                                View radioButton = rg_gender.findViewById(selectedId);
                                int radioId = rg_gender.indexOfChild(radioButton);
                                RadioButton btn = (RadioButton) rg_gender.getChildAt(radioId);
                                stGender = btn.getText().toString();

                            }

                            // This local st_status hides the field of the same name, so the value
                            // loaded by GetDataFromRealm is left unchanged.
                            String st_status = "";
                            if (rg_status.getCheckedRadioButtonId() != -1) {
                                int selectedId = rg_status.getCheckedRadioButtonId();
                                View radioButton = rg_status.findViewById(selectedId);
                                int radioId = rg_status.indexOfChild(radioButton);
                                RadioButton btn = (RadioButton) rg_status.getChildAt(radioId);
                                st_status = btn.getText().toString();

                            }

                            // Every write below happens between beginTransaction and
                            // commitTransaction, whether the record is created or updated.
                            realm.beginTransaction();
                            // Looks up the record for this resume id; if none exists, a new one is
                            // created and given the id.
                            DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                            if (detailModel == null) {
                                DetailModel detailModell = realm.createObject(DetailModel.class);
                                detailModell.setId(id);
                                detailModell.setFullName(edt_fullName.getText().toString());
                                detailModell.setDoB(edt_birthdate.getText().toString());
                                detailModell.setAddress(edt_address.getText().toString());
                                // A new record stores the trimmed field text as it is, without the
                                // space-to-comma step applied to an existing record below.
                                detailModell.setLanguage(edt_language.getText().toString().trim());
                                detailModell.setPhone(edt_phone.getText().toString());
                                detailModell.setEmail(edt_email.getText().toString());
                                detailModell.setNationality(edt_nation.getText().toString());
                                detailModell.setHobbies(edt_hobbies.getText().toString().trim());
                                detailModell.setGender(stGender);
                                detailModell.setMaritalStatus(st_status);
                                // Actor values are written only for the actor career type; for
                                // other types these record fields are not touched.
                                if (stCareerType.equals(CAREER_TYPE_ACTOR)) {
                                    detailModell.setHairColor(etHairColor.getText().toString());
                                    detailModell.setEyeColor(etEyeColor.getText().toString());
                                    detailModell.setHeightFeet(etHeightFeet.getText().toString());
                                    detailModell.setHeightInch(etHeightInc.getText().toString());
                                    detailModell.setWeight(etWeightLbs.getText().toString());
                                    detailModell.setPlay_age_st_yr(etPlayAgeStartYr.getText().toString());
                                    detailModell.setPlay_age_end_yr(etPlayAgeEndYr.getText().toString());
                                }
                            } else {
                                detailModel.setFullName(edt_fullName.getText().toString());
                                detailModel.setDoB(edt_birthdate.getText().toString());
                                detailModel.setAddress(edt_address.getText().toString());

                                // Bubble text is space separated; store it comma separated
                                String language = edt_language.getText().toString().trim();
                                // For example, English Hindi splits into two parts and is stored
                                // as English,Hindi. Text with no space, such as English,Hindi,
                                // from the prompt dialog, is stored unchanged.
                                if (language.split(" ").length > 1) {
                                    detailModel.setLanguage(language.replace(" ", ","));
                                } else {
                                    detailModel.setLanguage(language);
                                }

                                detailModel.setPhone(edt_phone.getText().toString());
                                detailModel.setEmail(edt_email.getText().toString());
                                detailModel.setNationality(edt_nation.getText().toString());

                                // Hobbies get the same space-to-comma step as languages.
                                String hobbies = edt_hobbies.getText().toString().trim();
                                if (hobbies.split(" ").length > 1) {
                                    detailModel.setHobbies(hobbies.replace(" ", ","));
                                } else {
                                    detailModel.setHobbies(hobbies);
                                }
                                detailModel.setGender(stGender);
                                detailModel.setMaritalStatus(st_status);
                                if (stCareerType.equals(CAREER_TYPE_ACTOR)) {
                                    detailModel.setHairColor(etHairColor.getText().toString());
                                    detailModel.setEyeColor(etEyeColor.getText().toString());
                                    detailModel.setHeightFeet(etHeightFeet.getText().toString());
                                    detailModel.setHeightInch(etHeightInc.getText().toString());
                                    detailModel.setWeight(etWeightLbs.getText().toString());
                                    detailModel.setPlay_age_st_yr(etPlayAgeStartYr.getText().toString());
                                    detailModel.setPlay_age_end_yr(etPlayAgeEndYr.getText().toString());
                                }
                            }
                            // The commit happens before navigation, so the saved values are
                            // already in Realm when the pager moves to page 3.
                            realm.commitTransaction();

                            HomeActivity.pager.setCurrentItem(3);
                        }
                    } else {

                        HomeActivity.pager.setCurrentItem(1);
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(0);
                }
            }
        });
        // Previous always goes to page 1, without checking or saving this page.
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.pager.setCurrentItem(1);
            }
        });


        return view;
    }


    /**
     * Loads the record for id into the fields and views and does nothing when no record exists. It
     * must run after the views are bound and realm is set.
     */
    private void GetDataFromRealm() {
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel != null) {
            // Objects.toString turns a null career type into an empty string, so the equals checks
            // on stCareerType never see null.
            stCareerType = Objects.toString(detailModel.getCareer_type(), "");
            st_full_name = detailModel.getFullName();
            st_address = detailModel.getAddress();
            st_birthdate = detailModel.getDoB();
            st_contact_number = detailModel.getPhone();
            st_email = detailModel.getEmail();
            st_gender = detailModel.getGender();
            st_hobbies = detailModel.getHobbies();
            st_language = detailModel.getLanguage();
            st_nationality = detailModel.getNationality();
            st_status = detailModel.getMaritalStatus();


            edt_fullName.setText(st_full_name);
            edt_address.setText(st_address);
            edt_email.setText(st_email);
            edt_phone.setText(st_contact_number);

            if (st_language != null) {
                // The stored comma list is rebuilt as bubbles with the comma that the dialog
                // appends. For example, "English,Hindi," gives two bubbles and the same text, so
                // saving again stores the list unchanged.
                String[] lan = st_language.split(",");
                for (int i = 0; i < lan.length; i++) {
                    edt_language.addBubbleText(lan[i]);
                    edt_language.setText(edt_language.getText()
                            + lan[i] + ",");
                    edt_language.setBubbleDrawableRight(android.R.drawable.presence_offline);
                }
            } else {
                // No stored list, so the field is given a null text, which a TextView shows as
                // empty.
                edt_language.setText(st_language);
            }
            // Shown exactly as stored; the picker writes dates in day/month/year form without zero
            // padding.
            edt_birthdate.setText(st_birthdate);

            if (st_hobbies != null) {
                // Same rebuild as for languages. An empty stored list splits into one empty item,
                // which gives one empty bubble and the text ",".
                String[] hob = st_hobbies.split(",");
                for (int i = 0; i < hob.length; i++) {
                    edt_hobbies.addBubbleText(hob[i]);
                    edt_hobbies.setText(edt_hobbies.getText()
                            + hob[i] + ",");
                    edt_hobbies.setBubbleDrawableRight(android.R.drawable.presence_offline);
                }
            } else {
                edt_hobbies.setText(st_hobbies);
            }
            edt_nation.setText(st_nationality);


            // A button is checked only on an exact match with Male or Female. Any other stored
            // text clears both buttons, and a null gender leaves the layout's defaults in place.
            if (st_gender != null) {
                if (st_gender.equals("Male")) {
                    rb_male.setChecked(true);
                    rb_female.setChecked(false);
                } else if (st_gender.equals("Female")) {
                    rb_male.setChecked(false);
                    rb_female.setChecked(true);
                } else {
                    rb_male.setChecked(false);
                    rb_female.setChecked(false);
                }
            }

            // Same rule for marital status: only an exact match with Married or Unmarried checks a
            // button, and any other text clears both.
            if (st_status != null) {
                if (st_status.equals("Married")) {
                    rb_merried.setChecked(true);
                    rb_unmerried.setChecked(false);
                } else if (st_status.equals("Unmarried")) {
                    rb_merried.setChecked(false);
                    rb_unmerried.setChecked(true);
                } else {
                    rb_merried.setChecked(false);
                    rb_unmerried.setChecked(false);
                }

            }

            // Actor values are loaded only for the actor career type, matching when onCreateView
            // shows the panel.
            if (stCareerType.equals(CAREER_TYPE_ACTOR)){
                stHairColor =  detailModel.getHairColor();
                stEyeColor = detailModel.getEyeColor();
                stHeightFeet = detailModel.getHeightFeet();
                stHeightInch = detailModel.getHeightInch();
                stWeight = detailModel.getWeight();
                stPlayAgeStartYr = detailModel.getPlay_age_st_yr();
                stPlayAgeEndYr = detailModel.getPlay_age_end_yr();


                etHeightFeet.setText(stHeightFeet);
                etHeightInc.setText(stHeightInch);
                etEyeColor.setText(stEyeColor);
                etHairColor.setText(stHairColor);
                etWeightLbs.setText(stWeight);
                etPlayAgeStartYr.setText(stPlayAgeStartYr);
                etPlayAgeEndYr.setText(stPlayAgeEndYr);
            }
        }
    }


    /**
     * Handles the two views that onCreateView registered with this: the birthdate field and the
     * help icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_birthdate:
                // Hides the soft keyboard first, using whichever view has focus; if no view has
                // focus, there is nothing to hide.
                final View vieww = getActivity().getCurrentFocus();
                if (vieww != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vieww.getWindowToken(), 0);
                }

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date rather than on a birthdate already in the
                // field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1. For 5 March 2000 the
                                // picker passes 2, and the field shows 5/3/2000 without zero
                                // padding.
                                edt_birthdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);

                // Caps the picker at the current moment, so no future date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
                break;
            case R.id.img_help_personal:
                AppUtils.open(getContext(), getString(R.string.help_personal));
                break;
        }
    }

    /**
     * Runs the same ordered checks as Next whenever the pager's current page is 2 or later,
     * whether the call is making this page visible or hidden. On success it saves but does not
     * move the pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (HomeActivity.pager.getCurrentItem() >= 2) {
            // edt_fullName is null until onCreateView has run, and realm and alertDialogManager
            // are set in that same call, so this check also guards their use below.
            if (edt_fullName != null) {

                if (edt_fullName.getText().toString().equals("")) {

                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getResources().getString(R.string.enter_name), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (rg_gender.getCheckedRadioButtonId() == -1) {
                    // no radio buttons are checked
                    alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getString(R.string.gender_err), true);

                } else if (!edt_email.getText().toString().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(edt_email.getText().toString()).matches()) {
                    // Unlike the Next handler, this check skips empty text, so an empty email
                    // falls through to the enter-email message further down.
                    alertDialogManager.showAlertDialog(getActivity(), getString(R.string.personal_information), getResources().getString(R.string.enter_valid_email), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (edt_address.getText().toString().equals("")) {
                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_address), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (edt_language.getText().toString().equals("")) {
                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_language), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (edt_email.getText().toString().equals("")) {
                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_email), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (!emailValidator(edt_email.getText().toString())) {
                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_valid_email), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (edt_phone.getText().toString().equals("")) {
                    HomeActivity.personal_valid = false;
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.enter_contact_no), true);
                    HomeActivity.pager.setCurrentItem(2);
                } else if (edt_birthdate.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_date), true);
                } else if (rg_status.getCheckedRadioButtonId() == -1) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", "PPlease select Marital Status", true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHeightFeet.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_height), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHeightInc.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_height), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etWeightLbs.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_weight), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etPlayAgeStartYr.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_play_age), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etPlayAgeEndYr.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_play_age), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etEyeColor.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_eye_color), true);
                } else if (stCareerType.equals(CAREER_TYPE_ACTOR) && etHairColor.getText().toString().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Personal Detail", getResources().getString(R.string.error_hair_color), true);
                } else {
                    // All checks passed; the page is marked valid and the record is written
                    // without any navigation.
                    HomeActivity.personal_valid = true;

                    String stGender = "";
                    if (rg_gender.getCheckedRadioButtonId() != -1) {
                        int selectedId = rg_gender.getCheckedRadioButtonId();
                        View radioButton = rg_gender.findViewById(selectedId);
                        int radioId = rg_gender.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) rg_gender.getChildAt(radioId);
                        // Prefixing with "" turns the label's CharSequence into a String, the same
                        // result as toString.
                        stGender = "" + btn.getText();

                    }

                    String st_status = "";
                    if (rg_status.getCheckedRadioButtonId() != -1) {
                        int selectedId = rg_status.getCheckedRadioButtonId();
                        View radioButton = rg_status.findViewById(selectedId);
                        int radioId = rg_status.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) rg_status.getChildAt(radioId);
                        st_status = "" + btn.getText();

                    }

                    // Same create-or-update transaction as in Next, except that language and
                    // hobbies are stored trimmed without the space-to-comma step, even for an
                    // existing record.
                    realm.beginTransaction();
                    DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                    if (detailModel == null) {
                        DetailModel detailModell = realm.createObject(DetailModel.class);
                        detailModell.setId(id);
                        detailModell.setFullName(edt_fullName.getText().toString());
                        detailModell.setDoB(edt_birthdate.getText().toString());
                        detailModell.setAddress(edt_address.getText().toString());
                        detailModell.setLanguage(edt_language.getText().toString().trim());
                        detailModell.setPhone(edt_phone.getText().toString());
                        detailModell.setEmail(edt_email.getText().toString());
                        detailModell.setNationality(edt_nation.getText().toString());
                        detailModell.setHobbies(edt_hobbies.getText().toString().trim());
                        detailModell.setGender(stGender);
                        detailModell.setMaritalStatus(st_status);
                        if (stCareerType.equals(CAREER_TYPE_ACTOR)) {
                            detailModell.setHairColor(etHairColor.getText().toString());
                            detailModell.setEyeColor(etEyeColor.getText().toString());
                            detailModell.setHeightFeet(etHeightFeet.getText().toString());
                            detailModell.setHeightInch(etHeightInc.getText().toString());
                            detailModell.setWeight(etWeightLbs.getText().toString());
                            detailModell.setPlay_age_st_yr(etPlayAgeStartYr.getText().toString());
                            detailModell.setPlay_age_end_yr(etPlayAgeEndYr.getText().toString());
                        }
                    } else {
                        detailModel.setFullName(edt_fullName.getText().toString());
                        detailModel.setDoB(edt_birthdate.getText().toString());
                        detailModel.setAddress(edt_address.getText().toString());
                        detailModel.setLanguage(edt_language.getText().toString().trim());
                        detailModel.setPhone(edt_phone.getText().toString());
                        detailModel.setEmail(edt_email.getText().toString());
                        detailModel.setNationality(edt_nation.getText().toString());
                        detailModel.setHobbies(edt_hobbies.getText().toString().trim());
                        detailModel.setGender(stGender);
                        detailModel.setMaritalStatus(st_status);
                        if (stCareerType.equals(CAREER_TYPE_ACTOR)) {
                            detailModel.setHairColor(etHairColor.getText().toString());
                            detailModel.setEyeColor(etEyeColor.getText().toString());
                            detailModel.setHeightFeet(etHeightFeet.getText().toString());
                            detailModel.setHeightInch(etHeightInc.getText().toString());
                            detailModel.setWeight(etWeightLbs.getText().toString());
                            detailModel.setPlay_age_st_yr(etPlayAgeStartYr.getText().toString());
                            detailModel.setPlay_age_end_yr(etPlayAgeEndYr.getText().toString());
                        }
                    }
                    // After the commit the pager stays on whichever page it was already on.
                    realm.commitTransaction();
                }

            }
        }

    }


    public boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Tapping a language bubble removes that bubble from the language field.
     */
    private class MyOnBubbleClickListener implements OnBubbleClickListener {
        @Override
        public void onBubbleClick(View v, Hyperlink link) {
            edt_language.removeBubble(link);
        }
    }

    /**
     * Tapping a hobby bubble removes that bubble from the hobby field.
     */
    private class MyOnBubblehobbyClickListener implements OnBubbleClickListener {
        @Override
        public void onBubbleClick(View v, Hyperlink link) {
            edt_hobbies.removeBubble(link);
        }
    }

}
