/*
 * Builds one resume as a single HTML string from the template gd_resume_index3.html and fills it
 * with one user's data. graphicDesignerFormat3 first calls the inherited getUserData for the given
 * id and inlines the template's stylesheet. It then works through the page section by section with
 * literal String.replace calls: filled fields swap sample text, %tokens% or {PLACEHOLDER} markers
 * for the user's values and localized headings, while empty fields get their markup wrapped in
 * HTML comments so it stays in the page but does not render. Pictures pass through encodeTobase64
 * and are embedded inline as Base64 data. Every step edits the same html string, so a step only
 * matches if earlier steps left its target text as it was. Any exception makes the method return
 * null.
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
 * Every field and list read here (the st_ and ref_ strings, the byte arrays and the model lists)
 * is inherited from UserData, and none is declared in this class; the class adds no state of its
 * own.
 */
public class GraphicDesignerFormat3 extends UserData {
    /**
     * Returns the finished page for the user with this id, or null when anything in the body
     * throws, for example a non-numeric skill rating, image bytes that cannot be decoded or a null
     * model list. The Context is used both to read the template files and to resolve every
     * localized label, so it must be able to resolve the R.string ids used below.
     */
    public String graphicDesignerFormat3(Context context, int id) {
        try {
            // Runs before any inherited field is read; after it, the only checks made on the
            // loaded values are the null and empty tests that follow.
            getUserData(context, id);
            // The bytes are turned into text with the platform default charset. All later steps
            // edit this one string, so its exact markup, including spaces and the tab in the
            // address label, is what every literal search string below has to match.
            byte[] bytes = AppUtils.readFileFromStorage(context, "gd_resume_index3.html");
            String html = new String(bytes);
            // Replaces the stylesheet link with a style block holding the CSS file's text, so the
            // styling travels inside the returned string. The match is exact: if the link tag's
            // attributes or their order differ in the template, nothing is inlined. Because the
            // CSS is now part of html, the bare-word replacements later on, such as "Contact" or
            // "SKILLS", also act on the style text.
            html = html.replace("<link href=\"gd_resume_style3.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>"+new String(AppUtils.readFileFromStorage(context,"gd_resume_style3.css"))+"</style>");
            // With a profile picture, its bytes are decoded and re-encoded as inline Base64;
            // without one, the img tag is commented out so no empty image box renders. If the
            // bytes are not a decodable image, decodeByteArray gives null, encodeTobase64 then
            // throws, and the whole method returns null.
            if (byteArrayprofile != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);
                html = html.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(bitmap));
            } else {
                html = html.replace("<img src=\"{IMAGE_PLACEHOLDER}\" alt=\" \" />", "<!--<img src=\"{IMAGE_PLACEHOLDER}\" alt=\" \" />-->");
            }
            // The name fills the page header; the null and empty cases both comment out the h1
            // that holds the sample name. When a name is given, every occurrence of the sample
            // name in the page is replaced, not only the header's.
            if (st_full_name != null) {
                if (!st_full_name.equals("")) {
                    String[] name = st_full_name.split(" ");
                    html = html.replace("Jane Sample", st_full_name);
                } else {
                    html = html.replace("<h1>Jane Sample</h1>", "<!--<h1>Jane Sample</h1>-->");
                }
            } else {
                html = html.replace("<h1>Jane Sample</h1>", "<!--<h1>Jane Sample</h1>-->");
            }
            // The contact list has three outcomes. All three fields null goes to the outer else
            // branch, which comments out the whole list. Some non-null but all empty does the same
            // through the inner test, since TextUtils.isEmpty treats null and "" alike; email null
            // with address "" and phone "" therefore still hides the list. Otherwise each of the
            // three rows is filled or hidden separately.
            if (st_email != null || st_contact_number != null || st_address != null) {
                // Rewrites every "Contact" in the page, the inlined style text included, with the
                // localized heading.
                html = html.replace("Contact", context.getString(R.string.contact));
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    // The whole list is hidden in one replacement, which only matches while none
                    // of its rows has been altered; that holds because this branch runs before any
                    // row is touched.
                    html = html.replace("<ul><li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li><li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li><li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li></ul>", "<!--<ul><li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li><li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li><li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li></ul>-->");
                } else {
                    // For each row, null and "" are handled alike: the row's exact li markup is
                    // wrapped in an HTML comment. Only a non-empty value fills the row and
                    // localizes its label.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // The label is localized before the sample email is swapped. Both are
                            // bare replaces over the whole page, so any other "Email ID" text
                            // changes too.
                            html = html.replace("Email ID", context.getString(R.string.email_id));
                            html = html.replace("jane.sample@mail.example", st_email);
                        } else {
                            html = html.replace("<li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li>", "<!--<li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li>-->");
                        }
                    } else {
                        html = html.replace("<li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li>", "<!--<li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li>-->");
                    }

                    // The phone value replaces the sample number text exactly as written in the
                    // template, including the space after the plus sign; the stored number is
                    // inserted as is.
                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            html = html.replace("Mobile Number", context.getString(R.string.mobile_no));
                            html = html.replace("+ 5550100123", st_contact_number);
                        } else {
                            html = html.replace("<li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li>", "<!--<li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li>-->");
                        }
                    } else {
                        html = html.replace("<li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li>", "<!--<li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li>-->");
                    }

                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // This step must run before the place step near the signature. It
                            // searches for the full sample address, which contains the sample city
                            // that the place step rewrites. Example: with address "12 Main St" and
                            // place "Pune", this row gets "12 Main St" here and the footer gets
                            // "Pune" later; in the other order the sample address would already
                            // end in "Pune" and this match would fail.
                            html = html.replace("Address", context.getString(R.string.add));
                            html = html.replace("4, Sample Residency, Example Road, Ahmedabad", st_address);
                        } else {
                            html = html.replace("<li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li>", "<!--<li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li>-->");
                        }
                    } else {
                        html = html.replace("<li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li>", "<!--<li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li>-->");
                    }
                }
            } else {
                html = html.replace("<ul><li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li><li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li><li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li></ul>", "<!--<ul><li><div class=\"left01\"><span>Address\t:</span> </div><div class=\"left02\">4, Sample Residency, Example Road, Ahmedabad</div> </li><li><div class=\"left01\"><span>Mobile Number :</span></div><div class=\"left02\">+ 5550100123</div></li><li><div class=\"left01\"><span>Email ID :</span> </div><div class=\"left02\">jane.sample@mail.example</div></li></ul>-->");
            }
            // The objective's heading is localized and its %career_obj% token filled; a null or
            // empty objective comments out the heading and the paragraph together.
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    html = html.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    html = html.replace("%career_obj%", st_career_obj);
                } else {
                    html = html.replace("<h2>CAREER OBJECTIVE </h2><p>%career_obj%</p>", "<!--<h2>CAREER OBJECTIVE </h2><p>%career_obj%</p>-->");
                }
            } else {
                html = html.replace("<h2>CAREER OBJECTIVE </h2><p>%career_obj%</p>", "<!--<h2>CAREER OBJECTIVE </h2><p>%career_obj%</p>-->");
            }
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    // Ratings arrive as one comma-separated string and are read by position: the
                    // first value rates the skill whose label comes from skill_photoshop, the
                    // second skill_illustrator, then skill_indesign, skill_dream_viewer,
                    // skill_ui_ux and skill_html_css. Values past the sixth are looped over but
                    // produce no row, and fewer values simply give fewer rows.
                    String Skill[] = st_skill.split(",");
                    String SkillWithStar = "<ul>";
                    if (Skill.length <= 1) {
                        Skill = st_skill.split(",");
                    }
                    for (int s = 0; s < Skill.length; s++) {
                        float star = 0;
                        if (s == 0) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_photoshop)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            // Each row gets exactly five images: a filled one for each step star
                            // below the rating and an empty one for the rest, so fractions round
                            // up. Example: rating "2.5" has stars 0, 1 and 2 below 2.5, giving
                            // three filled and two empty; "0" gives five empty and "7" five
                            // filled. A value Float.parseFloat cannot read, such as " 3" with a
                            // letter or an empty piece from ",,", throws, and the method returns
                            // null.
                            for (star = 0; star < 5; star++) {
                                if ((star) < Float.parseFloat(Skill[0])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        } else if (s == 1) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_illustrator)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            for (star = 0; star < 5; star++) {
                                // Reading Skill[1] cannot go out of range here, since s reaches 1
                                // only when the array has at least two entries; the same holds for
                                // each later branch and its index.
                                if ((star) < Float.parseFloat(Skill[1])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        } else if (s == 2) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_indesign)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            for (star = 0; star < 5; star++) {
                                if ((star) < Float.parseFloat(Skill[2])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        } else if (s == 3) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_dream_viewer)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            for (star = 0; star < 5; star++) {
                                if ((star) < Float.parseFloat(Skill[3])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        } else if (s == 4) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_ui_ux)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            for (star = 0; star < 5; star++) {
                                if ((star) < Float.parseFloat(Skill[4])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        } else if (s == 5) {
                            SkillWithStar = SkillWithStar + "<li> <div class=\"skill-left\">"+context.getString(R.string.skill_html_css)+"</div>";
                            SkillWithStar = SkillWithStar + "<div class=\"skill-right\">";
                            for (star = 0; star < 5; star++) {
                                if ((star) < Float.parseFloat(Skill[5])) {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill1_gd_3.png\">";
                                } else {
                                    SkillWithStar = SkillWithStar + "<img alt=\"\" src=\"images/skill2_gd_3.png\">";
                                }
                            }
                            SkillWithStar = SkillWithStar + "</div></li>";
                        }
                    }
                    // The list opened with "<ul>" is closed once after the loop, so every row
                    // built above sits inside one list.
                    SkillWithStar = SkillWithStar + "</ul>";
                    // The heading is localized only when skills are shown; the hide branch below
                    // matches on the English "SKILLS" and so only works while that word is still
                    // in the page.
                    html = html.replace("SKILLS", context.getString(R.string.skill_head));
                    html = html.replace("%skils%", SkillWithStar);
                } else {
                    html = html.replace("<div class=\"common\"> <h2><span>S</span>SKILLS</h2> %skils% </div>", "<!--<div class=\"common\"> <h2><span>S</span>SKILLS</h2> %skils% </div>-->");
                }
            } else {
                html = html.replace("<div class=\"common\"> <h2><span>S</span>SKILLS</h2> %skils% </div>", "<!--<div class=\"common\"> <h2><span>S</span>SKILLS</h2> %skils% </div>-->");
            }
            // The signature picture takes the same decode-and-encode path as the profile picture,
            // so undecodable bytes here also make the method return null.
            if (byteArraysign != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);
                // The angle brackets limit this to the heading text between tags; a bare
                // "SIGNATURE" would also rewrite the {SIGNATURE_PLACEHOLDER} token, and the next
                // line would then find nothing to fill.
                html = html.replace(">SIGNATURE<", ">" + context.getString(R.string.signature_tag) + "<");
                html = html.replace("{SIGNATURE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(bitmap));
            } else {
                html = html.replace("<div class=\"lastfooter_right\"> <p><b>SIGNATURE</b></p> <p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p> </div>", "<!--<div class=\"lastfooter_right\"> <p><b>SIGNATURE</b></p> <p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p> </div>-->");
            }
            // "DATE" is matched case-sensitively, so words spelled "Date" elsewhere in the page
            // are not affected by the label swap.
            if (st_date != null) {
                if (!st_date.equals("")) {
                    html = html.replace("DATE", context.getString(R.string.signature_date_hint));
                    // The stored date goes in exactly as stored; unlike the work dates further
                    // down it is neither parsed nor reformatted.
                    html = html.replace("17-11-2016", st_date);
                } else {
                    html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
                }
            } else {
                html = html.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
            }
            if (st_place != null) {
                if (!st_place.equals("")) {
                    // The colon is part of the search so that "PLACEHOLDER" text, such as an image
                    // or signature tag left inside a comment by a hide branch above, is not
                    // rewritten.
                    html = html.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                    // Replaces every remaining "Ahmedabad" in the page, copies inside
                    // commented-out blocks included; the address row's copy is already gone when
                    // the address step above filled it.
                    html = html.replace("Ahmedabad", st_place);
                } else {
                    html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
                }
            } else {
                html = html.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
            }
            if (st_language != null) {
                if (!st_language.equals("")) {
                    html = html.replace("Language", context.getString(R.string.languages));
                    // The last character of the stored string is dropped before insertion.
                    // Example: "English,Hindi," prints as "English,Hindi", and a one-character
                    // value prints as nothing.
                    html = html.replace("English, Gujarati, Hindi", st_language.substring(0, st_language.length() - 1));
                } else {
                    html = html.replace("<li><span>Language :</span>English, Gujarati, Hindi </li>", "<!--<li><span>Language :</span>English, Gujarati, Hindi </li>-->");
                }
            } else {
                html = html.replace("<li><span>Language :</span>English, Gujarati, Hindi </li>", "<!--<li><span>Language :</span>English, Gujarati, Hindi </li>-->");
            }
            // The list must not be null, or size() throws and the method returns null; an empty
            // list comments out the whole section.
            if (educationModellist.size() != 0) {
                // Lower-case "education" is rewritten everywhere, the section heading included;
                // the hide branch matches on that same word, which is why it can only run on this
                // else path where the word is untouched.
                html = html.replace("education", context.getString(R.string.edu_tag));
                String edu = "";
                // Entries are emitted in list order, one experience-main block each, with the
                // passing year on the left and the degree, school and university on the right.
                for (int j = 0; j < educationModellist.size(); j++) {
                    edu = edu + "<div class=\"experience-main\"><div class=\"experience-main-left\"><h6>" + educationModellist.get(j).getPassingYear() + " </h6></div>";
                    edu = edu + "<div class=\"experience-main-right\"> <img class=\"curcle-img\" alt=\"\" src=\"images/curcle_red_gd_3.png\"><h5>" + educationModellist.get(j).getDegree() + "</h5>";
                    edu = edu + "<h6>In";
                    edu = edu + educationModellist.get(j).getSchool() + " under " + educationModellist.get(j).getUniversity();
                    // A score is added only for entries whose pursue status is exactly "Completed"
                    // and whose per_type is set; without it the entry closes with no score. Any
                    // per_type other than "Percentage" is labelled
                    // as CGP. A null pursue status throws, and the method then returns null.
                    if (educationModellist.get(j).getPursue_status().equals("Completed")) {
                        if (educationModellist.get(j).getPer_type() != null) {
                            if (educationModellist.get(j).getPer_type().equals("Percentage")) {
                                edu = edu + " with " + educationModellist.get(j).getPercentage() + "Percentage.</h6></div></div>";
                            } else {
                                edu = edu + " with " + educationModellist.get(j).getPercentage() + "CGP.</h6></div></div>";
                            }
                        } else {
                            // Every branch ends the entry with the same closing h6 and two divs,
                            // so each entry's markup is balanced whichever score case applies.
                            edu = edu + "</h6></div></div>";
                        }
                    } else {
                        edu = edu + "</h6></div></div>";
                    }
                }
                html = html.replace("%eduDetails%", edu);
            } else {
                html = html.replace("<div class=\"common\"> <h2><span>E</span>education</h2> %eduDetails% </div>", "<!--<div class=\"common\"> <h2><span>E</span>education</h2> %eduDetails% </div>-->");
            }
            // Each entry's text is built in full inside its own try block, so one failing entry is
            // left out while the entries before and after it still appear.
            if (workexperienceModellist.size() != 0) {
                String work = "";
                for (int j = 0; j < workexperienceModellist.size(); j++) {
                    // A new formatter is made per entry; it expects day-month-year separated by
                    // dashes. Parsing is lenient by default, so "31-02-2019" rolls over to 3 March
                    // and prints as a March date instead of failing.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String strngFromDate = workexperienceModellist.get(j).getFromDate();
                    // A bad date skips this entry
                    try {
                        // A null from-date makes parse throw, which lands in the catch below and
                        // leaves this entry out.
                        Date dateSt = dateFormat.parse(strngFromDate);
                        Calendar c = Calendar.getInstance(TimeZone.getDefault());
                        c.setTime(dateSt);
                        SimpleDateFormat format = new SimpleDateFormat("MMM");
                        // "MMM" gives the short month name in the device's default locale, so the
                        // month text follows the device language, not the template's.
                        String strngMonth = format.format(c.getTime());
                        int YYYY = c.get(Calendar.YEAR);
                        // Example: "05-03-2019" yields fromMonth "Mar , 2019", with a space on
                        // each side of the comma.
                        String fromMonth = strngMonth + " , " + YYYY;
                        String toDate = workexperienceModellist.get(j).getToDate();
                        // The literal "Till Date" is not parsed and is printed unchanged as the
                        // end of the range; no end date is not parsed either.
                        if (!TextUtils.isEmpty(toDate) && !toDate.equals("Till Date")) {
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                            // If the end date cannot be parsed, control jumps to the catch before
                            // anything for this entry has been appended to work, so a failing
                            // entry leaves no half-written block.
                            Date dateSt1 = dateFormat1.parse(toDate);
                            Calendar c1 = Calendar.getInstance(TimeZone.getDefault());
                            c1.setTime(dateSt1);
                            SimpleDateFormat format1 = new SimpleDateFormat("MMM");
                            String strngMonth_1 = format1.format(c1.getTime());
                            int YYYY_1 = c1.get(Calendar.YEAR);
                            toDate = strngMonth_1 + " , " + YYYY_1;
                        }
                        // Nothing is appended until both dates are converted; from here on only
                        // string concatenation remains, so the entry is either written whole or,
                        // on an earlier failure, not at all.
                        work = work + "<div class=\"common2\"><h3>" + workexperienceModellist.get(j).getRole() + "|";
                        // A null or empty end date prints as "Present"; a converted date or the
                        // literal "Till Date" is printed after the dash. Example: from
                        // "05-03-2019" to "10-01-2021" gives "Mar , 2019 - Jan , 2021".
                        if (toDate != null && !toDate.equals("")) {
                            work = work + fromMonth + " - " + toDate + "</h3><h4>";
                        } else {
                            work = work + fromMonth + " - Present</h3><h4>";
                        }
                        work = work + workexperienceModellist.get(j).getCompanyName() + "(" + workexperienceModellist.get(j).getLocation() + ")</h4></div>";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The heading is localized after the loop, even when every entry was skipped, in
                // which case the section shows its heading over no entries.
                html = html.replace("Work EXPERIENCE", context.getString(R.string.exp_tag));
                html = html.replace("%workDetails%", work);
            } else {
                html = html.replace("<div class=\"common\"> <h2><span>W</span>Work EXPERIENCE </h2> %workDetails% </div>", "<!--<div class=\"common\"> <h2><span>W</span>Work EXPERIENCE </h2> %workDetails% </div>-->");
            }
            // Each project becomes its own list of three rows, title, duration and role, with
            // labels taken from localized strings; the values are inserted as stored.
            if (projectModelRealmList.size() != 0) {
                String project_detail = "";
                for (int j = 0; j < projectModelRealmList.size(); j++) {
                    project_detail += "<ul>";
                    project_detail += "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(j).getTitle() + "</li>";
                    project_detail += "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(j).getDuration() + "</li>";
                    project_detail += "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(j).getRole() + "</li>";
                    project_detail += "</ul>";
                }
                // "PROJECTS" is rewritten everywhere only on this path; the hide branch needs the
                // English word intact to match its block.
                html = html.replace("PROJECTS", context.getString(R.string.project_tag));
                html = html.replace("%projDetail%", project_detail);
            } else {
                html = html.replace("<div class=\"common details \"> <h2><span>P</span>PROJECTS </h2> %projDetail% </div>", "<!--<div class=\"common details \"> <h2><span>P</span>PROJECTS </h2> %projDetail% </div>-->");
            }
            if (achivementModelRealmList.size() != 0) {
                String achievemt = "";
                for (int j = 0; j < achivementModelRealmList.size(); j++) {
                    // Each achievement becomes a block headed "name | year", followed by its
                    // detail after a fixed English prefix that is not localized.
                    achievemt = achievemt + "<div class=\"common2\"><h3>" + achivementModelRealmList.get(j).getAchivement_name() + " | " + achivementModelRealmList.get(j).getAchivement_year() + "</h3><h4>";
                    achievemt = achievemt + "I Have Achieved " + achivementModelRealmList.get(j).getAchivement_detail() + "</h4></div>";
                }
                html = html.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                html = html.replace("%achDetails%", achievemt);
            } else {
                // The search string begins with a space and has to match the template exactly,
                // leading space included, for the section to be hidden.
                html = html.replace(" <div class=\"common\"> <h2><span>A</span>ACHIEVEMENTS </h2> <div class=\"common2\"> %achDetails% </div> </div>", "<!-- <div class=\"common\"> <h2><span>A</span>ACHIEVEMENTS </h2> <div class=\"common2\"> %achDetails% </div> </div>-->");
            }
            // Null in all five fields goes to the outer else branch, which hides the same five
            // rows. st_full_name also drives the page header above, so one stored name fills both
            // places.
            if (st_full_name != null || st_birthdate != null || st_gender != null || st_nationality != null || st_status != null) {
                // The five personal items are hidden only when all five fields are empty. Otherwise
                // the header is localized and each item is decided on its own.
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                    // The five rows are hidden in one replacement, which relies on the template
                    // listing them in this order, separated by single spaces.
                    html = html.replace("<li><span > Name :</span>%pname%</li> <li><span>Birth Date :</span>%dob%</li> <li><span>Gender :</span>%gender%</li> <li><span>Nationality :</span>%nationality%</li> <li><span>Marital Status :</span>%Maritalstatus%</li>", "<!--<li><span > Name :</span>%pname%</li> <li><span>Birth Date :</span>%dob%</li> <li><span>Gender :</span>%gender%</li> <li><span>Nationality :</span>%nationality%</li> <li><span>Marital Status :</span>%Maritalstatus%</li>-->");
                } else {
                    html = html.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not the reference labels.
                            html = html.replace("<span > Name :", "<span > " + context.getString(R.string.Name) + " :");
                            html = html.replace("%pname%", st_full_name);
                        } else {
                            html = html.replace("<li><span > Name :</span>%pname%</li>", "<!--<li><span > Name :</span>%pname%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span > Name :</span>%pname%</li>", "<!--<li><span > Name :</span>%pname%</li>-->");
                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // A bare replace: every "Gender" in the page takes the localized
                            // label, not only this row's.
                            html = html.replace("Gender", context.getString(R.string.gender));
                            html = html.replace("%gender%", st_gender);
                        } else {
                            html = html.replace("<li><span>Gender :</span>%gender%</li>", "<!--<li><span>Gender :</span>%gender%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Gender :</span>%gender%</li>", "<!--<li><span>Gender :</span>%gender%</li>-->");
                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            html = html.replace("Date Of Birth", context.getString(R.string.bod));
                            // The label swap and the value swap are separate replaces; the value
                            // goes into the %dob% token of the birth date row.
                            html = html.replace("%dob%", st_birthdate);
                        } else {
                            html = html.replace("<li><span>Birth Date :</span>%dob%</li>", "<!--<li><span>Birth Date :</span>%dob%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Birth Date :</span>%dob%</li>", "<!--<li><span>Birth Date :</span>%dob%</li>-->");
                    }
                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            // Like the rows before it, the label swap reaches every "Nationality"
                            // in the page, while the value goes into this row's token.
                            html = html.replace("Nationality", context.getString(R.string.nationality));
                            html = html.replace("%nationality%", st_nationality);
                        } else {
                            html = html.replace("<li><span>Nationality :</span>%nationality%</li>", "<!--<li><span>Nationality :</span>%nationality%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Nationality :</span>%nationality%</li>", "<!--<li><span>Nationality :</span>%nationality%</li>-->");
                    }

                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // The label swap covers every "Marital Status" in the page; the value
                            // fills this row's own token.
                            html = html.replace("Marital Status", context.getString(R.string.marital_status));
                            html = html.replace("%Maritalstatus%", st_status);
                        } else {
                            html = html.replace("<li><span>Marital Status :</span>%Maritalstatus%</li>", "<!--<li><span>Marital Status :</span>%Maritalstatus%</li>-->");
                        }
                    } else {
                        html = html.replace("<li><span>Marital Status :</span>%Maritalstatus%</li>", "<!--<li><span>Marital Status :</span>%Maritalstatus%</li>-->");
                    }
                }

            } else {
                html = html.replace("<li><span > Name :</span>%pname%</li> <li><span>Birth Date :</span>%dob%</li> <li><span>Gender :</span>%gender%</li> <li><span>Nationality :</span>%nationality%</li> <li><span>Marital Status :</span>%Maritalstatus%</li>", "<!--<li><span > Name :</span>%pname%</li> <li><span>Birth Date :</span>%dob%</li> <li><span>Gender :</span>%gender%</li> <li><span>Nationality :</span>%nationality%</li> <li><span>Marital Status :</span>%Maritalstatus%</li>-->");
            }
            // The phone fields take no part in this test or in the all-empty test below: with the
            // other six reference fields null or empty, the whole reference area is hidden even
            // when a phone number is set.
            if (ref_name != null || ref_email != null || ref_detail != null || ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                // When all six reference fields are empty, the whole reference area, both lists
                // included, is commented out in one comment.
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    html = html.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>", "<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
                } else {
                    // The shared heading is localized once; each of the two lists is then decided
                    // on its own.
                    html = html.replace("Reference Details", context.getString(R.string.reference_header));
                    if (ref_name != null || ref_email != null || ref_detail != null) {
                        // Decides whether the first reference list shows at all: it does when at
                        // least one of its name, email or detail is non-empty, and then each of
                        // its four rows is filled or dropped separately.
                        if (!TextUtils.isEmpty(ref_name) || !TextUtils.isEmpty(ref_email) || !TextUtils.isEmpty(ref_detail)) {
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    // Value first, then label: the label replace rewrites every
                                    // "Name1" in the page, while the rows still to be handled
                                    // search for their own labels, so they keep matching.
                                    html = html.replace("%ref1name%", ref_name);
                                    html = html.replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    // Empty rows of the first reference are removed outright,
                                    // whereas the second reference comments its empty rows out;
                                    // both keep them from rendering.
                                    html = html.replace("<li><span>Name1 :</span>%ref1name%</li>", "");
                                }
                            } else {
                                html = html.replace("<li><span>Name1 :</span>%ref1name%</li>", "");
                            }
                            if (ref_email != null) {
                                if (!ref_email.equals("")) {
                                    html = html.replace("%ref1email%", ref_email);
                                    html = html.replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    html = html.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                                }
                            } else {
                                html = html.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                            }
                            // The phone row has its own test and shows whenever ref_phone is
                            // non-empty, provided the list itself is shown by the test above.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    html = html.replace("%ref1phone%", ref_phone);
                                    html = html.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    html = html.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                                }
                            } else {
                                html = html.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                            }
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    html = html.replace("%ref1detail%", ref_detail);
                                    html = html.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    html = html.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                                }
                            } else {
                                html = html.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                            }
                        } else {
                            // With the name, email and detail all empty, the whole first list is
                            // commented out, phone row included, whatever ref_phone holds.
                            html = html.replace("<ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>", "<!--<ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");
                        }
                    } else {
                        html = html.replace("<ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>", "<!--<ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");
                    }
                    // The second reference follows the same steps as the first, with its own
                    // tokens and labels.
                    if (ref_name2 != null || ref_email2 != null || ref_detail2 != null) {
                        if (!TextUtils.isEmpty(ref_name2) || !TextUtils.isEmpty(ref_email2) || !TextUtils.isEmpty(ref_detail2)) {
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    html = html.replace("%ref2name%", ref_name2);
                                    // Both references use the same localized label strings, so the
                                    // two lists read alike once filled.
                                    html = html.replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                                }
                            } else {
                                html = html.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                            }
                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    html = html.replace("%ref2email%", ref_email2);
                                    html = html.replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                                }
                            } else {
                                html = html.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                            }
                            // As with the first reference, the phone row shows whenever ref_phone2
                            // is non-empty and the list itself is shown.
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    html = html.replace("%ref2phone%", ref_phone2);
                                    html = html.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                                }
                            } else {
                                html = html.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                            }
                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    html = html.replace("%ref2detail%", ref_detail2);
                                    html = html.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                                }
                            } else {
                                html = html.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                            }
                        } else {
                            // With the second reference's name, email and detail all empty, its
                            // whole list is commented out while the first list stays as decided
                            // above.
                            html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                        }
                    } else {
                        html = html.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    }
                }
            } else {
                html = html.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>", "<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span>%ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
            }
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // Every "Declaration" in the page takes the localized label, and the sample
                    // sentence is replaced with the stored text.
                    html = html.replace("Declaration", context.getString(R.string.declaration_hint));
                    html = html.replace("declaration will be here.", st_declaration);
                } else {
                    // The null and empty cases comment out the declaration heading and paragraph
                    // with the same literal string, which has to match the template's spacing
                    // exactly.
                    html = html.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>", "<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
                }
            } else {
                html = html.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>", "<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
            }
            // Reached only when every step above completed; the string holds inline CSS and
            // images, so it renders without the separate style file.
            return html;

        } catch (Exception e) {
            // Any exception in the steps above ends here: the trace is printed and control falls
            // through to return null, discarding the partly built page.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compresses the bitmap to PNG and returns the bytes as Base64 text. PNG is lossless, so the
     * quality value 100 has no effect. A null bitmap throws on compress, which the callers'
     * surrounding catch turns into a null page. The method is static and reads no instance state.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immage = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immage.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the encoded image spans several
        // lines inside the attribute.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

}
