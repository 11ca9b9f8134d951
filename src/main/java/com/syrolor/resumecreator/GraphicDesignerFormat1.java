/*
 * Builds one résumé as a single HTML string from an HTML template and stylesheet read from
 * storage, filled with the user's data. The CSS is inlined first, then each section is handled in
 * a fixed order. A section either has its sample text and English labels swapped for user values
 * and localized strings, or has its exact markup wrapped in an HTML comment so it is not rendered.
 * The user data sits in fields inherited from UserData, which are read only after getUserData has
 * run at the start of the call. Every edit is a whole-string String.replace, so each match depends
 * on the template text still being unchanged at that point, and images are embedded as Base64 data
 * URIs built by encodeTobase64.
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
 * Declares no fields of its own. The rendering method reads the résumé fields it inherits, and the
 * static helper turns a bitmap into Base64 text for the image data URIs.
 */
public class GraphicDesignerFormat1 extends UserData {
    /**
     * Returns the finished HTML, or null when any step throws, for example on an unparsable skill
     * rating or a null replacement value passed to String.replace. format_number is used only as
     * an argument to getUserData. Every replace swaps all occurrences of its target, so a label
     * word such as Email or Phone is rewritten wherever it appears in the page, not only in its
     * own row.
     */
    public String graphicDesignerFormat1(Context context, int format_number) {
        try {
            // Called before any inherited field is read. The st_, ref_, byteArray and list fields
            // used below are the superclass state as it stands after this call.
            getUserData(context, format_number);
            String htmlContentInStringFormat;
            // The template bytes become a String in the platform default charset. From here on,
            // every edit is a successive replacement on this one variable.
            String mystring = new String(AppUtils.readFileFromStorage(context, "gd_resume_index1.html"));
            String css_data = new String(AppUtils.readFileFromStorage(context, "gd_resume_style1.css"));
            // Matches the template's stylesheet link tag character for character. If the tag
            // differs at all, nothing is replaced and the page keeps its external stylesheet
            // reference instead of the inlined CSS.
            String css_replace = "<link href=\"gd_resume_style1.css\" rel=\"stylesheet\" type=\"text/css\">";
            String changed_string = "<style>" + css_data + "</style>";
            mystring = mystring.replace(css_replace, changed_string);

            // With a stored profile photo, the bytes are decoded, re-encoded as PNG and put
            // straight into the img src, so the page needs no separate image file. BitmapFactory
            // returns null for bytes it cannot decode, encodeTobase64 then throws, and the whole
            // method returns null.
            if(byteArrayprofile != null) {
                String img_replace = "{IMAGE_PLACEHOLDER}";
                Bitmap profilePic = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);
                String encodeTobase64 = encodeTobase64(profilePic);
                // The encoded text becomes a data URI that replaces every occurrence of the image
                // placeholder.
                String changed_img_string = "data:image/bmp;base64," + encodeTobase64;
                mystring = mystring.replace(img_replace, changed_img_string);
            }else{
                // Without a photo, the whole profile div and its placeholder are wrapped in an
                // HTML comment. The match must follow the template's spacing exactly, including
                // the two spaces before alt, or the img with its unreplaced placeholder stays in
                // the page.
                mystring = mystring.replace("<div class=\"prfile\"><img src=\"{IMAGE_PLACEHOLDER}\"  alt=\"\" /></div>","<!--<div class=\"prfile\"><img src=\"{IMAGE_PLACEHOLDER}\"  alt=\"\" /></div>-->");
            }

            // The name heading is filled only for a non-null, non-empty name. Null and empty both
            // hide the h1 the same way.
            if( st_full_name != null) {
                if (!st_full_name.equals("")) {

                    String[] split = st_full_name.split(" ");
                    // Replaces every occurrence of the sample name text, not only the one inside
                    // the h1.
                    mystring = mystring.replace("Jhon Smith", st_full_name);
                }else{
                    mystring = mystring.replace("<h1>Jhon Smith</h1>", "<!--<h1>Jhon Smith</h1>-->");
                }
            }else{
                mystring = mystring.replace("<h1>Jhon Smith</h1>", "<!--<h1>Jhon Smith</h1>-->");
            }

            // The headline under the name comes from the last entry of the work experience list,
            // so list order decides which designation is shown. With no entries, the h2 is
            // commented out.
            if (workexperienceModellist.size() != 0){
                // If that designation is null, String.replace throws and the method returns null.
                mystring = mystring.replace("Sr. Graphic Designer", workexperienceModellist.get(workexperienceModellist.size()-1).getDesignation());
            }else{
                mystring = mystring.replace("<h2>Sr. Graphic Designer</h2>", "<!--<h2>Sr. Graphic Designer</h2>-->");
            }

            // The contact block is hidden outright when all three fields are null. A mix such as a
            // null email with an empty phone and an empty address reaches the else branch and is
            // hidden by the next check instead.
            if( st_email == null && st_contact_number == null &&  st_address == null){
                mystring = mystring.replace("<div class=\"right\"> <div class=\"row\"> <h2>Contact </h2> <ul> <li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li> <li><span>Phone:</span> + 5550100100</li> <li><span>Email:</span> sample.user@mail.example</li> </li> </ul> </div> </div>", "<!--<div class=\"right\"> <div class=\"row\"> <h2>Contact </h2> <ul> <li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li> <li><span>Phone:</span> + 5550100100</li> <li><span>Email:</span> sample.user@mail.example</li> </li> </ul> </div> </div>-->");
            }else{
                // A null field counts as empty here.
                if(TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)){
                    // Same markup and same wrapping as the all-null case above. Both copies must
                    // be kept in step with the template's contact block.
                    mystring = mystring.replace("<div class=\"right\"> <div class=\"row\"> <h2>Contact </h2> <ul> <li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li> <li><span>Phone:</span> + 5550100100</li> <li><span>Email:</span> sample.user@mail.example</li> </li> </ul> </div> </div>", "<!--<div class=\"right\"> <div class=\"row\"> <h2>Contact </h2> <ul> <li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li> <li><span>Phone:</span> + 5550100100</li> <li><span>Email:</span> sample.user@mail.example</li> </li> </ul> </div> </div>-->");
                }else{
                    // The heading is localized once the block is kept, after the hide above has
                    // matched its English form.
                    mystring = mystring.replace("Contact", context.getString(R.string.contact));
                    // Each contact row is decided on its own. A non-empty value fills the row and
                    // localizes its label, while null or empty comments out just that li and
                    // leaves the heading and the other rows.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            // String.replace changes every Email in the page, not just the label
                            // in this row.
                            mystring = mystring.replace("Email", context.getString(R.string.email_id));
                            mystring = mystring.replace("sample.user@mail.example", st_email);
                        }else{
                            mystring = mystring.replace("<li><span>Email:</span> sample.user@mail.example</li>", "<!--<li><span>Email:</span> sample.user@mail.example</li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Email:</span> sample.user@mail.example</li>", "<!--<li><span>Email:</span> sample.user@mail.example</li>-->");
                    }
                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            mystring = mystring.replace("Phone", context.getString(R.string.mobile_no));
                            // The sample phone text includes the leading plus and the space after
                            // it, so only that exact form is swapped for the stored number.
                            mystring = mystring.replace("+ 5550100100", st_contact_number);
                        }else{
                            mystring = mystring.replace("<li><span>Phone:</span> + 5550100100</li>", "<!--<li><span>Phone:</span> + 5550100100</li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Phone:</span> + 5550100100</li>", "<!--<li><span>Phone:</span> + 5550100100</li>-->");
                    }
                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            // Address is localized wherever the word appears, then the sample
                            // address text inside the div is replaced by the stored value as
                            // given.
                            mystring = mystring.replace("Address", context.getString(R.string.add));
                            mystring = mystring.replace("1,sample society, sample nagar, Main Road, Sample City", st_address);
                        }else{
                            mystring = mystring.replace("<li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li>", "<!--<li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li>", "<!--<li><span>Address:</span> <div class=\"adress\">1,sample society, sample nagar, Main Road, Sample City</div></li>-->");
                    }
                }
            }

            // The objective block follows the same rule as the name: only a non-null, non-empty
            // value keeps it.
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    // The localized heading is trimmed, so whitespace at either end of the string
                    // resource does not reach the h2.
                    mystring = mystring.replace("OBJECTIVE", context.getString(R.string.career_objective).trim());
                    mystring = mystring.replace("career objective will here", st_career_obj);
                }else{
                    // The hide text includes the space after OBJECTIVE inside the h2, matching the
                    // template's markup.
                    mystring = mystring.replace("<div class=\"common\"> <h2>OBJECTIVE </h2> <p>career objective will here</p> </div>", "<!--<div class=\"common\"> <h2>OBJECTIVE </h2> <p>career objective will here</p> </div>-->");
                }
            }else{
                mystring = mystring.replace("<div class=\"common\"> <h2>OBJECTIVE </h2> <p>career objective will here</p> </div>", "<!--<div class=\"common\"> <h2>OBJECTIVE </h2> <p>career objective will here</p> </div>-->");
            }

            // Skills render only for a non-null, non-empty value. Otherwise the heading and the
            // token are commented out together.
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    // The skill string is a comma-separated list of ratings whose position, not
                    // content, picks the label: the first value rates the skill_photoshop row, the
                    // second skill_illustrator, and so on up to the sixth. For example, 4,3 gives
                    // two rows, and a trailing comma adds no row because split drops trailing
                    // empty strings.
                    String[] eskill = st_skill.split(",");
                    if (eskill.length <= 1) {
                        eskill = st_skill.split(",");
                    }
                    // The generated markup replaces %skil% as one ul with one li per rating.
                    String skill = "<ul>";

                    // Only indices 0 to 5 produce a row. A seventh or later value is split out but
                    // matched by no branch, so it is left out of the page.
                    for (int i = 0; i < eskill.length; i++) {
                        if (i == 0) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_photoshop) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            // Draws five rating images: a filled one for each step below the
                            // rating and an empty one otherwise. A rating of 3 gives filled images
                            // for steps 0, 1 and 2 and empty ones for 3 and 4. A rating of 2.5
                            // also gives three filled, 0 gives none, and 5 or more gives all five.
                            for (float j = 0; j < 5.0; j++) {
                                // Float.parseFloat throws NumberFormatException on a non-numeric
                                // value. The outer handler catches it, so one bad rating makes the
                                // whole method return null.
                                if (j < Float.parseFloat(eskill[0])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (i == 1) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_illustrator) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            for (float j = 0; j < 5.0; j++) {
                                if (j < Float.parseFloat(eskill[1])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (i == 2) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_indesign) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            for (float j = 0; j < 5.0; j++) {
                                if (j < Float.parseFloat(eskill[2])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (i == 3) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_dream_viewer) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            for (float j = 0; j < 5.0; j++) {
                                if (j < Float.parseFloat(eskill[3])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (i == 4) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_ui_ux) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            for (float j = 0; j < 5.0; j++) {
                                if (j < Float.parseFloat(eskill[4])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        } else if (i == 5) {
                            skill = skill + "<li> <div class=\"box1\">" + context.getString(R.string.skill_html_css) + "</div>";
                            skill = skill + "<div class=\"box2\">";
                            for (float j = 0; j < 5.0; j++) {
                                if (j < Float.parseFloat(eskill[5])) {
                                    skill = skill + "<img src=\"images/skill1_gd_1.jpg\" alt=\"\">";
                                } else {
                                    skill = skill + "<img src=\"images/skill2_gd_1.jpg\" alt=\"\">";
                                }
                            }
                            skill = skill + "</div></li>";
                        }
                    }

                    skill = skill + "</ul>";
                    // The heading is localized only when the skill list is rendered, and every
                    // SKILLS in the page is replaced.
                    mystring = mystring.replace("SKILLS", context.getString(R.string.skill_head));
                    mystring = mystring.replace("%skil%", skill);
                }else{
                    // Wraps the h3 and the %skil% token in one comment, so the template must have
                    // them adjacent with exactly this markup.
                    mystring = mystring.replace("<h3>SKILLS </h3>%skil%","<!--<h3>SKILLS </h3>%skil%-->");
                }
            }else{
                mystring = mystring.replace("<h3>SKILLS </h3>%skil%","<!--<h3>SKILLS </h3>%skil%-->");
            }


            // With a stored signature, the label is localized and the image is embedded like the
            // profile photo. Otherwise the whole footer block is commented out.
            if(byteArraysign != null) {
                // Only the label is localized; "{SIGNATURE_PLACEHOLDER}" below holds the same word.
                String sign_replace = ">SIGNATURE<";
                mystring = mystring.replace(sign_replace, ">" + context.getString(R.string.signature_tag) + "<");
                String signature = "{SIGNATURE_PLACEHOLDER}";
                // Decoded the same way as the profile photo. Undecodable bytes yield a null
                // bitmap, the encode step then throws, and the result is null.
                Bitmap profilePic1 = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);
                String encodeTobase64 = encodeTobase64(profilePic1);
                String changed_img_string = "data:image/bmp;base64," + encodeTobase64;
                mystring = mystring.replace(signature, changed_img_string);
            }else{
                // The hide text contains the English SIGNATURE label, which still matches here
                // because the label is localized only in the other branch.
                mystring = mystring.replace("<div class=\"lastfooter_right\"> <p><b>SIGNATURE</b></p> <p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p> </div>", "<!--<div class=\"lastfooter_right\"> <p><b>SIGNATURE</b></p> <p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p> </div>-->");
            }

            // Null and empty are checked in one condition, with the same outcome for both: the
            // date row is commented out.
            if (st_date != null &&  !st_date.equals("")) {
                // Replaces every uppercase DATE. The sample date after the label is then swapped
                // for st_date exactly as stored, with no reformatting.
                mystring = mystring.replace("DATE", context.getString(R.string.signature_date_hint));
                mystring = mystring.replace("17-11-2016", st_date);
            }else{
                mystring = mystring.replace("<p><span>DATE :</span>17-11-2016</p>","<!--<p><span>DATE :</span>17-11-2016</p>-->");
            }

            // This label replace runs only after both image placeholders have been handled. It
            // matches "PLACE :" only, so "{IMAGE_PLACEHOLDER}" and "{SIGNATURE_PLACEHOLDER}",
            // which hold "PLACE", are never rewritten.
            if (st_place != null && !st_place.equals("")) {
                mystring = mystring.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                // Every occurrence of the sample place name is swapped for the stored place.
                mystring = mystring.replace("Ahmedabad", st_place);
            }else{
                // This hide matches only while the label still reads PLACE :, which holds because
                // the localizing replace runs only in the other branch.
                mystring = mystring.replace("<p><span>PLACE :</span>Ahmedabad</p>","<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
            }
            // The languages row is kept only for a non-null, non-empty value. Otherwise only that
            // li is commented out.
            if (st_language != null) {
                if (!st_language.equals("")) {
                    mystring = mystring.replace("Languages", context.getString(R.string.languages));
                    // Drops the last character of the stored language text, so a value such as
                    // A,B, prints as A,B and a one-character value becomes empty. The non-empty
                    // check above keeps the length at least 1, so substring stays in range.
                    mystring = mystring.replace("your languages", st_language.substring(0, st_language.length() - 1));
                }else{
                    mystring = mystring.replace("<li><span>Languages :</span>your languages</li>","<!--<li><span>Languages :</span>your languages</li>-->");
                }
            }else{
                mystring = mystring.replace("<li><span>Languages :</span>your languages</li>","<!--<li><span>Languages :</span>your languages</li>-->");
            }

            // Education renders one block per entry in list order. An empty list comments out the
            // heading and the token together.
            if (educationModellist.size() != 0) {
                String edudetail = "";
                // Runs before the entries are built, so only the lowercase word already in the
                // template is localized, not text from the user's entries.
                mystring = mystring.replace("education", context.getString(R.string.edu_tag));
                for (int i = 0; i < educationModellist.size(); i++) {
                    // Each entry becomes an experience-main block with the passing year on the
                    // left and the degree, school and university on the right. A null getter
                    // prints as the text null through string concatenation.
                    edudetail = edudetail + "<div class=\"experience-main\">" +
                            "<div class=\"experience-main-left\">" +
                            "<h6>" + educationModellist.get(i).getPassingYear() + " </h6>" +
                            "</div>";

                    edudetail = edudetail + "<div class=\"experience-main-right\"> " +
                            "<p><span>" + educationModellist.get(i).getDegree() + "</span> In ";
                    edudetail = edudetail + educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();

                    // Grade text is added only for entries whose status equals Completed exactly;
                    // any other status closes the paragraph without it. A null status makes equals
                    // throw, and the method returns null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        if (educationModellist.get(i).getPer_type() != null) {
                            // A per_type of Percentage appends the value followed by Percentage.,
                            // and any other non-null type appends CGP.. For a value of 78, that
                            // gives " with 78Percentage." or " with 78CGP.". A null type adds
                            // nothing.
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                edudetail = edudetail + " with " + educationModellist.get(i).getPercentage() + "Percentage." +
                                        "</p></div></div>";
                            } else {
                                edudetail = edudetail + " with " + educationModellist.get(i).getPercentage() + "CGP." +
                                        "</p></div></div>";
                            }
                        } else {
                            edudetail = edudetail + "</p></div></div>";
                        }
                    }else{
                        edudetail = edudetail + "</p></div></div>";
                    }
                }
                // All built entries replace %eduDetails% in one step.
                mystring = mystring.replace("%eduDetails%", edudetail);
            }else{
                mystring = mystring.replace("<h3>education</h3>%eduDetails%","<!--<h3>education</h3>%eduDetails%-->");
            }

            // Entries are rendered in list order, one block each. An entry's opening tags are
            // appended only once its dates have parsed.
            if(workexperienceModellist.size() != 0) {

                // The heading is localized before any entry is parsed. If every entry fails, the
                // heading stays and %expDetail% is replaced with an empty string, leaving an empty
                // section.
                mystring = mystring.replace("EXPERIENCE", context.getString(R.string.exp_tag));
                String exp_html = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    String fromdt = workexperienceModellist.get(i).getFromDate();
                    // A fresh formatter is made for each entry. From-dates are expected as day,
                    // month and year separated by dashes.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // An entry whose dates cannot be handled is logged and the next entry is processed
                    try {
                        // A from-date that does not fit the pattern throws ParseException, and a
                        // null one also throws. Both are caught per entry below, so that entry is
                        // skipped without affecting the others.
                        Date date = sdf.parse(fromdt);
                        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                        cal.setTime(date);
                        String crr_month = new SimpleDateFormat("MMM").format(cal.getTime());
                        // Formats as the default locale's short month name, a space, a comma, a
                        // space and the year. In an English locale, a month field of 03 gives "Mar
                        // , " followed by the four-digit year.
                        String frmdate = crr_month + " , " + cal.get(Calendar.YEAR);


                        String to_date = workexperienceModellist.get(i).getToDate();
                        // "Till Date" is the sentinel for an ongoing job and must match exactly.
                        // It, or no end date, is left unparsed and prints as "Present" below.
                        if (!TextUtils.isEmpty(to_date) && !to_date.equals("Till Date")) {

                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                            // An end date in the wrong form throws here and skips the whole entry,
                            // just like a bad start date.
                            Date date1 = sdf1.parse(to_date);
                            Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
                            cal1.setTime(date1);
                            String crr_month1 = new SimpleDateFormat("MMM").format(cal1.getTime());
                            // Overwrites to_date with its formatted form, which is never empty and
                            // never Till Date, so the check below then takes the range branch.
                            to_date = crr_month1 + " , " + cal1.get(Calendar.YEAR);
                        }
                        exp_html = exp_html + "<div class=\"experience-main\">" +
                                "<div class=\"experience-main-left\">" +
                                "<h6>";
                        // Re-tests the same condition. A formatted end date prints as a range,
                        // while null, empty or Till Date prints the start date followed by
                        // Present.
                        if (!TextUtils.isEmpty(to_date) && !to_date.equals("Till Date")){
                            exp_html = exp_html + frmdate + " - " + to_date + "</h6>";
                        }else{
                            exp_html = exp_html + frmdate + " - Present</h6>";
                        }
                        exp_html = exp_html + "</div>";
                        exp_html = exp_html + "<div class=\"experience-main-right\">";
                        // The role is followed by the company name, with the location in
                        // parentheses directly after it and no space between them.
                        exp_html = exp_html + "<p><span>" + workexperienceModellist.get(i).getRole() + " - </span>";

                        exp_html = exp_html + workexperienceModellist.get(i).getCompanyName()+"("+workexperienceModellist.get(i).getLocation()+")"+"</p>" +
                                "</div></div>";
                    } catch (Exception e) {
                        // Only prints the stack trace. The loop then continues with the next
                        // entry, and nothing from the failed entry is in exp_html.
                        e.printStackTrace();
                    }
                }
                // All successfully parsed entries replace %expDetail% together.
                mystring = mystring.replace("%expDetail%", exp_html);
            }else{
                mystring = mystring.replace("<div class=\"common1\"> <h3>EXPERIENCE </h3> %expDetail% </div>","<!--<div class=\"common1\"> <h3>EXPERIENCE </h3> %expDetail% </div>-->");
            }

            // Each project becomes its own ul with name, duration and role rows, in list order.
            // The row labels come from string resources.
            if (projectModelRealmList.size() != 0) {
                String projectDtl = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    projectDtl = projectDtl + "<ul>";
                    projectDtl = projectDtl + "<li><span>" + context.getString(R.string.project_name) + "  :</span> " + projectModelRealmList.get(i).getTitle() + "</li>";
                    projectDtl = projectDtl + "<li><span>" + context.getString(R.string.duration) + "  :</span> " + projectModelRealmList.get(i).getDuration() + "</li>";
                    projectDtl = projectDtl + "<li><span>" + context.getString(R.string.role) + " : </span> " + projectModelRealmList.get(i).getRole() + "</li>";
                    projectDtl = projectDtl + "</ul>";
                }
                // The section heading is localized after the rows are built, using a separate
                // resource from the row labels.
                mystring = mystring.replace("PROJECTS", context.getString(R.string.project_tag));
                mystring = mystring.replace("%projDetails%", projectDtl);
            }else{
                // The hide text includes the trailing space inside the class attribute, matching
                // the template.
                mystring = mystring.replace("<div class=\"common1 \"><h3>PROJECTS </h3>%projDetails% </div>","<!--<div class=\"common1 \"><h3>PROJECTS </h3>%projDetails% </div>-->");
            }

            if (achivementModelRealmList.size() != 0) {
                String achieveDt = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    // Each achievement becomes one paragraph: the name and year inside a span,
                    // then fixed lead-in text before the detail.
                    achieveDt = achieveDt + "<p><span>" + achivementModelRealmList.get(i).getAchivement_name() + " - " + achivementModelRealmList.get(i).getAchivement_year() + "</span>";
                    achieveDt = achieveDt + "I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                // Heading and token are replaced only when at least one achievement exists.
                // Otherwise the whole common1 block is commented out.
                mystring = mystring.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                mystring = mystring.replace("%achDetail%", achieveDt);
            }else{
                mystring = mystring.replace("<div class=\"common1 \"> <h3>ACHIEVEMENTS </h3> %achDetail% </div>","<!--<div class=\"common1 \"> <h3>ACHIEVEMENTS </h3> %achDetail% </div>-->");
            }

            // The five rows are hidden together only when all five fields are null or empty. The
            // language row of this block is handled on its own.
            if (st_full_name == null && st_birthdate == null && st_gender == null &&
                    st_nationality == null && st_status == null) {
                // The hide text spans five li rows joined by newline characters, so the template
                // must have these rows on consecutive lines with exactly these tags.
                mystring = mystring.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>","<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
            }else {
                // A null field counts as empty. When all five are empty, the rows are hidden.
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) &&
                        TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                    mystring = mystring.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>","<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                }else {
                    // The section heading is localized only when at least one of the five rows is
                    // kept.
                    mystring = mystring.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));
                    // Each row then decides alone. A non-empty value fills its placeholder and
                    // localizes its label, and null or empty comments out just that row.
                    if (st_full_name != null) {
                        if (!st_full_name.equals("")) {
                            // Only this row's label is localized, not the reference labels.
                            mystring = mystring.replace("<span>Name :", "<span>" + context.getString(R.string.Name) + " :");
                            mystring = mystring.replace("%pname%", st_full_name);
                        }else{
                            mystring = mystring.replace("<li><span>Name :</span> %pname% </li>","<!--<li><span>Name :</span> %pname% </li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Name :</span> %pname% </li>","<!--<li><span>Name :</span> %pname% </li>-->");
                    }
                    if (st_gender != null) {
                        if (!st_gender.equals("")) {
                            // Replaces every Gender in the page, which includes the label in this
                            // row.
                            mystring = mystring.replace("Gender", context.getString(R.string.gender));
                            mystring = mystring.replace("%gender%", st_gender);
                        }else{
                            mystring = mystring.replace("<li><span>Gender :</span>%gender% </li>","<!--<li><span>Gender :</span>%gender% </li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Gender :</span>%gender% </li>","<!--<li><span>Gender :</span>%gender% </li>-->");
                    }
                    if (st_birthdate != null) {
                        if (!st_birthdate.equals("")) {
                            // st_birthdate is inserted as stored, with no date formatting.
                            mystring = mystring.replace("Date Of Birth", context.getString(R.string.bod));
                            mystring = mystring.replace("%dob%", st_birthdate);
                        }else{
                            mystring = mystring.replace("<li><span>Date Of Birth :</span> %dob%</li>","<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Date Of Birth :</span> %dob%</li>","<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                    }
                    if (st_nationality != null) {
                        if (!st_nationality.equals("")) {
                            // Every Nationality in the page is localized before the value fills
                            // %nationality%.
                            mystring = mystring.replace("Nationality", context.getString(R.string.nationality));
                            mystring = mystring.replace("%nationality%", st_nationality);
                        }else{
                            mystring = mystring.replace("<li><span>Nationality :</span> %nationality%</li>","<!--<li><span>Nationality :</span> %nationality%</li>-->");
                        }
                    }else{
                        mystring = mystring.replace("<li><span>Nationality :</span> %nationality%</li>","<!--<li><span>Nationality :</span> %nationality%</li>-->");
                    }
                    if (st_status != null) {
                        if (!st_status.equals("")) {
                            // Marital Status is matched as the two-word phrase, so the label is
                            // localized only where both words appear together.
                            mystring = mystring.replace("Marital Status", context.getString(R.string.marital_status));
                            mystring = mystring.replace("%MaritalStatus%", st_status);
                        }else{
                            mystring = mystring.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>","<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

                        }
                    }else{
                        mystring = mystring.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>","<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                    }

                }}


            // The reference section is hidden only when name, email and detail of both references
            // are null. The phone fields take no part in this check or in the group checks below,
            // so a phone number alone never keeps a reference visible.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null &&
                    ref_email2 == null && ref_detail2 == null) {
                mystring = mystring.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>","<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
            }else{
                // Past the all-null check, a null field counts as empty.
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email)  && TextUtils.isEmpty(ref_detail) &&
                        TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    mystring = mystring.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>","<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
                }else{
                    // The heading is localized once at least one checked reference field is
                    // non-empty.
                    mystring = mystring.replace("Reference Details", context.getString(R.string.reference_header));
                    // The first reference's list is commented out when its three checked fields
                    // are null, or, in the branch below, when they are all null or empty.
                    if (ref_name == null && ref_email == null && ref_detail == null) {
                        mystring = mystring.replace("<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>","<!--<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");
                    }else {
                        if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                            mystring = mystring.replace("<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>", "<!--<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");
                        } else {
                            // Each first-reference row is handled alone. The value is inserted
                            // before the label is localized.
                            if (ref_name != null) {
                                if (!ref_name.equals("")) {
                                    mystring = mystring.replace("%ref1name%", ref_name);
                                    mystring = mystring.replace("Name1", context.getString(R.string.reference_name_pdf));
                                } else {
                                    // Rows of the first reference are deleted from the markup
                                    // outright, while rows of the second are commented out. Either
                                    // way, the row does not show.
                                    mystring = mystring.replace("<li><span>Name1 :</span> %ref1name%</li>", "");
                                }
                            }else{
                                mystring = mystring.replace("<li><span>Name1 :</span> %ref1name%</li>", "");
                            }
                            if (ref_email != null) {
                                if (!ref_email.equals("")) {
                                    mystring = mystring.replace("%ref1email%", ref_email);
                                    mystring = mystring.replace("Email1", context.getString(R.string.reference_email_pdf));
                                } else {
                                    mystring = mystring.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                                }
                            }else{
                                mystring = mystring.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                            }
                            // The phone row is filled or removed by ref_phone alone, but only
                            // after the list has been kept because of its name, email or detail.
                            if (ref_phone != null) {
                                if (!ref_phone.equals("")) {
                                    mystring = mystring.replace("%ref1phone%", ref_phone);
                                    mystring = mystring.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    mystring = mystring.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                                }
                            }else{
                                mystring = mystring.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                            }
                            if (ref_detail != null) {
                                if (!ref_detail.equals("")) {
                                    mystring = mystring.replace("%ref1detail%", ref_detail);
                                    mystring = mystring.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    mystring = mystring.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                                }
                            }else{
                                mystring = mystring.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                            }
                        }
                    }
                    // Only the second list is commented out, which keeps the first reference
                    // visible.
                    if (ref_name2 == null && ref_email2 == null && ref_detail2 == null){
                        mystring = mystring.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    }else{
                        // Past the all-null check, null and empty are treated alike for the second
                        // reference's group test.
                        if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)){
                            mystring = mystring.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                        }else{
                            // The second reference follows the same per-row rules as the first.
                            // Null or empty rows are wrapped in comments rather than removed.
                            if (ref_name2 != null) {
                                if (!ref_name2.equals("")) {
                                    mystring = mystring.replace("%ref2name%", ref_name2);
                                    mystring = mystring.replace("Name2", context.getString(R.string.reference_name_pdf));
                                } else {
                                    mystring = mystring.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                                }
                            }else{
                                mystring = mystring.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                            }
                            if (ref_email2 != null) {
                                if (!ref_email2.equals("")) {
                                    mystring = mystring.replace("%ref2email%", ref_email2);
                                    mystring = mystring.replace("Email2", context.getString(R.string.reference_email_pdf));
                                } else {
                                    mystring = mystring.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                                }
                            }else{
                                mystring = mystring.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                            }
                            // ref_phone2 is used the same way ref_phone is used above, and it is
                            // likewise outside the group checks.
                            if (ref_phone2 != null) {
                                if (!ref_phone2.equals("")) {
                                    mystring = mystring.replace("%ref2phone%", ref_phone2);
                                    mystring = mystring.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                } else {
                                    mystring = mystring.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                                }
                            }else{
                                mystring = mystring.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                            }
                            if (ref_detail2 != null) {
                                if (!ref_detail2.equals("")) {
                                    mystring = mystring.replace("%ref2detail%", ref_detail2);
                                    mystring = mystring.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                } else {
                                    mystring = mystring.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                                }
                            }else{
                                mystring = mystring.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                            }
                        }
                    }
                }
            }

            // The declaration shows the stored text when it is non-empty. Null or empty comments
            // out the block.
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    // Replaces every Declaration in the page, including the h2 inside this block.
                    mystring = mystring.replace("Declaration", context.getString(R.string.declaration_hint));
                    mystring = mystring.replace("declaration will be here.", st_declaration);
                } else {
                    mystring = mystring.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>", "<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
                }
            }else{
                mystring = mystring.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>","<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
            }

            htmlContentInStringFormat = mystring;

            // The string now holds every edit made above and is returned as complete HTML with the
            // CSS and images inlined.
            return htmlContentInStringFormat;

        } catch (Exception e) {
            // Any exception from a replace, a decode, a number parse or a null getter lands here.
            // The trace is printed and the method falls through to return null, so callers must
            // handle a null page.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes a bitmap as PNG and returns those bytes as Base64 text for use in a data URI.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output. A null image
        // throws here.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts newline characters into the output, so the data URIs built from
        // it contain line breaks.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }
}
