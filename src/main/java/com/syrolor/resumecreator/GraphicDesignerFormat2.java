/*
 * Builds a filled-in resume page as one HTML string from a stored template whose sample text is
 * rewritten section by section. The page method calls getUserData with the context and cv index
 * before it reads any of the inherited fields and lists. It then inlines the template's
 * stylesheet. For each section it either swaps English sample labels for string resources and
 * sample values for the user's values, or wraps the exact sample markup in an HTML comment so the
 * browser hides it. Signature bytes become an inline image through the static PNG and Base64
 * helper, and any exception ends in null instead of a page.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import commons.AppUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>
 * this class builds the html of graphic designer resume format 2
 */

public class GraphicDesignerFormat2 extends UserData{

    //function to create preview page of resume
    public String graphicDesignerFormat2(Context context, int cv) {

        // One try covers the whole build. Any exception discards the half-built page and returns
        // null, so callers must treat null as "no preview". Examples are a null list field, a
        // skill rating that is not a number, or a null passed as the replacement to
        // String.replace. The stylesheet link is swapped for an inline style element only if the
        // template's link tag matches the literal character for character. Plain string
        // concatenation, used for the list entries, does not throw on null getter results. It
        // writes them as the text "null".
        try {
            // load user data
            getUserData(context, cv);

            //get html code from storage and add css into html file
            String html = new String(AppUtils.readFileFromStorage(context, "gd_resume_index2.html")).replace("<link href=\"gd_resume_style2.css\" rel=\"stylesheet\" type=\"text/css\">",
                    "<style>" + new String(AppUtils.readFileFromStorage(context, "gd_resume_style2.css")) + "</style>");

            //split full name into first name and last name for designer resume.
            if (st_full_name != null) {
                // Non-null but empty is treated like null: the h1 is commented out in both cases.
                if (!st_full_name.equals("")) {

                    // Splits on single spaces. For "Ann Lee", "Ann" replaces every "Jordan" and
                    // "Lee" replaces every "Miles", so the surname stays inside the template's
                    // span. For "Ann Lee Park" only the first two words are used. A leading space
                    // makes name[0] empty.
                    String[] name = st_full_name.split(" ");
                    if (name.length <= 1) {

                        // A single word replaces the whole two-part sample, span included, so no
                        // empty span is left behind.
                        html = html.replace("Jordan<span>Miles</span>", st_full_name);
                    } else {
                        // These replacements are case-sensitive and global. The lowercase "jordan"
                        // in the sample email is not touched here, so the contact step can still
                        // find it later.
                        html = html.replace("Jordan", name[0]);
                        html = html.replace("Miles", name[1]);
                    }
                } else
                    html = html.replace("<h1>Jordan<span>Miles</span> </h1>", "<!--<h1>Jordan<span>Miles</span> </h1>-->");

            } else {

                // Hiding works by wrapping the exact sample markup in an HTML comment. If the
                // template differs by even one space or tab, nothing matches and the sample text
                // stays visible. Every section below relies on the same exact-match scheme.
                html = html.replace("<h1>Jordan<span>Miles</span> </h1>", "<!--<h1>Jordan<span>Miles</span> </h1>-->");
            }
            // The experience list is dereferenced here without a null check. A null list therefore
            // ends in the outer catch.
            if (workexperienceModellist.size() != 0) {
                // The title comes from the last experience entry. With three entries it is the one
                // at index 2. A null designation makes replace throw, and the method returns null.
                html = html.replace("Sr. Graphic Designer", workexperienceModellist.get(workexperienceModellist.size() - 1).getDesignation());
            } else {
                html = html.replace("<h2>Sr. Graphic Designer</h2>", "<!--<h2>Sr. Graphic Designer</h2>-->");
            }

            //If there is no data please hide contact block.
            if (st_email == null && st_contact_number == null && st_address == null) {
                // This check hides the block only when all three fields are null. The nested
                // TextUtils.isEmpty check below also hides it for any mix of null and "" values.
                // The block stays as soon as one field has text.
                html = html.replace("<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li><li><span>Mobile Number :</span> + 5550100100</li><li><span>Email ID :</span> jordan@mail.example</li></ul></div>",
                        "<!--<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li><li><span>Mobile Number :</span> + 5550100100</li><li><span>Email ID :</span> jordan@mail.example</li></ul></div>-->");

            } else {
                // TextUtils.isEmpty is true for both null and "". With email "" and the other two
                // null, this branch hides the same block.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {

                    html = html.replace("<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li><li><span>Mobile Number :</span> + 5550100100</li><li><span>Email ID :</span> jordan@mail.example</li></ul></div>",
                            "<!--<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li><li><span>Mobile Number :</span> + 5550100100</li><li><span>Email ID :</span> jordan@mail.example</li></ul></div>-->");

                } else {
                    // Localizes the section heading once the block is kept. Every replace from
                    // here on is case-sensitive and hits every occurrence in the page.
                    html = html.replace("CONTACT", context.getString(R.string.contact));

                    // Each contact line is decided on its own. Text gives a localized label and
                    // the real value; null or "" comments out that one li. A label is only
                    // localized when its line is kept, so the hide patterns, which still spell the
                    // English labels, keep matching.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // The search text ends with a space, so the template's "Email ID :"
                            // becomes the resource string followed directly by ":".
                            html = html.replace("Email ID ", context.getString(R.string.email_id));
                            // The sample email is replaced wherever it appears in the page, not
                            // only in this li.
                            html = html.replace("jordan@mail.example", st_email);
                        } else
                            html = html.replace("<li><span>Email ID :</span> jordan@mail.example</li>",
                                    "<!--<li><span>Email ID :</span> jordan@mail.example</li>-->");

                    } else
                        html = html.replace("<li><span>Email ID :</span> jordan@mail.example</li>",
                                "<!--<li><span>Email ID :</span> jordan@mail.example</li>-->");


                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            // Case-sensitive and global. The reference rows use "Mobile1" and
                            // "Mobile2", which do not contain "Mobile Number", so they are
                            // unaffected.
                            html = html.replace("Mobile Number", context.getString(R.string.mobile_no));
                            html = html.replace("+ 5550100100", st_contact_number);
                        } else {

                            html = html.replace("<li><span>Mobile Number :</span> + 5550100100</li>",
                                    "<!--<li><span>Mobile Number :</span> + 5550100100</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Mobile Number :</span> + 5550100100</li>",
                                "<!--<li><span>Mobile Number :</span> + 5550100100</li>-->");
                    }

