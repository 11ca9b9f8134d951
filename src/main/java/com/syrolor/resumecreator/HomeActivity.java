/*
 * Builds the editing screen for one resume. It reads the resume id and name from the intent, loads
 * that resume's DetailModel from Realm, and picks one of three tab sets for a swipeable pager,
 * chosen by the stored career type. Every tab fragment gets the same id through its arguments
 * factory. GetDataFromRealm must run before the tab switch, because it sets the career type and
 * the public static flags that record which resume sections already hold data. The pager, the
 * context and those flags are static, so each new instance overwrites the values left by the
 * previous one.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syrolor.resumecreator.Fragments.AchivementsFragment;
import com.syrolor.resumecreator.Fragments.CareerObjFragment;
import com.syrolor.resumecreator.Fragments.DeclarationFragment;
import com.syrolor.resumecreator.Fragments.EducationFragment;
import com.syrolor.resumecreator.Fragments.FilmFragment;
import com.syrolor.resumecreator.Fragments.OtherDetailFragment;
import com.syrolor.resumecreator.Fragments.PersonalInfoFragment;
import com.syrolor.resumecreator.Fragments.ProjectsFragment;
import com.syrolor.resumecreator.Fragments.ReferenceFragment;
import com.syrolor.resumecreator.Fragments.SignatureViewActivity;
import com.syrolor.resumecreator.Fragments.SkillsFragment;
import com.syrolor.resumecreator.Fragments.WorkExpFragment;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.EducationModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import commons.CustomeViewPager;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

public class HomeActivity extends AppCompatActivity {

    /**
     * Static, so it is reachable through the class itself; each run of onCreate replaces it with
     * this activity's pager.
     */
    public static CustomeViewPager pager;
    /**
     * Section flags filled in by GetDataFromRealm. When no model matches the id they keep whatever
     * an earlier instance left, or false in a fresh process. achivement_valid is not assigned
     * anywhere in this class.
     */
    public static boolean career_valid,skill_valid,education_valid,declaration_valid,reference_valid,personal_valid,achivement_valid;
    int id;
    /**
     * These start as empty strings, but once a model is found the model's getters overwrite them,
     * and those getters may return null.
     */
    String st_career_obj = "", st_skill = "", st_declaration = "", st_full_name = "",resume_name,st_gender = "",st_birthdate = "",st_address = "",st_language = "",st_contact_number = "",st_email = "",st_status = "",st_nationality="",st_hobbies = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    public Realm realm;
    /**
     * Compared against the model's career type to choose the tabs; CAREER_TYPE_TECH has no case of
     * its own in the switch.
     */
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    public static Context mContext;
    /**
     * Null until GetDataFromRealm finds a model for the id.
     */
    private String choosenCareerType;
    TextView tv_header;
    AlertDialogManager alertDialogManager;
    private RealmConfiguration realmConfiguration;

    /**
     * Replaced by the model's list; education counts as filled in as soon as that list has one
     * entry.
     */
    RealmList<EducationModel> educationModellist = new RealmList<>();
    /**
     * Only this first reference decides reference_valid; the second set below is read but not
     * checked.
     */
    String ref_name = "", ref_detail = "", ref_email = "", ref_phone = "";
    String ref_name2 = "", ref_detail2 = "", ref_email2 = "", ref_phone2 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mContext = this;

        Intent intent = getIntent();
        if(intent != null){
            // getIntExtra falls back to the current value of id, which is 0 in a new activity,
            // when "resume_id" is absent.
            id = intent.getIntExtra("resume_id", id);
            resume_name = intent.getStringExtra("resume_name");
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        alertDialogManager = new AlertDialogManager();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "HomePage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "HomePage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        tv_header = (TextView) findViewById(R.id.toolbar_text);
        tv_header.setText(resume_name);
        if (realmConfiguration != null) {
            realmConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
            realm = Realm.getInstance(realmConfiguration);
        } else {
            realm = Realm.getDefaultInstance();
        }
        // Must come before the switch, since it sets choosenCareerType, which picks the tab set.
        GetDataFromRealm();



        FragmentPagerItemAdapter adapter;
        // A null type becomes "" because a switch on a null String throws NullPointerException; ""
        // matches no case and goes to default.
        switch (choosenCareerType == null ? "" : choosenCareerType) {
            // Actor gets 11 tabs. Training and theater titles replace work experience and
            // projects, though they still open WorkExpFragment and ProjectsFragment, and a film
            // tab comes after them. There is no other-details tab.
            case CAREER_TYPE_ACTOR:
                adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                        FragmentPagerItems.with(this)
                                .add(FragmentPagerItem.of(getResources().getString(R.string.career_tag), CareerObjFragment.class, CareerObjFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.skill_tag), SkillsFragment.class, SkillsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.personal_tag), PersonalInfoFragment.class, PersonalInfoFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.edu_tag), EducationFragment.class, EducationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.training_tag), WorkExpFragment.class, WorkExpFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.theater_tag), ProjectsFragment.class, ProjectsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.film_head), FilmFragment.class, FilmFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.achieve_tag), AchivementsFragment.class, AchivementsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.reference_header), ReferenceFragment.class, ReferenceFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.declaration_tag), DeclarationFragment.class, DeclarationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.signature_tag), SignatureViewActivity.class, SignatureViewActivity.arguments(id)))
                                .create());
                break;

            // Graphic designer gets the default tabs without the other-details tab, 10 in all.
            case CAREER_TYPE_GRAPHIC:
                adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                        FragmentPagerItems.with(this)
                                .add(FragmentPagerItem.of(getResources().getString(R.string.career_tag), CareerObjFragment.class, CareerObjFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.skill_tag), SkillsFragment.class, SkillsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.personal_tag), PersonalInfoFragment.class, PersonalInfoFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.edu_tag), EducationFragment.class, EducationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.workExp_tag), WorkExpFragment.class, WorkExpFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.project_tag), ProjectsFragment.class, ProjectsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.achieve_tag), AchivementsFragment.class, AchivementsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.reference_header), ReferenceFragment.class, ReferenceFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.declaration_tag), DeclarationFragment.class, DeclarationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.signature_tag), SignatureViewActivity.class, SignatureViewActivity.arguments(id)))
                                .create());
                break;

            // Any type other than the two constants lands here, including "Technical" and a
            // missing one. Match is by exact, case-sensitive string.
            default:
                // 11 tabs, and the only set that includes OtherDetailFragment, placed between
                // references and declaration.
                adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                        FragmentPagerItems.with(this)
                                .add(FragmentPagerItem.of(getResources().getString(R.string.career_tag), CareerObjFragment.class, CareerObjFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.skill_tag), SkillsFragment.class, SkillsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.personal_tag), PersonalInfoFragment.class, PersonalInfoFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.edu_tag), EducationFragment.class, EducationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.workExp_tag), WorkExpFragment.class, WorkExpFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.project_tag), ProjectsFragment.class, ProjectsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.achieve_tag), AchivementsFragment.class, AchivementsFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.reference_header), ReferenceFragment.class, ReferenceFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.other_detail_tag), OtherDetailFragment.class, OtherDetailFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.declaration_tag), DeclarationFragment.class, DeclarationFragment.arguments(id)))
                                .add(FragmentPagerItem.of(getResources().getString(R.string.signature_tag), SignatureViewActivity.class, SignatureViewActivity.arguments(id)))
                                .create());
                break;
        }

        // The adapter is set before the tab layout is attached, so the tab strip is built from the
        // pages chosen above.
        pager = (CustomeViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(pager);
    }

    /**
     * Finds the first DetailModel whose "id" field equals id, then copies its fields into this
     * activity and sets the static section flags. If none matches, nothing changes:
     * choosenCareerType stays null and the flags keep their earlier values.
     */
    private void GetDataFromRealm() {
        DetailModel model;
        model = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (model != null) {
            choosenCareerType = model.getCareer_type();

            st_career_obj = model.getCareerObj();
            // Empty text gives false and any other text true. A null objective counts as valid
            // here, unlike skills and declaration, where null gives false.
            if(st_career_obj != null)
                career_valid = st_career_obj.equals("") ? false : true;
            else
                career_valid = true;

            st_skill = model.getSkills();
            if(st_skill != null)
                skill_valid = st_skill.equals("") ? false : true;
            else
                skill_valid = false;

            st_full_name = model.getFullName();
            st_address = model.getAddress();
            st_birthdate = model.getDoB();
            st_contact_number = model.getPhone();
            st_email = model.getEmail();
            st_gender = model.getGender();
            st_hobbies = model.getHobbies();
            st_language = model.getLanguage();
            st_nationality = model.getNationality();
            st_status = model.getMaritalStatus();
            // Personal info is invalid when each of these eight fields is null or empty. One
            // non-empty field is enough to make it valid. Hobbies and nationality are read but
            // never affect the flag.
            if(st_full_name == null && st_address == null && st_birthdate == null && st_contact_number == null
                    && st_email == null && st_gender == null && st_language == null && st_status == null)
                personal_valid = false;
            else {
                // Example: with the full name null, the address "" and the other six null, the
                // all-null test above fails, so this branch runs; every isEmpty call is true, so
                // the flag ends up false.
                personal_valid = (TextUtils.isEmpty(st_full_name) &&
                        TextUtils.isEmpty(st_address)  &&
                        TextUtils.isEmpty(st_birthdate)  &&
                        TextUtils.isEmpty(st_contact_number)  &&
                        TextUtils.isEmpty(st_email)  &&
                        TextUtils.isEmpty(st_gender)  &&
                        TextUtils.isEmpty(st_language)  &&
                        TextUtils.isEmpty(st_status) ) ? false : true;
            }

            educationModellist = model.getEducationModellist();
            // Example: one education entry gives a size of 1 and true; an empty list gives false.
            education_valid = (educationModellist.size() > 0) ? true : false;

            ref_name = model.getReferenceName();
            ref_detail = model.getReferenceDetail();
            ref_email = model.getReferenceEmail();
            ref_phone = model.getReferencePhone();

            ref_name2 = model.getReferenceName2();
            ref_detail2 = model.getReferenceDetail2();
            ref_email2 = model.getReferenceEmail2();
            ref_phone2 = model.getReferencePhone2();
            // This follows the same rule as personal info. The flag is false when name, email,
            // phone and detail are each null or empty, and true when any one of them has text.
            if(ref_name == null && ref_email == null && ref_phone == null && ref_detail == null)
                reference_valid = false;
            else {
                // Example: an email of "a@b" with the other three null skips the all-null branch;
                // isEmpty on the email is false, so the whole AND is false and reference_valid
                // becomes true.
                reference_valid = (TextUtils.isEmpty(ref_name) &&
                        TextUtils.isEmpty(ref_email)  &&
                        TextUtils.isEmpty(ref_phone)  &&
                        TextUtils.isEmpty(ref_detail) ) ? false : true;
            }

            st_declaration = model.getDeclaration();
            // Both null and empty give false; any other text gives true.
            if(st_declaration != null)
                declaration_valid = st_declaration.equals("") ? false : true;
            else
                declaration_valid = false;
        }
    }
}
