package com.syrolor.resumecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import commons.AppUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class ActorFormat6 extends UserData {
    /**
     * Builds the actor resume for format 6 as one HTML string. It starts from the template asset
     * and fills or hides each section in turn. A section is hidden by wrapping its exact template
     * markup in an HTML comment, so it stays in the source but does not render. Every step reads
     * only the previous step's result. Any exception thrown anywhere lands in the outer catch, and
     * the method then returns null.
     */
    public String actorFormat6(Context context, int formatno) {
        try {
            String personal;
            int i;
            String replaceString3;
            String replaceString4;
            String replaceString5;
            String replaceString6;
            String ageString;
            String replaceString7;
            String replaceString8;
            String replaceString9;
            String replaceString10;
            String replaceString11;
            String replaceString12;
            String replaceString13;
            String replaceString14;
            String replaceString15;
            String replaceString16;
            String replaceString18;
            // Loads the user's saved data into the inherited fields read below. It must run before
            // any of them is used.
            getUserData(context, formatno);
            // The stylesheet link is swapped for the stylesheet's own text inside a style element,
            // so the returned HTML carries its CSS with it. The link text must match the template
            // exactly. String.replace is literal and finds nothing otherwise, and the page would
            // keep the external reference.
            String replaceString = new String(AppUtils.readFileFromStorage(context, "actor_resume_index6.html")).replace("<link href=\"actor_resume_style6.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>" + new String(AppUtils.readFileFromStorage(context, "actor_resume_style6.css")) + "</style>");
            // The sample name is replaced everywhere it appears in the template. When there is no
            // name, only the h1 heading is hidden.
            if (st_full_name != null && !st_full_name.equals("")) {
                Log.d("Tag", st_full_name);
                st_full_name.split(" ");
                replaceString = replaceString.replace("Jane Doe", st_full_name);
            } else {
                replaceString = replaceString.replace("<h1>Jane Doe</h1>", "<!--<h1>Jane Doe</h1>-->");
            }
            // The subtitle is always translated, whatever data is present.
            String replaceString2 = replaceString.replace("<p>actor</p>", "<p>" + context.getString(R.string.actor) + "</p>");
            // The contact block is hidden when email, number and address are all null, or, in the
            // next test, each null or empty.
            if (st_email == null && st_contact_number == null && st_address == null) {
                replaceString2 = replaceString2.replace("<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>", "<!--<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>-->");
            } else {
                replaceString2 = replaceString2.replace("Contact", context.getString(R.string.contact));
                // All three empty hides the whole block. Otherwise each field below is filled or
                // hidden on its own.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    replaceString2 = replaceString2.replace("<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>", "<!--<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>-->");
                } else {
                    // Each contact field is filled only when non-null and non-empty. Otherwise
                    // only that field's own item is hidden.
                    if (st_email != null && !st_email.equals("")) {
                        replaceString2 = replaceString2.replace("info@sam sample.example", st_email);
                    } else {
                        replaceString2 = replaceString2.replace("<li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li>", "<!--<li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li>-->");
                    }
                    if (st_contact_number != null && !st_contact_number.equals("")) {
                        replaceString2 = replaceString2.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                    } else {
                        replaceString2 = replaceString2.replace("<li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                    }
                    if (st_address != null && !st_address.equals("")) {
                        replaceString2 = replaceString2.replace("Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat", st_address);
                    } else {
                        replaceString2 = replaceString2.replace("<div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div>", "<!--<div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div>-->");
                    }
                }
            }
            if (st_career_obj != null && !st_career_obj.equals("")) {
                // The header is translated first, then the placeholder is filled. The hide branch
                // below needs the untranslated English markup, so no label may be translated
                // before that branch runs.
                replaceString2 = replaceString2.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective)).replace("career objective will here", st_career_obj);
            } else {
                replaceString2 = replaceString2.replace("<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>", "<!--<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->");
            }
            String[] mlst = null;
            if (st_skill != null && !st_skill.equals("")) {
                // The skill text is split on commas and each piece is trimmed into its own list
                // item, so "Dance, Singing" gives two items. An empty piece, as in "a,,b", still
                // gives an empty item, because split keeps empty pieces that are not trailing.
                mlst = st_skill.split(",");
                if (mlst.length <= 1) {
                    mlst = st_skill.split(",");
                }
                String skillstr = "<ul class=\"skill-left\">";
                for (String s : mlst) {
                    skillstr = skillstr + "<li>" + s.trim() + "</li>";
                }
                // The "%skils%" placeholder is spelled as in the template, and replace depends on
                // that exact spelling.
                replaceString2 = replaceString2.replace("SKILLS", context.getString(R.string.skill_head)).replace("%skils%", skillstr + "</ul>");
            } else {
                replaceString2 = replaceString2.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->");
            }
            // A null or empty date hides the date line. Otherwise the label and the sample date
            // are replaced.
            if (st_date == null || st_date.equals("")) {
                replaceString3 = replaceString2.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
            } else {
                replaceString3 = replaceString2.replace("DATE", context.getString(R.string.signature_date_hint)).replace("17-11-2016", st_date);
            }
            // Same rule for the place line. Every occurrence of the sample place text is replaced.
            if (st_place == null || st_place.equals("")) {
                replaceString4 = replaceString3.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
            } else {
                replaceString4 = replaceString3.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :").replace("Ahmedabad", st_place);
            }
            // Null and empty both hide the language item.
            if (st_language == null) {
                replaceString5 = replaceString4.replace("<li><strong>Language :</strong> your languages</li>", "<!--<li><strong>Language :</strong> your languages</li>-->");
            } else if (!st_language.equals("")) {
                // The last character of the language text is dropped, so "abc," becomes "abc". The
                // empty check above guarantees at least one character, so substring cannot go out
                // of range.
                replaceString5 = replaceString4.replace("Language", context.getString(R.string.languages)).replace("your languages", st_language.substring(0, st_language.length() - 1));
            } else {
                replaceString5 = replaceString4.replace("<li><strong>Language :</strong> your languages</li>", "<!--<li><strong>Language :</strong> your languages</li>-->");
            }
            // Translates the STATISTISC header, spelled as in the template, whether or not any
            // statistic is filled.
            String replaceString17 = replaceString5.replace("STATISTISC", context.getString(R.string.statistic));
            if (stHeightInch == null || stHeightFeet == null) {
                replaceString6 = replaceString17.replace("<li><strong>Height </strong> 5”5</li>", "<!--<li><strong>Height :</strong> 5”5</li>-->");
            } else if (!stHeightFeet.equals("") && !stHeightInch.equals("")) {
                // Height shows as feet, a double quote, then inches, so 5 and 8 give 5"8. The row
                // shows only when both parts are non-empty.
                replaceString6 = replaceString17.replace("5”5", stHeightFeet + "\"" + stHeightInch).replace("Height", context.getString(R.string.height_info));
            } else {
                replaceString6 = replaceString17.replace("<li><strong>Height </strong> 5”5</li>", "<!--<li><strong>Height :</strong> 5”5</li>-->");
            }
            // Null and empty both hide the weight row.
            if (stWeight == null) {
                ageString = replaceString6.replace("<li><strong>Weight </strong> 55</li>", "<!--<li><strong>Weight :</strong> 55</li>-->");
            } else if (!stWeight.equals("")) {
                ageString = replaceString6.replace("<li><strong>Weight </strong> 55</li>", "<li><strong>Weight </strong> " + stWeight + "</li>").replace("Weight", context.getString(R.string.weight_info));
            } else {
                ageString = replaceString6.replace("<li><strong>Weight </strong> 55</li>", "<!--<li><strong>Weight :</strong> 55</li>-->");
            }
            // Null and empty both hide the hair color row. The "%hc%" placeholder is then left
            // inside the comment.
            if (stHairColor == null) {
                replaceString7 = ageString.replace("<li><strong>Hair Color </strong> %hc%</li>", "<!--<li><strong>Hair Color :</strong> Brown</li>-->");
            } else if (!stHairColor.equals("")) {
                replaceString7 = ageString.replace("%hc%", stHairColor).replace("Hair Color", context.getString(R.string.hair_color_info));
            } else {
                replaceString7 = ageString.replace("<li><strong>Hair Color </strong> %hc%</li>", "<!--<li><strong>Hair Color :</strong> Brown</li>-->");
            }
            // Null and empty both hide the eye colour row. The template spells it "Colour".
            if (stEyeColor == null) {
                replaceString8 = replaceString7.replace("<li><strong>Eye Colour </strong> %ec%</li>", "<!--<li><strong>Eye Colour :</strong> Black</li>-->");
            } else if (!stEyeColor.equals("")) {
                replaceString8 = replaceString7.replace("%ec%", stEyeColor).replace("Eye Colour", context.getString(R.string.eye_color_info));
            } else {
                replaceString8 = replaceString7.replace("<li><strong>Eye Colour </strong> %ec%</li>", "<!--<li><strong>Eye Colour :</strong> Black</li>-->");
            }
            if (stAgeStartYr == null || stAgeEndYr == null) {
                replaceString9 = replaceString8.replace("<li><strong>Playing Age </strong> 22</li>", "<!--<li><strong>Playing Age :</strong> 22</li>-->");
            } else if (!stAgeStartYr.equals("") && !stAgeEndYr.equals("")) {
                // The playing age shows as a range, so 20 and 25 give "20 to 25". The row shows
                // only when both ends are non-empty.
                replaceString9 = replaceString8.replace("<li><strong>Playing Age </strong> 22</li>", "<li><strong>Playing Age </strong> " + stAgeStartYr + " to " + stAgeEndYr + "</li>").replace("Playing Age", context.getString(R.string.playing_age_info));
            } else {
                replaceString9 = replaceString8.replace("<li><strong>Playing Age </strong> 22</li>", "<!--<li><strong>Playing Age :</strong> 22</li>-->");
            }
            // Null and empty both hide the hobbies item. The template spells the label "Hobies".
            if (st_hobbies == null) {
                replaceString10 = replaceString9.replace("<li><strong>Hobies :</strong> your hobbies</li>", "<!--<li><strong>Hobies :</strong> your hobbies</li>-->");
            } else if (!st_hobbies.equals("")) {
                mlst = st_hobbies.split("\n");
                replaceString10 = replaceString9.replace("Hobies", context.getString(R.string.personal_hobby_hint)).replace("your hobbies", st_hobbies);
            } else {
                replaceString10 = replaceString9.replace("<li><strong>Hobies :</strong> your hobbies</li>", "<!--<li><strong>Hobies :</strong> your hobbies</li>-->");
            }
            // An empty list comments out the whole EDUCATION block. The hide text includes the two
            // spaces after EDUCATION that the template has.
            if (educationModellist.size() != 0) {
                replaceString11 = replaceString10.replace("EDUCATION", context.getString(R.string.edu_tag));
                String eduDetail = "";
                for (int i2 = 0; i2 < educationModellist.size(); i2++) {
                    // Each entry reads "year | degree In school under university". A null list
                    // throws here, and the method returns null.
                    eduDetail = (((((eduDetail + "<div class=\"common\"><div class=\"left01\"><p>") + educationModellist.get(i2).getPassingYear() + "</p></div>") + "<div class=\"right01\"><h4>") + educationModellist.get(i2).getDegree()) + "</h4><p> In ") + educationModellist.get(i2).getSchool() + " under " + educationModellist.get(i2).getUniversity();
                    // Only an exact, case-sensitive "Completed" status adds a score. A Percentage
                    // type appends "%", so 75 gives "with 75%.". Any other non-null type appends
                    // "CGP", so 8.5 gives "with 8.5CGP.". No type, or any other status, closes the
                    // entry with no score.
                    eduDetail = educationModellist.get(i2).getPursue_status().equals("Completed") ? educationModellist.get(i2).getPer_type() != null ? educationModellist.get(i2).getPer_type().equals("Percentage") ? eduDetail + " with " + educationModellist.get(i2).getPercentage() + "%.</p></div></div>" : eduDetail + " with " + educationModellist.get(i2).getPercentage() + "CGP.</p></div></div>" : eduDetail + "</p></div></div>" : eduDetail + "</p></div></div>";
                }
                replaceString11 = replaceString11.replace("%eduDetails%", eduDetail);
            } else {
                replaceString11 = replaceString10.replace("<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>", "<!--<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>-->");
            }
            // An empty list comments out the whole TRAINING block.
            if (workexperienceModellist.size() != 0) {
                replaceString12 = replaceString11.replace("TRAINING", context.getString(R.string.training_label));
                String expDetail = "";
                // The shared loop variable i is declared at the top of the method and is used
                // again for the achievements loop.
                for (i = 0; i < workexperienceModellist.size(); i++) {
                    // A failure on one item is only logged, the item is left out, and the loop
                    // moves on to the next item. The remaining items still render.
                    try {
                        Calendar cl = Calendar.getInstance(TimeZone.getDefault());
                        // Dates are parsed as dd-MM-yyyy. Calendar uses the device's default time
                        // zone.
                        cl.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(workexperienceModellist.get(i).getFromDate()));
                        // Builds "month , year", for example "05-03-2015" becomes "Mar , 2015".
                        // Field 1 is Calendar.YEAR. The month abbreviation follows the device's
                        // default locale.
                        String fDate = new SimpleDateFormat("MMM").format(cl.getTime()) + " , " + cl.get(1);
                        String eDate = workexperienceModellist.get(i).getToDate();
                        // "Till Date" is compared exactly and is case-sensitive; it and no end date
                        // mean an open-ended item. Any other value must parse as dd-MM-yyyy, or
                        // this item falls into the catch.
                        if (!TextUtils.isEmpty(eDate) && !eDate.equals("Till Date")) {
                            cl.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(workexperienceModellist.get(i).getToDate()));
                            eDate = new SimpleDateFormat("MMM").format(cl.getTime()) + " , " + cl.get(1);
                        }
                        // The item's markup opens only once its dates have parsed.
                        expDetail = expDetail + "<div class=\"common\"><div class=\"left01\"><p>";
                        if (!TextUtils.isEmpty(eDate) && !eDate.equals("Till Date")) {
                            expDetail = (expDetail + fDate + " " + context.getString(R.string.actor_play_age_to) + " " + eDate) + "</p>";
                        } else {
                            // An open-ended item ends with the word "Present", for example "Mar ,
                            // 2015 to Present", with the localized connector in place of "to".
                            expDetail = (expDetail + fDate + " " + context.getString(R.string.actor_play_age_to) + " Present") + "</p>";
                        }
                        expDetail = (expDetail + "</div><div class=\"right01\"><h4>" + workexperienceModellist.get(i).getDesignation()) + "</h4>";
                        expDetail = expDetail + "<p>" + workexperienceModellist.get(i).getRole() + "</p></div></div>";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                replaceString12 = replaceString12.replace("%expDetail%", expDetail);
            } else {
                replaceString12 = replaceString11.replace("<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>", "<!--<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>-->");
            }
            // An empty list hides the THEATER block. Each project renders as four labelled rows.
            if (projectModelRealmList.size() != 0) {
                replaceString13 = replaceString12.replace("THEATER", context.getString(R.string.theater_info_label));
                String projDetails = "";
                for (int i3 = 0; i3 < projectModelRealmList.size(); i3++) {
                    // getExpertize fills the row labelled with the director string, and
                    // getDuration fills the row labelled with the year string.
                    projDetails = (((((projDetails + "<ul style=\"margin-left:-10px;\" class=\"li-fidex\">") + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + projectModelRealmList.get(i3).getRole() + "</li>") + "<li><strong>" + context.getString(R.string.theater_info) + " : </strong>" + projectModelRealmList.get(i3).getTitle() + "</li>") + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + projectModelRealmList.get(i3).getExpertize() + "</li>") + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + projectModelRealmList.get(i3).getDuration() + "</li>") + "</ul>";
                }
                replaceString13 = replaceString13.replace("%projDetails%", projDetails);
            } else {
                replaceString13 = replaceString12.replace("<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>", "<!--<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>-->");
            }
            // An empty list hides the FILM block. Each film renders as role, name, director and
            // year rows.
            if (filmsModelRealmList.size() != 0) {
                replaceString14 = replaceString13.replace("FILM", context.getString(R.string.film_info_label));
                String filmDetails = "";
                for (int i4 = 0; i4 < filmsModelRealmList.size(); i4++) {
                    filmDetails = (((((filmDetails + "<ul style=\"margin-left:-10px;\" class=\"li-fidex\">") + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + filmsModelRealmList.get(i4).getRole() + "</li>") + "<li><strong>" + context.getString(R.string.film_name_info) + " : </strong>" + filmsModelRealmList.get(i4).getTitle() + "</li>") + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + filmsModelRealmList.get(i4).getDirector() + "</li>") + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + filmsModelRealmList.get(i4).getDuration() + "</li>") + "</ul>";
                }
                replaceString14 = replaceString14.replace("%filmDetails%", filmDetails);
            } else {
                replaceString14 = replaceString13.replace("<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>", "<!--<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>-->");
            }
            // An empty list hides the ACHIEVEMENTS block. Each entry renders as "name | year"
            // followed by a sentence starting with "I Have Achieved".
            if (achivementModelRealmList.size() != 0) {
                replaceString15 = replaceString14.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                String achDetails = "";
                for (i = 0; i < achivementModelRealmList.size(); i++) {
                    achDetails = ((achDetails + "<p><strong>" + achivementModelRealmList.get(i).getAchivement_name() + " | ") + achivementModelRealmList.get(i).getAchivement_year() + "</strong></p>") + "<p>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                replaceString15 = replaceString15.replace("%achDetails%", achDetails);
            } else {
                replaceString15 = replaceString14.replace("<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>", "<!--<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>-->");
            }
            // The five personal items are hidden only when all five fields are null, or when each
            // is null or empty.
            if (st_full_name == null && st_birthdate == null && st_gender == null && st_nationality == null && st_status == null) {
                // The search text is the five items alone, so it still matches after the
                // Language and Hobies items were filled or hidden above.
                replaceString15 = replaceString15.replace("<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
            } else if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                replaceString15 = replaceString15.replace("<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
            } else {
                // Each personal item is filled only when its field is non-null and non-empty.
                // Otherwise only that item is hidden.
                personal = replaceString15.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                if (st_full_name == null) {
                    // replaceString11 to replaceString15 are reused here as scratch values. Their
                    // earlier contents were already passed on through the chain, so overwriting
                    // them loses nothing. The result of this block must end in replaceString15,
                    // because the reference step reads that variable.
                    replaceString11 = personal.replace("<li><strong>Name :</strong> %pname%</li>", "<!--<li><strong>Name :</strong> %pname%</li>-->");
                } else if (!st_full_name.equals("")) {
                    // Only this item's label is localized, not the reference "Name1" and "Name2".
                    replaceString11 = personal.replace("<strong>Name :", "<strong>" + context.getString(R.string.Name) + " :").replace("%pname%", st_full_name);
                } else {
                    replaceString11 = personal.replace("<li><strong>Name :</strong> %pname%</li>", "<!--<li><strong>Name :</strong> %pname%</li>-->");
                }
                if (st_gender == null) {
                    replaceString12 = replaceString11.replace("<li><strong>Gender :</strong> %gender%</li>", "<!--<li><strong>Gender :</strong> %gender%</li>-->");
                } else if (!st_gender.equals("")) {
                    replaceString12 = replaceString11.replace("Gender", context.getString(R.string.gender)).replace("%gender%", st_gender);
                } else {
                    replaceString12 = replaceString11.replace("<li><strong>Gender :</strong> %gender%</li>", "<!--<li><strong>Gender :</strong> %gender%</li>-->");
                }
                if (st_birthdate == null) {
                    replaceString13 = replaceString12.replace("<li><strong>Birth Date :</strong> %dob%</li>", "<!--<li><strong>Birth Date :</strong> %dob%</li>-->");
                } else if (!st_birthdate.equals("")) {
                    replaceString13 = replaceString12.replace("Birth Date", context.getString(R.string.bod)).replace("%dob%", st_birthdate);
                } else {
                    replaceString13 = replaceString12.replace("<li><strong>Birth Date :</strong> %dob%</li>", "<!--<li><strong>Birth Date :</strong> %dob%</li>-->");
                }
                if (st_nationality == null) {
                    replaceString14 = replaceString13.replace("<li><strong>Nationality :</strong> %nationality%</li>", "<!--<li><strong>Nationality :</strong> %nationality%</li>-->");
                } else if (!st_nationality.equals("")) {
                    replaceString14 = replaceString13.replace("Nationality", context.getString(R.string.nationality)).replace("%nationality%", st_nationality);
                } else {
                    replaceString14 = replaceString13.replace("<li><strong>Nationality :</strong> %nationality%</li>", "<!--<li><strong>Nationality :</strong> %nationality%</li>-->");
                }
                if (st_status == null) {
                    replaceString15 = replaceString14.replace("<li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
                } else if (!st_status.equals("")) {
                    replaceString15 = replaceString14.replace("Marital Status", context.getString(R.string.marital_status)).replace("%MaritalStatus%", st_status);
                } else {
                    replaceString15 = replaceString14.replace("<li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
                }
            }
            // The references are hidden as a whole only when all six fields are null, or when none
            // is null and all are empty.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                replaceString16 = replaceString15.replace("<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>-->");
            } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                replaceString16 = replaceString15.replace("<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>-->");
            } else {
                replaceString16 = replaceString15.replace("REFERENCE", context.getString(R.string.reference_header));
                // The first reference list is hidden as a whole only when its name, email and
                // detail are all null or all empty. The phone value is not part of this check.
                if (ref_name == null && ref_email == null && ref_detail == null) {
                    // replaceString9 is reused as scratch for the first reference. Whichever
                    // branch runs, it must leave the result in replaceString9, because the second
                    // reference block reads it.
                    replaceString9 = replaceString16.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>-->");
                } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                    replaceString9 = replaceString16.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>-->");
                } else {
                    if (ref_name != null) {
                        if (!ref_name.equals("")) {
                            replaceString9 = replaceString16.replace("%ref1name%", ref_name).replace("Name1", context.getString(R.string.reference_name_pdf));
                        } else {
                            replaceString9 = replaceString16.replace("<li><strong>Name1 :</strong> %ref1name%</li>", "<!--<li><strong>Name1 :</strong> %ref1name%</li>-->");
                        }
                    } else {
                        replaceString9 = replaceString16.replace("<li><strong>Name1 :</strong> %ref1name%</li>", "<!--<li><strong>Name1 :</strong> %ref1name%</li>-->");
                    }
                    if (ref_email != null) {
                        if (!ref_email.equals("")) {
                            replaceString9 = replaceString9.replace("%ref1email%", ref_email).replace("Email1", context.getString(R.string.reference_email_pdf));
                        } else {
                            replaceString9 = replaceString9.replace("<li><strong>Email1 :</strong> %ref1email%</li>", "<!--<li><strong>Email1 :</strong> %ref1email%</li>-->");
                        }
                    } else {
                        replaceString9 = replaceString9.replace("<li><strong>Email1 :</strong> %ref1email%</li>", "<!--<li><strong>Email1 :</strong> %ref1email%</li>-->");
                    }
                    if (ref_phone != null) {
                        if (!ref_phone.equals("")) {
                            replaceString9 = replaceString9.replace("%ref1phone%", ref_phone).replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                        } else {
                            replaceString9 = replaceString9.replace("<li><strong>Mobile1 :</strong> %ref1phone%</li>", "<!--<li><strong>Mobile1 :</strong> %ref1phone%</li>-->");
                        }
                    } else {
                        replaceString9 = replaceString9.replace("<li><strong>Mobile1 :</strong> %ref1phone%</li>", "<!--<li><strong>Mobile1 :</strong> %ref1phone%</li>-->");
                    }
                    if (ref_detail != null) {
                        if (!ref_detail.equals("")) {
                            replaceString9 = replaceString9.replace("%ref1detail%", ref_detail).replace("Detail1", context.getString(R.string.reference_detail_pdf));
                        } else {
                            replaceString9 = replaceString9.replace("<li><strong>Detail1 :</strong> %ref1detail%</li>", "<!--<li><strong>Detail1 :</strong> %ref1detail%</li>-->");
                        }
                    } else {
                        replaceString9 = replaceString9.replace("<li><strong>Detail1 :</strong> %ref1detail%</li>", "<!--<li><strong>Detail1 :</strong> %ref1detail%</li>-->");
                    }
                }
                // Same rule for the second reference list. Every branch must leave its result in
                // replaceString16, which the signature step reads next.
                if (ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                    replaceString16 = replaceString9.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>-->");
                } else if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    replaceString16 = replaceString9.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>-->");
                } else {
                    if (ref_name2 != null) {
                        if (!ref_name2.equals("")) {
                            // replaceString11 carries the second reference's partial result, and
                            // the detail step moves it on into replaceString16.
                            replaceString11 = replaceString9.replace("%ref2name%", ref_name2).replace("Name2", context.getString(R.string.reference_name_pdf));
                        } else {
                            replaceString11 = replaceString9.replace("<li><strong>Name2 :</strong> %ref2name%</li>", "<!--<li><strong>Name2 :</strong> %ref2name%</li>-->");
                        }
                    } else {
                        replaceString11 = replaceString9.replace("<li><strong>Name2 :</strong> %ref2name%</li>", "<!--<li><strong>Name2 :</strong> %ref2name%</li>-->");
                    }
                    if (ref_email2 != null) {
                        if (!ref_email2.equals("")) {
                            replaceString11 = replaceString11.replace("%ref2email%", ref_email2).replace("Email2", context.getString(R.string.reference_email_pdf));
                        } else {
                            replaceString11 = replaceString11.replace("<li><strong>Email2 :</strong> %ref2email%</li>", "<!--<li><strong>Email2 :</strong> %ref2email%</li>-->");
                        }
                    } else {
                        replaceString11 = replaceString11.replace("<li><strong>Email2 :</strong> %ref2email%</li>", "<!--<li><strong>Email2 :</strong> %ref2email%</li>-->");
                    }
                    if (ref_phone2 != null) {
                        if (!ref_phone2.equals("")) {
                            replaceString11 = replaceString11.replace("%ref2phone%", ref_phone2).replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                        } else {
                            replaceString11 = replaceString11.replace("<li><strong>Mobile2 :</strong> %ref2phone%</li>", "<!--<li><strong>Mobile2 :</strong> %ref2phone%</li>-->");
                        }
                    } else {
                        replaceString11 = replaceString11.replace("<li><strong>Mobile2 :</strong> %ref2phone%</li>", "<!--<li><strong>Mobile2 :</strong> %ref2phone%</li>-->");
                    }
                    if (ref_detail2 != null) {
                        if (!ref_detail2.equals("")) {
                            replaceString16 = replaceString11.replace("%ref2detail%", ref_detail2).replace("Detail2", context.getString(R.string.reference_detail_pdf));
                        } else {
                            replaceString16 = replaceString11.replace("<li><strong>Detail2 :</strong> %ref2detail%</li>", "<!--<li><strong>Detail2 :</strong> %ref2detail%</li>-->");
                        }
                    } else {
                        replaceString16 = replaceString11.replace("<li><strong>Detail2 :</strong> %ref2detail%</li>", "<!--<li><strong>Detail2 :</strong> %ref2detail%</li>-->");
                    }
                }
            }
            // The stored signature bytes are decoded and re-encoded, then embedded inline as a
            // data URI, so the page needs no image file. When decodeByteArray cannot decode the
            // bytes it returns null, encodeTobase64 then throws, and the method returns null.
            if (byteArraysign != null) {
                replaceString17 = replaceString16.replace("SIGNATURE", context.getString(R.string.signature_tag)).replace("images/sign.png", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length)));
            } else {
                // With no signature, the whole signature footer column is hidden.
                replaceString17 = replaceString16.replace("<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign.png\" alt=\"\"/></p></div>", "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign.png\" alt=\"\"/></p></div>-->");
            }
            if (byteArrayprofile != null) {
                // The profile photo is embedded the same way as the signature, replacing
                // "{IMAGE_PLACEHOLDER}" inside the img src.
                replaceString17 = replaceString17.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length)));
            } else {
                replaceString17 = replaceString17.replace("<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>", "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->");
            }
            // Null and empty both hide the declaration heading and its text.
            if (st_declaration == null) {
                replaceString18 = replaceString17.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            } else if (!st_declaration.equals("")) {
                replaceString18 = replaceString17.replace("Declaration", context.getString(R.string.declaration_hint)).replace("declaration will be here.", st_declaration);
            } else {
                replaceString18 = replaceString17.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }
            return replaceString18;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Compresses the bitmap to PNG and returns it as Base64. PNG is lossless, so the quality value
     * 100 has no effect. Flag 0 is Base64.DEFAULT, which breaks the output into lines. A null
     * bitmap throws.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), 0);
    }
}
