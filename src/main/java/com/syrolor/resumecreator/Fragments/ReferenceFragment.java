/*
 * Edits up to two references for one resume record and sets the static
 * HomeActivity.reference_valid flag that other pages consult. onCreateView loads the DetailModel
 * with the argument id into eight edit texts. After that, both the next button and
 * setUserVisibleHint validate the fields and create or update the record in a Realm transaction.
 * The next button only checks that the first reference's four fields are non-empty. The visibility
 * check also tests the email pattern and the phone digit count, and applies the same checks to a
 * partly filled second reference. Both paths walk the earlier pages' flags in order and send the
 * pager to the page of the first false one.
 */
package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Objects;

public class ReferenceFragment extends Fragment implements View.OnClickListener {
    int id;
    private static final String KEY_PARAM = "id";
    /**
     * Compared with the stored career type in GetDataFromRealm to choose currentPage.
     */
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    String ref_name = "", ref_detail = "", ref_email = "";
    String ref_phone = "";
    String ref_name2 = "", ref_detail2 = "", ref_email2 = "";
    String ref_phone2 = "";
    EditText edt_refName, edt_refDetail, edt_refPhone;
    EditText edt_refName_2, edt_refDetail_2, edt_refPhone_2;
    EditText edt_refEmail, edt_refEmail_2;


    Button btn_next;
    /**
     * Set by GetDataFromRealm: 8 when the stored career type is exactly "Actor", otherwise 7.
     */
    private int currentPage;
    AlertDialogManager alertDialogManager;
    private RealmConfiguration realmConfiguration;
    private String choosenCareerType;
    public Realm realm;
    Button btn_pre;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stores the record id under KEY_PARAM in the arguments, where onCreateView and
     * onActivityCreated read it back.
     */
    public static ReferenceFragment newInstance(int id) {
        ReferenceFragment fragment = new ReferenceFragment();
        fragment.setArguments(arguments(id));
        return fragment;
    }

    public static Bundle arguments(int id) {
        return new Bundler().putInt(KEY_PARAM, id).get();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // mAdView is assigned only near the end of onCreateView, so the null check covers
        // lifecycle calls that come before any view exists.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reference, container, false);
        // The current field value is the fallback, so a missing key leaves id at its default of 0
        // on a fresh instance.
        id = getArguments().getInt(KEY_PARAM, id);
        // setUserVisibleHint reaches the dialog only after edt_refName is bound later in this
        // method, so the manager already exists by the time it is used there.
        alertDialogManager = new AlertDialogManager();
    mFirebaseAnalytics =
              FirebaseAnalytics.getInstance(getActivity());

        btn_next = view.findViewById(R.id.btn_next);
        btn_pre = view.findViewById(R.id.btn_pre);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ReferenceDeatailPage");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ReferenceDeatailPage");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        final ImageView img_edt_other = view.findViewById(R.id.img_help_reference);
        img_edt_other.setOnClickListener(this);
        edt_refName = view.findViewById(R.id.edt_refName);
        edt_refDetail = view.findViewById(R.id.edt_refDetail);
        edt_refPhone = view.findViewById(R.id.edt_refPhone);
        edt_refEmail = view.findViewById(R.id.edt_refEmail);
        edt_refName_2 = view.findViewById(R.id.edt_refName_2);
        edt_refDetail_2 = view.findViewById(R.id.edt_refDetail_2);
        edt_refPhone_2 = view.findViewById(R.id.edt_refPhone_2);
        edt_refEmail_2 = view.findViewById(R.id.edt_refEmail_2);

