/*
 * Builds a resume page as one HTML string. It reads an HTML template and its stylesheet, inlines
 * the stylesheet, then works through the page section by section. For each section it either swaps
 * sample text and %token% placeholders for the user's values, held in fields inherited from
 * UserData, or wraps that section's exact markup in an HTML comment to hide it.
 * graphicDesignerFormat4 calls getUserData before reading any of those fields, and encodeTobase64
 * turns the profile and signature bitmaps into base64 PNG text for inline image sources. Every
 * edit is a plain String.replace over the whole page, so each match string must equal the template
 * text character for character. Any exception is caught and the page comes back as null.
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
 * Declares no fields of its own, so all state used by the builder is inherited from UserData.
 */
public class GraphicDesignerFormat4 extends UserData {

    /**
     * Returns the finished page, or null if any step throws. Sections run in page order, and each
     * replace scans the whole string, so text inserted by an earlier section is also subject to
     * every later replace. For example, an objective containing the word Gender would have that
     * word localized when the personal rows are filled.
     */
    public String graphicDesignerFormat4(Context context, int userid) {
        try {
            // Runs before any inherited field is read, so every field check below sees the state
            // after this call; userid is used only here.
            getUserData(context, userid);

            // new String(bytes) decodes the file with the platform default charset.
            String html = new String(AppUtils.readFileFromStorage(context, "gd_resume_index4.html"));

            String css_style = new String(AppUtils.readFileFromStorage(context, "gd_resume_style4.css"));
            // If the template's link tag differs from this text in any character, nothing is
            // replaced and the page keeps its external stylesheet reference.
            html = html.replace("<link href=\"gd_resume_style4.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>" + css_style + "</style>");

            if (byteArrayprofile != null) {
                // decodeByteArray returns null for bytes it cannot decode. encodeTobase64 then
                // throws on compress, and the outer catch makes the whole method return null.
                html = html.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length)));

            } else {
                // Only an exact match of this profile block is hidden; the placeholder inside the
                // comment stays unreplaced, which is harmless once commented out.
                html = html.replace("<div class=\"main-text1 top\"><div class=\"profile\"  > <img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /> </div></div>", "<!--<div class=\"main-text1 top\"><div class=\"profile\"  > <img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /> </div></div>-->");
            }
            //name
            if (st_full_name != null) {
                // A name that is non-null and non-empty replaces every occurrence of the sample
                // name on the page.
                if (!st_full_name.equals("")) {
                    st_full_name.split(" ");
                    html = html.replace("Mr. John Sample", st_full_name);
                } else {
                    // The null and empty cases below hide the same heading with the same markup.
                    html = html.replace("<h1>Mr. John Sample</h1>", "<!--<h1>Mr. John Sample</h1>-->");
                }
            } else {
                html = html.replace("<h1>Mr. John Sample</h1>", "<!--<h1>Mr. John Sample</h1>-->");
            }
            //sub-title
            if (workexperienceModellist.size() != 0) {
                // Uses the designation of the last entry in the list. With entries Junior then
                // Senior, the subtitle becomes Senior. A null designation makes replace throw, so
                // the method returns null.
                html = html.replace("Sr. Graphic Designer", workexperienceModellist.get(workexperienceModellist.size() - 1).getDesignation());
            } else {
                // With no work entries, the subtitle block is commented out instead.
                html = html.replace("<div class=\"main-text1\"><h4>Sr. Graphic Designer</h4></div>", "<!--<div class=\"main-text1\"><h4>Sr. Graphic Designer</h4></div>-->");

            }
            //Contact
            if (st_email != null || st_contact_number != null || st_address != null) {
                // TextUtils.isEmpty treats null and "" alike. So an empty email with a null phone
                // and a null address hides the whole contact block, just as all three being null
                // does at the outer else.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    html = html.replace("<div class=\"main-text\"><h2 >Contact</h2><h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3><h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3><h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3></div>", "<!--<div class=\"main-text\"><h2 >Contact</h2><h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3><h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3><h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3></div>-->");
                } else {
                    // The heading is localized once the block is kept, after the hide above has
                    // matched its English form.
                    html = html.replace("Contact", context.getString(R.string.contact));
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // Fills the email row only when the email is non-empty; the null and
                            // empty cases below hide just this row.
                            html = html.replace("john.sample@mail.example", st_email);
                        } else {
                            html = html.replace("<h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3>", "<!--<h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3>-->");

                        }
                    } else {
                        html = html.replace("<h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3>", "<!--<h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3>-->");

                    }
                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            // The phone sample is matched without its trailing space, so the space
                            // before </h3> stays. The hide strings for this row include that space
                            // so that they still match the untouched row.
                            html = html.replace("+00 0000000000, +00 0000000000", st_contact_number);
                        } else {
                            html = html.replace("<h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3>", "<!--<h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3>-->");

                        }
                    } else {
                        html = html.replace("<h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3>", "<!--<h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3>-->");

                    }
                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // Fills the address row; the null and empty branches below hide only
                            // this row, leaving the other contact rows as they were set above.
                            html = html.replace("1, Sample Society ,near Sample Tower, Sample Road, Sample City", st_address);
                        } else {
                            html = html.replace("<h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3>", "<!--<h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3>-->");
                        }
                    } else {
                        html = html.replace("<h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3>", "<!--<h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3>-->");
                    }
                }
            } else {
                // Every contact field is null here, so the block is hidden with the same markup as
                // the all-empty case.
                html = html.replace("<div class=\"main-text\"><h2 >Contact</h2><h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3><h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3><h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3></div>", "<!--<div class=\"main-text\"><h2 >Contact</h2><h3 style=\"background:url(images/location_gd_4.png) no-repeat left\">1, Sample Society ,near Sample Tower, Sample Road, Sample City</h3><h3 style=\"background:url(images/call_gd_4.png) no-repeat left\">+00 0000000000, +00 0000000000 </h3><h3 style=\"background:url(images/mail_gd_4.png) no-repeat left\">john.sample@mail.example</h3></div>-->");
            }
            //Objective
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    // The heading is localized only when there is objective text; the hide
                    // branches match the English heading with its trailing space.
                    html = html.replace("OBJECTIVE", context.getString(R.string.career_objective));
                    html = html.replace("career objective will here", st_career_obj);
                } else {
                    html = html.replace("<div class=\"main-text\"><h2 class=\"cornerRadius\">OBJECTIVE </h2><P>career objective will here</P></div>", "<!--<div class=\"main-text\"><h2 class=\"cornerRadius\">OBJECTIVE </h2><P>career objective will here</P></div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"><h2 class=\"cornerRadius\">OBJECTIVE </h2><P>career objective will here</P></div>", "<!--<div class=\"main-text\"><h2 class=\"cornerRadius\">OBJECTIVE </h2><P>career objective will here</P></div>-->");
            }
            //skills
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    // Each comma-separated value is a rating, and its position picks a fixed skill
                    // label. Position 0 gets the Photoshop label, position 1 Illustrator, and so
                    // on through position 5.
                    String[] arrayOfCarValue = st_skill.split(",");
                    if (arrayOfCarValue.length <= 1) {
                        arrayOfCarValue = st_skill.split(",");
                    }
                    String skill = "<ul>";
                    // starValue is shared by all six rating loops and reset to 0 at the start of
                    // each.
                    float starValue = 0;
                    // Only positions 0 to 5 produce rows, so a seventh value or later is ignored.
                    // Fewer values give fewer rows: "4,3" yields two rows, Photoshop and
                    // Illustrator.
                    for (int index = 0; index < arrayOfCarValue.length; index++) {
                        if (index == 0) {
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_photoshop) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            // Draws five icons, filled while the counter is below the rating. A
                            // rating of 3 fills counters 0, 1 and 2, so three filled and two empty
                            // icons. A rating of 2.5 also fills three, 0 fills none, and 7 fills
                            // all five.
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                // parseFloat ignores surrounding spaces, so " 4" parses. An empty
                                // or non-numeric value, such as the middle item of "4,,3", throws
                                // NumberFormatException, and the whole method returns null.
                                if (starValue < Float.parseFloat(arrayOfCarValue[0])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (index == 1) {
                            // Second value, same five-icon rule, labelled with the Illustrator
                            // string.
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_illustrator) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                if (starValue < Float.parseFloat(arrayOfCarValue[1])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (index == 2) {
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_indesign) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                if (starValue < Float.parseFloat(arrayOfCarValue[2])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (index == 3) {
                            // Fourth value, same rule; the fifth and sixth positions below follow
                            // the identical pattern with their own labels.
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_dream_viewer) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                if (starValue < Float.parseFloat(arrayOfCarValue[3])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (index == 4) {
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_ui_ux) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                if (starValue < Float.parseFloat(arrayOfCarValue[4])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (index == 5) {
                            skill = skill + "<li> <div class=\"skill-left\">" + context.getString(R.string.skill_html_css) + "</div>";
                            skill = skill + "<div class=\"skill-right\">";
                            for (starValue = 0.0f; starValue < 5f; starValue++) {

                                if (starValue < Float.parseFloat(arrayOfCarValue[5])) {
                                    skill = skill + "<img src=\"images/skill1_gd_4.png\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_4.png\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        }
                    }
                    skill = skill + "</ul>";
                    // Replaces every occurrence of SKILLS, then inserts the built list at the
                    // %skils% token.
                    html = html.replace("SKILLS", context.getString(R.string.skill_head)).replace("%skils%", skill);
                } else {
                    // An empty skill string hides the section; the match text includes the token
                    // and the spaces around it exactly.
                    html = html.replace("<div class=\"main-text\"> <h2 >SKILLS </h2> %skils% </div>", "<!--<div class=\"main-text\"> <h2 >SKILLS </h2> %skils% </div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"> <h2 >SKILLS </h2> %skils% </div>", "<!--<div class=\"main-text\"> <h2 >SKILLS </h2> %skils% </div>-->");
            }
            //signature
            if (byteArraysign != null) {
                // Like the profile photo, undecodable signature bytes lead to a null return. Every
                // occurrence of the sample image path is swapped for the inline data.
                html = html.replace("SIGNATURE", context.getString(R.string.signature_tag)).replace("images/sign_gd_4.png", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length)));
            } else {
                // Without signature bytes, the label and image paragraphs are hidden together.
                html = html.replace("<p><span>SIGNATURE</span></p><p><img src=\"images/sign_gd_4.png\" alt=\"\"/></p>", "<!--<p><span>SIGNATURE</span></p><p><img src=\"images/sign_gd_4.png\" alt=\"\"/></p>-->");

            }
            //Date
            if (st_date != null && !st_date.equals("")) {

                // Every occurrence of DATE is localized. The stored date string replaces the
                // sample date as given, with no reformatting.
                html = html.replace("DATE", context.getString(R.string.signature_date_hint)).replace("17-11-2016", st_date);
            } else {
                // A null or empty date hides the whole date paragraph, label included.
                html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
            }

            //Place
            if (st_place != null && !st_place.equals("")) {
                // The localized label is followed by " :" again, because the match string consumed
                // the colon.
                html = html.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :").replace("Ahmedabad", st_place);
            } else {
                html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
            }
            //Languages
            if (st_language != null) {
                if (!st_language.equals("")) {
                    // Newline-separated input is preferred; only when that gives one part is the
                    // text split on commas. "English\nHindi" gives two items, and "English, Hindi"
                    // falls through to the comma split.
                    String[] arrayOfCarValue = st_language.split("\n");
                    if (arrayOfCarValue.length <= 1) {
                        arrayOfCarValue = st_language.split(",");
                    }

                    String lang = "";
                    for (int index = 0; index < arrayOfCarValue.length; index++) {
                        // Each item is trimmed, so " Hindi" becomes "Hindi". An empty item, as
                        // from "English\n\nHindi", still produces an empty <li></li>.
                        lang = lang + "<li>" + arrayOfCarValue[index].trim() + "</li>";
                    }
                    // Every occurrence of Language is localized before the items are inserted at
                    // %langs%.
                    html = html.replace("Language", context.getString(R.string.languages)).replace("%langs%", lang);
                } else {
                    html = html.replace("<div class=\"main-text\"> <h2 >Language </h2> <ul> %langs% </ul> </div>", "<!--<div class=\"main-text\"> <h2 >Language </h2> <ul> %langs% </ul> </div>-->");
                }
            } else {
                html = html.replace("<div class=\"main-text\"> <h2 >Language </h2> <ul> %langs% </ul> </div>", "<!--<div class=\"main-text\"> <h2 >Language </h2> <ul> %langs% </ul> </div>-->");

            }
            //Education

            if (educationModellist.size() != 0) {
                // Replaces every lowercase "education" on the page, including any in the inlined
                // stylesheet. It runs before the entries are inserted, so their text is not
                // touched by this replace.
                html = html.replace("education", context.getString(R.string.edu_tag));

                String edu = "";
                for (int index = 0; index < educationModellist.size(); index++) {
                    // Each entry puts its passing year in the left column and its degree and
                    // status in the right column.
                    edu = edu + "<div class=\"experience-main\"><div class=\"experience-main-left\"><h4>" + educationModellist.get(index).getPassingYear() + " </h4></div>";
                    edu = edu + "<div class=\"experience-main-right\"> <h4>" + educationModellist.get(index).getDegree() + "</h4>";
                    // Only the exact status "Completed" shows the completed label; any other value
                    // shows pursuing. A null status throws, so the method returns null.
                    if (educationModellist.get(index).getPursue_status().equals("Completed")) {
                        edu = edu + "<h5>" + context.getString(R.string.completed) + "</h5><p> In ";
                    } else {
                        edu = edu + "<h5>" + context.getString(R.string.pursuing) + "</h5><p> In ";
                    }

                    // The words "In" and "under" are fixed English text around the school and
                    // university values.
                    edu = edu + educationModellist.get(index).getSchool() + " under " + educationModellist.get(index).getUniversity();
                    if (educationModellist.get(index).getPursue_status().equals("Completed")) {

                        // A score is added only for completed entries with a per_type; without one
                        // the entry closes with no score.
                        // "Percentage" gives a "%" suffix, and any other type gives "CGP".
                        if (educationModellist.get(index).getPer_type() != null) {

                            // Percentage 78 ends the entry as " with 78%.". Any other type, such
                            // as a CGPA of 8.2, ends it as " with 8.2CGP.".
                            if (educationModellist.get(index).getPer_type().equals("Percentage")) {
                                edu = edu + " with " + educationModellist.get(index).getPercentage() + "%.</p></div></div>";
                            } else {
                                edu = edu + " with " + educationModellist.get(index).getPercentage() + "CGP.</p></div></div>";
                            }
                        } else {
                            edu = edu + "</p></div></div>";
                        }
                    } else {
                        edu = edu + "</p></div></div>";
                    }
                }

                // All entries are concatenated in list order into the single %eduDetails% token.
                html = html.replace("%eduDetails%", edu);
            } else {
                html = html.replace("<div class=\"common\"> <h3 style=\"background:url(images/icon1_gd_4.png) no-repeat left\" >education </h3> %eduDetails% </div>", "<!--<div class=\"common\"> <h3 style=\"background:url(images/icon1_gd_4.png) no-repeat left\" >education </h3> %eduDetails% </div>-->");
            }
            //Experience
            if (workexperienceModellist.size() != 0) {
                String exp = "";
                for (int index = 0; index < workexperienceModellist.size(); index++) {
                    // The pattern expects day-month-year with dashes. SimpleDateFormat is lenient
                    // by default, so "32-01-2020" rolls over to 1 February 2020 instead of
                    // failing.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // a failing entry is skipped, the remaining entries are still added
                    try {
                        // A null from-date makes parse throw, which the inner catch handles by
                        // skipping that entry.
                        Date fromdt = sdf.parse((workexperienceModellist.get(index).getFromDate()));
                        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                        cal.setTime(fromdt);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        // "05-03-2018" becomes "Mar , 2018" under an English default locale. The
                        // month abbreviation follows the device's default locale.
                        String sd = month_date.format(cal.getTime()) + " , " + cal.get(Calendar.YEAR);
                        String ed = (workexperienceModellist.get(index).getToDate());
                        // The exact text "Till Date" is kept as written, and no to-date shows as
                        // "Present". Any other to-date is parsed and reformatted like the from-date.
                        if (!TextUtils.isEmpty(ed) && !ed.equals("Till Date")) {
                            // A to-date that fails to parse skips the entire entry, not just its
                            // end date.
                            Date todt = sdf.parse(ed);
                            Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
                            cal1.setTime(todt);
                            SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
                            ed = month_date1.format(cal1.getTime()) + " , " + cal1.get(Calendar.YEAR);
                        }
                        // The entry's markup opens only once its dates have parsed.
                        exp = exp + "<div class=\"experience-main\"><div class=\"experience-main-left\"><h4>";
                        // ed is empty only when the stored to-date was empty. A from of
                        // "05-03-2018" with a to of "Till Date" gives "Mar , 2018 - Till Date",
                        // and with no to-date it gives "Mar , 2018 - Present".
                        if (ed != null && !ed.equals("")) {
                            exp = exp + sd + " - " + ed + "</h4>";
                        } else {
                            exp = exp + sd + " - Present</h4>";
                        }
                        exp = exp + "</div><div class=\"experience-main-right\">";
                        exp = exp + "<h4>" + ">" + workexperienceModellist.get(index).getRole() + "</h4>";
                        // The company name is followed by its location in parentheses; null values
                        // print as the text "null".
                        exp = exp + "<h5>" + workexperienceModellist.get(index).getCompanyName() + "(" + workexperienceModellist.get(index).getLocation() + ")<h5></div></div>";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both the heading and the token are replaced only when at least one entry exists.
                // If every entry is skipped, the token becomes empty.
                html = html.replace("EXPERIENCE", context.getString(R.string.exp_tag)).replace("%expDetails%", exp);
            } else {
                // An empty experience list hides the section with its English heading still in
                // place.
                html = html.replace("<div class=\"common\"> <h3 style=\"background:url(images/icon2_gd_4.png) no-repeat left\" >EXPERIENCE </h3> %expDetails% </div>", "<!--<div class=\"common\"> <h3 style=\"background:url(images/icon2_gd_4.png) no-repeat left\" >EXPERIENCE </h3> %expDetails% </div>-->");
            }
            //Projects

            if (projectModelRealmList.size() != 0) {
                String prj = "";
                // Each project gets its own list holding three labelled rows: title, duration and
                // role.
                for (int index = 0; index < projectModelRealmList.size(); index++) {
                    prj = prj + "<ul>";
                    prj = prj + "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(index).getTitle() + "</li>";
                    prj = prj + "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(index).getDuration() + "</li>";
                    prj = prj + "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(index).getRole() + "</li>";
                    prj = prj + "</ul>";

                }

                html = html.replace("PROJECTS", context.getString(R.string.project_tag)).replace("%projDetails%", prj);
            } else {
                html = html.replace("<div class=\"common\"> <h3 style=\"background:url(images/icon3_gd_4.png) no-repeat left\" >PROJECTS </h3> %projDetails% </div>", "<!--<div class=\"common\"> <h3 style=\"background:url(images/icon3_gd_4.png) no-repeat left\" >PROJECTS </h3> %projDetails% </div>-->");
            }
            //Achievements
            if (achivementModelRealmList.size() != 0) {
                String achiv = "";
                for (int index = 0; index < achivementModelRealmList.size(); index++) {
                    // Each achievement prints as "name | year" in bold, followed by a paragraph
                    // that starts with the fixed text "I Have Achieved".
                    achiv = achiv + "<p><b>" + achivementModelRealmList.get(index).getAchivement_name() + " | " + achivementModelRealmList.get(index).getAchivement_year() + "</b></p>";
                    achiv = achiv + "<p>I Have Achieved " + achivementModelRealmList.get(index).getAchivement_detail() + "</p>";
                }
                // The heading and the %achDetails% token are replaced together only when the list
                // is non-empty.
                html = html.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag)).replace("%achDetails%", achiv);
            } else {
                html = html.replace("<div class=\"main-text brdn\"> <h2>ACHIEVEMENTS </h2> %achDetails% </div>", "<!--<div class=\"main-text brdn\"> <h2>ACHIEVEMENTS </h2> %achDetails% </div>-->");

            }
            //Personal Information
            if (st_full_name != null || st_birthdate != null || st_gender != null || st_nationality != null || st_status != null) {
                // The five personal rows are hidden together only when all five fields are empty.
                // Otherwise each row is filled or hidden separately below.
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                    // Only the five rows are commented out; the section heading stays in place and
                    // is not localized on this path.
                    html = html.replace("<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                } else {
                    // The section heading is localized only on the branch where at least one
                    // personal field has a value.
                    html = html.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not the reference labels.
                            html = html.replace("<span>Name :", "<span>" + context.getString(R.string.Name) + " :").replace("%pname%", st_full_name);
                        } else {
                            html = html.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");

                        }
                    } else {
                        html = html.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");

                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // Every occurrence of Gender on the page is localized, not only this
                            // row's label.
                            html = html.replace("Gender", context.getString(R.string.gender)).replace("%gender%", st_gender);
                        } else {
                            html = html.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");
                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            // Every occurrence of "Date Of Birth" is localized before the stored
                            // birthdate is inserted unchanged.
                            html = html.replace("Date Of Birth", context.getString(R.string.bod)).replace("%dob%", st_birthdate);
                        } else {
                            html = html.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");

                    }
                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            // Same fill-or-hide pattern as gender, keyed on the nationality field.
                            html = html.replace("Nationality", context.getString(R.string.nationality)).replace("%nationality%", st_nationality);
                        } else {
                            html = html.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");

                        }
                    } else {
                        html = html.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");

                    }
                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // The status text is inserted as stored, after the label is localized.
                            html = html.replace("Marital Status", context.getString(R.string.marital_status)).replace("%MaritalStatus%", st_status);
                        } else {
                            html = html.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

                        }
                    } else {
                        html = html.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

                    }
                }
            } else {
                // All five personal fields are null, so the rows are hidden exactly as in the
                // all-empty case.
                html = html.replace("<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Name :</span> %pname% </li><li><span>Date Of Birth :</span> %dob%</li><li><span>Gender :</span>%gender% </li><li><span>Nationality :</span> %nationality%</li><li><span>Marital Status :</span>%MaritalStatus%</li>-->");
            }
            //Reference
            if (ref_name != null || ref_email != null || ref_detail != null || ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                // The gate checks name, email and detail for both references but not the phone
                // fields. A reference with only a phone number therefore counts as empty, and its
                // block is hidden.
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    html = html.replace("<div class=\"common \"><h3 style=\"background:url(images/icon5_gd_4.png) no-repeat left;\" >REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>", "<!--<div class=\"common \"><h3 style=\"background:url(images/icon5_gd_4.png) no-repeat left;\" >REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>-->");
                } else {
                    // Localized once any reference field has a value.
                    html = html.replace("Reference Details", context.getString(R.string.reference_header));
                    if (ref_name != null || ref_email != null || ref_detail != null) {

                        if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                            // The first reference's list is commented out when its name, email and
                            // detail are all empty, whatever ref_phone holds.
                            html = html.replace("<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>", "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->");
                        } else {
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    // The placeholder is replaced before the label. An empty or
                                    // null value removes the row outright with "" instead of
                                    // commenting it out.
                                    html = html.replace("%ref1name%", ref_name).replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    html = html.replace("<li><span>Name1 \t:</span>%ref1name%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Name1 \t:</span>%ref1name%</li>", "");
                            }
                            if (ref_email != null) {
                                if (!ref_email.equals("")) {
                                    html = html.replace("%ref1email%", ref_email).replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    html = html.replace("<li><span>Email1     :</span>%ref1email%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Email1     :</span>%ref1email%</li>", "");
                            }
                            // The phone row is filled or removed on its own, and it is reached
                            // only when the first reference passed the check above.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    html = html.replace("%ref1phone%", ref_phone).replace("Mobile1", context.getString(R.string.reference_phone_pdf));

                                } else {
                                    html = html.replace("<li><span>Mobile1     :</span>%ref1phone%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Mobile1     :</span>%ref1phone%</li>", "");
                            }
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    html = html.replace("%ref1detail%", ref_detail).replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    html = html.replace("<li><span>Detail1     :</span>%ref1detail%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Detail1     :</span>%ref1detail%</li>", "");
                            }

                        }
                    } else {
                        // All three gating fields are null, so the first list is hidden the same
                        // way as the all-empty case.
                        html = html.replace("<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>", "<!--<ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul>-->");
                    }
                    if (ref_name2 != null || ref_email2 != null || ref_detail2 != null) {

                        if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                            // The replacement text starts at <li>, not <ul>, so the block's
                            // opening <ul> is dropped rather than commented out.
                            html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                        } else {
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    // Same fill-or-remove rules as the first reference, with the
                                    // second set of fields and the same localized labels.
                                    html = html.replace("%ref2name%", ref_name2).replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "");
                            }
                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    html = html.replace("%ref2email%", ref_email2).replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "");
                            }
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    // As with the first reference, a phone number alone never
                                    // decides whether this block is kept.
                                    html = html.replace("%ref2phone%", ref_phone2).replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "");
                            }
                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    html = html.replace("%ref2detail%", ref_detail2).replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "");
                            }

                        }
                    } else {
                        // The same replacement as the all-empty branch above, applied when all
                        // three gating fields are null.
                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    }
                }
            } else {
                // None of the six gating reference fields is non-null, so the whole reference
                // block is commented out with its heading.
                html = html.replace("<div class=\"common \"><h3 style=\"background:url(images/icon5_gd_4.png) no-repeat left;\" >REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>", "<!--<div class=\"common \"><h3 style=\"background:url(images/icon5_gd_4.png) no-repeat left;\" >REFERENCE </h3><ul><li><span>Name1 \t:</span>%ref1name%</li><li><span>Detail1     :</span>%ref1detail%</li><li><span>Email1     :</span>%ref1email%</li><li><span>Mobile1     :</span>%ref1phone%</li></ul><ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul></div>-->");
            }
            //Declaration

            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // The declaration heading and body are replaced only together, and only for
                    // non-empty text.
                    html = html.replace("DECLARATION", context.getString(R.string.declaration_hint)).replace("declaration will be here.", st_declaration);
                } else {
                    html = html.replace("<h3 style=\"background:url(images/icon6_gd_4.png) no-repeat left;\" >DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h3 style=\"background:url(images/icon6_gd_4.png) no-repeat left;\" >DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
                }
            } else {
                html = html.replace("<h3 style=\"background:url(images/icon6_gd_4.png) no-repeat left;\" >DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h3 style=\"background:url(images/icon6_gd_4.png) no-repeat left;\" >DECLARATION </h3><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }
            // Returned only when every step above ran without throwing.
            return html;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get null for any failure, such as an unreadable template, an undecodable image
        // or a non-numeric skill rating.
        return null;
    }

    /**
     * Compresses the bitmap to PNG and returns the bytes as base64 text; a null bitmap throws on
     * compress.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100 for this format.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the encoded text placed in the
        // image source contains newlines.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }
}
