/*
 * Builds a complete resume page as one HTML string. It reads an HTML template and a stylesheet
 * from storage, then fills them with the profile fields and lists that UserData holds after
 * getUserData runs. Each section is edited with literal String.replace calls. When data is
 * present, the template's sample text and English labels are swapped for the user's values and
 * localized strings. When data is missing, the section's exact markup is wrapped in an HTML
 * comment, so it stays in the string but does not render. Because every match is literal text, the
 * order of the replaces matters: a block is hidden by matching its English heading, so that hide
 * must happen before the heading is localized. The profile photo and the signature are embedded as
 * base64 data URIs through encodeTobase64. An exception outside the per-entry date parsing ends
 * the build, and the method returns null.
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
 * Reads the st_*, ref_*, image byte array and model list fields inherited from UserData. Their
 * values are used only after getUserData(context, huId) has been called at the start of
 * graphicDesignerFormat6.
 */
public class GraphicDesignerFormat6 extends UserData {

    /**
     * Returns the filled HTML, or null if any step outside the experience loop throws. huId is
     * used only as the argument to getUserData.
     */
    public String graphicDesignerFormat6(Context context, int huId) {
        try {
            // Must come first, because every later branch reads the inherited fields. If it ran
            // later, the sections would be built from whatever those fields held before the call.
            getUserData(context, huId);
            // Both files are turned into text with new String(byte[]), which uses the platform
            // default charset.
            String html = new String(AppUtils.readFileFromStorage(
                    context, "gd_resume_index6.html"));
            String css_string = new String(AppUtils.readFileFromStorage(
                    context, "gd_resume_style6.css"));
            // Inlines the stylesheet by replacing the exact link tag with a style element that
            // holds the CSS text. If the template's tag differs by even one character, nothing is
            // replaced and the CSS is not embedded.
            html = html.replace(
                    "<link href=\"gd_resume_style6.css\" rel=\"stylesheet\" type=\"text/css\">",
                    "<style>" + css_string + "</style>");
            if (byteArrayprofile != null) {
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
                // encodeTobase64 would then throw, the outer catch would run, and the method would
                // return null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);
                String profileimage = encodeTobase64(bitmap);
                // Every {IMAGE_PLACEHOLDER} in the template gets the same data URI.
                html = html.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + profileimage);
            } else {
                // With no photo, the whole left image div is kept but commented out. The
                // placeholder inside it is left as it is.
                html = html.replace("<div class=\"left\"><div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div></div>", "<!--" +
                        "<div class=\"left\"><div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div></div>" +
                        "-->");
            }
            if ((st_full_name != null)) {
                if (!st_full_name.equals("")) {
                    st_full_name.split(" ");
                    // Replaces every occurrence of the sample name text in the page, not only the
                    // one in the heading.
                    html = html.replace("alex sample", st_full_name);
                } else {
                    // The match includes the space before the closing h1 tag, so it must stay
                    // byte-for-byte equal to the template.
                    html = html.replace("<h1>alex sample </h1>", "<!--<h1>alex sample </h1>-->");
                }
            } else {
                // A null name and an empty name are both hidden the same way.
                html = html.replace("<h1>alex sample </h1>", "<!--<h1>alex sample </h1>-->");
            }
            if (workexperienceModellist.size() != 0) {
                // Uses the last entry of the work list as the title. With three entries, size is 2
                // and get(2) supplies the designation.
                int size = workexperienceModellist.size() - 1;
                // String.replace throws on a null replacement, so a null designation ends the
                // build with a null result.
                html = html.replace("web & graphic designer", workexperienceModellist.get(size).getDesignation());
            } else {
                // Hidden only when there is no work entry at all. The EXPERIENCE section further
                // down uses the same emptiness test.
                html = html.replace("<h2>web & graphic designer</h2>", "<!--<h2>web & graphic designer</h2>-->");
            }

            // Reaches the else branch only when all three fields are null, and that branch hides
            // the same block.
            if ((st_email != null) || (st_contact_number != null)
                    || (st_address != null)) {
                // A null field counts as empty. The block is hidden only when all three are
                // empty.
                if ((TextUtils.isEmpty(st_email)) && (TextUtils.isEmpty(st_contact_number))
                        && (TextUtils.isEmpty(st_address))) {
                    // The literal includes a tab after Address and the sample contact values, so
                    // it must match the template exactly.
                    html = html.replace("<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li><li><span>Mobile Number :</span> 5550123456</li><li><span>Email ID :</span> alexsample@mail.example</li></ul></div>", "<!--<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li><li><span>Mobile Number :</span> 5550123456</li><li><span>Email ID :</span> alexsample@mail.example</li></ul></div>-->");
                } else {
                    // The heading is localized once the block is kept, after the hide above has
                    // matched its English form.
                    html = html.replace("CONTACT", context.getString(R.string.contact));
                    if ((st_email != null)) {
                        if (!st_email.equals("")) {
                            // Localizes the label first and then puts in the value. Each replace
                            // acts on every occurrence in the page.
                            html = html.replace("Email ID", context.getString(R.string.email_id));
                            html = html.replace("alexsample@mail.example", st_email);
                        } else {
                            // Only this row is commented out; the other contact rows are decided
                            // separately below.
                            html = html.replace("<li><span>Email ID :</span> alexsample@mail.example</li>", "<!--<li><span>Email ID :</span> alexsample@mail.example</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Email ID :</span> alexsample@mail.example</li>", "<!--<li><span>Email ID :</span> alexsample@mail.example</li>-->");
                    }
                    if ((st_contact_number != null)) {
                        if (!st_contact_number.equals("")) {
                            // The label and the sample number are replaced wherever they appear,
                            // not only inside this row.
                            html = html.replace("Mobile Number", context.getString(R.string.mobile_no));
                            html = html.replace("5550123456", st_contact_number);
                        } else {
                            html = html.replace("<li><span>Mobile Number :</span> 5550123456</li>", "<!--<li><span>Mobile Number :</span> 5550123456</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Mobile Number :</span> 5550123456</li>", "<!--<li><span>Mobile Number :</span> 5550123456</li>-->");
                    }
                    if ((st_address != null)) {
                        if (!st_address.equals("")) {
                            // Replaces every "Address" in the page. This runs after the contact
                            // hide test, whose literal needs the English label.
                            html = html.replace("Address", context.getString(R.string.add));
                            // The sample address is matched without its trailing space, so the
                            // space before the closing div stays after the user's text.
                            html = html.replace("1, Sample Society, near Example Tower, Main Road, Ahmedabad", st_address);
                        } else {
                            // The address row is matched with its tab and trailing space so it can
                            // be commented out on its own.
                            html = html.replace("<li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li>", "<!--<li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li>", "<!--<li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li>-->");
                    }
                }
            } else {
                // Same markup as the all-empty case above; here all three fields are null.
                html = html.replace("<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li><li><span>Mobile Number :</span> 5550123456</li><li><span>Email ID :</span> alexsample@mail.example</li></ul></div>", "<!--<div class=\"main-text\"><h3>CONTACT</h3><ul><li><span>Address\t:</span><div class=\"address\">1, Sample Society, near Example Tower, Main Road, Ahmedabad </div></li><li><span>Mobile Number :</span> 5550123456</li><li><span>Email ID :</span> alexsample@mail.example</li></ul></div>-->");

            }
            if ((st_career_obj != null)) {
                if (!st_career_obj.equals("")) {
                    // The heading is localized only in the branch that keeps the section. The hide
                    // literals below need the English heading, including its trailing space.
                    html = html.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    // The sample sentence is swapped for the stored text as it is, with no
                    // escaping.
                    html = html.replace("career objective will here", st_career_obj);
                } else {
                    html = html.replace("<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><p>career objective will here</p></div>", "<!--<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><p>career objective will here</p></div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><p>career objective will here</p></div>", "<!--<div class=\"main-text\"><h3>CAREER OBJECTIVE </h3><p>career objective will here</p></div>-->");
            }

            // st_skill is read as comma-separated numeric ratings by position. Position 0 to 5
            // each get a fixed label from string resources; the labels do not come from the data.
            // For example, "4,3" gives two rows: the skill_photoshop label with four filled images
            // and one empty one, then the skill_illustrator label with three filled and two empty.
            // Values past the sixth are ignored.
            if ((st_skill != null)) {
                if (!st_skill.equals("")) {
                    // rating is reused as the loop counter by each of the six position branches.
                    float rating = 0.0F;
                    String[] skillarray = st_skill.split(",");
                    if (skillarray.length <= 1) {
                        skillarray = st_skill.split(",");
                    }
                    // The rows are collected in a list that replaces the %skils% placeholder.
                    String skillhtml = "<ul>";
                    // Each index has its own branch, so adding a seventh skill needs another
                    // else-if with its own label resource.
                    for (int i = 0; i < skillarray.length; i++) {
                        if (i == 0) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_photoshop) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            // Builds five image slots. Slot r, from 0 to 4, is filled when r is
                            // less than the value. For 2.5, slots 0, 1 and 2 are filled and 3 and
                            // 4 are empty. A value of 0 or less gives five empty slots, a value of
                            // 5 or more gives five filled ones, and fractions round up.
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                // Float.parseFloat ignores surrounding whitespace, so "4, 3"
                                // parses. A non-numeric entry throws NumberFormatException, which
                                // reaches the outer catch and makes the method return null.
                                if (rating < Float.parseFloat(skillarray[0])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                        else if (i == 1) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_illustrator) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                if (rating < Float.parseFloat(skillarray[1])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                        else if (i == 2) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_indesign) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                if (rating < Float.parseFloat(skillarray[2])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                        else if (i == 3) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_dream_viewer) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                if (rating < Float.parseFloat(skillarray[3])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                        else if (i == 4) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_ui_ux) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                if (rating < Float.parseFloat(skillarray[4])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                        else if (i == 5) {
                            skillhtml += "<li> <div class=\"skill-left\">"
                                    + context.getString(R.string.skill_html_css) + "</div>";
                            skillhtml += "<div class=\"skill-right\">";
                            for (rating = 0; rating < 5; rating += 1.0F) {
                                if (rating < Float.parseFloat(skillarray[5])) {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill1_gd_6.png\" alt=\"\" />";
                                }
                                else {
                                    skillhtml = skillhtml
                                            + "<img src=\"images/skill2_gd_6.png\" alt=\"\" />";
                                }
                            }
                            skillhtml += "</div></li>";
                        }
                    }
                    skillhtml += "</ul>";
                    // The heading is localized only after the list is built, and only in this kept
                    // branch, so the hide literals below still match the English heading.
                    html = html.replace("PERSONAL SKILLS", context.getString(R.string.skill_head));
                    html = html.replace("%skils%", skillhtml);
                } else {
                    // Both hide cases match the heading with its spaces and the raw %skils%
                    // placeholder.
                    html = html.replace("<div class=\"main-text\"> <h3>PERSONAL SKILLS </h3> %skils% </div>", "<!--<div class=\"main-text\"> <h3>PERSONAL SKILLS </h3> %skils% </div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"> <h3>PERSONAL SKILLS </h3> %skils% </div>", "<!--<div class=\"main-text\"> <h3>PERSONAL SKILLS </h3> %skils% </div>-->");
            }
            // The signature follows the same decode and encode path as the profile photo.
            // Undecodable bytes end the build with null.
            if (byteArraysign != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);
                String signimage = encodeTobase64(bitmap);
                // Replaces every uppercase "SIGNATURE", including the one in the block's bold
                // label.
                html = html.replace("SIGNATURE", context.getString(R.string.signature_tag));
                // The template's image path is swapped for the data URI, so the result does not
                // need the image file.
                html = html.replace("images/sign_gd_6.png", "data:image/bmp;base64," + signimage);
            } else {
                // With no signature, the label and the image are commented out together.
                html = html.replace("<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"images/sign_gd_6.png\" alt=\"\"/></p></div>", "<!--<div class=\"lastfooter_right\"><p><b>SIGNATURE</b></p><p><img src=\"images/sign_gd_6.png\" alt=\"\"/></p></div>-->");
            }
            if (st_date != null) {
                if (!st_date.equals("")) {
                    // String.replace is case-sensitive, so only the uppercase "DATE" changes.
                    // Lowercase "Date" elsewhere, such as in the personal rows, is not touched.
                    html = html.replace("DATE", context.getString(R.string.signature_date_hint));
                    // st_date is inserted as stored, with no reformatting.
                    html = html.replace("17-11-2016", st_date);
                } else {
                    // The row is matched with its label and the sample date, so it must run before
                    // any change to either.
                    html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
                }
            } else {
                html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
            }
            if (st_place != null) {
                if (!st_place.equals("")) {
                    // Matches the label with its colon so that only "PLACE :" changes, and puts
                    // the " :" back after the localized text.
                    html = html.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                    // Runs after the contact block. When the address was filled, the sample
                    // address that holds the same word is already gone. Inside a hidden address
                    // row, the word is replaced within the HTML comment.
                    html = html.replace("Ahmedabad", st_place);
                } else {
                    // The whole place row is commented out with its sample value.
                    html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
                }
            } else {
                html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
            }
            if (st_language != null) {
                if (!st_language.equals("")) {
                    // Replaces every "Language" in the page before the placeholder is filled.
                    html = html.replace("Language", context.getString(R.string.languages));
                    // substring(0, length - 1) removes the final character, so "English,French,"
                    // becomes "English,French". A one-character string becomes empty.
                    html = html.replace("%langs%", st_language.substring(0, st_language.length() - 1));
                } else {
                    // The row literal keeps the exact run of spaces before the colon from the
                    // template.
                    html = html.replace("<li><span>Language    :</span>%langs%</li>", "<!--<li><span>Language    :</span>%langs%</li>-->");
                }
            } else {
                html = html.replace("<li><span>Language    :</span>%langs%</li>", "<!--<li><span>Language    :</span>%langs%</li>-->");
            }

            if (st_hobbies != null) {
                if (!st_hobbies.equals("")) {
                    // The label is localized wherever "Hobbies" appears, then %hobbies% gets the
                    // raw string.
                    html = html.replace("Hobbies", context.getString(R.string.personal_hobby_hint));
                    html = html.replace("%hobbies%", st_hobbies);
                } else {
                    // Empty and null hobbies both comment out the row.
                    html = html.replace("<li><span>Hobbies    :</span>%hobbies%</li>", "<!--<li><span>Hobbies    :</span>%hobbies%</li>-->");
                }
            } else {
                html = html.replace("<li><span>Hobbies    :</span>%hobbies%</li>", "<!--<li><span>Hobbies    :</span>%hobbies%</li>-->");
            }
            String eduHtml = "";
            // The heading is localized before the loop, and only when the list has entries. The
            // English heading is needed only by the hide in the empty branch.
            if (educationModellist.size() != 0) {
                html = html.replace("EDUCATION", context.getString(R.string.edu_tag));
                for (int i = 0; i < educationModellist.size(); i++) {
                    // Each entry gives a left column with the passing year and a right column with
                    // the degree, then "In school under university". "In" and "under" are fixed
                    // English words.
                    eduHtml = eduHtml + "<div class=\"common\"><div class=\"left01\"><p>"
                            + educationModellist.get(i).getPassingYear() + "</p></div>";
                    eduHtml = eduHtml + "<div class=\"right01\"><h4>"
                            + educationModellist.get(i).getDegree() + "</h4><h6>In ";
                    eduHtml = eduHtml + educationModellist.get(i).getSchool() + " under "
                            + educationModellist.get(i).getUniversity();
                    // Status is compared case-sensitively with "Completed", and any other value
                    // counts as pursuing. A null status throws here, and the method returns null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        if (educationModellist.get(i).getPer_type() != null) {
                            // Only "Percentage" gets a % suffix; any other non-null per_type gets
                            // "CGP". A percentage of 72 prints " with 72%.", and another type with
                            // 8.1 prints " with 8.1CGP.".
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                eduHtml = eduHtml + " with "
                                        + educationModellist.get(i).getPercentage() + "%.</h6>";
                                eduHtml = eduHtml + "<p>" + context.getString(R.string.completed) + "</p></div></div>";
                            } else {
                                eduHtml = eduHtml + " with "
                                        + educationModellist.get(i).getPercentage() + "CGP.</h6>";
                                eduHtml = eduHtml + "<p>" + context.getString(R.string.completed) + "</p></div></div>";
                            }

                        } else {
                            // Without a per_type the entry closes with no score.
                            eduHtml = eduHtml + "</h6>";
                            eduHtml = eduHtml + "<p>" + context.getString(R.string.completed) + "</p></div></div>";
                        }
                    } else {
                        // Pursuing entries show no score, whatever per_type holds.
                        eduHtml = eduHtml + "</h6>";
                        eduHtml = eduHtml + "<p>" + context.getString(R.string.pursuing) + "</p></div></div>";
                    }
                }
                // All entries are joined with no separator and replace the single %eduDetails%
                // placeholder.
                html = html.replace("%eduDetails%", eduHtml);
            } else {
                // Reached only with an empty list, so the heading is still in English and the
                // literal matches.
                html = html.replace("<div class=\"main-text\"> <h3>EDUCATION </h3> %eduDetails% </div>", "<!--<div class=\"main-text\"> <h3>EDUCATION </h3> %eduDetails% </div>-->");
            }

            String expHtml = "";
            if (workexperienceModellist.size() != 0) {
                // Localized before the loop, so the heading is kept even if every entry fails to
                // parse and the list ends up empty.
                html = html.replace("EXPERIENCE", context.getString(R.string.exp_tag));
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    String startDate = workexperienceModellist.get(i).getFromDate();
                    // Dates must be in day-month-year form with dashes. SimpleDateFormat is
                    // lenient by default, so "32-01-2020" rolls over to 1 February 2020 instead of
                    // failing.
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                    // an unparsable date skips this entry
                    try {
                        // A null start date makes parse throw, which the catch below handles like
                        // an unparsable date.
                        Date d = f.parse(startDate);
                        // Uses the same default time zone as the formatter, so the month and year
                        // read back are those of the parsed date.
                        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                        cal.setTime(d);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        String month_name = month_date.format(cal.getTime());
                        // MMM uses the device's default locale. With English, "05-03-2019" becomes
                        // "Mar , 2019", with a space before the comma.
                        startDate = month_name + " , " + cal.get(Calendar.YEAR);
                        String endDate = workexperienceModellist.get(i).getToDate();
                        // The literal "Till Date" is kept unchanged as the end text, and no end
                        // date shows as "Present". Any other value must parse in the same format,
                        // or the catch below skips this entry.
                        if (!TextUtils.isEmpty(endDate) && !endDate.equals("Till Date")) {
                            d = f.parse(endDate);
                            cal = Calendar.getInstance(TimeZone.getDefault());
                            cal.setTime(d);
                            month_date = new SimpleDateFormat("MMM");
                            month_name = month_date.format(cal.getTime());
                            endDate = month_name + " , " + cal.get(Calendar.YEAR);
                        }
                        // The entry's markup opens only once its dates have parsed.
                        expHtml += "<div class=\"common\"><div class=\"left01\"><p>";
                        // Empty or null end dates read "Present", a fixed English word. "Till
                        // Date" goes through as written, as in "Mar , 2019 - Till Date".
                        if (endDate == null || endDate.equals("")) {
                            expHtml = expHtml + startDate + " - Present</p></div>";
                        } else {
                            expHtml = expHtml + startDate + " - " + endDate + "</p></div>";
                        }

                        // Role, company and location follow the date column. A period is added
                        // after the location.
                        expHtml += "<div class=\"right01\"><h4>"
                                + workexperienceModellist.get(i).getRole() + "</h4>";
                        expHtml += "<h6>"
                                + workexperienceModellist.get(i).getCompanyName() + "</h6>";
                        expHtml += "<p>" + workexperienceModellist.get(i).getLocation() + ".</p></div></div>";
                    } catch (Exception e) {
                        // Only this entry is dropped; the loop goes on with the next entry.
                        e.printStackTrace();
                    }
                }
                // Entries are joined with no separator into the %expDetails% placeholder.
                html = html.replace("%expDetails%", expHtml);
            } else {
                html = html.replace("<div class=\"main-text\"> <h3>EXPERIENCE </h3> %expDetails% </div>", "<!--<div class=\"main-text\"> <h3>EXPERIENCE </h3> %expDetails% </div>-->");
            }
            String projHtml = "";
            if (projectModelRealmList.size() != 0) {
                // The heading is localized only when there is at least one project.
                html = html.replace("PROJECTS", context.getString(R.string.project_tag));
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    // Each project gets its own list with three localized label rows. Values are
                    // inserted as returned, so a null value prints as "null".
                    projHtml += "<ul>";
                    projHtml += "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(i).getTitle() + "</li>";
                    projHtml += "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(i).getDuration() + "</li>";
                    projHtml += "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(i).getRole() + "</li>";
                    projHtml += "</ul>";
                }
                html = html.replace("%projDetails%", projHtml);
            } else {
                // This hide literal needs the English heading, which is still unchanged in this
                // branch.
                html = html.replace("<div class=\"main-text\"> <h3>PROJECTS </h3> %projDetails% </div>", "<!--<div class=\"main-text\"> <h3>PROJECTS </h3> %projDetails% </div>-->");
            }
            String achHtml = "";
            if (achivementModelRealmList.size() != 0) {
                // Each achievement is one paragraph: name and year joined by " | " in a span, then
                // the fixed English prefix "I Have Achieved" and the detail.
                html = html.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    achHtml += "<p> <span>" + achivementModelRealmList.get(i).getAchivement_name() + " | " + achivementModelRealmList.get(i).getAchivement_year() + "</span>";
                    achHtml += "I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                html = html.replace("%achDetails%", achHtml);
            } else {
                // Empty list: the whole section with its placeholder is commented out.
                html = html.replace("<div class=\"main-text\"> <h3>ACHIEVEMENTS </h3> %achDetails% </div>", "<!--<div class=\"main-text\"> <h3>ACHIEVEMENTS </h3> %achDetails% </div>-->");
            }
            // The outer test needs at least one non-null field. The else branch below hides the
            // same five rows when all five are null.
            if ((st_full_name != null) || (st_birthdate != null)
                    || (st_gender != null) || (st_nationality != null)
                    || (st_status != null)) {
                // Same rule as the contact block: a null field counts as empty. The five rows are
                // hidden only when every one is empty.
                if ((TextUtils.isEmpty(st_full_name)) && (TextUtils.isEmpty(st_birthdate))
                        && (TextUtils.isEmpty(st_gender)) && (TextUtils.isEmpty(st_nationality))
                        && (TextUtils.isEmpty(st_status))) {
                    // Hides only the five rows; the "personal details" heading is not part of this
                    // literal.
                    html = html.replace("<li><span> Name \t:</span>%pname%</li><li><span>Birth Date   :</span>%dob%</li><li><span>Gender    :</span>%gender%</li><li><span>Nationality    :</span>%nationality%</li><li><span>Marital Status    :</span>%MaritalStatus%</li>", "<!--<li><span> Name \t:</span>%pname%</li><li><span>Birth Date   :</span>%dob%</li><li><span>Gender    :</span>%gender%</li><li><span>Nationality    :</span>%nationality%</li><li><span>Marital Status    :</span>%MaritalStatus%</li>-->");
                } else {
                    // Matches the lowercase heading text, case-sensitively, and only after the
                    // all-empty test has passed.
                    html = html.replace("personal details", context.getString(R.string.personal_detail));
                    if ((st_full_name != null)) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not the reference labels.
                            html = html.replace("<span> Name \t:", "<span> " + context.getString(R.string.Name) + " \t:");
                            // The full name also filled the page heading earlier; here it fills
                            // its own row.
                            html = html.replace("%pname%", st_full_name);
                        } else {
                            html = html.replace("<li><span> Name \t:</span>%pname%</li>", "<!--<li><span> Name \t:</span>%pname%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span> Name \t:</span>%pname%</li>", "<!--<li><span> Name \t:</span>%pname%</li>-->");
                    }
                    if ((st_gender != null)) {
                        if (!st_gender.equals("")) {
                            // Replaces every "Gender" in the page before the placeholder is
                            // filled.
                            html = html.replace("Gender", context.getString(R.string.gender));
                            // Each row here is decided on its own, so any mix of shown and hidden
                            // rows can result.
                            html = html.replace("%gender%", st_gender);
                        } else {
                            html = html.replace("<li><span>Gender    :</span>%gender%</li>", "<!--<li><span>Gender    :</span>%gender%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Gender    :</span>%gender%</li>", "<!--<li><span>Gender    :</span>%gender%</li>-->");
                    }
                    if ((st_birthdate != null)) {
                        if (!st_birthdate.equals("")) {
                            html = html.replace("Date Of Birth", context.getString(R.string.bod));
                            // The birth date is inserted as stored, with no date parsing.
                            html = html.replace("%dob%", st_birthdate);
                        } else {
                            html = html.replace("<li><span>Birth Date   :</span>%dob%</li>", "<!--<li><span>Birth Date   :</span>%dob%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Birth Date   :</span>%dob%</li>", "<!--<li><span>Birth Date   :</span>%dob%</li>-->");
                    }
                    if ((st_nationality != null)) {
                        if (!st_nationality.equals("")) {
                            // The label replace is case-sensitive and reaches every "Nationality"
                            // in the page.
                            html = html.replace("Nationality", context.getString(R.string.nationality));
                            html = html.replace("%nationality%", st_nationality);
                        } else {
                            html = html.replace("<li><span>Nationality    :</span>%nationality%</li>", "<!--<li><span>Nationality    :</span>%nationality%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Nationality    :</span>%nationality%</li>", "<!--<li><span>Nationality    :</span>%nationality%</li>-->");
                    }
                    if ((st_status != null)) {
                        if (!st_status.equals("")) {
                            // Runs only when a status is present, so the hide literals below still
                            // see the English label.
                            html = html.replace("Marital Status", context.getString(R.string.marital_status));
                            html = html.replace("%MaritalStatus%", st_status);
                        } else {
                            html = html.replace("<li><span>Marital Status    :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status    :</span>%MaritalStatus%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Marital Status    :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status    :</span>%MaritalStatus%</li>-->");
                    }
                }
            } else {
                html = html.replace("<li><span> Name \t:</span>%pname%</li><li><span>Birth Date   :</span>%dob%</li><li><span>Gender    :</span>%gender%</li><li><span>Nationality    :</span>%nationality%</li><li><span>Marital Status    :</span>%MaritalStatus%</li>", "<!--<li><span> Name \t:</span>%pname%</li><li><span>Birth Date   :</span>%dob%</li><li><span>Gender    :</span>%gender%</li><li><span>Nationality    :</span>%nationality%</li><li><span>Marital Status    :</span>%MaritalStatus%</li>-->");
            }

            // ref_phone and ref_phone2 are not part of this test or the empty test below. A phone
            // number alone does not keep the section.
            if ((ref_name != null) || (ref_email != null)
                    || (ref_detail != null) || (ref_name2 != null)
                    || (ref_email2 != null) || (ref_detail2 != null)) {
                // A null field counts as empty here.
                if ((TextUtils.isEmpty(ref_name)) && (TextUtils.isEmpty(ref_email))
                        && (TextUtils.isEmpty(ref_detail)) && (TextUtils.isEmpty(ref_name2))
                        && (TextUtils.isEmpty(ref_email2)) && (TextUtils.isEmpty(ref_detail2))) {
                    // All six name, email and detail fields are empty, so the whole reference
                    // section, with both lists, is commented out.
                    html = html.replace("<div class=\"main-text\"><h3>REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>", "<!--<div class=\"main-text\"><h3>REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>-->");
                } else {
                    // The heading is localized only after the whole-section hide has had its
                    // chance to match the English "REFERENCE".
                    html = html.replace("REFERENCE", context.getString(R.string.reference_header));
                    // The first reference list is hidden when its name, email and detail are all
                    // null or all empty. Either way its phone is not shown.
                    if ((ref_name == null) && (ref_email == null)
                            && (ref_detail == null)) {
                        html = html.replace("<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>", "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->");
                    } else if ((TextUtils.isEmpty(ref_name)) && (TextUtils.isEmpty(ref_email))
                            && (TextUtils.isEmpty(ref_detail))) {
                        html = html.replace("<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>", "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->");
                    } else {
                        // Inside a shown reference, empty rows are removed outright by replacing
                        // them with "", not commented out as elsewhere.
                        if ((ref_name != null)) {
                            if (!ref_name.equals("")) {
                                html = html.replace("%ref1name%", ref_name);
                                // The value goes in before the label is localized. The label
                                // replace reaches every "Name1" in the page.
                                html = html.replace("Name1", context.getString(R.string.reference_name_pdf));
                            } else {
                                html = html.replace("<li><span>Name1 \t:</span>%ref1name%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Name1 \t:</span>%ref1name%</li>", "");
                        }
                        if ((ref_email != null)) {
                            if (!ref_email.equals("")) {
                                html = html.replace("%ref1email%", ref_email);
                                html = html.replace("Email1", context.getString(R.string.reference_email_pdf));
                            } else {
                                html = html.replace("<li><span>Email1     :</span>%ref1email%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Email1     :</span>%ref1email%</li>", "");
                        }
                        // The phone row is filled or removed here even though the phone does not
                        // decide whether the list is shown.
                        if ((ref_phone != null)) {
                            if (!ref_phone.equals("")) {
                                html = html.replace("%ref1phone%", ref_phone);
                                html = html.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                            } else {
                                html = html.replace("<li><span>Mobile1     :</span>%ref1phone%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Mobile1     :</span>%ref1phone%</li>", "");
                        }
                        if ((ref_detail != null)) {
                            if (!ref_detail.equals("")) {
                                html = html.replace("%ref1detail%", ref_detail);
                                html = html.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                            } else {
                                html = html.replace("<li><span>Detail1     :</span>%ref1detail%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Detail1     :</span>%ref1detail%</li>", "");
                        }
                    }
                    // Same rule for the second reference list: hidden when name, email and detail
                    // are all null or all empty.
                    if ((ref_name2 == null) && (ref_email2 == null)
                            && (ref_detail2 == null)) {
                        // The replacement leaves out the leading "<ul> " and comments out the
                        // rest. No list tag stays active.
                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    } else if ((TextUtils.isEmpty(ref_name2))
                            && (TextUtils.isEmpty(ref_email2))
                            && (TextUtils.isEmpty(ref_detail2))) {
                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    } else {
                        // Rows are handled one by one, as in the first list. The literals here use
                        // single spaces around the colons to match the second list's markup.
                        if ((ref_name2 != null)) {
                            if (!ref_name2.equals("")) {
                                html = html.replace("%ref2name%", ref_name2);
                                html = html.replace("Name2", context.getString(R.string.reference_name_hint_2));
                            } else {
                                html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "");
                        }
                        if ((ref_email2 != null)) {
                            if (!ref_email2.equals("")) {
                                html = html.replace("%ref2email%", ref_email2);
                                html = html.replace("Email2", context.getString(R.string.reference_email_hint_2));
                            } else {
                                html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "");
                        }
                        if ((ref_phone2 != null)) {
                            if (!ref_phone2.equals("")) {
                                html = html.replace("%ref2phone%", ref_phone2);
                                // Localizes the "Mobile2" label wherever it appears, after the
                                // number is in place.
                                html = html.replace("Mobile2", context.getString(R.string.reference_phone_hint));
                            } else {
                                html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "");
                        }
                        if ((ref_detail2 != null)) {
                            if (!ref_detail2.equals("")) {
                                html = html.replace("%ref2detail%", ref_detail2);
                                html = html.replace("Detail2", context.getString(R.string.reference_detail_hint_2));
                            } else {
                                html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "");
                            }
                        } else {
                            html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "");
                        }
                    }
                }
            } else {
                // Every name, email and detail field is null, so the full reference section is
                // commented out.
                html = html.replace("<div class=\"main-text\"><h3>REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>", "<!--<div class=\"main-text\"><h3>REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>-->");
            }

            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // The heading and the sample sentence are replaced only when a declaration
                    // exists.
                    html = html.replace("DECLARATION", context.getString(R.string.declaration_hint));
                    html = html.replace("declaration will be here.", st_declaration);
                } else {
                    // The literal covers the heading and its wrapper div, with the sample
                    // sentence.
                    html = html.replace("<h3>DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h3>DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
                }
            } else {
                html = html.replace("<h3>DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h3>DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }
            // Returned placeholders and sample texts that no branch matched stay in the page as
            // they are.
            return html;
        } catch (Exception e) {
            // Prints the stack trace and falls through to return null, so callers must handle a
            // null page.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compresses the bitmap as PNG, where the quality value of 100 has no effect because PNG is
     * lossless. The bytes are then encoded with Base64.DEFAULT, which adds line breaks. A null
     * bitmap throws at compress.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
        byte[] b = byteArrayOS.toByteArray();
        String imageStringbase64 = Base64.encodeToString(b, Base64.DEFAULT);
        return imageStringbase64;
    }
}
