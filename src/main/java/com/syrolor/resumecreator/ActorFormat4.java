/*
 * Builds the HTML page for one actor resume layout. It loads a template and its stylesheet from
 * storage, puts the CSS into the page, and then rewrites the template section by section with
 * String.replace. In each section, the user's values and localized labels replace sample text or
 * placeholders such as %skils% and {IMAGE_PLACEHOLDER}, or the sample markup is wrapped in an HTML
 * comment so it is not displayed. The values come from fields inherited from UserData, read after
 * getUserData runs, and images are embedded as base64 data URIs produced by encodeTobase64. Every
 * hide step searches for exact template text, so it only works while that text is still unchanged
 * by earlier replacements in the chain.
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
import java.util.Date;
import java.util.TimeZone;

/**
 * Extends UserData so the resume fields it holds can be read directly. It adds the page builder
 * for this layout and a static helper that turns a bitmap into base64 text.
 */
public class ActorFormat4 extends UserData {

    //Actor
    public String actorFormat4(Context context, int indexHtml) {

        // Everything below runs in one try block. Any exception thrown while building, from
        // reading the files to calling a method on a null value, skips all remaining steps, and
        // the method returns null instead of a partial page.
        try {
            String result;
            // Runs before any field is read. The st_, ref_, byte array and model list fields used
            // below are not declared in this class; they come from UserData.
            getUserData(context, indexHtml);

            // Both files are read from app storage by name. The template's link tag names the same
            // CSS file, which is what lets the replace below find and swap it.
            byte[] readDataFormat = AppUtils.readFileFromStorage(context, "actor_resume_index4.html");
            byte[] readDataCss = AppUtils.readFileFromStorage(context, "actor_resume_style4.css");

            // Decoded with the platform default charset, which is UTF-8 on Android. The height
            // sample 5”5 holds a curly quote, and the height steps below only match if it decodes
            // to that same character.
            String data = new String(readDataFormat);

            // Inline the stylesheet instead of linking it
            String dataCSS = "<link href=\"actor_resume_style4.css\" rel=\"stylesheet\" type=\"text/css\">";
            String modifyCss = new String(readDataCss);
            // Wrapping the CSS text in a style element lets the page render without the separate
            // stylesheet file sitting beside it.
            modifyCss = "<style>" + modifyCss + "</style>";

            // Only takes effect if the template's link tag matches dataCSS character for
            // character; otherwise the link stays and nothing fails. From here on, every replace
            // also scans the CSS text, because it is now part of data.
            data = data.replace(dataCSS, modifyCss);

            // Sets the pattern used for nearly every field below: a non-null, non-empty value
            // replaces the sample text, and a null or empty value turns the sample element into an
            // HTML comment, which stays in the source but is not displayed.
            if (st_full_name != null) {
                if (!st_full_name.equals("")) {
                    Log.d("Tag", st_full_name);
                    st_full_name.split(" ");
                    // String.replace changes every occurrence of SAMPLE NAME in the page, not only
                    // the one in the h1.
                    data = data.replace("SAMPLE NAME", st_full_name);
                } else {
                    // Only the exact <h1>SAMPLE NAME</h1> markup is wrapped in a comment.
                    data = data.replace("<h1>SAMPLE NAME</h1>", "<!--<h1>SAMPLE NAME</h1>-->");
                }
            } else {
                data = data.replace("<h1>SAMPLE NAME</h1>", "<!--<h1>SAMPLE NAME</h1>-->");
            }

            // Localizes the role heading in every case; this heading is never hidden.
            data = data.replace("<h4>Actor</h4>", "<h4>" + context.getString(R.string.actor) + "</h4>");

            //Address
            if (st_email != null || st_contact_number != null || st_address != null) {
                // Entered when at least one of email, phone or address is non-null. The
                // case-sensitive Contact label replace leaves the hide strings below untouched,
                // since they only contain the lower-case class name contact.
                data = data.replace("Contact", context.getString(R.string.contact));
                // TextUtils.isEmpty is true for null and for "". So the whole contact block is
                // hidden when all three values are null or empty, for example an email of "" with
                // the other two null.
                if ((TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address))) {
                    // Matches the whole sample block as one string, so it only finds it while none
                    // of its sample texts has been replaced. That holds here, because this branch
                    // runs instead of the per-field replacements.
                    data = data.replace("<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div><ul><li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li></ul></div></div></div>"
                            , "<!--<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div><ul><li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li></ul></div></div></div>-->");
                } else {
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // The sample email text is replaced wherever it occurs in the page.
                            data = data.replace("sample.name@mail.example", st_email);
                        } else {
                            // Only the email list item is hidden; the phone and address rows are
                            // decided separately below.
                            data = data.replace("<li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li>", "<!--<li style=\"background:url(images/email.png) no-repeat left\">sample.name@mail.example</li>-->");
                        }
                    } else {
                        data = data.replace("<li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li>", "<!--<li style=\"background:url(images/email.png) no-repeat left\">sample.name@mail.example</li>-->");
                    }
                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            // The whole sample string, both numbers and the dash between them,
                            // becomes the one stored value. For example, 9876543210 then appears
                            // alone in that list item.
                            data = data.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                        } else {
                            data = data.replace("<li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                        }
                    } else {
                        data = data.replace("<li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                    }
                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // The Address label is localized only when an address is present. The
                            // replace runs on the whole page, so every occurrence of the word
                            // Address changes.
                            data = data.replace("Address", context.getString(R.string.add));
                            data = data.replace("12 Sample Street, Sample Town, Sample City.", st_address);
                        } else {
                            // Hides only the address row, icon and text together. The phone and
                            // email items keep whatever was set above.
                            data = data.replace("<div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div>", "<!--<div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div>-->");
                        }
                    } else {
                        data = data.replace("<div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div>", "<!--<div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div>-->");
                    }
                }

            } else {
                data = data.replace("<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div><ul><li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li></ul></div></div></div>", "<!--<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location_act_4.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">12 Sample Street, Sample Town, Sample City.</div></div><ul><li style=\"background:url(images/call_act_4.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_4.png) no-repeat left\">sample.name@mail.example</li></ul></div></div></div>-->");
            }

            //Carrer Obj
            if (st_career_obj != null) {
                // Both the heading and the sample paragraph are replaced. The heading replace
                // affects every CAREER OBJECTIVE in the page.
                if (!st_career_obj.equals("")) {
                    data = data.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    data = data.replace("career objective will here", st_career_obj);
                } else {
                    // Heading and paragraph sit in one div, so they are hidden together.
                    data = data.replace("<div class=\"common discription mb15\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><p>career objective will here</p></div>", "<!--<div class=\"common discription mb15\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><p>career objective will here</p></div>-->");
                }
            } else {
                data = data.replace("<div class=\"common discription mb15\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><p>career objective will here</p></div>", "<!--<div class=\"common discription mb15\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><p>career objective will here</p></div>-->");
            }

            //Skills
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    // Skills are stored as one comma-separated string, and each piece becomes its
                    // own list item after trim. "Acting, Dance ,Singing" gives the three items
                    // Acting, Dance and Singing. A value with no comma gives one item. split drops
                    // trailing empty pieces, so "Acting," also gives one item, while
                    // "Acting,,Dance" gives an empty middle item.
                    String[] resultSkill = st_skill.split(",");
                    if ((resultSkill.length <= 1)) {
                        resultSkill = st_skill.split(",");
                    }
                    // Each item carries its own inline background bullet image rather than relying
                    // on the stylesheet.
                    String skill = "<ul class=\"arrow\">";
                    for (int i = 0; i < resultSkill.length; i++) {
                        skill += "<li style=\"background:url(images/curcle_act_4.png) no-repeat left;\">" + resultSkill[i].trim() + "</li>";
                    }

                    skill += "</ul>";

                    data = data.replace("SKILLS", context.getString(R.string.skill_head));
                    // %skils% is the template's placeholder spelling and must match exactly; all
                    // items replace it in one step.
                    data = data.replace("%skils%", skill);
                } else {
                    // The hide string contains the %skils% placeholder and the heading with its
                    // trailing space, so it only matches the untouched template section.
                    data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>-->");
                }
            } else {
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>-->");
            }

            //Date
            if (st_date != null) {
                if (!st_date.equals("")) {
                    // DATE replaces every upper-case DATE in the page. The sample date is then
                    // swapped for st_date exactly as stored, with no parsing or reformatting.
                    data = data.replace("DATE", context.getString(R.string.signature_date_hint));
                    data = data.replace("17-11-2016", st_date);
                } else {
                    // Hides the whole date paragraph, label included.
                    data = data.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
                }
            } else {
                data = data.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
            }

            //Place
            if (st_place != null) {
                if (!st_place.equals("")) {
                    // PLACE : is matched together with its colon, so the localized label is
                    // rebuilt with " :" after it. The sample city text is then replaced wherever
                    // it occurs.
                    data = data.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                    data = data.replace("Ahmedabad", st_place);
                } else {
                    data = data.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
                }
            } else {
                data = data.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
            }

            //Language
            if (st_language != null) {
                if (!st_language.equals("")) {
                    data = data.replace("Language", context.getString(R.string.languages));
                    // Drops the last character of the stored value, so "English,Hindi," is shown
                    // as English,Hindi. The non-empty check above guarantees at least one
                    // character; a one-character value becomes an empty string, and the row is
                    // still shown.
                    data = data.replace("your languages", (st_language.substring(0, st_language.length() - 1)));
                } else {
                    // The search string keeps the template's run of spaces after the label, which
                    // must match exactly for the row to be hidden.
                    data = data.replace("<li><strong>Language     </strong> : your languages</li>", "<!--<li><strong>Language     </strong> : your languages</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Language     </strong> : your languages</li>", "<!--<li><strong>Language     </strong> : your languages</li>-->");
            }
            // Localizes the statistics heading in every case.
            data = data.replace("STATISTISC", context.getString(R.string.statistic));

            //Height
            if ((stHeightInch != null && stHeightFeet != null)) {
                // Feet and inches must both be non-empty; if either is null or empty, the whole
                // height row is hidden.
                if (!stHeightFeet.equals("") && !stHeightInch.equals("")) {
                    // Feet and inches are joined with a straight double quote. Feet "5" and inches
                    // "7" give 5"7 in place of the sample 5”5.
                    data = data.replace("5”5", stHeightFeet + "\"" + stHeightInch);
                    // Runs after the value is set; both replaces act on the whole page, not just
                    // this row.
                    data = data.replace("Height", context.getString(R.string.height_info));
                } else {
                    // The search string has two spaces and no colon after the label, as the
                    // template row does. The commented-out copy that replaces it is never
                    // displayed, whatever its text.
                    data = data.replace("<li><strong>Height</strong>  5”5</li>", "<!--<li><strong>Height</strong> : 5”5</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Height</strong>  5”5</li>", "<!--<li><strong>Height</strong> : 5”5</li>-->");
            }
            //Weight
            if (stWeight != null) {
                if (!stWeight.equals("")) {
                    // The whole row is replaced while its label is still in English, and Weight is
                    // localized only afterwards. Localizing first would stop this row match from
                    // finding its text. A weight of "60" gives the row Weight  60 before
                    // localization.
                    data = data.replace("<li><strong>Weight</strong>  55</li>", "<li><strong>Weight</strong>  " + stWeight + "</li>");
                    data = data.replace("Weight", context.getString(R.string.weight_info));
                } else {
                    // The row is matched with the sample value 55 still present, which holds
                    // because this branch skips the value replace.
                    data = data.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
            }

            //Hair Color
            if (stHairColor != null) {
                if (!stHairColor.equals("")) {
                    // %hc% is filled before the label changes. The hide string in the other
                    // branches contains %hc%, so it only matches where this step has not run.
                    data = data.replace("%hc%", stHairColor);
                    data = data.replace("Hair Color", context.getString(R.string.hair_color_info));
                } else {
                    // Matches the row with its placeholder still in place.
                    data = data.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong> : Brown</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong> : Brown</li>-->");
            }

            //Eye Color
            if (stEyeColor != null) {
                if (!stEyeColor.equals("")) {
                    // The template spells the label Eye Colour, and this replace must use that
                    // spelling to find it.
                    data = data.replace("%ec%", stEyeColor);
                    data = data.replace("Eye Colour", context.getString(R.string.eye_color_info));
                } else {
                    data = data.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong> : Black</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong> : Black</li>-->");
            }

            //Playing Age
            if (stAgeStartYr != null && stAgeEndYr != null) {
                // Both ends of the age range are required; with only one present, the row is
                // hidden.
                if (!stAgeStartYr.equals("") && !stAgeEndYr.equals("")) {
                    // The row becomes a range: a start of "20" and an end of "25" give Playing Age
                    // : 20 to 25. The whole row is replaced before the label is localized at the
                    // next step, so this match still finds its English text.
                    data = data.replace("<li><strong>Playing Age</strong> : 22</li>", "<li><strong>Playing Age</strong> : " + stAgeStartYr + " to " + stAgeEndYr + "</li>");
                    data = data.replace("Playing Age", context.getString(R.string.playing_age_info));
                } else {
                    data = data.replace("<li><strong>Playing Age</strong> : 22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Playing Age</strong> : 22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
            }

            //Hobbies
            if (st_hobbies != null) {
                if (!st_hobbies.equals("")) {
                    st_hobbies.split("\n");
                    data = data.replace("Hobbies", context.getString(R.string.personal_hobby_hint));
                    // The hobbies text is inserted exactly as stored, in place of the sample text.
                    data = data.replace("your hobies", st_hobbies);
                } else {
                    // Matches the untouched row with two spaces and no colon after the label; the
                    // replacement is a comment and is not displayed.
                    data = data.replace("<li><strong>Hobbies     </strong>  your hobies</li>", "<!--<li><strong>Hobbies     </strong> : your hobies</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Hobbies     </strong>  your hobies</li>", "<!--<li><strong>Hobbies     </strong> : your hobies</li>-->");
            }

            //Education
            if (educationModellist.size() != 0) {
                // Entered whenever the list has at least one entry. The label is localized only
                // here, so the hide string in the else branch still finds the English heading.
                data = data.replace("EDUCATION", context.getString(R.string.edu_tag));
                String dataEducation = "";
                for (int i = 0; i < educationModellist.size(); i++) {
                    // Each entry becomes one column: a styled box with the passing year, followed
                    // by a block with degree, school and university, added in list order.
                    dataEducation += "<div class=\"col-sm-4\"><div class=\"\" style=\"background:url(images/center.jpg) no-repeat left; line-height: 54px; text-align: center; font-size: 16px; color: #6838b0; font-weight: 600; padding-right: 33px; background-size: 100%;\">";
                    dataEducation += educationModellist.get(i).getPassingYear();
                    dataEducation += "</div>";
                    // " In" has no space after it, so the school name follows it directly. A
                    // school "City School" and a university "State University" give " InCity
                    // School under State University".
                    dataEducation += "<div class=\"right01\"><h4>" + educationModellist.get(i).getDegree() + "</h4><p> In";
                    dataEducation += educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();
                    // A score is shown only for entries whose status equals "Completed". equals is
                    // called on getPursue_status(), so a null status throws, and the outer catch
                    // makes the whole method return null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        if (educationModellist.get(i).getPer_type() != null) {
                            // A type of "Percentage" and a value of 82 give " with 82%.". Any
                            // other non-null type and a value of 8.2 give " with 8.2CGP.". A null
                            // type, or any status other than Completed, closes the paragraph with
                            // no score.
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                dataEducation += " with " + educationModellist.get(i).getPercentage() + "%.</p></div></div>";
                            } else {
                                dataEducation += " with " + educationModellist.get(i).getPercentage() + "CGP.</p></div></div>";
                            }
                        } else {
                            dataEducation += "</p></div></div>";
                        }
                    } else {
                        dataEducation += "</p></div></div>";
                    }
                }
                // All entries replace the single %eduDetails% placeholder at once.
                data = data.replace("%eduDetails%", dataEducation);
            } else {
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">EDUCATION </h2><div class=\"col-row\">%eduDetails%</div></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">EDUCATION </h2><div class=\"col-row\">%eduDetails%</div></div>-->");
            }

            //Training
            if (workexperienceModellist.size() != 0) {
                // Collects the markup of every entry whose dates parse; an entry that fails adds
                // nothing.
                String expData = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    String st_fromDate = workexperienceModellist.get(i).getFromDate();
                    // A new parser is made for each entry. Stored dates are read as dd-MM-yyyy,
                    // for example 05-03-2015.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        // SimpleDateFormat is lenient by default, so out-of-range parts roll over
                        // instead of failing: 32-01-2015 parses as 1 February 2015. A null from
                        // date throws here and is handled by the catch below.
                        Date dtStart = sdf.parse(st_fromDate);
                        Calendar c = Calendar.getInstance(TimeZone.getDefault());
                        c.setTime(dtStart);

                        SimpleDateFormat my_date_format1 = new SimpleDateFormat("MMM");
                        // Keeps only the month abbreviation in the default locale and the year;
                        // the day is dropped. 05-03-2015 becomes "Mar , 2015" in an English
                        // locale.
                        st_fromDate = my_date_format1.format(c.getTime()) + " , " + c.get(Calendar.YEAR);
                        String st_toDate = workexperienceModellist.get(i).getToDate();
                        // "Till Date", or no end date, marks an ongoing entry. It is never parsed as
                        // a date, and that entry ends with " to Present" instead of a formatted
                        // end date.
                        if (!TextUtils.isEmpty(st_toDate) && !st_toDate.equals("Till Date")) {
                            Date dtEnd = sdf.parse(st_toDate);
                            // A new Calendar and formatter are used for the end date. The start
                            // text is already a finished string, so reassigning c does not change
                            // it.
                            c = Calendar.getInstance(TimeZone.getDefault());
                            c.setTime(dtEnd);
                            my_date_format1 = new SimpleDateFormat("MMM");
                            st_toDate = my_date_format1.format(c.getTime()) + " , " + c.get(Calendar.YEAR);
                        }
                        // The entry's markup opens only once its dates have parsed.
                        expData += "<div class=\"col-sm-4\"><div class=\"\" style=\"background:url(images/center.jpg) no-repeat left; line-height: 54px; text-align: center; font-size: 16px; color: #6838b0; font-weight: 600; background-size: 100%;\">";
                        if (!TextUtils.isEmpty(st_toDate) && !(st_toDate.equals("Till Date"))) {
                            // The text between the two dates comes from the actor_play_age_to
                            // string resource, while the open-ended case below uses the fixed
                            // English " to Present".
                            expData += st_fromDate + context.getString(R.string.actor_play_age_to) + st_toDate + "</div>";
                        } else {
                            expData += st_fromDate + " to Present</div>";
                        }

                        // The designation becomes each entry's heading and the role its paragraph.
                        expData += "<div class=\"right01\"><h4>" + workexperienceModellist.get(i).getDesignation() + "</h4>";
                        expData += "<p>" + workexperienceModellist.get(i).getRole() + "</p>";
                        expData += "</div></div>";
                    } catch (Exception e) {
                        // A from or to date that fails to parse is logged here, the entry is left
                        // out, and the loop goes on with the next entry. The rest of the page is
                        // still built.
                        e.printStackTrace();
                    }
                }
                // The label is localized and the placeholder filled even when every entry failed
                // to parse. The section then shows its heading with no entries.
                data = data.replace("TRAINING", context.getString(R.string.training_label));
                data = data.replace("%expDetail%", expData);
            } else {
                // Reached only with an empty list; the heading is still in English here, so the
                // whole section matches and is hidden.
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">TRAINING</h2><div class=\"col-row\">%expDetail%</div></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">TRAINING</h2><div class=\"col-row\">%expDetail%</div></div>-->");
            }

            //Theater
            if (projectModelRealmList.size() != 0) {
                String projData = "";
                // The table head is built from localized strings, so the template only needs the
                // %projDetails% placeholder inside its table element.
                projData += "<thead><tr>";

                projData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.film_role_info) + " </strong></th>";
                projData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.theater_info) + " </strong></th>";
                projData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.director_info) + " </strong></th>";
                projData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.year_info) + " </strong></th>";
                projData += "</tr></thead><tbody>";

                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    projData += "<tr>";
                    projData += "<td>" + projectModelRealmList.get(i).getRole() + "</td>";
                    projData += "<td>" + projectModelRealmList.get(i).getTitle() + "</td>";
                    // The third column, shown under the director heading, is filled from
                    // getExpertize, and the year column from getDuration.
                    projData += "<td>" + projectModelRealmList.get(i).getExpertize() + "</td>";
                    projData += "<td>" + projectModelRealmList.get(i).getDuration() + "</td>";
                    projData += "</tr>";
                }
                projData += "</tbody>";
                // THEATER is replaced across the whole page, and only when rows exist. That leaves
                // the English heading in place for the hide string in the else branch.
                data = data.replace("THEATER", context.getString(R.string.theater_info_label));
                data = data.replace("%projDetails%", projData);
            } else {
                // The hide string keeps the two spaces after the heading and the placeholder
                // inside the table, as in the template.
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">THEATER  </h2><table class=\"thcommon\">%projDetails%</table></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">THEATER  </h2><table class=\"thcommon\">%projDetails%</table></div>-->");
            }

            //Film
            if (filmsModelRealmList.size() != 0) {
                String filmData = "";
                // Same table layout as the theater section, with the film name in the second
                // column header.
                filmData += "<thead><tr>";

                filmData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.film_role_info) + " </strong></th>";
                filmData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.film_name_info) + " </strong></th>";
                filmData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.director_info) + " </strong></th>";
                filmData += "<th class=\"comfixes\"><strong>" + context.getString(R.string.year_info) + " </strong></th>";
                filmData += "</tr></thead><tbody>";

                for (int i = 0; i < filmsModelRealmList.size(); i++) {
                    filmData += "<tr>";
                    filmData += "<td>" + filmsModelRealmList.get(i).getRole() + "</td>";
                    filmData += "<td>" + filmsModelRealmList.get(i).getTitle() + "</td>";
                    // Unlike the theater table, the third column here comes from getDirector.
                    filmData += "<td>" + filmsModelRealmList.get(i).getDirector() + "</td>";
                    filmData += "<td>" + filmsModelRealmList.get(i).getDuration() + "</td>";
                    filmData += "</tr>";
                }
                filmData += "</tbody>";
                // FILM is replaced in upper case across the whole page, so any other upper-case
                // FILM in it, the CSS text included, changes too.
                data = data.replace("FILM", context.getString(R.string.film_info_label));
                data = data.replace("%filmDetails%", filmData);
            } else {
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">FILM  </h2><table class=\"thcommon\">%filmDetails%</table></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">FILM  </h2><table class=\"thcommon\">%filmDetails%</table></div>-->");
            }

            //Achievements
            if (achivementModelRealmList.size() != 0) {
                String achivementData = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    achivementData += " <ul><li><strong>";
                    // Name and year are joined with a bar, for example Best Actor|2019. Each
                    // achievement becomes its own two-item list.
                    achivementData += achivementModelRealmList.get(i).getAchivement_name() + "|" + achivementModelRealmList.get(i).getAchivement_year();
                    achivementData += "</strong></li>";
                    // The detail follows the fixed English prefix "I Have Achieved ", which is not
                    // localized.
                    achivementData += "<li>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail();
                    achivementData += "</li></ul>";
                }
                data = data.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                data = data.replace("%achDetails%", achivementData);
            } else {
                data = data.replace("<div class=\"common\"><h2 class=\"heading-title\">ACHIEVEMENTS </h2>%achDetails%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">ACHIEVEMENTS </h2>%achDetails%</div>-->");
            }

            //Personal
            if (st_full_name != null || st_birthdate != null || st_gender != null || st_nationality != null || st_status != null) {
                // The five personal rows are hidden together only when name, birth date, gender,
                // nationality and status are all empty. Otherwise each row is decided on its own
                // below.
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                    // Hides all five rows as one string, which only matches while every
                    // placeholder and label in it is still unchanged. That holds because this
                    // branch does no per-row replacement.
                    data = data.replace("<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Nationality   </strong> : %nationality%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li>",
                            "<!--<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Nationality   </strong> : %nationality%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
                } else {
                    // The personal heading is localized only when at least one row will be shown.
                    data = data.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // The name row reuses st_full_name, so the same name appears both in
                            // the h1 heading and in the personal details. Only this row's label is
                            // localized, not the reference "Name1" and "Name2" labels.
                            data = data.replace("<strong>Name ", "<strong>" + context.getString(R.string.Name) + " ");
                            data = data.replace("%pname%", st_full_name);
                        } else {
                            data = data.replace("<li><strong>Name   </strong> :  %pname%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li>-->");
                        }
                    } else {
                        // A null name hides only this row; the other four are decided below on
                        // their own values.
                        data = data.replace("<li><strong>Name   </strong> :  %pname%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li>-->");
                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // Localizing the Gender label changes the row's text, so it runs only
                            // in the branch that keeps the row. The other rows' hide strings don't
                            // contain the word and still match.
                            data = data.replace("Gender", context.getString(R.string.gender));
                            data = data.replace("%gender%", st_gender);
                        } else {
                            data = data.replace("<li><strong>Gender    </strong> : %gender%</li>", "<!--<li><strong>Gender    </strong> : %gender%</li>-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Gender    </strong> : %gender%</li>", "<!--<li><strong>Gender    </strong> : %gender%</li>-->");
                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            data = data.replace("Date Of Birth", context.getString(R.string.bod));
                            // The birth date is inserted exactly as stored, with no parsing or
                            // reformatting.
                            data = data.replace("%dob%", st_birthdate);
                        } else {
                            data = data.replace("<li><strong>Birth Date   </strong> : %dob%</li>", "<!--<li><strong>Birth Date   </strong> : %dob%</li>-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Birth Date   </strong> : %dob%</li>", "<!--<li><strong>Birth Date   </strong> : %dob%</li>-->");
                    }
                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            data = data.replace("Nationality", context.getString(R.string.nationality));
                            // Like the other rows, the value replaces its placeholder only after
                            // the non-empty check, so an empty nationality leaves %nationality%
                            // inside the commented-out row rather than in the page.
                            data = data.replace("%nationality%", st_nationality);
                        } else {
                            data = data.replace("<li><strong>Nationality   </strong> : %nationality%</li>", "<!--<li><strong>Nationality   </strong> : %nationality%</li>-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Nationality   </strong> : %nationality%</li>", "<!--<li><strong>Nationality   </strong> : %nationality%</li>-->");
                    }
                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // The label is localized only when a status is present. The hide
                            // strings keep four spaces after the label to match the template.
                            data = data.replace("Marital Status", context.getString(R.string.marital_status));
                            data = data.replace("%MaritalStatus%", st_status);
                        } else {
                            data = data.replace("<li><strong>Marital Status    </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
                        }

                    } else {
                        data = data.replace("<li><strong>Marital Status    </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
                    }
                }
            } else {
                data = data.replace("<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Nationality   </strong> : %nationality%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li>",
                        "<!--<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Nationality   </strong> : %nationality%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
            }

            //Reference
            if (ref_name != null || ref_email != null || ref_detail != null || ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                // TextUtils.isEmpty covers null and "", so the whole reference block is hidden
                // when all six name, email and detail values are null or empty. The phone fields
                // are part of neither this test nor the one above it, so a phone number alone does
                // not keep the block.
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    data = data.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>",
                            "<!--<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->");
                } else {
                    // From here on, each reference's list is decided separately: reference 1 by
                    // ref_name, ref_email and ref_detail, and reference 2 by the same fields with
                    // the suffix 2.
                    data = data.replace("REFERENCE", context.getString(R.string.reference_header));
                    if (ref_name != null || ref_email != null || ref_detail != null) {
                        if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                            // Hides all four rows of reference 1, the phone row included, when its
                            // name, email and detail are all empty.
                            data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>",
                                    "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->");
                        } else {
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    // The value is placed before Name1 is localized. Each numbered
                                    // label appears only in its own row, so localizing it cannot
                                    // affect the hide strings of the other rows.
                                    data = data.replace("%ref1name%", ref_name);
                                    // Name1 and Name2 are localized with the same resource, so
                                    // both references show the same label text.
                                    data = data.replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    data = data.replace("<li><strong>Name1</strong> : %ref1name%</li>", "<!--<li><strong>Name1</strong> : %ref1name%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Name1</strong> : %ref1name%</li>", "<!--<li><strong>Name1</strong> : %ref1name%</li>-->");
                            }
                            if (ref_email != null) {
                                if (!ref_email.equals("")) {
                                    data = data.replace("%ref1email%", ref_email);
                                    data = data.replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    data = data.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--<li><strong>Email1</strong> : %ref1email%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--<li><strong>Email1</strong> : %ref1email%</li>-->");
                            }
                            // Within a kept reference, the phone row is filled or hidden from
                            // ref_phone alone, even though ref_phone played no part in keeping the
                            // reference.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    data = data.replace("%ref1phone%", ref_phone);
                                    data = data.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    data = data.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->");
                            }
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    data = data.replace("%ref1detail%", ref_detail);
                                    data = data.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    data = data.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->");
                            }
                        }
                    } else {
                        data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>",
                                "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->");
                    }
                    // Reference 2 follows the same rules as reference 1, using the fields with
                    // suffix 2, and is shown or hidden independently of it.
                    if (ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                        if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                            data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>",
                                    "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->");
                        } else {
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    data = data.replace("%ref2name%", ref_name2);
                                    data = data.replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    data = data.replace("<li><strong>Name2</strong> : %ref2name%</li>", "<!--<li><strong>Name2</strong> : %ref2name%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Name2</strong> : %ref2name%</li>", "<!--<li><strong>Name2</strong> : %ref2name%</li>-->");
                            }
                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    data = data.replace("%ref2email%", ref_email2);
                                    data = data.replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    data = data.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--<li><strong>Email2</strong> : %ref2email%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--<li><strong>Email2</strong> : %ref2email%</li>-->");
                            }
                            // As for reference 1, the second phone row depends only on ref_phone2.
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    data = data.replace("%ref2phone%", ref_phone2);
                                    data = data.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    data = data.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->");
                            }
                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    data = data.replace("%ref2detail%", ref_detail2);
                                    data = data.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    data = data.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->");
                                }
                            } else {
                                data = data.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->");
                            }
                        }
                    } else {
                        data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>",
                                "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->");
                    }
                }
            } else {
                // Reached only when all six name, email and detail values are null; the block is
                // then hidden as a whole.
                data = data.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>",
                        "<!--<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->");
            }

            //Signature
            if (byteArraysign != null) {
                // The label is matched with the > and < around it, so only the text inside the tag
                // changes. The SIGNATURE inside the {SIGNATURE_PLACEHOLDER} token is left
                // untouched for the next step.
                data = data.replace(">SIGNATURE<", ">" + context.getString(R.string.signature_tag) + "<");
                // decodeByteArray returns null when the bytes are not a decodable image.
                // encodeTobase64 then fails on the null bitmap, and the outer catch makes the
                // method return null.
                Bitmap sign = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);
                // The image is embedded as a base64 data URI, so the page carries the signature
                // with it and needs no separate image file.
                data = data.replace("{SIGNATURE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(sign));
            } else {
                data = data.replace("<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>",
                        "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>-->");
            }

            //Photo
            if (byteArrayprofile != null) {
                // Decoded and embedded the same way as the signature. The photo element is hidden
                // only when there are no photo bytes at all.
                Bitmap photo = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);
                data = data.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(photo));
            } else {
                data = data.replace("<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>",
                        "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->");
            }

            //Declaration
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // Declaration is replaced as a word across the whole page, the heading
                    // included.
                    data = data.replace("Declaration", context.getString(R.string.declaration_hint));
                    data = data.replace("declaration will be here.", st_declaration);
                } else {
                    // Heading and paragraph are hidden as one string, which matches the template
                    // only while the heading is still the English Declaration.
                    data = data.replace("<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                            "<!--<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");

                }
            } else {
                data = data.replace("<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                        "<!--<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }

            // The finished page is returned as one string; hidden sections remain in it as HTML
            // comments.
            result = data;

            return result;
        } catch (Exception e) {
            // Logs the stack trace only; the caller receives null from the return below and must
            // handle that case.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Compresses the bitmap to PNG and returns the bytes as base64 text. PNG is lossless, so the
     * quality argument of 100 has no effect. Base64.DEFAULT wraps its output with line breaks. The
     * bitmap must be non-null, because compress is called on it directly.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }
}