        // The Realm must be open before GetDataFromRealm queries it and before either save path
        // writes through it.
        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This handler checks the earlier pages' flags and that the first reference's
                // four fields are filled. It then marks references valid and saves whatever the
                // eight fields hold.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.personal_valid) {
                        if (HomeActivity.education_valid) {
                            // The ternary chain yields the message for the first empty field in
                            // the order name, detail, phone, email, or 0 when all four hold text.
                            // For example, name "A" with an empty detail gives
                            // enter_reference_detail. Zero works as the "nothing missing" value
                            // because generated resource ids are never 0.
                            int missing = edt_refName.getText().toString().equals("") ? R.string.enter_reference_name
                                    : edt_refDetail.getText().toString().equals("") ? R.string.enter_reference_detail
                                    : edt_refPhone.getText().toString().equals("") ? R.string.enter_contact_no
                                    : edt_refEmail.getText().toString().equals("") ? R.string.enter_email : 0;
                            // On a missing field the flag is cleared and the early return keeps
                            // the pager on this page without writing anything.
                            if (missing != 0) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(missing), true);
                                return;
                            }
                            HomeActivity.reference_valid = true;
                            realm.beginTransaction();
                            // The lookup runs inside the transaction so that find-or-create and
                            // the eight setters commit together. Second-reference fields are saved
                            // even when empty.
                            DetailModel model = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                            if (model == null) {
                                DetailModel obj = realm.createObject(DetailModel.class);
                                obj.setId(id);
                                obj.setReferenceName(edt_refName.getText().toString());
                                obj.setReferenceDetail(edt_refDetail.getText().toString());
                                obj.setReferenceEmail(edt_refEmail.getText().toString());
                                obj.setReferencePhone(edt_refPhone.getText().toString());
                                obj.setReferenceName2(edt_refName_2.getText().toString());
                                obj.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                obj.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                obj.setReferencePhone2(edt_refPhone_2.getText().toString());

                            } else {
                                model.setReferenceName(edt_refName.getText().toString());
                                model.setReferenceDetail(edt_refDetail.getText().toString());
                                model.setReferenceEmail(edt_refEmail.getText().toString());
                                model.setReferencePhone(edt_refPhone.getText().toString());
                                model.setReferenceName2(edt_refName_2.getText().toString());
                                model.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                model.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                model.setReferencePhone2(edt_refPhone_2.getText().toString());
                            }
                            realm.commitTransaction();
                            // Moves one page forward from the current item.
                            HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);

                        } else {
                            // A false education flag sends the pager to page 3, a false personal
                            // flag to page 2 and a false career flag to page 0.
                            HomeActivity.pager.setCurrentItem(3);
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
                // Back steps one page before the current item.
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });

        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    private void GetDataFromRealm() {
        DetailModel details = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (details != null) {
            // Objects.toString turns a null career type into "", so equals cannot throw. Only
            // "Actor" selects 8, and any other value, null included, selects 7.
            choosenCareerType = Objects.toString(details.getCareer_type(), "");
            if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                currentPage = 8;
            } else {
                currentPage = 7;
            }
            // Stored values go into the string fields first and then into the edit texts. When no
            // record exists, neither is touched.
            ref_name = details.getReferenceName();
            ref_detail = details.getReferenceDetail();
            ref_email = details.getReferenceEmail();
            ref_phone = details.getReferencePhone();
            ref_name2 = details.getReferenceName2();
            ref_detail2 = details.getReferenceDetail2();
            ref_email2 = details.getReferenceEmail2();
            ref_phone2 = details.getReferencePhone2();
            edt_refName.setText(ref_name);
            edt_refDetail.setText(ref_detail);
            edt_refEmail.setText(ref_email);
            edt_refPhone.setText(ref_phone);
            edt_refName_2.setText(ref_name2);
            edt_refDetail_2.setText(ref_detail2);
            edt_refEmail_2.setText(ref_email2);
            edt_refPhone_2.setText(ref_phone2);


        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the id again from the arguments when they exist, falling back to the current
            // value.
            id = bundle.getInt(KEY_PARAM, id);
        }
    }

    @Override
    public void onClick(View v) {
        // The help icon is the view this fragment registers itself on, and its click opens the
        // help_ref text through AppUtils.open.
        switch (v.getId()) {
            case R.id.img_help_reference:
                AppUtils.open(getContext(), getString(R.string.help_ref));

                break;
        }
    }

    /**
     * The pager reports visibility changes here, and the page is validated when it is shown. On a
     * hidden call, only super records the state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // Validation runs only when the pager's current item is 7 or later. For example, if the
        // page becomes visible while the current item is 5, the else branch just sets
        // reference_valid to false.
        if (HomeActivity.pager.getCurrentItem() >= 7) {
            if (HomeActivity.career_valid) {
                if (HomeActivity.personal_valid) {
                    if (HomeActivity.education_valid) {
                        // A visibility call can come before onCreateView has bound the views.
                        // While edt_refName is null, nothing is checked, saved or redirected.
                        if (edt_refName != null) {
                            // Checks run in a fixed order: empty name, detail, phone, email, then
                            // the email pattern, then the phone digit count. The first failure
                            // clears the flag and shows one dialog. For example, a valid email
                            // with phone "12-34" passes the emptiness check, then fails
                            // ismobilevalid with 4 digits and shows enter_valid_number.
                            if (edt_refName.getText().toString().equals("")) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_reference_name), true);
                            } else if (edt_refDetail.getText().toString().equals("")) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_reference_detail), true);
                            } else if (edt_refPhone.getText().toString().equals("")) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_contact_no), true);
                            } else if (edt_refEmail.getText().toString().equals("")) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_email), true);
                            } else if (!isValidEmail(edt_refEmail.getText().toString())) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_valid_email), true);
                            } else if (!ismobilevalid(edt_refPhone.getText().toString())) {
                                HomeActivity.reference_valid = false;
                                alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_valid_number), true);
                            } else if (edt_refName_2.getText().toString().equals("") == false || edt_refDetail_2.getText().toString().equals("") == false || edt_refPhone_2.getText().toString().equals("") == false || edt_refEmail_2.getText().toString().equals("") == false) {
                                // a partly filled second reference has to be completed and valid
                                if (edt_refName_2.getText().toString().equals("")) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_achivement), true);
                                } else if (edt_refDetail_2.getText().toString().equals("")) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_reference_detail), true);
                                } else if (edt_refPhone_2.getText().toString().equals("")) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_contact_no), true);
                                } else if (edt_refEmail_2.getText().toString().equals("")) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_email), true);
                                } else if (!isValidEmail(edt_refEmail_2.getText().toString())) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_valid_email), true);
                                } else if (!ismobilevalid(edt_refPhone_2.getText().toString())) {
                                    HomeActivity.reference_valid = false;
                                    alertDialogManager.showAlertDialog(getActivity(), "Reference!!", getResources().getString(R.string.enter_valid_number), true);
                                } else {
                                    // Everything passed, so the flag becomes true and all eight
                                    // fields are written. This path saves but never moves the
                                    // pager.
                                    HomeActivity.reference_valid = true;
                                    realm.beginTransaction();

                                    DetailModel model = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                                    if (model == null) {
                                        DetailModel obj = realm.createObject(DetailModel.class);
                                        obj.setId(id);
                                        obj.setReferenceName(edt_refName.getText().toString());
                                        obj.setReferenceDetail(edt_refDetail.getText().toString());
                                        obj.setReferenceEmail(edt_refEmail.getText().toString());
                                        obj.setReferencePhone(edt_refPhone.getText().toString());
                                        obj.setReferenceName2(edt_refName_2.getText().toString());
                                        obj.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                        obj.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                        obj.setReferencePhone2(edt_refPhone_2.getText().toString());

                                    } else {
                                        model.setReferenceName(edt_refName.getText().toString());
                                        model.setReferenceDetail(edt_refDetail.getText().toString());
                                        model.setReferenceEmail(edt_refEmail.getText().toString());
                                        model.setReferencePhone(edt_refPhone.getText().toString());
                                        model.setReferenceName2(edt_refName_2.getText().toString());
                                        model.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                        model.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                        model.setReferencePhone2(edt_refPhone_2.getText().toString());
                                    }
                                    realm.commitTransaction();

                                }

                            } else {
                                // The second reference is entirely empty, so the first reference
                                // is saved along with four empty second-reference fields.
                                HomeActivity.reference_valid = true;
                                realm.beginTransaction();
                                DetailModel model = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                                if (model == null) {
                                    DetailModel obj = realm.createObject(DetailModel.class);
                                    obj.setId(id);
                                    obj.setReferenceName(edt_refName.getText().toString());
                                    obj.setReferenceDetail(edt_refDetail.getText().toString());
                                    obj.setReferenceEmail(edt_refEmail.getText().toString());
                                    obj.setReferencePhone(edt_refPhone.getText().toString());
                                    obj.setReferenceName2(edt_refName_2.getText().toString());
                                    obj.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                    obj.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                    obj.setReferencePhone2(edt_refPhone_2.getText().toString());

                                } else {
                                    model.setReferenceName(edt_refName.getText().toString());
                                    model.setReferenceDetail(edt_refDetail.getText().toString());
                                    model.setReferenceEmail(edt_refEmail.getText().toString());
                                    model.setReferencePhone(edt_refPhone.getText().toString());
                                    model.setReferenceName2(edt_refName_2.getText().toString());
                                    model.setReferenceDetail2(edt_refDetail_2.getText().toString());
                                    model.setReferenceEmail2(edt_refEmail_2.getText().toString());
                                    model.setReferencePhone2(edt_refPhone_2.getText().toString());
                                }

                                realm.commitTransaction();
                            }

                        }

                    } else {
                        // The education flag failed, so the pager goes to page 3. A false personal
                        // flag leads to page 2 and a false career flag to page 0.
                        HomeActivity.pager.setCurrentItem(3);
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(2);
                }
            } else {
                HomeActivity.pager.setCurrentItem(0);
            }
        } else {
            // Below page 7 the flag is cleared, so a later next tap has to validate this page
            // again.
            HomeActivity.reference_valid = false;
        }
    }

    /**
     * For example, "+91 98765-43210" strips to 12 digits and passes, while "12345" has 5 digits
     * and fails. Letters and other symbols are ignored rather than rejected, and a null argument
     * would throw at replaceAll.
     */
    public boolean ismobilevalid(String targetmobile) {
        // only the digits count; 6 to 13 of them make a valid number
        String digits = targetmobile.replaceAll("[^\\d]", "");
        // Both bounds are inclusive, so exactly 6 and exactly 13 digits pass.
        if (digits.length() >= 6 && digits.length() <= 13) {
            "+".concat(digits);
            return true;
        }
        return false;
    }

    /**
     * Null or empty input returns false before the matcher runs. Otherwise the whole text must
     * match Patterns.EMAIL_ADDRESS, because matches() rejects extra characters around a valid
     * address.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
