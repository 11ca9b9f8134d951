/*
 * Builds a filled-in resume page as one HTML string by loading an HTML template and its stylesheet
 * from storage, inlining the CSS, and then running a long, fixed sequence of plain-text
 * String.replace passes over the result. Each section either swaps the template's sample text and
 * %name% placeholders for the user's values, or wraps the section's exact original markup in an
 * HTML comment so it is hidden. The user's values are fields inherited from UserData, which
 * getUserData must fill before any replacement runs. The profile photo and signature are
 * re-encoded as PNG and embedded as base64 data URIs through encodeTobase64. Any exception along
 * the way is printed and turns the whole result into null.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.syrolor.resumecreator.Model.WorkExpModel;

import commons.AppUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;


/**
 * Carries no fields of its own: every st_, ref_ and list value read below is inherited state that
 * getUserData overwrites on each call, so one instance should not build two pages at once.
 */
public class GraphicDesignerFormat5 extends UserData {

    /**
     * Produces the page for the given format number. The sections run in a fixed order: photo,
     * name, designation, contacts, objective, skills, signature, date, place, languages, hobbies,
     * education, experience, projects, achievements, personal details, references and declaration.
     * The order matters because the hide patterns match the template's original text byte for
     * byte, so a section can only be hidden while its labels are still unlocalized. The method
     * returns the finished HTML, or null when anything throws.
     */
    public String graphicDesignerFormat5(Context context, int formatnumber) {

        try {

            // Loads the user's data into the inherited fields for this format number. Every later
            // step reads those fields, so this call must come first. If it throws, control jumps
            // to the outer catch and the method returns null.
            getUserData(context, formatnumber);

            // Get file content from storage and inline the stylesheet.
            String cssPointer = "<link href=\"gd_resume_style5.css\" rel=\"stylesheet\" type=\"text/css\">";
            // Both files are read by name from the app's storage. If either read fails, the outer
            // catch returns null, not a partial page.
            String htmlContent = new String(AppUtils.readFileFromStorage(context, "gd_resume_index5.html"));
            String cssContent = new String(AppUtils.readFileFromStorage(context, "gd_resume_style5.css"));
            // The link tag must match the template character for character, including quote style
            // and attribute order. Otherwise the replace does nothing and the page keeps an
            // external stylesheet reference instead of the inlined style block.
            htmlContent = htmlContent.replace(cssPointer, "<style>" + cssContent + "</style>");

            // The working copy starts equal to the template. Both image branches below read from
            // htmlContent, which is still identical text at this point.
            String newHtmlContent = htmlContent;

            /** replace image **/

            if (byteArrayprofile != null) {
                // The stored photo bytes are decoded into a Bitmap so they can be re-encoded as
                // PNG. If the bytes cannot be decoded, decodeByteArray returns null,
                // encodeTobase64 then throws, and the whole method returns null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);

                // The encoded photo replaces every {IMAGE_PLACEHOLDER} occurrence as an inline
                // data URI, so the page needs no separate image file to show the photo.
                newHtmlContent = htmlContent.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(bitmap));
            } else{
                // With no photo bytes, the whole left-hand photo block is commented out. The
                // pattern must equal the template's markup exactly, or the empty image frame stays
                // visible.
                newHtmlContent = htmlContent.replace(
                        "<div class=\"left\"><div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div></div>",
                        "<!--<div class=\"left\"><div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div></div>-->"
                );
            }
            /** Name **/

            if (st_full_name != null) {
                // A non-empty name replaces every occurrence of the template's sample name
                // anywhere in the page, not only the heading. An empty name falls to the else
                // branch and hides the h1 instead.
                if (!st_full_name.equals("")) {
                    st_full_name.split(" ");
                    newHtmlContent = newHtmlContent.replace("Jane Sample", st_full_name);
                } else {
                    newHtmlContent = newHtmlContent.replace("<h1>Jane Sample</h1>", "<!--<h1>Jane Sample</h1>-->");
                }
            } else {
                // A null name takes the same path as an empty one: only the heading is commented
                // out.
                newHtmlContent = newHtmlContent.replace("<h1>Jane Sample</h1>", "<!--<h1>Jane Sample</h1>-->");
            }
            /**Designation***/
            if (workexperienceModellist.size() != 0) {

                // The designation comes from the last entry of the experience list; with three
                // entries, lastindex is 2. The experience list is read again later for the
                // experience section itself.
                int lastindex = workexperienceModellist.size() - 1;

                WorkExpModel w = workexperienceModellist.get(lastindex);

                String designation = w.getDesignation();

                // Every occurrence of the literal text "Graphic Designer" becomes this
                // designation, wherever it appears in the page.
                newHtmlContent = newHtmlContent.replace("Graphic Designer", designation);

            } else {
                // With no experience entries, only the subtitle heading is commented out.
                newHtmlContent = newHtmlContent.replace("<h2>Graphic Designer</h2>", "<!--<h2>Graphic Designer</h2>-->");
            }

			/** CONTACTS **/

            if (st_email == null && st_contact_number == null && st_address == null) {
                // This first check hides the contact block only when all three contact fields are
                // null. A mix of null and empty values passes through to the isEmpty check below.
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"><h2>contact</h2><ul><li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li><li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li><li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li></ul></div>",
                        "<!--<div class=\"common\"><h2>contact</h2><ul><li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li><li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li><li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li></ul></div>-->"
                );
            } else {
                // String.replace is case-sensitive, so only text spelled exactly "Contact" is
                // localized here; lowercase "contact" is left as it is.
                newHtmlContent = newHtmlContent.replace("Contact", context.getString(R.string.contact));
                // This second test catches any mix of null and empty values. For example, an empty
                // email with a null phone and a null address still hides the whole block.
                if ((TextUtils.isEmpty(st_email)) &&
                        (TextUtils.isEmpty(st_contact_number)) && TextUtils.isEmpty(st_address)) {

                    newHtmlContent = newHtmlContent.replace(
                            "<div class=\"common\"><h2>contact</h2><ul><li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li><li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li><li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li></ul></div>",
                            "<!--<div class=\"common\"><h2>contact</h2><ul><li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li><li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li><li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li></ul></div>-->"
                    );
                } else {
                    // From here on, at least one contact field is non-empty. Each field either
                    // fills its sample value or comments out its own list item. Null and empty are
                    // treated the same.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            newHtmlContent = newHtmlContent.replace("jane.sample@mail.example", st_email);
                        } else {
                            newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li>", "<!--<li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li>-->");
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li>", "<!--<li style=\"background:url(images/mail_gd_5.png) no-repeat left; padding-left:50px;\">jane.sample@mail.example</li>-->");
                    }

                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {

                            // The sample phone text is replaced with the stored number exactly as
                            // given, with no formatting applied.
                            newHtmlContent = newHtmlContent.replace(
                                    "+ 5550100100", st_contact_number);
                        } else {
                            newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li>", "<!--<li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li>-->");
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li>", "<!--<li style=\"background:url(images/call_gd_5.png) no-repeat left; padding-left:50px;\">+ 5550100100</li>-->");
                    }
                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // The stored address replaces the whole sample address line as a
                            // single string.
                            newHtmlContent = newHtmlContent.replace(
                                    "1, Sample Residency ,near Example Tower, Sample Road, Sampletown.", st_address);
                        } else {
                            newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li>", "<!--<li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li>-->");
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace("<li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li>", "<!--<li style=\"background:url(images/location_gd_5.png) no-repeat left; padding-left:50px;\">1, Sample Residency ,near Example Tower, Sample Road, Sampletown.</li>-->");
                    }

                }
            }
			/** Career objective **/

            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    // The heading is localized only when there is an objective to show. The sample
                    // sentence is then replaced with the user's text as given.
                    newHtmlContent = newHtmlContent.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    newHtmlContent = newHtmlContent.replace("career objective will here", st_career_obj);
                } else {
                    // The hide pattern includes a trailing space after the heading text, matching
                    // the template. The commented-out copy drops the sample sentence.
                    newHtmlContent = newHtmlContent.replace(
                            "<div class=\"left\"><div class=\"common\"><h2>CAREER OBJECTIVE </h2><p>career objective will here</p></div>",
                            "<!--<div class=\"left\"><div class=\"common\"><h2>CAREER OBJECTIVE </h2><p> </p></div>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"left\"><div class=\"common\"><h2>CAREER OBJECTIVE </h2><p>career objective will here</p></div>",
                        "<!--<div class=\"left\"><div class=\"common\"><h2>CAREER OBJECTIVE </h2><p> </p></div>-->"
                );
            }


            if (st_skill != null) {

                if (!st_skill.equals("")) {
                    // The skill field is split on commas, so "3,4.5" gives two ratings and a
                    // single value such as "3" gives one. Each position maps to a fixed label, not
                    // to a name stored with the value.
                    String temp[] = st_skill.split(",");
                    if (temp.length > 1) {
                        temp = st_skill.split(",");

                    } else {
                        temp = st_skill.split(",");

                    }

                    // Builds one list item per rating. Positions 0 to 5 map to six fixed skill
                    // label resources in that order. Positions past 5 match no branch and produce
                    // no markup.
                    String skill = "<ul>";
                    // Each branch differs only in its label resource and in which element of temp
                    // it parses. Changing the label order means editing the matching branch, not
                    // the input.
                    for (int i = 0; i < temp.length; i++) {

                        if (i == 0) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_photoshop)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";

                            // Each row always draws five images. Image j is the filled one while j
                            // is below the rating. A rating of 3 gives three filled and two empty
                            // images; 2.5 gives three filled, because 0, 1 and 2 are all below
                            // 2.5; 0 or less gives none filled; anything above 4 gives all five
                            // filled.
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                // The rating is parsed again on each of the five passes. Text that
                                // is not a number throws NumberFormatException, which the outer
                                // catch turns into a null page.
                                if (k < Float.parseFloat(temp[0])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        } else if (i == 1) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_illustrator)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                if (k < Float.parseFloat(temp[1])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        } else if (i == 2) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_indesign)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                if (k < Float.parseFloat(temp[2])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        } else if (i == 3) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_dream_viewer)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                if (k < Float.parseFloat(temp[3])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        } else if (i == 4) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_ui_ux)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                if (k < Float.parseFloat(temp[4])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        } else if (i == 5) {
                            skill += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_html_css)
                                    + "</div>";
                            skill += "<div class=\"skill-right\">";
                            float k = 0;
                            for (int j = 0; j < 5; j++) {
                                if (k < Float.parseFloat(temp[5])) {
                                    skill += "<img alt=\"\" src=\"images/skill1_gd_5.png\">";
                                } else {
                                    skill += "<img alt=\"\" src=\"images/skill2_gd_5.png\">";
                                }
                                k++;
                            }
                            skill += "</div></li>";
                        }

                    }
                    skill += "</ul>";

                    // Every uppercase "SKILLS" in the page is localized. This runs only on the
                    // non-empty path, so the hide pattern below still sees the original text.
                    newHtmlContent = newHtmlContent.replace("SKILLS", context.getString(R.string.skill_head));

                    // The placeholder is spelled %skils% in the template. It must be matched as
                    // written, or the list is not inserted.
                    newHtmlContent = newHtmlContent.replace("%skils%", skill);
                } else {
                    // An empty or null skill field hides the section. The exact spacing inside the
                    // pattern must match the template.
                    newHtmlContent = newHtmlContent.replace(
                            "<div class=\"common\"> <h2>SKILLS</h2> %skils% </div>",
                            "<!--<div class=\"common\"> <h2>SKILLS</h2> %skils% </div>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"> <h2>SKILLS</h2> %skils% </div>",
                        "<!--<div class=\"common\"> <h2>SKILLS</h2> %skils% </div>-->"
                );
            }

            /*****SIGNATURE*****/

            if (byteArraysign != null) {

                // The signature bytes are decoded the same way as the photo. A decode failure
                // likewise ends in a null page.
                Bitmap signature = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);

                newHtmlContent = newHtmlContent.replace("SIGNATURE", context.getString(R.string.signature_tag));

                // The template's signature image path is swapped for an inline data URI, so the
                // page needs no image file for the signature.
                newHtmlContent = newHtmlContent.replace(
                        "images/sign_gd_5.png", "data:image/bmp;base64," + encodeTobase64(signature));
            } else {
                // Without signature bytes, the whole signature block is commented out. The pattern
                // still contains the uppercase label because the localizing replace above runs
                // only in the other branch.
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"images/sign_gd_5.png\" alt=\"\"/></p></div>", "<!--<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"images/sign_gd_5.png\" alt=\"\"/></p></div>-->"
                );
            }

			/*****DATE AND PLACE*****/

            if (st_date != null) {
                if (!st_date.equals("")) {
                    // Every uppercase "DATE" in the page becomes the localized hint text. This
                    // includes the label inside the date paragraph.
                    newHtmlContent = newHtmlContent.replace("DATE", context.getString(R.string.signature_date_hint));
                    // The template's sample date is replaced with st_date exactly as stored. No
                    // parsing or reformatting is done.
                    newHtmlContent = newHtmlContent.replace("17-11-2016", st_date);
                } else {
                    // For an empty or null date, the original paragraph is commented out. This
                    // works because its "DATE :" label has not been localized on this path.
                    newHtmlContent = newHtmlContent.replace(
                            "<p><span>DATE :</span>17-11-2016</p>",
                            "<!--<p><span>DATE :</span>17-11-2016</p>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<p><span>DATE :</span>17-11-2016</p>",
                        "<!--<p><span>DATE :</span>17-11-2016</p>-->"
                );
            }
            if (st_place != null) {
                if (!st_place.equals("")) {
                    // The "PLACE :" label is localized. The template's sample place is then
                    // replaced with st_place as given.
                    newHtmlContent = newHtmlContent.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                    newHtmlContent = newHtmlContent.replace("Ahmedabad", st_place);
                } else {
                    newHtmlContent = newHtmlContent.replace(
                            "<p><span>PLACE :</span>Ahmedabad</p>",
                            "<!--<p><span>PLACE :</span>Ahmedabad</p>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<p><span>PLACE :</span>Ahmedabad</p>",
                        "<!--<p><span>PLACE :</span>Ahmedabad</p>-->"
                );
            }
			/**LANGUAGES**/

            if (st_language != null) {
                if (!st_language.equals("")) {
                    // Every occurrence of "Language" is localized, including the section heading.
                    // This happens only when there are languages to show.
                    newHtmlContent = newHtmlContent.replace("Language", context.getString(R.string.languages));
                    // The last character of st_language is dropped before insertion, so "A,B," is
                    // inserted as "A,B" and a one-character value inserts nothing. Empty values
                    // never reach here, because they take the branch below.
                    newHtmlContent = newHtmlContent.replace("%langs%", st_language.substring(0, st_language.length() - 1));
                } else {
                    newHtmlContent = newHtmlContent.replace(
                            "<div class=\"common\"> <h2>Language </h2> <ul> %langs% </ul> </div>",
                            "<!--<div class=\"common\"> <h2>Language </h2> <ul> %langs% </ul> </div>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"> <h2>Language </h2> <ul> %langs% </ul> </div>",
                        "<!--<div class=\"common\"> <h2>Language </h2> <ul> %langs% </ul> </div>-->"
                );
            }
			/**Hobbies**/

            if (st_hobbies != null) {
                if (!st_hobbies.equals("")) {
                    // The "Hobbies" label is localized and the placeholder is replaced with
                    // st_hobbies as given.
                    newHtmlContent = newHtmlContent.replace("Hobbies", context.getString(R.string.personal_hobby_hint));
                    newHtmlContent = newHtmlContent.replace("%hobbies%", st_hobbies);
                } else {
                    // The pattern contains four spaces before the colon, matching the template's
                    // row exactly.
                    newHtmlContent = newHtmlContent.replace("<li><span>Hobbies    :</span>%hobbies%</li>",
                            "<!--<li><span>Hobbies    :</span>%hobbies%</li>-->"
                    );
                }
            } else {
                newHtmlContent = newHtmlContent.replace("<li><span>Hobbies    :</span>%hobbies%</li>",
                        "<!--<li><span>Hobbies    :</span>%hobbies%</li>-->"
                );
            }
			/*****Education Details*****/

            if (educationModellist.size() != 0) {
                // Every lowercase "education" in the page becomes the localized heading. The
                // entries are then built and put in place of %eduDetails%.
                newHtmlContent = newHtmlContent
                        .replace("education", context.getString(R.string.edu_tag));
                // Each entry adds one left block with the passing year and degree, and one right
                // block with the school, university and status. The entries are added in list
                // order.
                String eduDetails = "";
                for (int i = 0; i < educationModellist.size(); i++) {

                    eduDetails += "<div class=\"experience-main\"><div class=\"experience-main-left\"><h4 style=\"background:url(images/arrow_gd_5.png) no-repeat left\">";
                    // The year is written into an h4 that uses the arrow image as its background.
                    // The degree goes in a second h4.
                    eduDetails += educationModellist.get(i).getPassingYear() + " </h4>";
                    eduDetails += "<h4>" + educationModellist.get(i).getDegree() + "</h4></div>";
                    eduDetails += "<div class=\"experience-main-right\"><h4>In ";
                    eduDetails += educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();

                    // Only the exact, case-sensitive status "Completed" counts as finished; any
                    // other value renders the pursuing label. A null status makes equals throw,
                    // which empties the whole page to null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {

                        // A completed entry shows a score only when it has a score type.
                        if (educationModellist.get(i).getPer_type() != null) {
                            // "Percentage" appends the value with a percent sign, so 78 becomes "
                            // with 78%.". Any other type appends "CGP." directly after the number,
                            // so 8.2 becomes " with 8.2CGP.".
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                eduDetails += " with " + educationModellist.get(i).getPercentage() + "%.</h4><p>" + context.getString(R.string.completed) + "</p></div></div>";
                            } else {
                                eduDetails += " with " + educationModellist.get(i).getPercentage() + "CGP.</h4><p>" + context.getString(R.string.completed) + "</p></div></div>";

                            }
                        } else {
                            // Without a type the entry closes with no score.
                            eduDetails += "</h4><p>" + context.getString(R.string.completed) + "</p></div></div>";
                        }
                    } else {
                        // Entries not marked completed show the pursuing label and no score.
                        eduDetails += "</h4><p>" + context.getString(R.string.pursuing) + "</p></div></div>";
                    }

                }
                // The built markup replaces the single %eduDetails% placeholder inside the
                // education section.
                newHtmlContent = newHtmlContent.replace("%eduDetails%", eduDetails);
            } else {
                newHtmlContent =
                        newHtmlContent.replace(
                                "<div class=\"common\"> <h2>education</h2> %eduDetails% </div>",
                                "<!--<div class=\"common\"> <h2>education</h2> %eduDetails% </div>-->");
            }


			/*****Experience Details******/

            if (workexperienceModellist.size() != 0) {
                // Builds one block per work entry in list order. Entries whose dates cannot be
                // parsed are left out, so the section may have fewer blocks than the list has
                // entries.
                String expDetails = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {

                    String startMonth = workexperienceModellist.get(i).getFromDate();
                    // Dates are stored as dd-MM-yyyy. SimpleDateFormat is lenient by default, so
                    // an out-of-range day such as 31-02 rolls over into the next month instead of
                    // failing.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // A failure here skips this entry.
                    try {
                        Date date = simpleDateFormat.parse(startMonth);

                        // Both the formatter and the calendar use the default time zone, so the
                        // year read back matches the parsed day.
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

                        calendar.setTime(date);

                        SimpleDateFormat format = new SimpleDateFormat(
                                "MMM");

                        // "MMM" gives the short month name in the device's default locale. A start
                        // value on day 15 of month 04 yields "Apr" here.
                        startMonth = format.format(calendar.getTime());
                        // The month and the year are joined with " , ", spaces included, giving
                        // text such as "Apr , " followed by the year.
                        startMonth = startMonth + " , " + calendar.get(Calendar.YEAR);

                        String endMonth = workexperienceModellist.get(i).getToDate();

                        // The exact text "Till Date" is kept as it stands, giving "Mar , 2019 -
                        // Till Date", and no end value gives "Present". Any other end value must
                        // parse as dd-MM-yyyy, or the entry goes to the catch below.
                        if (!TextUtils.isEmpty(endMonth) && !endMonth.equals("Till Date")) {

                            // Reuses the same dd-MM-yyyy parser and the same leniency as the start
                            // date.
                            Date endDate = simpleDateFormat.parse(endMonth);

                            Calendar endCalendar = Calendar.getInstance(TimeZone.getDefault());

                            endCalendar.setTime(endDate);

                            endMonth = new SimpleDateFormat("MMM").format(endCalendar.getTime());

                            endMonth = endMonth + " , " + endCalendar.get(Calendar.YEAR);
                        }

                        // The entry's markup opens only once its dates have parsed.
                        expDetails += "<div class=\"experience-main\"><div class=\"experience-main-left\"><h4 style=\"background:url(images/arrow_gd_5.png) no-repeat left\">";
                        // A null or empty end date renders as "Present". Any other text, including
                        // a kept "Till Date", follows the start date after " - ".
                        if (endMonth == null || endMonth.equals("")) {

                            expDetails += startMonth + " - Present</h4>";
                        } else {
                            expDetails += startMonth + " - " + endMonth + "</h4>";
                        }
                        // The company name goes in the left block. The role and location go in the
                        // right block.
                        expDetails += "<h4>" + workexperienceModellist.get(i).getCompanyName() + "</h4></div>";
                        expDetails += "<div class=\"experience-main-right\">";

                        expDetails += "<h4>" + workexperienceModellist.get(i).getRole() + "</h4>";
                        // A period is always added after the location, so a location that already
                        // ends in one shows two.
                        expDetails += "<p>" + workexperienceModellist.get(i).getLocation() + ".</p></div></div>";
                    } catch (Exception e) {
                        // Only this entry is skipped. The loop goes on with the next one, and the
                        // section is not hidden even if every entry fails.
                        e.printStackTrace();
                    }
                }

                // Every uppercase "EXPERIENCE" is localized and the collected blocks are put in
                // place of the placeholder. If every entry failed, this body is empty.
                newHtmlContent = newHtmlContent
                        .replace("EXPERIENCE", context.getString(R.string.exp_tag))
                        .replace("%expDetails%", expDetails);

            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"> <h2>EXPERIENCE</h2> %expDetails% </div>",
                        "<!--<div class=\"common\"> <h2>EXPERIENCE</h2> %expDetails% </div>-->");
            }

			/**Projects**/

            if (projectModelRealmList.size() != 0) {
                // Each project gets its own list with three rows: title, duration and role. Each
                // row uses a localized label.
                String projdetails = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    projdetails += "<ul>";
                    projdetails += "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(i).getTitle() + "</li>";
                    projdetails += "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(i).getDuration() + "</li>";
                    projdetails += "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(i).getRole() + "</li>";
                    projdetails += "</ul>";
                }
                // The heading is localized and the placeholder filled only when at least one
                // project exists. With none, the section is commented out below.
                newHtmlContent = newHtmlContent.replace("PROJECTS", context.getString(R.string.project_tag)).replace("%projDetails%", projdetails);
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"> <h2>PROJECTS</h2> %projDetails% </div>",
                        "<!--<div class=\"common\"> <h2>PROJECTS</h2> %projDetails% </div>-->"
                );
            }
            /**Achievements**/

            if (achivementModelRealmList.size() != 0) {
                String achdetails = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    // Each achievement becomes one paragraph whose span reads "name | year".
                    achdetails += "<p> <span>" + achivementModelRealmList.get(i).getAchivement_name() + " | " + achivementModelRealmList.get(i).getAchivement_year() + "</span>";
                    // The detail always follows the fixed English words "I Have Achieved ". This
                    // phrase is not localized.
                    achdetails += "I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                // Same pattern as projects: localize the heading, then insert all paragraphs at
                // once.
                newHtmlContent = newHtmlContent.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag)).replace("%achDetails%", achdetails);
            } else {
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"> <h2>ACHIEVEMENTS</h2> %achDetails% </div>",
                        "<!--<div class=\"common\"> <h2>ACHIEVEMENTS</h2> %achDetails% </div>-->"
                );
            }

			/**Personal Details***/
            if (st_full_name == null &&
                    st_birthdate == null &&
                    st_gender == null &&
                    st_nationality == null &&
                    st_status == null) {
                // The five personal rows are hidden here only when all five fields are null; the
                // branch below hides them when all five are empty. The hobbies row is not part of
                // either check.
                newHtmlContent = newHtmlContent.replace(
                        "<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>",
                        "<!--<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>-->"
                );

            } else {

                // Catches any mix of null and empty values across the five personal fields. For
                // example, a name of "" with the other four null hides all five rows.
                if (TextUtils.isEmpty(st_full_name) &&
                        TextUtils.isEmpty(st_birthdate) &&
                        TextUtils.isEmpty(st_gender) &&
                        TextUtils.isEmpty(st_nationality) &&
                        TextUtils.isEmpty(st_status)) {
                    newHtmlContent = newHtmlContent.replace(
                            "<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>",
                            "<!--<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>-->"
                    );
                } else {
                    // At least one personal field has a value here. Each field below then fills
                    // its own row or comments it out.
                    newHtmlContent = newHtmlContent
                            .replace("personal details", context.getString(R.string.personal_detail));
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not "Name1" and "Name2" in the
                            // reference block, which is processed later.
                            newHtmlContent = newHtmlContent
                                    .replace("<span>Name :", "<span>" + context.getString(R.string.Name) + " :")
                                    .replace("%pname%", st_full_name);
                        } else {
                            newHtmlContent = newHtmlContent.replace(
                                    "<li><span>Name :</span> %pname% </li>",
                                    "<!--<li><span>Name :</span> %pname% </li>-->"
                            );
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace(
                                "<li><span>Name :</span> %pname% </li>",
                                "<!--<li><span>Name :</span> %pname% </li>-->"
                        );
                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // Every occurrence of "Gender" in the page is localized, then the
                            // placeholder is filled. This runs only when the gender row is kept,
                            // so its hide pattern is never needed after it.
                            newHtmlContent = newHtmlContent.replace("Gender", context.getString(R.string.gender))
                                    .replace("%gender%", st_gender);
                        } else {
                            newHtmlContent = newHtmlContent.replace(
                                    "<li><span>Gender :</span>%gender% </li>",
                                    "<!--<li><span>Gender :</span>%gender% </li>-->"
                            );
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace(
                                "<li><span>Gender :</span>%gender% </li>",
                                "<!--<li><span>Gender :</span>%gender% </li>-->"
                        );
                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            // The "Date Of Birth" label is localized wherever it appears. The
                            // birth date is inserted exactly as stored.
                            newHtmlContent = newHtmlContent
                                    .replace("Date Of Birth", context.getString(R.string.bod))
                                    .replace("%dob%", st_birthdate);
                        } else {
                            newHtmlContent = newHtmlContent.replace(
                                    "<li><span>Date Of Birth :</span> %dob%</li>",
                                    "<!--<li><span>Date Of Birth :</span> %dob%</li>-->"
                            );
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace(
                                "<li><span>Date Of Birth :</span> %dob%</li>",
                                "<!--<li><span>Date Of Birth :</span> %dob%</li>-->"
                        );
                    }
                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            // Same fill-or-hide rule as the other rows: the label is localized and
                            // the value inserted only for a non-empty nationality.
                            newHtmlContent = newHtmlContent
                                    .replace("Nationality", context.getString(R.string.nationality))
                                    .replace("%nationality%", st_nationality);
                        } else {
                            newHtmlContent = newHtmlContent.replace(
                                    "<li><span>Nationality :</span> %nationality%</li>",
                                    "<!--<li><span>Nationality :</span> %nationality%</li>-->"
                            );
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace(
                                "<li><span>Nationality :</span> %nationality%</li>",
                                "<!--<li><span>Nationality :</span> %nationality%</li>-->"
                        );
                    }
                    if (st_status != null) {
                        if (!st_status.equals("")) {

                            // The marital status row follows the same rule. Null or empty comments
                            // out just this row.
                            newHtmlContent = newHtmlContent
                                    .replace("Marital Status", context.getString(R.string.marital_status))
                                    .replace("%MaritalStatus%", st_status);
                        } else {
                            newHtmlContent = newHtmlContent.replace(
                                    "<li><span>Marital Status :</span>%MaritalStatus%</li>",
                                    "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->"
                            );
                        }
                    } else {
                        newHtmlContent = newHtmlContent.replace(
                                "<li><span>Marital Status :</span>%MaritalStatus%</li>",
                                "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->"
                        );
                    }

                }
            }
			/**Reference Details**/
            if (ref_name == null &&
                    ref_email == null &&
                    ref_detail == null &&
                    ref_name2 == null &&
                    ref_email2 == null &&
                    ref_detail2 == null) {
                // The whole reference block is hidden when all six name, email and detail fields
                // are null. The two phone fields are not part of this check, so a phone on its own
                // does not keep the block.
                newHtmlContent = newHtmlContent.replace(
                        "<div class=\"common\"><h2>REFERENCE</h2><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul></div>",
                        "<!--<div class=\"common\"><h2>REFERENCE</h2><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul></div>-->"
                );
            } else {
                // Repeats the check with isEmpty, so any mix of null and empty values across the
                // six fields also hides the whole block.
                if (TextUtils.isEmpty(ref_name) &&
                        TextUtils.isEmpty(ref_email) &&
                        TextUtils.isEmpty(ref_detail) &&
                        TextUtils.isEmpty(ref_name2) &&
                        TextUtils.isEmpty(ref_email2) &&
                        TextUtils.isEmpty(ref_detail2)) {
                    newHtmlContent = newHtmlContent.replace(
                            "<div class=\"common\"><h2>REFERENCE</h2><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul></div>",
                            "<!--<div class=\"common\"><h2>REFERENCE</h2><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul></div>-->"
                    );
                } else {
                    // Only the exact text "Reference Details" is localized, since String.replace
                    // matches case and spacing.
                    newHtmlContent = newHtmlContent
                            .replace("Reference Details", context.getString(R.string.reference_header));

                    // Each reference group is handled on its own. The first group is hidden as a
                    // whole when its name, email and detail are all null, and again below when
                    // they are all empty.
                    if (ref_name == null &&
                            ref_email == null &&
                            ref_detail == null) {

                        newHtmlContent = newHtmlContent.replace(
                                "<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>",
                                "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->"
                        );

                    } else {
                        // Reached when at least one of the three group-one fields is non-null. A
                        // mix of null and empty still hides the group.
                        if (TextUtils.isEmpty(ref_name) &&
                                TextUtils.isEmpty(ref_email) &&
                                TextUtils.isEmpty(ref_detail)) {
                            newHtmlContent = newHtmlContent.replace(
                                    "<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>",
                                    "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->"
                            );

                        } else {
                            // Each row in group one is filled, and its label localized, only when
                            // its value is non-empty. Otherwise the row is deleted outright rather
                            // than commented out.
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    // The value goes in first, then every "Name1" label is
                                    // localized. The row-removal patterns use the original label,
                                    // so they only work on rows whose label was not localized.
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref1name%",
                                            ref_name
                                    ).replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    // The row pattern contains a tab before the colon, matching
                                    // the template exactly.
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Name1 \t:</span>%ref1name%</li>",
                                            ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Name1 \t:</span>%ref1name%</li>",
                                        ""
                                );
                            }
                            if (ref_email != null) {

                                if (!ref_email.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref1email%",
                                            ref_email)
                                            .replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Email1     :</span>%ref1email%</li>", ""
                                    );
                                }
                            } else {

                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Email1     :</span>%ref1email%</li>", ""
                                );
                            }
                            // The group-one phone row is filled from ref_phone even though the
                            // group's visibility checks ignore the phone. If the group was already
                            // commented out above, this replace edits text inside the comment.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref1phone%",
                                            ref_phone)
                                            .replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Mobile1     :</span>%ref1phone%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Mobile1     :</span>%ref1phone%</li>", ""
                                );
                            }
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref1detail%",
                                            ref_detail)
                                            .replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Detail1     :</span>%ref1detail%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Detail1     :</span>%ref1detail%</li>", ""
                                );
                            }
                        }
                    }
                    // The second group follows the same rules as the first, with its own name,
                    // email and detail fields. Its labels are localized with the same resources,
                    // so both groups show identical label text.
                    if (ref_name2 == null &&
                            ref_email2 == null &&
                            ref_detail2 == null) {

                        newHtmlContent = newHtmlContent.replace(
                                "<ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul>",
                                "<!--<ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul>-->"
                        );

                    } else {

                        if (TextUtils.isEmpty(ref_name2) &&
                                TextUtils.isEmpty(ref_email2) &&
                                TextUtils.isEmpty(ref_detail2)) {
                            newHtmlContent = newHtmlContent.replace(
                                    "<ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul>",
                                    "<!--<ul><li><span>Name2 \t:</span>%ref2name%</li><li><span>Detail2     :</span>%ref2detail%</li><li><span>Email2     :</span>%ref2email%</li><li><span>Mobile2     :</span>%ref2phone%</li></ul>-->"
                            );
                        } else {
                            // Each group-two row is filled and labeled, or deleted, independently
                            // of the others.
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref2name%",
                                            ref_name2)
                                            .replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Name2 \t:</span>%ref2name%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Name2 \t:</span>%ref2name%</li>", ""
                                );
                            }
                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref2email%"
                                            , ref_email2)
                                            .replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Email2     :</span>%ref2email%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Email2     :</span>%ref2email%</li>", ""
                                );
                            }
                            // As in group one, the second phone field only fills or removes its
                            // row. It never affects whether the group is shown.
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref2phone%",
                                            ref_phone2)
                                            .replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Mobile2     :</span>%ref2phone%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Mobile2     :</span>%ref2phone%</li>", ""
                                );
                            }
                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    newHtmlContent = newHtmlContent.replace(
                                            "%ref2detail%",
                                            ref_detail2
                                    ).replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    newHtmlContent = newHtmlContent.replace(
                                            "<li><span>Detail2     :</span>%ref2detail%</li>", ""
                                    );
                                }
                            } else {
                                newHtmlContent = newHtmlContent.replace(
                                        "<li><span>Detail2     :</span>%ref2detail%</li>", ""
                                );
                            }
                        }
                    }
                }
            }
			/***Declaration***/

            if (st_declaration == null) {

                // A null declaration comments out both the heading and its paragraph.
                newHtmlContent = newHtmlContent.replace(
                        "<h2>Declaration</h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                        "<!--<h2>Declaration</h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->"
                );
            } else {
                if (!st_declaration.equals("")) {
                    // Every "Declaration" is localized and the sample sentence is replaced with
                    // the user's text. This happens only for a non-empty declaration, so the hide
                    // pattern below still matches the original.
                    newHtmlContent = newHtmlContent.replace(
                            "Declaration", context.getString(R.string.declaration_hint));
                    newHtmlContent = newHtmlContent.replace("declaration will be here.", st_declaration);
                } else {
                    newHtmlContent = newHtmlContent.replace(
                            "<h2>Declaration</h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                            "<!--<h2>Declaration</h2><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->"
                    );
                }
            }
            // All sections have been processed in order, and the string is returned as the
            // finished page.
            return newHtmlContent;

        } catch (Exception ex) {
            // Any exception from any section, such as a missing file, a non-numeric skill rating,
            // an undecodable image or a null value used in equals, ends up here. The partial page
            // is discarded.
            ex.printStackTrace();
        }
        // Callers get null whenever generation failed, so they must check for it before using the
        // page.
        return null;
    }

    /**
     * Turns a Bitmap into base64 text for a data URI. The image is compressed to PNG, which is
     * lossless, so the quality value of 100 has no effect on it. Base64.DEFAULT wraps the output
     * with newline characters. A null image throws when compress is called.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The PNG bytes are collected in memory. The whole encoded image is held as one byte array
        // and then one string.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // DEFAULT flags give standard base64 with line breaks. The result is placed straight after
        // the "base64," prefix by the callers.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }
}
