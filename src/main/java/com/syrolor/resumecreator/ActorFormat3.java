/*
 * Builds the HTML text of one actor resume for a user: it loads the user's data into inherited
 * fields, reads an HTML template and its stylesheet from app storage, inlines the stylesheet, then
 * runs a fixed sequence of literal String.replace calls over the page. Each section either swaps
 * sample text, %token% placeholders and English labels for the user's values and localized
 * strings, or wraps the template's exact sample markup in an HTML comment to hide it. Every
 * replace acts on the whole page, including text inserted by earlier steps, so step order matters.
 * Photo and signature bytes become inline base64 images through encodeTobase64, and any exception
 * yields null.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import commons.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * Adds one page-building method on top of UserData and reads the fields that getUserData fills,
 * such as the st_ and ref_ strings, the image byte arrays and the entry lists.
 */
public class ActorFormat3 extends UserData {

    /**
     * Returns the finished HTML for userId, or null when reading the assets, decoding an image or
     * any other step throws. The result is only as complete as the template allows: String.replace
     * returns the text unchanged when its target is absent, so a fill or hide string that differs
     * from the template by even a space leaves the sample content in place.
     */
    public String actorFormat3(Context context, int userId) {
        // getUserData must run first, because every check below reads the fields it fills; the
        // Context serves both the storage reads and the getString calls for the localized labels.
        try {

            //get user all information
            getUserData(context, userId);

            /*Working with dynamic HMTL
            Firstly take actor_resume_index3.html file from storage
            and working with that file and replace text wherever we want with dynamic senario*/

            String resume_template_index = new String(AppUtils.readFileFromStorage(context, "actor_resume_index3.html"));

            // new String(byte[]) decodes with the platform default charset, so both assets are
            // read in that encoding. The stylesheet then goes into a style tag in place of the
            // template's link tag, which only happens if that link tag appears exactly as written
            // below, attribute order included; the resulting page needs no separate CSS file.
            String resume_template_style = new String(AppUtils.readFileFromStorage(context, "actor_resume_style3.css"));

            /*Create css embedded format and replace with link of externel css*/
            final String EMBEDDED_CSS = "<style>" + resume_template_style + "</style>";

            /*finally replace css with external css link with <style></style> tag
            =>EMBEDDED_CSS is replace with externel CSS Link
            */
            resume_template_index = resume_template_index.replace("<link href=\"actor_resume_style3.css\" rel=\"stylesheet\" type=\"text/css\">", EMBEDDED_CSS);

            /**
             * HTML working start here.
             * Replace with HTML value.
             */

            //Name
            if (st_full_name != null) {
                // The null test must come before equals, which would throw on null; an empty name
                // and a null name end in the same hidden heading. Most fields below follow this
                // same null-then-empty pattern.
                if (!st_full_name.equals(""))
                {
                    st_full_name.split(" ");
                    // Replaces every occurrence of the sample name in the page, not only the one
                    // in the heading.
                    resume_template_index = resume_template_index.replace("John Doe", st_full_name);
                } else
                {
                    // Hiding wraps the heading in an HTML comment, so the markup stays in the page
                    // text but is not rendered.
                    resume_template_index = resume_template_index.replace("<h1>John Doe</h1>", "<!--<h1>John Doe</h1>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<h1>John Doe</h1>", "<!--<h1>John Doe</h1>-->");
            }
            // Runs for every user: the template's ACTOR text is always swapped for the localized
            // word, wherever it occurs in the page at this point.
            resume_template_index = resume_template_index.replace("ACTOR", context.getString(R.string.actor));
            //Contact
            if (st_email == null && st_contact_number == null && st_address == null) {
                resume_template_index = resume_template_index.replace("<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location1.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li></ul></div></div></div>", "<!--<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location1.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li></ul></div></div></div>-->");
            } else {
                // Case-sensitive and page-wide: every "Contact" still in the page becomes the
                // localized word.
                resume_template_index = resume_template_index.replace("Contact", context.getString(R.string.contact));
                // TextUtils.isEmpty is true for both null and "", so this also catches mixes such
                // as a null email with an empty phone and an empty address; the block is then
                // hidden exactly as in the all-null case.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    resume_template_index = resume_template_index.replace("<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location1.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li></ul></div></div></div>", "<!--<div class=\"text01\"><div class=\"address_add\"><div class=\"common contact\"><div class=\"add-title\"><strong style=\"background:url(images/location1.png) no-repeat left\">&nbsp;</strong><div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li></ul></div></div></div>-->");
                } else {
                    // From here each contact line is filled or hidden on its own; for example, an
                    // email with an empty phone keeps the email line and comments out only the
                    // phone line.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // Replaces every copy of the sample email; the hide branches below
                            // match the whole list item, so its icon is hidden with it.
                            resume_template_index = resume_template_index.replace("info@alex sample.example", st_email);
                        } else {
                            resume_template_index = resume_template_index.replace("<li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li>", "<!--<li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li>", "<!--<li style=\"background:url(images/email_actor3.png) no-repeat left\">info@alex sample.example</li>-->");
                    }

                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            // The sample text is two numbers joined by a dash, and all of it is
                            // replaced by the single stored string.
                            resume_template_index = resume_template_index.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                        } else {
                            resume_template_index = resume_template_index.replace("<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                    }

                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // The sample address appears inside the description div; the hide
                            // string below must include that div for the match to succeed.
                            resume_template_index = resume_template_index.replace("Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat", st_address);
                        } else {
                            resume_template_index = resume_template_index.replace("<div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div>", "<!--<div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div>", "<!--<div class=\"discription-add\">Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div>-->");
                    }
                }
            }
            //Career objective
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    // The heading is localized before the objective text goes in, so the user's
                    // own text is never touched by the heading replace.
                    resume_template_index = resume_template_index.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective)).replace("career objective will here", st_career_obj);
                } else {
                    // The hide string includes the list's inline style and must equal the
                    // template's section markup; otherwise the placeholder sentence stays visible.
                    resume_template_index = resume_template_index.replace("<div class=\"common discription\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><ul style=\"margin-left: 12px; margin-right: 12px;\"><li>career objective will here</li></ul></div>", "<!--<div class=\"common discription\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><ul style=\"margin-left: 12px; margin-right: 12px;\"><li>career objective will here</li></ul></div>-->");
                }

            } else {
                // A null objective hides exactly the same markup as an empty one.
                resume_template_index = resume_template_index.replace("<div class=\"common discription\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><ul style=\"margin-left: 12px; margin-right: 12px;\"><li>career objective will here</li></ul></div>", "<!--<div class=\"common discription\"><h2 class=\"heading-title\">CAREER OBJECTIVE</h2><ul style=\"margin-left: 12px; margin-right: 12px;\"><li>career objective will here</li></ul></div>-->");
            }


            //Skill
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    // Each comma-separated piece becomes one list item after trim; for example,
                    // "Acting, Dance" gives "Acting" and "Dance". String.split drops trailing
                    // empty pieces, so "Acting,Dance," also gives two items, while "Acting,,Dance"
                    // gives three, the middle one empty.
                    String skills[] = st_skill.split(",");

                    if (skills.length <= 1) {
                        skills = st_skill.split(",");
                    }
                    // The list is built by string concatenation, and each item carries an inline
                    // bullet image whose path is relative to the page.
                    String skill_html = "<ul>";
                    for (int i = 0; i < skills.length; i++) {
                        skill_html = skill_html + "<li style=\"background:url(images/curcle.png) no-repeat left;\">" + skills[i].trim() + "</li>";
                    }
                    skill_html = skill_html + "</ul>";
                    // Localizes every "SKILLS" text and then puts the built list where the %skils%
                    // token stood; the token's spelling must match the template.
                    resume_template_index = resume_template_index.replace("SKILLS",context.getString(R.string.skill_head)).replace("%skils%", skill_html);
                } else {
                    // The hide string keeps the space after SKILLS and the still-unreplaced
                    // %skils% token, matching the template heading.
                    resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">SKILLS </h2>%skils%</div>-->");
            }

            //Declaration Section
            if (st_date != null && !st_date.equals("")) {
                // Both replaces are page-wide: every "DATE" and every copy of the sample date in
                // the page change. The single condition above treats null and empty alike.
                resume_template_index = resume_template_index.replace("DATE", context.getString(R.string.signature_date_hint)).replace("17-11-2016", st_date);
            } else {
                // Without a date only the date paragraph is hidden; the place paragraph is decided
                // separately just below.
                resume_template_index = resume_template_index.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
            }

            if (st_place != null && !st_place.equals("")) {
                // The label is matched together with its colon, so only "PLACE :" text changes,
                // and the colon is added back after the localized word. Every copy of the sample
                // place name in the page is then replaced by the stored place.
                resume_template_index = resume_template_index.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :").replace("Ahmedabad", st_place);
            } else {
                // The hide string holds the label and the sample place together, so it only
                // matches while both are still unchanged.
                resume_template_index = resume_template_index.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
            }

            //Personal Information Section
            //Language
            if (st_language != null) {
                if (!st_language.equals("")) {
                    // The last character of the stored value is dropped; for example,
                    // "English,Hindi," becomes "English,Hindi". A one-character value becomes
                    // empty text, and the row stays visible with no value.
                    resume_template_index = resume_template_index.replace("Language", context.getString(R.string.languages)).replace("your languages", st_language.substring(0, st_language.length() - 1));
                } else {
                    // Empty languages hide only this row; the other personal rows are handled
                    // later in their own block.
                    resume_template_index = resume_template_index.replace("<li><strong>Language     </strong> : your languages</li>", "<!--<li><strong>Language     </strong> : your languages</li>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Language     </strong> : your languages</li>", "<!--<li><strong>Language     </strong> : your languages</li>-->");
            }

            // Runs for every user; the heading is localized whether or not any statistic row below
            // stays visible.
            resume_template_index = resume_template_index.replace("STATISTISC", context.getString(R.string.statistic));

            //Height
            if (stHeightInch != null && stHeightFeet != null) {
                if (!stHeightFeet.equals("") && !stHeightInch.equals("")) {
                    // Feet and inches are joined with a straight double quote; for example, feet
                    // "5" and inches "7" give 5"7, replacing a sample value that is written with a
                    // right double quotation mark. Both parts must be non-empty, otherwise the row
                    // is hidden.
                    resume_template_index = resume_template_index.replace("5\u201d5", stHeightFeet + "\"" + stHeightInch).replace("Height", context.getString(R.string.height_info));
                } else {
                    // The match string has two spaces and no colon after the label, as in the
                    // template; the commented-out copy uses a colon, which does not matter because
                    // it is never rendered.
                    resume_template_index = resume_template_index.replace("<li><strong>Height</strong>  5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");

                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Height</strong>  5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");
            }

            //Weight
            if (stWeight != null) {

                if (!stWeight.equals("")) {
                    // The whole row is rebuilt around the weight, so only the sample 55 inside
                    // this row is replaced, not other 55s in the page; then every "Weight" text is
                    // localized.
                    resume_template_index = resume_template_index.replace("<li><strong>Weight</strong>  55</li>", "<li><strong>Weight</strong>  " + stWeight + "</li>").replace("Weight", context.getString(R.string.weight_info));
                } else {
                    resume_template_index = resume_template_index.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
            }

            //Hair color
            if (stHairColor != null) {
                if (!stHairColor.equals("")) {
                    // %hc% is a token that only this row uses, so the value needs no row-wide
                    // match; the label is then localized wherever it occurs.
                    resume_template_index = resume_template_index.replace("%hc%", stHairColor).replace("Hair Color", context.getString(R.string.hair_color_info));
                } else {
                    // The hidden copy holds sample text in place of the token; only the match
                    // string on the left has to equal the template.
                    resume_template_index = resume_template_index.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong> : Brown</li>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong> : Brown</li>-->");
            }

            //Eye Color
            if (stEyeColor != null) {
                if (!stEyeColor.equals("")) {
                    // The label is spelled "Eye Colour", and that exact text must be in the
                    // template for the localized label to appear.
                    resume_template_index = resume_template_index.replace("%ec%", stEyeColor).replace("Eye Colour", context.getString(R.string.eye_color_info));
                } else {
                    resume_template_index = resume_template_index.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong> : Black</li>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong> : Black</li>-->");
            }

            //Playing age
            if (stAgeStartYr != null && stAgeEndYr != null) {
                if (!stAgeStartYr.equals("") && !stAgeEndYr.equals("")) {
                    // With start "18" and end "25" the value is 18, then the localized range word,
                    // then 25.
                    resume_template_index = resume_template_index.replace("<li><strong>Playing Age</strong>  22</li>", "<li><strong>Playing Age</strong>  " + stAgeStartYr + context.getString(R.string.actor_play_age_to) + stAgeEndYr + "</li>").replace("Playing Age", context.getString(R.string.playing_age_info));
                } else {
                    // Reached when either year is empty; a null year takes the outer else below,
                    // which hides the same row.
                    resume_template_index = resume_template_index.replace("<li><strong>Playing Age</strong>  22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
                }
            } else {
                resume_template_index = resume_template_index.replace("<li><strong>Playing Age</strong>  22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
            }

            //Hobbies
            if (st_hobbies != null) {
                if (!st_hobbies.equals("")) {
                    st_hobbies.split("\n");
                    // As with languages, the last character is dropped; for example, "Reading\n"
                    // becomes "Reading".
                    resume_template_index = resume_template_index.replace("Hobbies", context.getString(R.string.personal_hobby_hint)).replace("your hobbies", st_hobbies.substring(0, st_hobbies.length() - 1));
                } else {
                    resume_template_index = resume_template_index.replace("<li><strong>Hobbies     </strong> : your hobbies</li>", "<!--<li><strong>Hobbies     </strong> : your hobbies</li>-->");
                }
            } else {
                // A null hobbies value hides the same row as an empty one.
                resume_template_index = resume_template_index.replace("<li><strong>Hobbies     </strong> : your hobbies</li>", "<!--<li><strong>Hobbies     </strong> : your hobbies</li>-->");

            }

            //Education Section
            if (educationModellist.size() != 0) {
                // The heading is localized only when at least one education entry exists; an empty
                // list skips it and hides the whole section instead.
                resume_template_index = resume_template_index.replace("EDUCATION", context.getString(R.string.edu_tag));
                String education_details_html = "";
                // Each entry adds a row that starts with <tr> and gets five cells in header order:
                // passing year, degree, school, university and result. Getter values are inserted
                // as they are, with no HTML escaping, so a "<" in a school name is read as markup.
                for (int i = 0; i < educationModellist.size(); i++) {
                    education_details_html = education_details_html + "<tr>";
                    education_details_html = education_details_html + "<td>" + educationModellist.get(i).getPassingYear() + "</td>";
                    education_details_html = education_details_html + "<td>" + educationModellist.get(i).getDegree() + "</td>";
                    education_details_html = education_details_html + "<td>" + educationModellist.get(i).getSchool() + "</td>";
                    education_details_html = education_details_html + "<td>" + educationModellist.get(i).getUniversity() + "</td>";
                    // Only the exact status "Completed" shows a score. A null status makes equals
                    // throw, and the outer catch then turns the whole page into null. Any other
                    // status is written as text in the result cell instead of a score.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        education_details_html = education_details_html + "<td>" + educationModellist.get(i).getPercentage();
                        if (educationModellist.get(i).getPer_type() != null) {
                            // With type "Percentage", 78 is shown as 78%.; with any other non-null
                            // type, 8.2 is shown as 8.2CGP.; with a null type, the bare number is
                            // shown.
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                education_details_html = education_details_html + "%.</td>";
                            } else {
                                education_details_html = education_details_html + "CGP.</td>";
                            }
                        } else {
                            education_details_html = education_details_html + "</td>";
                        }
                    } else {
                        education_details_html = education_details_html + "<td>";
                        education_details_html += educationModellist.get(i).getPursue_status();
                        education_details_html = education_details_html + "</td>";
                    }
                }
                // Only the header cells are rewritten, and the rows go in last, so the user's own
                // "Degree", "College", "University" or "Result" is never touched.
                resume_template_index = resume_template_index.replace("<strong>Passing Year</strong>", "<strong>" + context.getString(R.string.passing_year) + "</strong>").replace("<strong>Degree</strong>", "<strong>" + context.getString(R.string.degree_course) + "</strong>").replace("<strong>College</strong>", "<strong>" + context.getString(R.string.college) + "</strong>").replace("<strong>University</strong>", "<strong>" + context.getString(R.string.university) + "</strong>").replace("<strong>Result</strong>", "<strong>" + context.getString(R.string.result) + "</strong>").replace("%eduDetails%", education_details_html);
            } else {
                // The hide string spans the heading, the whole table and the %eduDetails% token,
                // so it must match the template's section markup exactly.
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">EDUCATION </h2><div class=\"edu\"><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Passing Year</strong></th><th class=\"comfixes\"><strong>Degree</strong></th><th class=\"comfixes\"><strong>College</strong></th><th class=\"comfixes\"><strong>University</strong></th><th class=\"comfixes\"><strong>Result</strong></th></tr></thead><tbody>%eduDetails%</tbody></table></div></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">EDUCATION </h2><div class=\"edu\"><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Passing Year</strong></th><th class=\"comfixes\"><strong>Degree</strong></th><th class=\"comfixes\"><strong>College</strong></th><th class=\"comfixes\"><strong>University</strong></th><th class=\"comfixes\"><strong>Result</strong></th></tr></thead><tbody>%eduDetails%</tbody></table></div></div>-->");
            }

            //Training Section
            if (workexperienceModellist.size() != 0) {
                String exp_details_html = "";
                // Each training entry becomes one closed row of four cells in header order: from
                // date, to date, designation under Institute Name, and role under Description.
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    exp_details_html = exp_details_html + "<tr>";
                    exp_details_html = exp_details_html + "<td>" + workexperienceModellist.get(i).getFromDate() + "</td>";
                    exp_details_html = exp_details_html + "<td>" + workexperienceModellist.get(i).getToDate() + "</td>";
                    exp_details_html = exp_details_html + "<td>" + workexperienceModellist.get(i).getDesignation() + "</td>";
                    exp_details_html = exp_details_html + "<td>" + workexperienceModellist.get(i).getRole() + "</td>";
                    exp_details_html = exp_details_html + "</tr>";
                }
                // Only the header cells are rewritten, and the row HTML is substituted last, so
                // the user's own text, here or earlier in the page, keeps its "From" and "To".
                resume_template_index = resume_template_index.replace("TRAINING", context.getString(R.string.training_label)).replace("<strong>From</strong>", "<strong>" + context.getString(R.string.from_date) + "</strong>").replace("<strong>To</strong>", "<strong>" + context.getString(R.string.to_date) + "</strong>").replace("<strong>Institute Name</strong>", "<strong>" + context.getString(R.string.inst_name) + "</strong>").replace("<strong>Description</strong>", "<strong>" + context.getString(R.string.description) + "</strong>").replace("%expDetail%", exp_details_html);

            } else {
                // An empty training list hides the section, header labels included, since they are
                // still in English at this point.
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">TRAINING</h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>From</strong></th><th class=\"comfixes\"><strong>To</strong></th><th class=\"comfixes\"><strong>Institute Name</strong></th><th class=\"comfixes\"><strong>Description</strong></th></tr></thead><tbody>%expDetail%</tbody></table></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">TRAINING</h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>From</strong></th><th class=\"comfixes\"><strong>To</strong></th><th class=\"comfixes\"><strong>Institute Name</strong></th><th class=\"comfixes\"><strong>Description</strong></th></tr></thead><tbody>%expDetail%</tbody></table></div>-->");
            }

            //Theater section
            if (projectModelRealmList.size() != 0) {
                String proj_details = "";
                // Theater rows hold role, title, expertize and duration under the Role, Theater,
                // Director and Year headers. The template wraps %projDetails% in its own <tr>, so
                // the built rows sit inside that row.
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    proj_details = proj_details + "<tr>";
                    proj_details = proj_details + "<td>" + projectModelRealmList.get(i).getRole() + "</td>";
                    proj_details = proj_details + "<td>" + projectModelRealmList.get(i).getTitle() + "</td>";
                    proj_details = proj_details + "<td>" + projectModelRealmList.get(i).getExpertize() + "</td>";
                    proj_details = proj_details + "<td>" + projectModelRealmList.get(i).getDuration() + "</td>";
                    proj_details = proj_details + "</tr>";
                }
                // These label replaces are not tied to this table: "Role", "Theater", "Director"
                // and "Year" change everywhere in the page at this point, which includes the film
                // table's headers, since the film section runs next.
                resume_template_index = resume_template_index.replace("THEATER", context.getString(R.string.theater_info_label)).replace("Role", context.getString(R.string.role_pdf)).replace("Theater", context.getString(R.string.theater_info)).replace("Director", context.getString(R.string.director_info)).replace("Year", context.getString(R.string.year_info)).replace("%projDetails%", proj_details);

            } else {
                // The hide string keeps the two spaces after THEATER and the <tr> around the
                // token, exactly as in the template.
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">THEATER  </h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Role</strong></th><th class=\"comfixes\"><strong>Theater</strong></th><th class=\"comfixes\"><strong>Director</strong></th><th class=\"comfixes\"><strong>Year</strong></th></tr></thead><tbody><tr>%projDetails%</tr></tbody></table></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">THEATER  </h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Role</strong></th><th class=\"comfixes\"><strong>Theater</strong></th><th class=\"comfixes\"><strong>Director</strong></th><th class=\"comfixes\"><strong>Year</strong></th></tr></thead><tbody><tr>%projDetails%</tr></tbody></table></div>-->");
            }

            //Films Section
            if (filmsModelRealmList.size() != 0) {
                String film_details = "";
                // Film rows take role, title, director and duration, one closed row per entry.
                for (int i = 0; i < filmsModelRealmList.size(); i++) {
                    film_details = film_details + "<tr>";
                    film_details = film_details + "<td>" + filmsModelRealmList.get(i).getRole() + "</td>";
                    film_details = film_details + "<td>" + filmsModelRealmList.get(i).getTitle() + "</td>";
                    film_details = film_details + "<td>" + filmsModelRealmList.get(i).getDirector() + "</td>";
                    film_details = film_details + "<td>" + filmsModelRealmList.get(i).getDuration() + "</td>";
                    film_details = film_details + "</tr>";
                }
                // "Film" is replaced before "FILM"; both matches are case-sensitive, so the header
                // cell and the section heading are localized separately. The Role, Director and
                // Year replaces act on whatever English labels the theater step left.
                resume_template_index = resume_template_index.replace("Film", context.getString(R.string.film_head)).replace("FILM", context.getString(R.string.film_info_label)).replace("Role", context.getString(R.string.role_pdf)).replace("Director", context.getString(R.string.director_info)).replace("Year", context.getString(R.string.year_info)).replace("%filmDetails%", film_details);

            } else {
                // The match string holds the English header labels, so it finds the section only
                // while those labels are still unreplaced.
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">FILM  </h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Role</strong></th><th class=\"comfixes\"><strong>Film</strong></th><th class=\"comfixes\"><strong>Director</strong></th><th class=\"comfixes\"><strong>Year</strong></th></tr></thead><tbody>%filmDetails%</tbody></table></div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">FILM  </h2><table class=\"thcommon\"><thead><tr><th class=\"comfixes\"><strong>Role</strong></th><th class=\"comfixes\"><strong>Film</strong></th><th class=\"comfixes\"><strong>Director</strong></th><th class=\"comfixes\"><strong>Year</strong></th></tr></thead><tbody>%filmDetails%</tbody></table></div>-->");

            }

            //achivement Section
            if (achivementModelRealmList.size() != 0) {
                String achive_details = "";
                // Each achievement is its own list of two items: the name and the year joined by a
                // vertical bar in bold, then a fixed English sentence start followed by the
                // detail.
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    achive_details = achive_details + "<ul style=\"margin-left:-10px;\">";
                    achive_details = achive_details + "<li><strong>" + achivementModelRealmList.get(i).getAchivement_name() + "|" + achivementModelRealmList.get(i).getAchivement_year() + "</strong></li>";
                    achive_details = achive_details + "<li>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</li>";
                    achive_details += "</ul>";
                }
                // Localizes the heading and then places the built lists where %achDetails% stood.
                resume_template_index = resume_template_index.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag)).replace("%achDetails%", achive_details);

            } else {
                resume_template_index = resume_template_index.replace("<div class=\"common\"><h2 class=\"heading-title\">ACHIEVEMENTS </h2>%achDetails%</div>", "<!--<div class=\"common\"><h2 class=\"heading-title\">ACHIEVEMENTS </h2>%achDetails%</div>-->");
            }

            //Personal Information Section
            if (st_full_name != null || st_birthdate != null || st_gender != null || st_nationality != null || st_status != null) {
                // The five rows are commented out together only when all five values are empty;
                // language and hobbies were handled on their own. Otherwise each row below is
                // shown or hidden on its own.
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                    // The five rows are matched as one run in template order: name, birth date,
                    // gender, marital status, nationality; any change to that order in the
                    // template stops the match.
                    resume_template_index = resume_template_index.replace("<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li><li><strong>Nationality    </strong> : %nationality%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li><li><strong>Nationality    </strong> : %nationality%</li>-->");
                } else {
                    // The section heading is localized only when at least one of the five values
                    // is non-empty.
                    resume_template_index = resume_template_index.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not the reference "Name1" and
                            // "Name2" labels.
                            resume_template_index = resume_template_index.replace("<strong>Name ", "<strong>" + context.getString(R.string.Name) + " ").replace("%pname%", st_full_name);
                        } else {
                            // Each of the five rows is hidden on its own when its value is null or
                            // empty; for example, a gender with no birth date keeps the gender row
                            // and comments out the birth date row.
                            resume_template_index = resume_template_index.replace("<li><strong>Name   </strong> :  %pname%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li><strong>Name   </strong> :  %pname%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li>-->");
                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // "Gender" is localized page-wide, then the value takes the place of
                            // %gender%.
                            resume_template_index = resume_template_index.replace("Gender", context.getString(R.string.gender)).replace("%gender%", st_gender);
                        } else {
                            resume_template_index = resume_template_index.replace("<li><strong>Gender    </strong> : %gender%</li>", "<!--<li><strong>Gender    </strong> : %gender%</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li><strong>Gender    </strong> : %gender%</li>", "<!--<li><strong>Gender    </strong> : %gender%</li>-->");

                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            // %dob% receives the birth date; the label replace looks for "Date Of
                            // Birth", so the label changes only if that exact text is in the page.
                            resume_template_index = resume_template_index.replace("Date Of Birth", context.getString(R.string.bod)).replace("%dob%", st_birthdate);
                        } else {
                            resume_template_index = resume_template_index.replace("<li><strong>Birth Date   </strong> : %dob%</li>", "<!--<li><strong>Birth Date   </strong> : %dob%</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li><strong>Birth Date   </strong> : %dob%</li>", "<!--<li><strong>Birth Date   </strong> : %dob%</li>-->");
                    }

                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            // "Nationality" is localized page-wide before the value fills
                            // %nationality%.
                            resume_template_index = resume_template_index.replace("Nationality", context.getString(R.string.nationality)).replace("%nationality%", st_nationality);
                        } else {
                            resume_template_index = resume_template_index.replace("<li><strong>Nationality    </strong> : %nationality%</li>", "<!--<li><strong>Nationality    </strong> : %nationality%</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li><strong>Nationality    </strong> : %nationality%</li>", "<!--<li><strong>Nationality    </strong> : %nationality%</li>-->");
                    }
                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // "Marital Status" is localized page-wide before the value fills
                            // %MaritalStatus%.
                            resume_template_index = resume_template_index.replace("Marital Status", context.getString(R.string.marital_status)).replace("%MaritalStatus%", st_status);
                        } else {
                            resume_template_index = resume_template_index.replace("<li><strong>Marital Status    </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<li><strong>Marital Status    </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status    </strong> : %MaritalStatus%</li>-->");
                    }
                }
            } else {
                // Reached when all five values are null; the outcome equals the all-empty case
                // above.
                resume_template_index = resume_template_index.replace("<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li><li><strong>Nationality    </strong> : %nationality%</li>", "<!--<li><strong>Name   </strong> :  %pname%</li><li><strong>Birth Date   </strong> : %dob%</li><li><strong>Gender    </strong> : %gender%</li><li><strong>Marital Status    </strong> : %MaritalStatus%</li><li><strong>Nationality    </strong> : %nationality%</li>-->");
            }


            //Reference Detail (Reference no 1 and 2)
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                // When name, email and detail of both references are all null, the whole reference
                // block is hidden. Phone numbers take no part in this check or the emptiness check
                // below, so references that hold only phone numbers are hidden.
                resume_template_index = resume_template_index.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->");
            } else {
                // TextUtils.isEmpty treats null and "" alike, so any mix of null and empty values
                // over the six fields hides the block the same way.
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    resume_template_index = resume_template_index.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>", "<!--<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->");
                } else {
                    // The heading uses an <hs2> tag; this replace changes every "REFERENCE" in the
                    // page.
                    resume_template_index = resume_template_index.replace("REFERENCE", context.getString(R.string.reference_header));
                    // The first reference list is shown when any of its name, email or detail is
                    // non-empty; its phone row is then filled or hidden like the other rows.
                    if (ref_name != null || ref_email != null || ref_detail != null) {
                        // A null name with an empty email and an empty detail still counts as
                        // empty and hides the whole first list.
                        if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                            resume_template_index = resume_template_index.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->");
                        } else {
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    // The value goes into its %ref1...% token first, then "Name1"
                                    // gets the localized label; the second reference later gets
                                    // the same label, so the two are told apart only by order.
                                    resume_template_index = resume_template_index.replace("%ref1name%", ref_name).replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Name1</strong> : %ref1name%</li>", "<!--<li><strong>Name1</strong> : %ref1name%</li>-->");
                                }
                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Name1</strong> : %ref1name%</li>", "<!--<li><strong>Name1</strong> : %ref1name%</li>-->");
                            }
                            if (ref_email != null) {
                                if (!ref_email.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref1email%", ref_email).replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--<li><strong>Email1</strong> : %ref1email%</li>-->");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--<li><strong>Email1</strong> : %ref1email%</li>-->");
                            }

                            // ref_phone alone decides the Mobile1 row, independent of the
                            // emptiness checks above.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    // ref_phone fills the first reference's mobile line.
                                    resume_template_index = resume_template_index.replace("%ref1phone%", ref_phone).replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->");

                            }

                            // The detail row sits second in the template list even though it is
                            // filled last; the order of these steps does not affect the output
                            // order.
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref1detail%", ref_detail).replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->");
                            }
                        }
                    } else {
                        resume_template_index = resume_template_index.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->");
                    }
                    // The second reference follows the same rules as the first, using ref_name2,
                    // ref_email2 and ref_detail2 for the visibility check.
                    if (ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                        if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                            resume_template_index = resume_template_index.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->");
                        } else {
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref2name%", ref_name2).replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    // An empty or null second name deletes the row outright
                                    // instead of commenting it out; either way it is not rendered.
                                    resume_template_index = resume_template_index.replace("<li><strong>Name2</strong> : %ref2name%</li>", "");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Name2</strong> : %ref2name%</li>", "");
                            }

                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref2email%", ref_email2).replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--<li><strong>Email2</strong> : %ref2email%</li>-->");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--<li><strong>Email2</strong> : %ref2email%</li>-->");
                            }

                            // ref_phone2 decides the Mobile2 row by itself, as ref_phone does for
                            // the first reference.
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref2phone%", ref_phone2).replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->");
                                }
                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->");
                            }


                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    resume_template_index = resume_template_index.replace("%ref2detail%", ref_detail2).replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    resume_template_index = resume_template_index.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->");
                                }

                            } else {
                                resume_template_index = resume_template_index.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->");
                            }

                        }
                    } else {
                        // With all three second-reference values null, the second list is
                        // commented out while the first is kept.
                        resume_template_index = resume_template_index.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>", "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->");
                    }


                }
            }


            //Photo of user
            if (byteArrayprofile != null) {
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode;
                // encodeTobase64 then throws on the null bitmap and the page result becomes null.
                // Valid bytes are decoded, re-encoded as PNG and written into the img src as a
                // data URI.
                resume_template_index = resume_template_index.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length)));
            } else {
                // Without a photo, the image div is commented out along with its still-unreplaced
                // placeholder.
                resume_template_index = resume_template_index.replace("<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>", "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->");
            }

            //Signature
            if (byteArraysign != null) {
                // The label is matched with its surrounding angle brackets so that only the
                // heading text changes, not the SIGNATURE inside the {SIGNATURE_PLACEHOLDER}
                // token, which the next replace turns into the image data.
                resume_template_index = resume_template_index.replace(">SIGNATURE<", ">" + context.getString(R.string.signature_tag) + "<").replace("{SIGNATURE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length)));
            } else {
                // The hide string must still contain the English label and the placeholder, which
                // is true here because neither was replaced on this path.
                resume_template_index = resume_template_index.replace("<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><strong><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></strong></p></div>", "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><strong><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></strong></p></div>-->");
            }

            //Declaration Section
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // Localizes every "Declaration" text, then swaps in the user's declaration for
                    // the placeholder sentence.
                    resume_template_index = resume_template_index.replace("Declaration", context.getString(R.string.declaration_hint)).replace("declaration will be here.", st_declaration);
                } else {
                    // The hide string includes the heading-title class, as every section heading
                    // does.
                    resume_template_index = resume_template_index.replace("<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
                }
            } else {
                // A null declaration hides the same markup as an empty one.
                resume_template_index = resume_template_index.replace("<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2 class=\"heading-title\">Declaration </h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }
            // Returned after the last replace; any token or sample text that no step matched
            // remains in the returned HTML.
            return resume_template_index;

        } catch (Exception e) {
            // Any exception, from the storage reads, a null status or image decoding, is printed
            // and swallowed, so callers see only a null return.
            e.printStackTrace();
        }
        // Null is reached only through the catch; every path without an exception returns from
        // inside the try.
        return null;
    }

    //    Convert bitmap to String
    public static String encodeTobase64(Bitmap image) {
        // Compresses the bitmap to PNG in memory and returns the bytes as Base64 text. PNG is
        // lossless, so the quality value 100 has no effect.
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT breaks its output into lines, and those line breaks go into the data URIs
        // as they are.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

}