                    // The address line uses the same null, empty or text rule as the email and
                    // mobile lines above.
                    if (st_address != null) {

                        if (!st_address.equals("")) {
                            // This step must run before the place step further down, which
                            // rewrites every "Ahmedabad". After that, neither the full sample
                            // address here nor the hide pattern for this li would match any more.
                            html = html.replace("Address", context.getString(R.string.add));
                            html = html.replace("1, Sample Society, Example Road, Ahmedabad", st_address);

                        } else {
                            // The pattern contains a tab after "Address", so the template must
                            // keep that tab for the line to be hidden.
                            html = html.replace("<li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li>",
                                    "<!--<li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li>",
                                "<!--<li><span>Address\t:</span> <div class=\"adress\">1, Sample Society, Example Road, Ahmedabad</div> </li>-->");
                    }

                }
            }

            // The career objective is kept only when it has text. Null and "" both hide the
            // heading, the quote images and the sample paragraph together.
            if (st_career_obj != null) {

                if (!st_career_obj.equals("")) {
                    html = html.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    // The search text has no trailing space, so the space the template puts before
                    // "</p>" stays after the user's text.
                    html = html.replace("I am seeking a competitive and challenging environment where I can serve your organisation and establish an enjoyable career for myself.", st_career_obj);

                } else {
                    // The hide pattern spans the heading, both quote images and the paragraph. It
                    // is assembled from three literals that must together equal the template
                    // markup exactly.
                    html = html.replace("<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><div class=\"left-img\"><img src=\"images/coma-up_gd_2.png\" alt=\"\"></div>" +
                                    "<p >I am seeking a competitive and challenging environment where I can serve your organisation and establish an enjoyable career for myself. </p>" +
                                    "<div class=\"right-img\"><img src=\"images/coma-down_gd_2.png\" alt=\"\"></div></div>",
                            "<!--<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><div class=\"left-img\"><img src=\"images/coma-up_gd_2.png\" alt=\"\"></div>" +
                                    "<p >I am seeking a competitive and challenging environment where I can serve your organisation and establish an enjoyable career for myself. </p>" +
                                    "<div class=\"right-img\"><img src=\"images/coma-down_gd_2.png\" alt=\"\"></div></div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><div class=\"left-img\"><img src=\"images/coma-up_gd_2.png\" alt=\"\"></div>" +
                                "<p >I am seeking a competitive and challenging environment where I can serve your organisation and establish an enjoyable career for myself. </p>" +
                                "<div class=\"right-img\"><img src=\"images/coma-down_gd_2.png\" alt=\"\"></div></div>",
                        "<!--<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><div class=\"left-img\"><img src=\"images/coma-up_gd_2.png\" alt=\"\"></div>" +
                                "<p >I am seeking a competitive and challenging environment where I can serve your organisation and establish an enjoyable career for myself. </p>" +
                                "<div class=\"right-img\"><img src=\"images/coma-down_gd_2.png\" alt=\"\"></div></div>-->");
            }

            // Skills are stored as one comma-separated string of ratings, not of names. The names
            // come from fixed string resources.
            if (st_skill != null) {

                if (!st_skill.equals("")) {

                    // The values map to skills by position only. The first is skill_photoshop,
                    // then skill_illustrator, skill_indesign, skill_dream_viewer and skill_ui_ux,
                    // and the sixth is skill_html_css. Values after the sixth are ignored, and
                    // fewer values give fewer rows. Float.parseFloat trims surrounding whitespace,
                    // so "3, 4" parses as 3 and 4.
                    String[] skills = st_skill.split(",");
                    if (skills.length <= 1) {
                        skills = st_skill.split(",");
                    }
                    // The rows are collected into one list string, which then replaces the %skil%
                    // marker as a whole.
                    String appendSkill = "<ul>";
                    for (int i = 0; i < skills.length; i++) {
                        // The index picks the fixed label. Each branch reads only skills[i], so
                        // the order of the stored values decides which skill gets which rating.
                        if (i == 0) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_photoshop) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            // Draws five icons per row, filled while j is below the rating. A
                            // rating of "3" fills j = 0, 1 and 2 and leaves two empty. A rating of
                            // "2.5" also fills three, since 2 < 2.5. A rating of "0" or less gives
                            // five empty icons, and 7 gives five filled. A value that does not
                            // parse throws, and the method returns null.
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[0])) {
                                    // The file name ending "1" is the filled icon, because it is
                                    // used when j is below the rating.
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            // Closes the rating div and the li that the label opened.
                            appendSkill = appendSkill + "</div></li>";
                        } else if (i == 1) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_illustrator) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[1])) {
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            appendSkill = appendSkill + "</div></li>";
                        } else if (i == 2) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_indesign) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[2])) {
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            appendSkill = appendSkill + "</div></li>";
                        } else if (i == 3) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_dream_viewer) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[3])) {
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            appendSkill = appendSkill + "</div></li>";
                        } else if (i == 4) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_ui_ux) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[4])) {
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            appendSkill = appendSkill + "</div></li>";
                        } else if (i == 5) {
                            appendSkill = appendSkill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_html_css) + "</div>";
                            appendSkill = appendSkill + "<div class=\"skill-right\">";
                            for (float j = 0; j < 5; j++) {
                                if (j < Float.parseFloat(skills[5])) {
                                    appendSkill = appendSkill + "<img src=\"images/skill1_gd_2.png\" alt=\"\" />";
                                } else {
                                    appendSkill = appendSkill + "<img src=\"images/skill2_gd_2.png\" alt=\"\" />";
                                }
                            }
                            appendSkill = appendSkill + "</div></li>";
                        }
                    }
                    // The closing tag is added after all rows, so an input with only empty-string
                    // values never gets here; "" hides the section instead.
                    appendSkill = appendSkill+ "</ul>";
                    // The heading is localized only after the rows are built and only in this
                    // branch. The else branches need the English "SKILLS " to match their hide
                    // pattern.
                    html = html.replace("SKILLS", context.getString(R.string.skill_head));
                   html = html.replace("%skil%", appendSkill);
                } else {
                    // The pattern still contains the %skil% marker, so it matches only while the
                    // marker has not been replaced.
                    html = html.replace("<div class=\"main-text\"><h3>SKILLS </h3>%skil%</div>", "<!--<div class=\"main-text\"><h3>SKILLS </h3>%skil%</div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"><h3>SKILLS </h3>%skil%</div>", "<!--<div class=\"main-text\"><h3>SKILLS </h3>%skil%</div>-->");
            }
            // The signature is shown only when image bytes exist. An empty array is not null and
            // still goes through decoding.
            if (byteArraysign != null) {
                html = html.replace(">SIGNATURE<", ">" + context.getString(R.string.signature_tag) + "<");
                // The bytes are decoded to a Bitmap and re-encoded as PNG. If BitmapFactory cannot
                // decode them it returns null, encodeTobase64 then throws on compress, and the
                // whole method returns null.
                String base64EncodedString = encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length));
                // The encoded data is placed straight into the img src as a data URI, so the page
                // carries the image itself and loads no file.
                html = html.replace("{SIGNATURE_PLACEHOLDER}", "data:image/bmp;base64," + base64EncodedString);
            } else {
                html = html.replace("<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>",
                        "<!--<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>-->");
            }
            // "DATE" is matched case-sensitively, so "Date Of Birth" in the personal section is
            // untouched.
            if (st_date != null && !st_date.equals("")) {
                html = html.replace("DATE", context.getString(R.string.signature_date_hint));
                // The date is inserted exactly as stored, with no parsing or reformatting.
                html = html.replace("17-11-2016", st_date);
            } else
                html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");

            // The place line is shown only when it has text. Null and "" both hide it.
            if (st_place != null && !st_place.equals("")) {
                html = html.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                // Replaces every "Ahmedabad" left in the page, including copies inside hidden
                // sections. That is why the address step runs before this one. Text inside HTML
                // comments is not rendered, so those copies have no effect.
                html = html.replace("Ahmedabad", st_place);
            } else
                html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");


            if (st_language != null) {

                if (!st_language.equals("")) {
                    html = html.replace("Language", context.getString(R.string.languages));
                    // Drops the last character of the stored text. "English,Hindi," becomes
                    // "English,Hindi", and a one-character value becomes an empty string.
                    html = html.replace("your languages", st_language.substring(0, st_language.length() - 1));
                } else {
                    // An empty value hides only the language li, not a whole section.
                    html = html.replace("<li><span>Language :</span>your languages</li>", "<!--<li><span>Language :</span>your languages</li>-->");
                }
            } else {

                html = html.replace("<li><span>Language :</span>your languages</li>", "<!--<li><span>Language :</span>your languages</li>-->");

            }


            // Education entries are collected into one string that replaces the %eduDetails%
            // marker.
            String appendedEduDetail = "";
            if (educationModellist.size() != 0) {

                // The heading is localized with a lowercase, case-sensitive search. The uppercase
                // "EDUCATION" in the hide pattern below is unaffected, and the hide branch never
                // runs after this anyway.
                html = html.replace("education", context.getString(R.string.edu_tag));
                for (int i = 0; i < educationModellist.size(); i++) {

                    // Each entry opens a common block with the arrow image and the passing year on
                    // the left. The left div is closed here, but the outer block is closed only at
                    // the end of the entry.
                    appendedEduDetail = appendedEduDetail +
                            "<div class=\"common\"> <img src=\"images/arrow_gd_2.png\" class=\"arrow\" alt=\"\" >" +
                            "<div class=\"left01\"><p>" + educationModellist.get(i).getPassingYear() + "</p>" +
                            "</div>";
                    // The h6 and both divs are left open. Every branch below must append
                    // "</h6></div></div>", or the rest of the page nests inside this entry. A
                    // school "X" under university "Y" reads " In X under Y".
                    appendedEduDetail = appendedEduDetail +
                            "<div class=\"right01\">" +
                            "<h4>" + educationModellist.get(i).getDegree() + "</h4>" +
                            "<h6> In " + educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();

                    // Only entries with pursue status "Completed" show a score. Per type
                    // "Percentage" gives " with 78Percentage." for a value of 78. Any other
                    // non-null type gives " with 8.2CGP." for 8.2; no type gives no score.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        // getPursue_status() is compared with no null check just above, so an
                        // entry with a null status throws and the method returns null.
                        if (educationModellist.get(i).getPer_type() != null) {
                            // The match is exact and case-sensitive. "percentage" or any other
                            // type falls to the CGP branch.
                            if (educationModellist.get(i).getPer_type().equals("Percentage"))
                                appendedEduDetail = appendedEduDetail + " with " + educationModellist.get(i).getPercentage() + "Percentage.</h6></div></div>";
                            else
                                appendedEduDetail = appendedEduDetail + " with " + educationModellist.get(i).getPercentage() + "CGP.</h6></div></div>";
                        } else {
                            // A completed entry with no score type still closes the heading and
                            // both divs, but shows no score.
                            appendedEduDetail = appendedEduDetail + "</h6></div></div>";
                        }
                    } else {
                        appendedEduDetail = appendedEduDetail + "</h6></div></div>";
                    }
                }


                html = html.replace("%eduDetails%", appendedEduDetail);
            } else {
                // With no entries the whole section is hidden, heading and marker together.
                html = html.replace("<div class=\"main-text\"><h3>EDUCATION </h3>%eduDetails%</div>", "<!--<div class=\"main-text\"><h3>EDUCATION </h3>%eduDetails%</div>-->");
            }


            if (workexperienceModellist.size() != 0) {
                // Entries are appended in list order, while the page title above uses only the
                // last entry.
                String appendedExpDetail = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    // Each experience entry becomes one block, with the date range on the left and
                    // the role and "company(location)" on the right. It opens only once its
                    // dates have parsed.

                    String fromDate = workexperienceModellist.get(i).getFromDate();
                    // "dd-MM-yyyy" with SimpleDateFormat's default lenient parsing. Out-of-range
                    // days roll over instead of failing: "31-02-2020" becomes 2 March 2020 and is
                    // shown as "Mar , 2020".
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                    // The try is per entry, so a bad date drops only this entry. The block is
                    // appended after both dates parse, so no half-open markup is left behind.
                    try {
                        // A from-date that does not parse throws here and the entry is skipped.
                        Date dateObj = sdf.parse(fromDate);
                        // The Calendar uses the same default time zone as the parser, so the
                        // parsed day is not shifted. It is used only to read the year.
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.setTime(dateObj);

                        // "MMM" gives the short month name in the device's default locale. In an
                        // English locale "05-03-2019" becomes "Mar , 2019", space before the comma
                        // included.
                        String fromDateText = new SimpleDateFormat("MMM").format(calendar.getTime())
                                + " , " + calendar.get(Calendar.YEAR);

                        // A non-empty to-date other than "Till Date" is reformatted the same way.
                        // "Till Date" and empty values pass through unchanged.
                        String toDate = workexperienceModellist.get(i).getToDate();
                        // The literal "Till Date" and an empty to-date are passed through
                        // unformatted. Any other to-date must parse as dd-MM-yyyy or this entry is
                        // skipped by the catch below.
                        if (!TextUtils.isEmpty(toDate) && !toDate.equals("Till Date")) {
                            // A to-date in any other pattern throws here, which also drops the
                            // from-date already formatted for this entry.
                            Date toDateObj = sdf.parse(toDate);
                            Calendar calendar2 = Calendar.getInstance(TimeZone.getDefault());
                            calendar2.setTime(toDateObj);

                            toDate = new SimpleDateFormat("MMM").format(calendar2.getTime())
                                    + " , " + calendar2.get(Calendar.YEAR);
                        }

                        appendedExpDetail = appendedExpDetail +
                                "<div class=\"common\"> <img src=\"images/arrow_gd_2.png\" class=\"arrow\" alt=\"\" >" +
                                "<div class=\"left01\"><p>";
                        // A null or empty to-date prints "Present", which is not localized. "Till
                        // Date" prints as is, giving "Mar , 2019 - Till Date".
                        if (toDate != null && !toDate.equals(""))
                            appendedExpDetail = appendedExpDetail + fromDateText + " - " + toDate + "</p></div>";
                        else
                            appendedExpDetail = appendedExpDetail + fromDateText + " - " + "Present" + "</p></div>";


                        appendedExpDetail = appendedExpDetail + "<div class=\"right01\">";
                        appendedExpDetail = appendedExpDetail + "<h4>" + workexperienceModellist.get(i).getRole() + "</h4>" +
                                "<h6>";

                        // Company and location are joined as "company(location)" with no space
                        // before the bracket. A null location prints "(null)".
                        appendedExpDetail = appendedExpDetail + workexperienceModellist.get(i).getCompanyName() + "("
                                + workexperienceModellist.get(i).getLocation() + ")" + "</h6></div></div>";

                    }catch (Exception e)
                    {
                        // Only the stack trace is printed, and the loop goes on with the next
                        // entry. If every entry fails, the marker becomes "" and the localized
                        // heading stays over an empty section.
                        e.printStackTrace();
                    }
                }

                // The heading is localized only when the list is non-empty, so the hide pattern
                // below still sees the English "EXPERIENCE ".
                html = html.replace("EXPERIENCE", context.getString(R.string.exp_tag));
                html = html.replace("%expDetail%", appendedExpDetail);
            } else {
                html = html.replace("<div class=\"main-text\"><h3>EXPERIENCE </h3>%expDetail%</div>", "<!--<div class=\"main-text\"><h3>EXPERIENCE </h3>%expDetail%</div>-->");
            }

            // Each project becomes its own list of three labelled lines: name, duration and role.
            if (projectModelRealmList.size() != 0) {
                String appendedProject = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    appendedProject = appendedProject +
                            "<ul>";
                    // The labels come from string resources, but the values are concatenated as
                    // is. A null title prints "null".
                    appendedProject = appendedProject + "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(i).getTitle() + "</li>";
                    appendedProject = appendedProject + "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(i).getDuration() + "</li>";
                    appendedProject = appendedProject + "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(i).getRole() + "</li>";
                    appendedProject = appendedProject + "</ul>";


                }
                // The heading is localized and the projects are inserted only when at least one
                // exists. Otherwise the whole section is hidden.
                html = html.replace("PROJECTS", context.getString(R.string.project_tag));
                html = html.replace("%projDetails%", appendedProject);
            } else {
                html = html.replace("<div class=\"main-text\"><h3>PROJECTS </h3>%projDetails%</div>", "<!--<div class=\"main-text\"><h3>PROJECTS </h3>%projDetails%</div>-->");
            }

            if (achivementModelRealmList.size() != 0) {
                String appendedAch = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    // Achievements reuse the arrow block layout. The name sits on the left, the
                    // year is the heading on the right, and the detail goes underneath.
                    appendedAch = appendedAch + "<div class=\"common\"> <img src=\"images/arrow_gd_2.png\" class=\"arrow\" alt=\"\" >" +
                            "<div class=\"left01\">";
                    appendedAch = appendedAch + "<p>" + achivementModelRealmList.get(i).getAchivement_name() + "</p>" +
                            "</div>" +
                            "<div class=\"right01\">" +
                            "<h4>" + achivementModelRealmList.get(i).getAchivement_year() + "</h4>";
                    // The detail is prefixed with the fixed English text "I Have Achieved ", which
                    // no string resource replaces.
                    appendedAch = appendedAch + "<h6>" + "I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</h6>" +
                            "</div>" +
                            "</div>";
                }
                // As in the other list sections, the heading is localized only in the non-empty
                // branch.
                html = html.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                html = html.replace("%achDetail%", appendedAch);

            } else {
                html = html.replace("<div class=\"main-text\"><h3>ACHIEVEMENTS </h3>%achDetail%</div>", "<!--<div class=\"main-text\"><h3>ACHIEVEMENTS </h3>%achDetail%</div>-->");
            }


            // The personal section follows the contact pattern. It is hidden when all five fields
            // are null, or when all five are null or "". Otherwise each line is decided on its
            // own.
            if (st_full_name != null || st_birthdate != null || st_gender != null || st_nationality != null || st_status != null) {
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {

                    // The pattern contains "\n" between the li elements. It matches only if the
                    // template has those exact line breaks and no other whitespace there.
                    html = html.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n" +
                                    "<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>",
                            "<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n" +
                                    "<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

                } else {
                    // The heading is localized only when at least one personal line has text.
                    html = html.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));

                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this line's label is localized, not the reference labels.
                            html = html.replace("<span>Name :", "<span>" + context.getString(R.string.Name) + " :");
                            html = html.replace("%pname%", st_full_name);
                        } else
                            html = html.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");
                    } else
                        html = html.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");

                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // Case-sensitive and global, like the other label swaps. It runs only
                            // when the gender line is kept, so the hide pattern's "Gender" still
                            // matches in the else branches.
                            html = html.replace("Gender", context.getString(R.string.gender));
                            html = html.replace("%gender%", st_gender);
                        } else
                            html = html.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");
                    } else
                        html = html.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");

                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            // "Date Of Birth" does not contain the uppercase "DATE", so the
                            // earlier date step left it intact for this match.
                            html = html.replace("Date Of Birth", context.getString(R.string.bod));
                            html = html.replace("%dob%", st_birthdate);
                        } else
                            html = html.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                    } else
                        html = html.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");

                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            html = html.replace("Nationality", context.getString(R.string.nationality));
                            html = html.replace("%nationality%", st_nationality);
                        } else
                            html = html.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");
                    } else
                        html = html.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");


                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // Every "Marital Status" in the page is replaced, not only the label
                            // in this li.
                            html = html.replace("Marital Status", context.getString(R.string.marital_status));
                            html = html.replace("%MaritalStatus%", st_status);
                        } else
                            html = html.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                    } else
                        html = html.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

                }
            } else {
                html = html.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n" +
                                "<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>",
                        "<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n" +
                                "<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

            }

            // References have two blocks of name, detail, email and mobile. The section is hidden
            // only when all six name, email and detail fields are null, or all are null or "". The
            // phone fields are not part of this test.
            if (ref_name != null || ref_email != null || ref_detail != null || ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {

                    html = html.replace("<div class=\"main-text\"><h3>REFERENCE </h3> " +
                                    "<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                    " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul> " +
                                    "<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                    " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>",
                            "<!--<div class=\"main-text\"><h3>REFERENCE </h3> " +
                                    "<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                    " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul> " +
                                    "<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                    " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");

                } else {

                    // Replaces only the literal "Reference Details" if the template contains it.
                    // The "REFERENCE " text used in the hide patterns is left as is.
                    html = html.replace("Reference Details", context.getString(R.string.reference_header));
                    // A block is hidden when its name, email and detail are all null, or all null
                    // or "". Its phone is not checked, so a first reference with only a phone
                    // number is hidden.
                    if (ref_name == null && ref_email == null && ref_detail == null) {

                        html = html.replace("<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                        " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul>",
                                "<!--<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                        " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul>-->");

                    } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {

                        html = html.replace("<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                        " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul>",
                                "<!--<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                        " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul>-->");

                    } else {

                        if (ref_name != null) {
                            if (!ref_name.equals("")) {
                                // The value is inserted before the label is swapped. "Name1" is
                                // then replaced wherever it occurs in the page.
                                html = html.replace("%ref1name%", ref_name);

                                html = html.replace("Name1", context.getString(R.string.reference_name_pdf));
                            } else
                                html = html.replace("<li><span> Name1 :</span>%ref1name%</li>",
                                        "<!--<li><span> Name1 :</span>%ref1name%</li>-->");
                        } else {
                            html = html.replace("<li><span> Name1 :</span>%ref1name%</li>",
                                    "<!--<li><span> Name1 :</span>%ref1name%</li>-->");
                        }
                        if (ref_email != null) {
                            if (!ref_email.equals("")) {
                                html = html.replace("%ref1email%", ref_email);

                                html = html.replace("Email1", context.getString(R.string.reference_email_pdf));
                            } else
                                html = html.replace("<li><span>Email1 :</span>%ref1email%</li>",
                                        "<!--<li><span>Email1 :</span>%ref1email%</li>-->");
                        } else {
                            html = html.replace("<li><span>Email1 :</span>%ref1email%</li>",
                                    "<!--<li><span>Email1 :</span>%ref1email%</li>-->");
                        }
                        // The phone is considered only inside a kept block, where it follows the
                        // same null, empty or text rule as the other lines.
                        if (ref_phone != null) {
                            if (!ref_phone.equals("")) {
                                html = html.replace("%ref1phone%", ref_phone);
                                html = html.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                            } else
                                html = html.replace("<li><span>Mobile1 :</span>%ref1phone%</li>",
                                        "<!--<li><span>Mobile1 :</span>%ref1phone%</li>-->");
                        } else {
                            html = html.replace("<li><span>Mobile1 :</span>%ref1phone%</li>",
                                    "<!--<li><span>Mobile1 :</span>%ref1phone%</li>-->");
                        }
                        if (ref_detail != null) {
                            if (!ref_detail.equals("")) {
                                html = html.replace("%ref1detail%", ref_detail);
                                html = html.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                            } else
                                html = html.replace("<li><span>Detail1 :</span>%ref1detail%</li>",
                                        "<!--<li><span>Detail1 :</span>%ref1detail%</li>-->");
                        } else {
                            html = html.replace("<li><span>Detail1 :</span>%ref1detail%</li>",
                                    "<!--<li><span>Detail1 :</span>%ref1detail%</li>-->");
                        }
                    }

                    // The second block applies the same rules as the first, using the fields that
                    // end in 2.
                    if (ref_name2 == null && ref_email2 == null && ref_detail2 == null) {

                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                        " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>",
                                "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                        " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    } else if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {

                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                        " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>",
                                "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                        " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");

                    } else {
                        // These lines follow the first block: text shows the value with a
                        // localized label, and null or "" comments out that li.
                        if (ref_name2 != null) {
                            if (!ref_name2.equals("")) {
                                html = html.replace("%ref2name%", ref_name2);
                                html = html.replace("Name2", context.getString(R.string.reference_name_pdf));
                            } else
                                html = html.replace("<li><span> Name2 :</span>%ref2name%</li>",
                                        "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                        } else {
                            html = html.replace("<li><span> Name2 :</span>%ref2name%</li>",
                                    "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                        }
                        if (ref_email2 != null) {
                            if (!ref_email2.equals("")) {
                                html = html.replace("%ref2email%", ref_email2);
                                html = html.replace("Email2", context.getString(R.string.reference_email_pdf));
                            } else
                                html = html.replace("<li><span>Email2 :</span>%ref2email%</li>",
                                        "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                        } else {
                            html = html.replace("<li><span>Email2 :</span>%ref2email%</li>",
                                    "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                        }
                        if (ref_phone2 != null) {
                            if (!ref_phone2.equals("")) {
                                html = html.replace("%ref2phone%", ref_phone2);
                                html = html.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                            } else
                                html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>",
                                        "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                        } else {
                            html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>",
                                    "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                        }
                        if (ref_detail2 != null) {
                            if (!ref_detail2.equals("")) {
                                html = html.replace("%ref2detail%", ref_detail2);
                                html = html.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                            } else
                                html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>",
                                        "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                        } else {
                            html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>",
                                    "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                        }
                    }
                }
            } else {

                html = html.replace("<div class=\"main-text\"><h3>REFERENCE </h3> " +
                                "<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul> " +
                                "<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>",
                        "<!--<div class=\"main-text\"><h3>REFERENCE </h3> " +
                                "<ul> <li><span> Name1 :</span>%ref1name%</li> <li><span>Detail1 :</span>%ref1detail%</li>" +
                                " <li><span>Email1 :</span>%ref1email%</li> <li><span>Mobile1 :</span>%ref1phone%</li> </ul> " +
                                "<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li>" +
                                " <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
            }


            // The declaration is kept only when it has text. Null and "" both hide its styled
            // heading and paragraph.
            if (st_declaration != null) {

                if (!st_declaration.equals("")) {
                    html = html.replace("DECLARATION", context.getString(R.string.declaration_hint));
                    html = html.replace("declaration will be here.", st_declaration);
                } else {
                    // The pattern includes the inline style on the h3, so the template's attribute
                    // must match exactly for the section to be hidden.
                    html = html.replace("<h3 style=\"background:url(images/arrow-right6_gd_2.png) right no-repeat\">DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                            "<!--<h3 style=\"background:url(images/arrow-right6_gd_2.png) right no-repeat\">DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");

                }
            } else {
                html = html.replace("<h3 style=\"background:url(images/arrow-right6_gd_2.png) right no-repeat\">DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>",
                        "<!--<h3 style=\"background:url(images/arrow-right6_gd_2.png) right no-repeat\">DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");

            }

            // Any marker or sample text that no branch matched stays in the returned page as is.
            return html;
        }catch (Exception e)
        {
            // The failure is only printed, and no partial page is returned.
            e.printStackTrace();
            // A null result tells the caller that the page could not be built.
            return null;
        }
    }

    /**
     * Encodes a bitmap as PNG and returns the bytes as Base64 text for a data URI. A null bitmap
     * throws on compress.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The bytes go to an in-memory
        // stream and no file is written.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so the returned text contains
        // newlines. The page inserts it into the img src as it is.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }

}
