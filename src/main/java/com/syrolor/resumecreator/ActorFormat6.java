/*
 * Fills an actor resume HTML template with the user's profile and returns the finished page as one
 * string. The inherited UserData fields are loaded first. Then one long chain of String.replace
 * calls runs section by section. Each section either has its sample text swapped for user values
 * and its heading swapped for a localized string, or is wrapped in <!-- --> so the browser skips
 * it. Every hide step searches for the template's exact original markup, so the steps only work in
 * the order written. Profile and signature images are inlined as Base64 data URIs through
 * encodeTobase64.
 */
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

/**
 * Declares no fields of its own; every value it renders comes from fields inherited from UserData.
 */
public class ActorFormat6 extends UserData {
    /**
     * Builds the page in one pass and returns it, or returns null when any step throws. The
     * context serves the template reads and every getString call for localized labels. formatno is
     * only passed on to getUserData.
     */
    public String actorFormat6(Context context, int formatno) {
        try {
            // Runs before any field is read, because everything below reads the inherited st_,
            // ref_, list and byte-array fields.
            getUserData(context, formatno);
            // Loads the page and its stylesheet, turns each result into a String, and swaps the
            // link tag for an inline style block holding the CSS, so the returned string renders
            // without a separate stylesheet file. The link tag text must match the template
            // character for character, or the CSS is not inlined and the page still points at the
            // external file.
            String html = new String(AppUtils.readFileFromStorage(context, "actor_resume_index6.html")).replace("<link href=\"actor_resume_style6.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>" + new String(AppUtils.readFileFromStorage(context, "actor_resume_style6.css")) + "</style>");
            // A non-empty name replaces every occurrence of the sample name in the page. An empty
            // or null name comments out only the h1 heading.
            if (st_full_name != null && !st_full_name.equals("")) {
                Log.d("Tag", st_full_name);
                st_full_name.split(" ");
                html = html.replace("Jane Doe", st_full_name);
            } else {
                // The h1 is searched with its sample name, which is still present because the fill
                // branch above did not run.
                html = html.replace("<h1>Jane Doe</h1>", "<!--<h1>Jane Doe</h1>-->");
            }
            // Localizes the subtitle paragraph on every path, whatever the name check decided.
            html = html.replace("<p>actor</p>", "<p>" + context.getString(R.string.actor) + "</p>");
            // The contact block is hidden when email, number and address are all null, or, in the
            // next test, each null or empty.
            if (st_email == null && st_contact_number == null && st_address == null) {
                // The search text is the template's full contact block with its sample address,
                // phone and email. It matches only because none of those samples has been replaced
                // yet.
                html = html.replace("<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>", "<!--<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>-->");
            } else {
                // String.replace changes every occurrence, so each "Contact" still in the page at
                // this point is localized, not only the heading.
                html = html.replace("Contact", context.getString(R.string.contact));
                // Reached when at least one of the three is non-null. Empty strings still count as
                // missing here, so any mix of null and empty values hides the block.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    html = html.replace("<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>", "<!--<div class=\"common contact\"><div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div><ul><li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li></ul></div>-->");
                } else {
                    // Each of the three items is filled or hidden on its own. Each hide string
                    // holds the sample text, so it matches only because that item's own fill did
                    // not run. For example, an email with no phone shows the email row and
                    // comments out the call row.
                    if (st_email != null && !st_email.equals("")) {
                        html = html.replace("info@sam sample.example", st_email);
                    } else {
                        html = html.replace("<li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li>", "<!--<li style=\"background:url(images/email_act_r_6.png) no-repeat left\">info@sam sample.example</li>-->");
                    }
                    // The whole sample phone range is replaced by the single user value.
                    if (st_contact_number != null && !st_contact_number.equals("")) {
                        html = html.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                    } else {
                        html = html.replace("<li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_6.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                    }
                    if (st_address != null && !st_address.equals("")) {
                        // The search text stops before the template's final period, so that period
                        // stays: an address "12 Main Street" renders as "12 Main Street.".
                        html = html.replace("Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat", st_address);
                    } else {
                        // Hides the whole address-fixed wrapper with its location icon, not only
                        // the text, so no empty icon row is left.
                        html = html.replace("<div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div>", "<!--<div class=\"address-fixed\"><div class=\"address\" style=\"background: url(images/location_act_r_6.png) no-repeat left; padding-left: 30px; line-height: 30px; background-size: 16px; background-position: 0 3px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat.</div></div>-->");
                    }
                }
            }
            if (st_career_obj != null && !st_career_obj.equals("")) {
                // Heading and body are swapped in one chain, and both searches run over the whole
                // page.
                html = html.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective)).replace("career objective will here", st_career_obj);
            } else {
                // The hide string still carries the unlocalized heading and the sample text, which
                // are both untouched on this path.
                html = html.replace("<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>", "<!--<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->");
            }
            String[] mlst = null;
            if (st_skill != null && !st_skill.equals("")) {
                // Splits on commas and trims each piece. "Dance, Singing ,Acting" gives three
                // items: Dance, Singing and Acting. Java's split drops trailing empty pieces, so
                // "Dance,Singing," gives two items, while "Dance,,Singing" gives an empty middle
                // item. A string with no comma becomes one item.
                mlst = st_skill.split(",");
                if (mlst.length <= 1) {
                    mlst = st_skill.split(",");
                }
                // The list markup is built by concatenation; the closing </ul> is added in the
                // replace below.
                String skillstr = "<ul class=\"skill-left\">";
                for (String s : mlst) {
                    skillstr = skillstr + "<li>" + s.trim() + "</li>";
                }
                // The built list replaces the template's %skils% placeholder, so the spelling must
                // match the template.
                html = html.replace("SKILLS", context.getString(R.string.skill_head)).replace("%skils%", skillstr + "</ul>");
            } else {
                // Hides the whole skills div, still in its original form with the English heading
                // and the placeholder.
                html = html.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->");
            }
            if (st_date == null || st_date.equals("")) {
                // A null or empty date hides the date row. The search text includes the template's
                // sample date, which is still present on this path.
                html = html.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
            } else {
                // Replaces every "DATE" in the page with the localized label, then replaces the
                // sample date text with the user's value.
                html = html.replace("DATE", context.getString(R.string.signature_date_hint)).replace("17-11-2016", st_date);
            }
            if (st_place == null || st_place.equals("")) {
                // Uses the same rule as the date row, for the place row.
                html = html.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
            } else {
                // The label search includes " :", so only the labelled text matches, and the colon
                // is added back after the localized label. The sample place name is then replaced
                // wherever it appears with that exact capitalization.
                html = html.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :").replace("Ahmedabad", st_place);
            }
            // Null and empty both hide the language row. The null test comes first, so equals is
            // never called on null.
            if (st_language == null) {
                html = html.replace("<li><strong>Language :</strong> your languages</li>", "<!--<li><strong>Language :</strong> your languages</li>-->");
            } else if (!st_language.equals("")) {
                // substring drops the last character of the stored value, so "English,Hindi,"
                // shows as "English,Hindi".
                html = html.replace("Language", context.getString(R.string.languages)).replace("your languages", st_language.substring(0, st_language.length() - 1));
            } else {
                html = html.replace("<li><strong>Language :</strong> your languages</li>", "<!--<li><strong>Language :</strong> your languages</li>-->");
            }
            // The statistics heading is localized whether or not any of its rows stay.
            html = html.replace("STATISTISC", context.getString(R.string.statistic));
            // The height row shows only when both feet and inches are non-empty. A null in either
            // field, or an empty one, hides it.
            if (stHeightInch == null || stHeightFeet == null) {
                html = html.replace("<li><strong>Height </strong> 5”5</li>", "<!--<li><strong>Height :</strong> 5”5</li>-->");
            } else if (!stHeightFeet.equals("") && !stHeightInch.equals("")) {
                // Joins feet, a straight double quote, then inches, so 5 and 7 become 5"7 in place
                // of the template's sample. Then "Height" is localized wherever it appears.
                html = html.replace("5”5", stHeightFeet + "\"" + stHeightInch).replace("Height", context.getString(R.string.height_info));
            } else {
                html = html.replace("<li><strong>Height </strong> 5”5</li>", "<!--<li><strong>Height :</strong> 5”5</li>-->");
            }
            // Null and empty both hide the weight row.
            if (stWeight == null) {
                html = html.replace("<li><strong>Weight </strong> 55</li>", "<!--<li><strong>Weight :</strong> 55</li>-->");
            } else if (!stWeight.equals("")) {
                // Replaces the whole row rather than the bare sample number, which keeps the
                // change inside this row. A weight of 60 gives the row text "Weight 60" before the
                // label is localized.
                html = html.replace("<li><strong>Weight </strong> 55</li>", "<li><strong>Weight </strong> " + stWeight + "</li>").replace("Weight", context.getString(R.string.weight_info));
            } else {
                html = html.replace("<li><strong>Weight </strong> 55</li>", "<!--<li><strong>Weight :</strong> 55</li>-->");
            }
            // The hair and eye colour rows hold the placeholders %hc% and %ec%, so a value goes
            // straight into its placeholder. Null and empty values hide the row.
            if (stHairColor == null) {
                html = html.replace("<li><strong>Hair Color </strong> %hc%</li>", "<!--<li><strong>Hair Color :</strong> Brown</li>-->");
            } else if (!stHairColor.equals("")) {
                // Fills the placeholder first, then localizes the label.
                html = html.replace("%hc%", stHairColor).replace("Hair Color", context.getString(R.string.hair_color_info));
            } else {
                html = html.replace("<li><strong>Hair Color </strong> %hc%</li>", "<!--<li><strong>Hair Color :</strong> Brown</li>-->");
            }
            if (stEyeColor == null) {
                html = html.replace("<li><strong>Eye Colour </strong> %ec%</li>", "<!--<li><strong>Eye Colour :</strong> Black</li>-->");
            } else if (!stEyeColor.equals("")) {
                // Uses the same rule as hair colour, with the template spelling "Eye Colour" as
                // the search label.
                html = html.replace("%ec%", stEyeColor).replace("Eye Colour", context.getString(R.string.eye_color_info));
            } else {
                html = html.replace("<li><strong>Eye Colour </strong> %ec%</li>", "<!--<li><strong>Eye Colour :</strong> Black</li>-->");
            }
            if (stAgeStartYr == null || stAgeEndYr == null) {
                // A null at either end of the range hides the row, the same as an empty one below.
                html = html.replace("<li><strong>Playing Age </strong> 22</li>", "<!--<li><strong>Playing Age :</strong> 22</li>-->");
            } else if (!stAgeStartYr.equals("") && !stAgeEndYr.equals("")) {
                // The playing age shows as a range, so 20 and 25 give "20 to 25". The row shows
                // only when both ends are non-empty.
                html = html.replace("<li><strong>Playing Age </strong> 22</li>", "<li><strong>Playing Age </strong> " + stAgeStartYr + " to " + stAgeEndYr + "</li>").replace("Playing Age", context.getString(R.string.playing_age_info));
            } else {
                html = html.replace("<li><strong>Playing Age </strong> 22</li>", "<!--<li><strong>Playing Age :</strong> 22</li>-->");
            }
            // Null and empty both hide the hobbies row. The search text keeps the template's
            // spelling "Hobies".
            if (st_hobbies == null) {
                html = html.replace("<li><strong>Hobies :</strong> your hobbies</li>", "<!--<li><strong>Hobies :</strong> your hobbies</li>-->");
            } else if (!st_hobbies.equals("")) {
                mlst = st_hobbies.split("\n");
                // The hobbies text is inserted whole, with any line breaks kept as they are in the
                // string.
                html = html.replace("Hobies", context.getString(R.string.personal_hobby_hint)).replace("your hobbies", st_hobbies);
            } else {
                html = html.replace("<li><strong>Hobies :</strong> your hobbies</li>", "<!--<li><strong>Hobies :</strong> your hobbies</li>-->");
            }
            // An empty list hides the section. The list must not be null, or size() throws and the
            // method returns null.
            if (educationModellist.size() != 0) {
                // Localizes every "EDUCATION" in the page before the entries are added.
                html = html.replace("EDUCATION", context.getString(R.string.edu_tag));
                String eduDetail = "";
                // Entries are appended in list order. Each one is a common div with the passing
                // year on the left, and the degree, school and university on the right.
                for (int i = 0; i < educationModellist.size(); i++) {
                    eduDetail = eduDetail + "<div class=\"common\"><div class=\"left01\"><p>" + educationModellist.get(i).getPassingYear() + "</p></div>" + "<div class=\"right01\"><h4>" + educationModellist.get(i).getDegree() + "</h4><p> In " + educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();
                    // Only an exact, case-sensitive "Completed" status adds a score. A Percentage
                    // type appends "%", so 75 gives "with 75%.". Any other non-null type appends
                    // "CGP", so 8.5 gives "with 8.5CGP.". No type, or any other status, closes the
                    // entry with no score.
                    eduDetail = educationModellist.get(i).getPursue_status().equals("Completed") ? educationModellist.get(i).getPer_type() != null ? educationModellist.get(i).getPer_type().equals("Percentage") ? eduDetail + " with " + educationModellist.get(i).getPercentage() + "%.</p></div></div>" : eduDetail + " with " + educationModellist.get(i).getPercentage() + "CGP.</p></div></div>" : eduDetail + "</p></div></div>" : eduDetail + "</p></div></div>";
                }
                // %eduDetails% is replaced once, by all the entries joined together.
                html = html.replace("%eduDetails%", eduDetail);
            } else {
                html = html.replace("<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>", "<!--<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>-->");
            }
            // Work experience fills the TRAINING section, which is hidden only when the list is
            // empty.
            if (workexperienceModellist.size() != 0) {
                html = html.replace("TRAINING", context.getString(R.string.training_label));
                String expDetail = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    // A failure on one item is only logged, the item is left out, and the loop
                    // moves on to the next item. The remaining items still render.
                    try {
                        // Each item gets a new Calendar in the device time zone. The
                        // SimpleDateFormat that parses the dates uses the same default zone, so
                        // the year read back matches the date string.
                        Calendar cl = Calendar.getInstance(TimeZone.getDefault());
                        // parse throws ParseException for text not in day-month-year form, which
                        // sends this item to the catch. SimpleDateFormat is lenient by default, so
                        // out-of-range parts roll over: a day of 32 in January is read as the
                        // first of February.
                        cl.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(workexperienceModellist.get(i).getFromDate()));
                        // Builds "month , year", for example "05-03-2015" becomes "Mar , 2015".
                        // The month abbreviation follows the device's default locale.
                        String fDate = new SimpleDateFormat("MMM").format(cl.getTime()) + " , " + cl.get(Calendar.YEAR);
                        // Holds the raw end text, which stays unchanged when it is empty or "Till
                        // Date".
                        String eDate = workexperienceModellist.get(i).getToDate();
                        // "Till Date" is compared exactly and is case-sensitive; it and no end date
                        // mean an open-ended item. Any other value must parse as dd-MM-yyyy, or
                        // this item falls into the catch.
                        if (!TextUtils.isEmpty(eDate) && !eDate.equals("Till Date")) {
                            // Reuses the same calendar and pattern as the start date. A bad end
                            // date drops the whole item, even though its start date parsed.
                            cl.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(workexperienceModellist.get(i).getToDate()));
                            // Overwrites eDate with the formatted month and year, so the test
                            // below sees a non-empty value.
                            eDate = new SimpleDateFormat("MMM").format(cl.getTime()) + " , " + cl.get(Calendar.YEAR);
                        }
                        // The item's markup opens only once its dates have parsed.
                        expDetail = expDetail + "<div class=\"common\"><div class=\"left01\"><p>";
                        // By now eDate is "Till Date", empty, or a formatted month and year, so
                        // only a real end date takes the first branch. The other branch writes the
                        // formatted start, the localized connector, then "Present", which is fixed
                        // English text.
                        if (!TextUtils.isEmpty(eDate) && !eDate.equals("Till Date")) {
                            expDetail = expDetail + fDate + " " + context.getString(R.string.actor_play_age_to) + " " + eDate + "</p>";
                        } else {
                            expDetail = expDetail + fDate + " " + context.getString(R.string.actor_play_age_to) + " Present" + "</p>";
                        }
                        // The designation becomes the item heading, and the role becomes the line
                        // under it.
                        expDetail = expDetail + "</div><div class=\"right01\"><h4>" + workexperienceModellist.get(i).getDesignation() + "</h4>";
                        expDetail = expDetail + "<p>" + workexperienceModellist.get(i).getRole() + "</p></div></div>";
                    } catch (Exception e) {
                        // Only a stack trace is printed; nothing in the page marks the skipped
                        // item.
                        e.printStackTrace();
                    }
                }
                // If every item failed, expDetail stays empty, and the localized heading shows
                // with no entries under it.
                html = html.replace("%expDetail%", expDetail);
            } else {
                html = html.replace("<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>", "<!--<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>-->");
            }
            // Projects fill the THEATER section in list order, one four-row list per item.
            if (projectModelRealmList.size() != 0) {
                html = html.replace("THEATER", context.getString(R.string.theater_info_label));
                String projDetails = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    // The row labels come from string resources. The role row shows getRole, the
                    // theater row getTitle, the director row getExpertize and the year row
                    // getDuration.
                    projDetails = projDetails + "<ul style=\"margin-left:-10px;\" class=\"li-fidex\">" + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + projectModelRealmList.get(i).getRole() + "</li>" + "<li><strong>" + context.getString(R.string.theater_info) + " : </strong>" + projectModelRealmList.get(i).getTitle() + "</li>" + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + projectModelRealmList.get(i).getExpertize() + "</li>" + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + projectModelRealmList.get(i).getDuration() + "</li>" + "</ul>";
                }
                html = html.replace("%projDetails%", projDetails);
            } else {
                html = html.replace("<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>", "<!--<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>-->");
            }
            if (filmsModelRealmList.size() != 0) {
                // Replaces every "FILM" still in the page at this point. String.replace is
                // case-sensitive, so text in other cases is left alone.
                html = html.replace("FILM", context.getString(R.string.film_info_label));
                String filmDetails = "";
                for (int i = 0; i < filmsModelRealmList.size(); i++) {
                    // Uses the same four-row shape as the theater items, with getDirector in the
                    // director row.
                    filmDetails = filmDetails + "<ul style=\"margin-left:-10px;\" class=\"li-fidex\">" + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + filmsModelRealmList.get(i).getRole() + "</li>" + "<li><strong>" + context.getString(R.string.film_name_info) + " : </strong>" + filmsModelRealmList.get(i).getTitle() + "</li>" + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + filmsModelRealmList.get(i).getDirector() + "</li>" + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + filmsModelRealmList.get(i).getDuration() + "</li>" + "</ul>";
                }
                html = html.replace("%filmDetails%", filmDetails);
            } else {
                html = html.replace("<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>", "<!--<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>-->");
            }
            // An empty list hides the section, using the original English heading and the
            // placeholder.
            if (achivementModelRealmList.size() != 0) {
                html = html.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                String achDetails = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    // Each achievement gives a bold "name | year" line, then a line that starts
                    // with the fixed English text "I Have Achieved " followed by the detail.
                    achDetails = achDetails + "<p><strong>" + achivementModelRealmList.get(i).getAchivement_name() + " | " + achivementModelRealmList.get(i).getAchivement_year() + "</strong></p>" + "<p>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                html = html.replace("%achDetails%", achDetails);
            } else {
                html = html.replace("<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>", "<!--<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>-->");
            }
            // The five personal items are hidden only when all five fields are null, or when each
            // is null or empty.
            if (st_full_name == null && st_birthdate == null && st_gender == null && st_nationality == null && st_status == null) {
                // The search text is the five items alone, so it still matches after the
                // Language and Hobies items were filled or hidden above.
                html = html.replace("<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
            } else if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                // Reached when some field is non-null yet each one is null or empty. The result is
                // the same hide as above.
                html = html.replace("<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
            } else {
                // Runs only when at least one of the five fields is non-empty. Each item is then
                // filled or hidden on its own.
                html = html.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                if (st_full_name == null) {
                    // This item reuses st_full_name, the same value placed in the h1 heading at
                    // the top.
                    html = html.replace("<li><strong>Name :</strong> %pname%</li>", "<!--<li><strong>Name :</strong> %pname%</li>-->");
                } else if (!st_full_name.equals("")) {
                    // Only this item's label is localized, not the reference "Name1" and "Name2".
                    html = html.replace("<strong>Name :", "<strong>" + context.getString(R.string.Name) + " :").replace("%pname%", st_full_name);
                } else {
                    html = html.replace("<li><strong>Name :</strong> %pname%</li>", "<!--<li><strong>Name :</strong> %pname%</li>-->");
                }
                if (st_gender == null) {
                    html = html.replace("<li><strong>Gender :</strong> %gender%</li>", "<!--<li><strong>Gender :</strong> %gender%</li>-->");
                } else if (!st_gender.equals("")) {
                    // Replaces every "Gender" in the page, not only this label, and then fills the
                    // placeholder.
                    html = html.replace("Gender", context.getString(R.string.gender)).replace("%gender%", st_gender);
                } else {
                    html = html.replace("<li><strong>Gender :</strong> %gender%</li>", "<!--<li><strong>Gender :</strong> %gender%</li>-->");
                }
                if (st_birthdate == null) {
                    html = html.replace("<li><strong>Birth Date :</strong> %dob%</li>", "<!--<li><strong>Birth Date :</strong> %dob%</li>-->");
                } else if (!st_birthdate.equals("")) {
                    // The label and the %dob% placeholder are swapped in one chain; the birth date
                    // text is inserted as stored, with no date parsing.
                    html = html.replace("Birth Date", context.getString(R.string.bod)).replace("%dob%", st_birthdate);
                } else {
                    html = html.replace("<li><strong>Birth Date :</strong> %dob%</li>", "<!--<li><strong>Birth Date :</strong> %dob%</li>-->");
                }
                if (st_nationality == null) {
                    html = html.replace("<li><strong>Nationality :</strong> %nationality%</li>", "<!--<li><strong>Nationality :</strong> %nationality%</li>-->");
                } else if (!st_nationality.equals("")) {
                    // Localizes the label, then fills %nationality%.
                    html = html.replace("Nationality", context.getString(R.string.nationality)).replace("%nationality%", st_nationality);
                } else {
                    html = html.replace("<li><strong>Nationality :</strong> %nationality%</li>", "<!--<li><strong>Nationality :</strong> %nationality%</li>-->");
                }
                if (st_status == null) {
                    html = html.replace("<li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
                } else if (!st_status.equals("")) {
                    // Localizes the label, then fills %MaritalStatus%.
                    html = html.replace("Marital Status", context.getString(R.string.marital_status)).replace("%MaritalStatus%", st_status);
                } else {
                    html = html.replace("<li><strong>Marital Status :</strong> %MaritalStatus%</li>", "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->");
                }
            }
            // Hides the whole reference section when all six names, emails and details are null.
            // The phone fields take no part in this test or in the empty test below; they are read
            // only when a list stays visible.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                html = html.replace("<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>-->");
            } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                html = html.replace("<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul><ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul></div>-->");
            } else {
                // Localizes the heading before the lists are checked. The list hide strings carry
                // Name1, Detail1 and so on, not the heading, so they still match.
                html = html.replace("REFERENCE", context.getString(R.string.reference_header));
                // The first list is hidden when its name, email and detail are all null, or each
                // null or empty. Otherwise each of its four rows, phone included, is filled or
                // hidden alone.
                if (ref_name == null && ref_email == null && ref_detail == null) {
                    html = html.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>-->");
                } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                    html = html.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name1 :</strong> %ref1name%</li><li><strong>Detail1 :</strong> %ref1detail%</li><li><strong>Email1 :</strong> %ref1email%</li><li><strong>Mobile1 :</strong> %ref1phone%</li></ul>-->");
                } else {
                    if (ref_name != null) {
                        if (!ref_name.equals("")) {
                            // Fills the value first, then localizes the label. Replacing "Name1"
                            // leaves "Name2" untouched, because the match needs the digit.
                            html = html.replace("%ref1name%", ref_name).replace("Name1", context.getString(R.string.reference_name_pdf));
                        } else {
                            html = html.replace("<li><strong>Name1 :</strong> %ref1name%</li>", "<!--<li><strong>Name1 :</strong> %ref1name%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Name1 :</strong> %ref1name%</li>", "<!--<li><strong>Name1 :</strong> %ref1name%</li>-->");
                    }
                    if (ref_email != null) {
                        if (!ref_email.equals("")) {
                            // Uses the same pattern for the email row. Emptying the value hides
                            // only this row, even when the name row shows.
                            html = html.replace("%ref1email%", ref_email).replace("Email1", context.getString(R.string.reference_email_pdf));
                        } else {
                            html = html.replace("<li><strong>Email1 :</strong> %ref1email%</li>", "<!--<li><strong>Email1 :</strong> %ref1email%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Email1 :</strong> %ref1email%</li>", "<!--<li><strong>Email1 :</strong> %ref1email%</li>-->");
                    }
                    // The phone row has its own null and empty checks, so it stays hidden when
                    // ref_phone is empty, even while other rows in the list show.
                    if (ref_phone != null) {
                        if (!ref_phone.equals("")) {
                            html = html.replace("%ref1phone%", ref_phone).replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                        } else {
                            html = html.replace("<li><strong>Mobile1 :</strong> %ref1phone%</li>", "<!--<li><strong>Mobile1 :</strong> %ref1phone%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Mobile1 :</strong> %ref1phone%</li>", "<!--<li><strong>Mobile1 :</strong> %ref1phone%</li>-->");
                    }
                    if (ref_detail != null) {
                        if (!ref_detail.equals("")) {
                            // The detail row is last in the code but second in the template. The
                            // order of these steps does not matter, because each search targets
                            // only its own row.
                            html = html.replace("%ref1detail%", ref_detail).replace("Detail1", context.getString(R.string.reference_detail_pdf));
                        } else {
                            html = html.replace("<li><strong>Detail1 :</strong> %ref1detail%</li>", "<!--<li><strong>Detail1 :</strong> %ref1detail%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Detail1 :</strong> %ref1detail%</li>", "<!--<li><strong>Detail1 :</strong> %ref1detail%</li>-->");
                    }
                }
                // Same rule for the second reference list.
                if (ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                    html = html.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>-->");
                } else if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    html = html.replace("<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\" class=\"li-fidex\"><li><strong>Name2 :</strong> %ref2name%</li><li><strong>Detail2 :</strong> %ref2detail%</li><li><strong>Email2 :</strong> %ref2email%</li><li><strong>Mobile2 :</strong> %ref2phone%</li></ul>-->");
                } else {
                    if (ref_name2 != null) {
                        if (!ref_name2.equals("")) {
                            // Localizes "Name2" with the same string resource used for the first
                            // list.
                            html = html.replace("%ref2name%", ref_name2).replace("Name2", context.getString(R.string.reference_name_pdf));
                        } else {
                            html = html.replace("<li><strong>Name2 :</strong> %ref2name%</li>", "<!--<li><strong>Name2 :</strong> %ref2name%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Name2 :</strong> %ref2name%</li>", "<!--<li><strong>Name2 :</strong> %ref2name%</li>-->");
                    }
                    if (ref_email2 != null) {
                        if (!ref_email2.equals("")) {
                            html = html.replace("%ref2email%", ref_email2).replace("Email2", context.getString(R.string.reference_email_pdf));
                        } else {
                            html = html.replace("<li><strong>Email2 :</strong> %ref2email%</li>", "<!--<li><strong>Email2 :</strong> %ref2email%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Email2 :</strong> %ref2email%</li>", "<!--<li><strong>Email2 :</strong> %ref2email%</li>-->");
                    }
                    if (ref_phone2 != null) {
                        if (!ref_phone2.equals("")) {
                            // The phone row of the second list follows the same null and empty
                            // rule as the first list's phone row.
                            html = html.replace("%ref2phone%", ref_phone2).replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                        } else {
                            html = html.replace("<li><strong>Mobile2 :</strong> %ref2phone%</li>", "<!--<li><strong>Mobile2 :</strong> %ref2phone%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Mobile2 :</strong> %ref2phone%</li>", "<!--<li><strong>Mobile2 :</strong> %ref2phone%</li>-->");
                    }
                    if (ref_detail2 != null) {
                        if (!ref_detail2.equals("")) {
                            html = html.replace("%ref2detail%", ref_detail2).replace("Detail2", context.getString(R.string.reference_detail_pdf));
                        } else {
                            html = html.replace("<li><strong>Detail2 :</strong> %ref2detail%</li>", "<!--<li><strong>Detail2 :</strong> %ref2detail%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><strong>Detail2 :</strong> %ref2detail%</li>", "<!--<li><strong>Detail2 :</strong> %ref2detail%</li>-->");
                    }
                }
            }
            if (byteArraysign != null) {
                // Decodes the stored bytes to a Bitmap, re-encodes them as PNG Base64, and points
                // the image source at a data URI, so the page carries the signature inline.
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and
                // encodeTobase64 then throws, so the whole method returns null.
                html = html.replace("SIGNATURE", context.getString(R.string.signature_tag)).replace("images/sign.png", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length)));
            } else {
                // With no signature bytes, the whole footer signature block is commented out,
                // heading included.
                html = html.replace("<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign.png\" alt=\"\"/></p></div>", "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign.png\" alt=\"\"/></p></div>-->");
            }
            if (byteArrayprofile != null) {
                // The profile image is handled the same way as the signature, with the data URI
                // written into the img src placeholder.
                html = html.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length)));
            } else {
                html = html.replace("<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>", "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->");
            }
            if (st_declaration == null) {
                // Null and empty both hide the heading and the text together.
                html = html.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            } else if (!st_declaration.equals("")) {
                // Localizes every "Declaration" in the page, then inserts the user's text.
                html = html.replace("Declaration", context.getString(R.string.declaration_hint)).replace("declaration will be here.", st_declaration);
            } else {
                html = html.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }
            // Returns the page with every placeholder either filled or wrapped in a comment by the
            // steps above.
            return html;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception not caught inside the experience loop ends here: for example, a
            // template that cannot be read, a null list, or an image that cannot be decoded. The
            // caller then gets null, never a partial page.
            return null;
        }
    }

    /**
     * Compresses the bitmap to PNG and returns it as Base64. PNG is lossless, so the quality value
     * 100 has no effect. Base64.DEFAULT breaks the output into lines. A null bitmap throws.
     */
    public static String encodeTobase64(Bitmap image) {
        // The whole compressed image is held in memory before it is encoded.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
