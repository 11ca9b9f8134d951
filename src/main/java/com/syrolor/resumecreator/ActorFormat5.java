/*
 * Builds one actor résumé as a single HTML string from a template and stylesheet read from
 * storage. actorFormat5 first loads the stored entry for the given position through the inherited
 * getUserData, then inlines the CSS and walks the page section by section. Each field either
 * replaces a placeholder or sample text in the template, or wraps the matching template fragment
 * in an HTML comment so it does not render, and labels are swapped for localized strings from the
 * Context. Photo and signature bytes become base64 data URIs through encodeTobase64, and any
 * exception along the way makes the method return null instead of a partial page.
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
 * Declares no fields of its own; every value it reads is inherited from UserData, so each call
 * rebuilds the page from scratch after getUserData has run for the requested position.
 */
public class ActorFormat5 extends UserData {

    /**
     * Returns the filled page, or null when any step throws. Every edit is a literal,
     * case-sensitive String.replace that changes all occurrences, so the order of steps matters: a
     * fragment must be commented out while it still holds the exact English text its pattern
     * expects, and a label must be localized only after any pattern containing it has run. A
     * pattern that finds no match leaves the page unchanged without error, so a template that
     * drifts from these strings fails silently.
     */
    public String actorFormat5(Context mContext, int position) {
        String strData;
        try {
            // Must run before any field is read below. The st_ strings, the model lists and the
            // two image byte arrays used by the rest of this method are all inherited, and the
            // position argument picks which stored entry they describe.
            getUserData(mContext, position);
            // new String(byte[]) decodes with the platform default charset. If the read yields
            // null, the constructor throws and the outer catch makes the whole method return null.
            String mResumeStr = new String(AppUtils.readFileFromStorage(mContext, "actor_resume_index5.html"));
            String mResumeStyleStr = new String(AppUtils.readFileFromStorage(mContext, "actor_resume_style5.css"));
            String mStyle = "<style>" + mResumeStyleStr + "</style>";
            // The template's link tag is swapped for an inline style block holding the stylesheet
            // text, so the returned string carries its own styles and needs no separate CSS file.
            // The tag text must match the template character for character, or the link stays and
            // the styles are not inlined.
            String mResumeHtml = mResumeStr.replace("<link href=\"actor_resume_style5.css\" rel=\"stylesheet\" type=\"text/css\">", mStyle);
            // A non-empty name replaces every occurrence of the sample name text, wherever in the
            // page it appears; a null or empty name comments out the h1 heading instead, leaving
            // no visible name at the top.
            if (st_full_name != null) {
                if (!st_full_name.equals("")) {

                    Log.d("Tag", st_full_name);
                    st_full_name.split(" ");
                    mResumeHtml = mResumeHtml.replace("John Anderson", st_full_name);

                } else {
                    mResumeHtml = mResumeHtml.replace("<h1>John Anderson</h1>", "<!--<h1>John Anderson</h1>-->");
                }
            } else {
                mResumeHtml = mResumeHtml.replace("<h1>John Anderson</h1>", "<!--<h1>John Anderson</h1>-->");
            }
            // The role line under the name is always localized; no branch hides it, whatever the
            // stored data holds.
            mResumeHtml = mResumeHtml.replace("<p>Actor</p>", "<p>" + mContext.getString(R.string.actor) + "</p>");

            // The contact block is hidden as a whole when all three fields are missing. The first
            // test catches all three null; the second, using TextUtils.isEmpty, also catches any
            // mix of null and empty, so an email of "" with a null phone and a null address still
            // hides the block.
            if (st_email == null && st_contact_number == null && st_address == null) {
                String strContact = "<div class=\"common contact\"><h2>CONTACT</h2> <span></span><div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li></ul></div>";
                String strComment = "<!--<div class=\"common contact\"><h2>CONTACT</h2> <span></span><div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li></ul></div>-->";
                // The pattern is the full block exactly as the template holds it, sample values
                // and English heading included, so it only matches before any contact value or the
                // heading has been changed.
                mResumeHtml = mResumeHtml.replace(strContact, strComment);
            } else {
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {

                    String strContact = "<div class=\"common contact\"><h2>CONTACT</h2> <span></span><div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li></ul></div>";
                    String strComment = "<!--<div class=\"common contact\"><h2>CONTACT</h2> <span></span><div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div><ul><li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li></ul></div>-->";
                    mResumeHtml = mResumeHtml.replace(strContact, strComment);
                } else {
                    // The heading is translated once the block is kept, after the hide above has
                    // matched its English form.
                    mResumeHtml = mResumeHtml.replace("CONTACT", mContext.getString(R.string.contact));
                    // With at least one contact field present, each row is handled on its own:
                    // filled with the value, or commented out by matching its whole li element,
                    // image style and sample text included.
                    if (st_email != null) {
                        if (!st_email.equals("")) {
                            mResumeHtml = mResumeHtml.replace("iohn.anderson@icloud.com", st_email);
                        } else {
                            String strComment = "<li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li>";
                            String strCommentR = "<!--<li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li>";
                        String strCommentR = "<!--<li style=\"background:url(images/email_act_r_5.png) no-repeat left\">iohn.anderson@icloud.com</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }

                    // The phone row follows the email pattern: a value replaces the sample number
                    // text, while null or empty comments out the li so no empty bullet remains.
                    if (st_contact_number != null) {
                        if (!st_contact_number.equals("")) {
                            mResumeHtml = mResumeHtml.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                        } else {
                            String strComment = "<li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>";
                            String strCommentR = "<!--<li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>";
                        String strCommentR = "<!--<li style=\"background:url(images/call_act_r_5.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    // The replacement of "Address" is case-sensitive, so the lowercase address
                    // class names in the markup are left alone while any visible label with that
                    // exact spelling is localized.
                    if (st_address != null) {
                        if (!st_address.equals("")) {
                            mResumeHtml = mResumeHtml.replace("Address", mContext.getString(R.string.add));
                            mResumeHtml = mResumeHtml.replace("Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat", st_address);
                        } else {
                            // The hide pattern includes the wrapping address-fixed div and the
                            // sample address, so the whole address box is commented out, not only
                            // its text.
                            String strComment = "<div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div>";
                            String strCommentR = "<!--<div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div>";
                        String strCommentR = "<!--<div class=\"address-fixed\"><div class=\"address\" style=\"background:url(images/location_act_r_5.png) no-repeat left; padding-left: 30px;line-height: 21px;\"> Hind Super Market, Thaltej, thaltej-shilaj road, ahmedabad, gujarat</div></div>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                    }
                }
            }

            // A non-empty objective localizes the heading and replaces the sample sentence;
            // otherwise the whole div, heading and sample sentence included, is commented out.
            // That hide pattern needs the English heading, which is why the label is translated
            // only in the filled branch.
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    mResumeHtml = mResumeHtml.replace("CAREER OBJECTIVE", mContext.getString(R.string.career_objective));
                    mResumeHtml = mResumeHtml.replace("career objective will here", st_career_obj);
                } else {
                    String strComment = "<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>";
                    String strCommentR = "<!--<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
            } else {
                String strComment = "<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>";
                String strCommentR = "<!--<div class=\"common carrer\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Skills arrive as one comma-separated string and become a list. split drops trailing
            // empty pieces, so "Singing, Dance," gives two items, "Singing" and "Dance" after
            // trim, while an inner empty piece such as in "a,,b" still yields an empty li.
            if (st_skill != null) {
                if (!st_skill.equals("")) {
                    String[] skils1 = st_skill.split(",");
                    if (skils1.length <= 1) {
                        skils1 = st_skill.split(",");
                    }
                    // Each item gets its own li inside the skill-left list, trimmed of surrounding
                    // spaces, with the bullet image set as its background.
                    String strSkills = "<ul class=\"skill-left\">";
                    for (int loop = 0; loop < skils1.length; loop++) {
                        strSkills = strSkills + "<li style=\"background:url(images/curcle_act_r_5.png) no-repeat left;\">" + skils1[loop].trim() + "</li>";
                    }
                    strSkills = strSkills + "</ul>";
                    // The heading is localized before the list goes in, so a skill whose text
                    // itself contains the word SKILLS is not translated.
                    mResumeHtml = mResumeHtml.replace("SKILLS", mContext.getString(R.string.skill_head));
                    mResumeHtml = mResumeHtml.replace("%skils%", strSkills);
                } else {
                    // The hide pattern carries the %skils% placeholder and the space inside the
                    // h2, matching the template text exactly; it still matches here because
                    // nothing in this branch has touched the heading.
                    String strComment = "<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>";
                    String strCommentR = "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
            } else {
                String strComment = "<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>";
                String strCommentR = "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // The label text DATE is localized and the sample date text replaced with the stored
            // date as is, with no parsing; a null or empty date comments out the whole paragraph.
            if (st_date != null && !st_date.equals("")) {
                mResumeHtml = mResumeHtml.replace("DATE", mContext.getString(R.string.signature_date_hint));
                mResumeHtml = mResumeHtml.replace("17-11-2016", st_date);

            } else {
                String strComment = "<p><strong>DATE :</strong>17-11-2016</p>";
                String strCommentR = "<!--<p><strong>DATE :</strong>17-11-2016</p>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // The label is matched with its colon, "PLACE :", and rebuilt as the localized string
            // plus " :", so only the label text changes. The sample place word is then replaced
            // everywhere it appears with that exact case.
            if (st_place != null && !st_place.equals("")) {
                mResumeHtml = mResumeHtml.replace("PLACE :", mContext.getString(R.string.signature_place_hint) + " :");
                mResumeHtml = mResumeHtml.replace("Ahmedabad", st_place);

            } else {
                String strComment = "<p><strong>PLACE :</strong>Ahmedabad</p>";
                String strCommentR = "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // A non-empty language string loses its last character before insertion:
            // "English,Hindi," shows as "English,Hindi". A one-character value becomes empty,
            // leaving the label with no text after it.
            if (st_language != null) {
                if (!st_language.equals("")) {
                    mResumeHtml = mResumeHtml.replace("Language", mContext.getString(R.string.languages));
                    mResumeHtml = mResumeHtml.replace("your languages", st_language.substring(0, st_language.length() - 1));
                } else {
                    String strComment = "<li><strong>Language :</strong> your languages</li>";
                    String strCommentR = "<!--<li><strong>Language :</strong> your languages</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                }
            } else {
                String strComment = "<li><strong>Language :</strong> your languages</li>";
                String strCommentR = "<!--<li><strong>Language :</strong> your languages</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }

            // The statistics heading is always localized; the four rows below can each be
            // commented out, but no branch hides the heading itself.
            mResumeHtml = mResumeHtml.replace("STATISTISC", mContext.getString(R.string.statistic));
            // Height needs both feet and inches. Feet "5" and inches "7" give 5"7 with a straight
            // double quote in place of the sample, which uses a curly quote. If either part is
            // null or empty the row is commented out.
            if (stHeightInch != null && stHeightFeet != null) {
                if (!stHeightFeet.equals("") && !stHeightInch.equals("")) {
                    mResumeHtml = mResumeHtml.replace("5”5", stHeightFeet + "\"" + stHeightInch);
                    mResumeHtml = mResumeHtml.replace("Height", mContext.getString(R.string.height_info));

                } else {
                    String strComment = "<li><strong>Height</strong>  5”5</li>";
                    String strCommentR = "<!--<li><strong>Height</strong> : 5”5</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                }
            } else {
                String strComment = "<li><strong>Height</strong>  5”5</li>";
                String strCommentR = "<!--<li><strong>Height</strong> : 5”5</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Weight swaps the whole li rather than the bare sample number, so the same digits
            // elsewhere in the page are untouched. The label is localized only after the value
            // goes in.
            if (stWeight != null) {
                if (!stWeight.equals("")) {
                    mResumeHtml = mResumeHtml.replace("<li><strong>Weight</strong>  55</li>", "<li><strong>Weight</strong>  " + stWeight + "</li>");
                    mResumeHtml = mResumeHtml.replace("Weight", mContext.getString(R.string.weight_info));
                } else {
                    String strComment = "<li><strong>Weight</strong>  55</li>";
                    String strCommentR = "<!--<li><strong>Weight</strong> : 55</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                }
            } else {
                String strComment = "<li><strong>Weight</strong>  55</li>";
                String strCommentR = "<!--<li><strong>Weight</strong> : 55</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Hair colour fills the %hc% placeholder. When hidden, the template row with its
            // placeholder is wrapped in a comment; the colour word written into the comment never
            // renders.
            if (stHairColor != null) {
                if (!stHairColor.equals("")) {
                    mResumeHtml = mResumeHtml.replace("%hc%", stHairColor);
                    mResumeHtml = mResumeHtml.replace("Hair Color", mContext.getString(R.string.hair_color_info));
                } else {
                    String strComment = "<li><strong>Hair Color</strong>  %hc%</li>";
                    String strCommentR = "<!--<li><strong>Hair Color</strong> : Brown</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                }
            } else {
                String strComment = "<li><strong>Hair Color</strong>  %hc%</li>";
                String strCommentR = "<!--<li><strong>Hair Color</strong> : Brown</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Eye colour works like hair colour with %ec%; the label is matched in its "Eye
            // Colour" spelling, which must agree with the template.
            if (stEyeColor != null) {
                if (!stEyeColor.equals("")) {
                    mResumeHtml = mResumeHtml.replace("%ec%", stEyeColor);
                    mResumeHtml = mResumeHtml.replace("Eye Colour", mContext.getString(R.string.eye_color_info));
                } else {
                    String strComment = "<li><strong>Eye Colour</strong>  %ec%</li>";
                    String strCommentR = "<!--<li><strong>Eye Colour</strong> : Black</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
            } else {
                String strComment = "<li><strong>Eye Colour</strong>  %ec%</li>";
                String strCommentR = "<!--<li><strong>Eye Colour</strong> : Black</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Playing age needs both bounds; as with weight, the whole li is matched so the sample
            // number is replaced only in this row.
            if (stAgeStartYr != null && stAgeEndYr != null) {
                if (!stAgeStartYr.equals("") && !stAgeEndYr.equals("")) {
                    // Start "18" and end "25" give "18 to 25".
                    mResumeHtml = mResumeHtml.replace("<li><strong>Playing Age</strong>  22</li>", "<li><strong>Playing Age</strong>  " + stAgeStartYr + " to " + stAgeEndYr + "</li>");
                    mResumeHtml = mResumeHtml.replace("Playing Age", mContext.getString(R.string.playing_age_info));
                } else {
                    String strComment = "<li><strong>Playing Age</strong>  22</li>";
                    String strCommentR = "<!--<li><strong>Playing Age</strong> : 22</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
            } else {
                String strComment = "<li><strong>Playing Age</strong>  22</li>";
                String strCommentR = "<!--<li><strong>Playing Age</strong> : 22</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Hobbies: a non-empty value localizes the label and replaces the sample text; null or
            // empty comments out the li.
            if (st_hobbies != null) {
                if (!st_hobbies.equals("")) {

                    st_hobbies.split("\n");
                    mResumeHtml = mResumeHtml.replace("Hobbies", mContext.getString(R.string.personal_hobby_hint));
                    mResumeHtml = mResumeHtml.replace("your hobies", st_hobbies);
                } else {
                    String strComment = "<li><strong>Hobbies :</strong> your hobies</li>";
                    String strCommentR = "<!--<li><strong>Hobbies :</strong> your hobies</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
            } else {
                String strComment = "<li><strong>Hobbies :</strong> your hobies</li>";
                String strCommentR = "<!--<li><strong>Hobbies :</strong> your hobies</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Education: each model becomes a year column and a degree column. The lists are
            // dereferenced directly, so a null list throws and the outer catch returns null.
            if (educationModellist.size() != 0) {
                mResumeHtml = mResumeHtml.replace("EDUCATION", mContext.getString(R.string.edu_tag));
                String str_bio_content = "";
                for (int i = 0; i < educationModellist.size(); i++) {
                    str_bio_content = str_bio_content + "<div class=\"common\">";
                    str_bio_content = str_bio_content + "<div class=\"left01\">";
                    // The passing year goes in the left column, the degree becomes the heading on
                    // the right.
                    str_bio_content = str_bio_content + "<p>" + educationModellist.get(i).getPassingYear() + "</p>";
                    str_bio_content = str_bio_content + "</div>";
                    str_bio_content = str_bio_content + "<div class=\"right01\">";
                    str_bio_content = str_bio_content + "<h4>" + educationModellist.get(i).getDegree() + "</h4>";
                    // School and university form one sentence; its closing </p> is added by
                    // whichever branch below runs, so every path must end the paragraph.
                    str_bio_content = str_bio_content + "<p> In" + educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();
                    // The grade is shown only for a Completed entry that has a grade type. A null
                    // pursue status throws here, ending the whole build with null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        if (educationModellist.get(i).getPer_type() != null) {
                            // Percentage type appends, for example, " with 75%."; any other type
                            // appends the score followed by CGP, for example " with 8.2CGP.".
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                str_bio_content = str_bio_content + " with " + educationModellist.get(i).getPercentage() + "%.</p>";
                            } else {
                                str_bio_content = str_bio_content + " with " + educationModellist.get(i).getPercentage() + "CGP.</p>";
                            }
                        } else {
                            str_bio_content = str_bio_content + "</p>";
                        }
                    } else {
                        str_bio_content = str_bio_content + "</p>";
                    }
                    str_bio_content = str_bio_content + "</div>";
                    str_bio_content = str_bio_content + "</div>";
                }
                // Entries are joined in list order and placed in the %eduDetails% slot; the
                // heading was already localized before the loop.
                mResumeHtml = mResumeHtml.replace("%eduDetails%", str_bio_content);
            } else {
                String strComment = "<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>";
                String strCommentR = "<!--<div class=\"right\"><div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Work entries: each becomes a date-range column and a designation-and-role column,
            // built only if its dates parse.
            if (workexperienceModellist.size() != 0) {
                String str_training = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    String from = workexperienceModellist.get(i).getFromDate();
                    // SimpleDateFormat is lenient by default, so an out-of-range day such as 32
                    // rolls into the next month instead of failing.
                    SimpleDateFormat sdfInput = new SimpleDateFormat("dd-MM-yyyy");
                    String strNewDate = "";
                    try {
                        // Dates are read as dd-MM-yyyy and shown as short month plus year in the
                        // default locale. "05-03-2015" becomes "Mar , 2015". A date that cannot be
                        // parsed throws into the catch below, which leaves this entry out and
                        // moves on to the next.
                        Date fromDate = sdfInput.parse(from); // parse input
                        // Month name and year come from the default locale and time zone; the
                        // month uses the MMM pattern, so an English locale gives a three-letter
                        // name.
                        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                        cal.setTime(fromDate);
                        String strMonth = new SimpleDateFormat("MMM").format(cal.getTime());
                        strMonth = strMonth + " , " + cal.get(Calendar.YEAR);
                        strNewDate = strMonth;
                        String to = workexperienceModellist.get(i).getToDate();
                        String strEndDate = "";
                        // "Till Date", or no end date, marks a current position. It is never
                        // parsed and is shown as " Present" after the actor_play_age_to string.
                        if (!TextUtils.isEmpty(to) && !to.equals("Till Date")) {
                            // The end date is parsed the same way; a failure here also drops the
                            // whole entry, start date included, because nothing has been appended
                            // yet.
                            Date toDate = sdfInput.parse(to); // parse input
                            cal = Calendar.getInstance(TimeZone.getDefault());
                            cal.setTime(toDate);
                            strMonth = new SimpleDateFormat("MMM").format(cal.getTime());
                            strMonth = strMonth + " , " + cal.get(Calendar.YEAR);
                            strEndDate = strMonth;
                        } else {
                            // Null, empty and "Till Date" all pass through unchanged and reach the
                            // Present branch below.
                            strEndDate = to;
                        }
                        if (!TextUtils.isEmpty(strEndDate) && !strEndDate.equals("Till Date")) {
                            // The range reads start, the localized actor_play_age_to text, then
                            // end, and carries the </p> that closes the paragraph opened when the
                            // entry is appended.
                            strNewDate = strNewDate + mContext.getString(R.string.actor_play_age_to) + strEndDate + "</p>";
                        } else {
                            strNewDate = strNewDate + mContext.getString(R.string.actor_play_age_to) + " Present</p>";
                        }
                        // The entry is appended only after both dates succeed, so a failed entry
                        // never leaves half-built markup behind.
                        str_training = str_training + "<div class=\"common\">";
                        str_training = str_training + "<div class=\"left01\">";
                        str_training = str_training + "<p>";
                        str_training = str_training + strNewDate;
                        str_training = str_training + "</div>";
                        str_training = str_training + "<div class=\"right01\">";
                        // Designation becomes the heading on the right and the role the line below
                        // it.
                        str_training = str_training + "<h4>" + workexperienceModellist.get(i).getDesignation() + "</h4>";
                        str_training = str_training + "<p>" + workexperienceModellist.get(i).getRole() + "</p>";
                        str_training = str_training + "</div>";
                        str_training = str_training + "</div>";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If every entry failed to parse, the section still shows with its localized
                // heading and an empty body, since the list itself was not empty.
                mResumeHtml = mResumeHtml.replace("TRAINING", mContext.getString(R.string.training_label));
                mResumeHtml = mResumeHtml.replace("%expDetail%", str_training);

            } else {
                String strComment = "<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>";
                String strCommentR = "<!--<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Theater entries list role, title, expertize and duration under the role, theater,
            // director and year labels, in that order; each entry is its own ul.
            if (projectModelRealmList.size() != 0) {
                String str_project = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    str_project = str_project + "<ul style=\"margin-left:-10px;\">";
                    // The labels inside each entry come from string resources, so every entry is
                    // localized, not only the first.
                    str_project = str_project + "<li><strong>" + mContext.getString(R.string.film_role_info) + " : </strong>" + projectModelRealmList.get(i).getRole() + "</li>";
                    str_project = str_project + "<li><strong>" + mContext.getString(R.string.theater_info) + " : </strong>" + projectModelRealmList.get(i).getTitle() + "</li>";
                    str_project = str_project + "<li><strong>" + mContext.getString(R.string.director_info) + " : </strong>" + projectModelRealmList.get(i).getExpertize() + "</li>";
                    str_project = str_project + "<li><strong>" + mContext.getString(R.string.year_info) + " : </strong>" + projectModelRealmList.get(i).getDuration() + "</li>";
                    str_project = str_project + "</ul>";
                }
                // The heading is localized before the entries are inserted, so entry text
                // containing THEATER is not translated.
                mResumeHtml = mResumeHtml.replace("THEATER", mContext.getString(R.string.theater_info_label));
                mResumeHtml = mResumeHtml.replace("%projDetails%", str_project);
            } else {
                String strComment = "<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>";
                String strCommentR = "<!--<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Films follow the theater layout but read the film name and director getters; the
            // FILM heading is again localized before the entries go in.
            if (filmsModelRealmList.size() != 0) {
                String str_filmDetail = "";
                for (int i = 0; i < filmsModelRealmList.size(); i++) {
                    str_filmDetail = str_filmDetail + "<ul style=\"margin-left:-10px;\">";
                    str_filmDetail = str_filmDetail + "<li><strong>" + mContext.getString(R.string.film_role_info) + " : </strong>" + filmsModelRealmList.get(i).getRole() + "</li>";
                    str_filmDetail = str_filmDetail + "<li><strong>" + mContext.getString(R.string.film_name_info) + " : </strong>" + filmsModelRealmList.get(i).getTitle() + "</li>";
                    str_filmDetail = str_filmDetail + "<li><strong>" + mContext.getString(R.string.director_info) + " : </strong>" + filmsModelRealmList.get(i).getDirector() + "</li>";
                    str_filmDetail = str_filmDetail + "<li><strong>" + mContext.getString(R.string.year_info) + " : </strong>" + filmsModelRealmList.get(i).getDuration() + "</li>";
                    str_filmDetail = str_filmDetail + "</ul>";
                }
                mResumeHtml = mResumeHtml.replace("FILM", mContext.getString(R.string.film_info_label));
                mResumeHtml = mResumeHtml.replace("%filmDetails%", str_filmDetail);

            } else {
                String strComment = "<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>";
                String strCommentR = "<!--<div class=\"common\"><h2>FILM </h2> <span></span>%filmDetails%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Each achievement is a bold name|year line followed by a detail sentence: name N and
            // year Y give <p><strong>N|Y</strong></p>, then the detail after the fixed English
            // lead-in.
            if (achivementModelRealmList.size() != 0) {
                String str_achievement_detail = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    str_achievement_detail = str_achievement_detail + " <p><strong>" + achivementModelRealmList.get(i).getAchivement_name() + "|" + achivementModelRealmList.get(i).getAchivement_year() + "</strong></p>";
                    str_achievement_detail = str_achievement_detail + "<p>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }
                mResumeHtml = mResumeHtml.replace("ACHIEVEMENTS", mContext.getString(R.string.achieve_tag));
                mResumeHtml = mResumeHtml.replace("%achDetails%", str_achievement_detail);
            } else {
                String strComment = "<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>";
                String strCommentR = "<!--<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }

            // The hide patterns here and below list only the five lines these fields fill, so
            // they still match after the language and hobbies lines above were filled in or
            // commented out.
            if (st_full_name == null && st_birthdate == null && st_gender == null && st_nationality == null && st_status == null) {
                // The null test and the isEmpty test hide the same five rows; the second also
                // covers any mix of null and empty values, so a null name with an empty gender
                // still hides the run.
                String strComment = "<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>";
                String strCommentR = "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            } else if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                String strComment = "<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>";
                String strCommentR = "<!--<li><strong>Name :</strong> %pname%</li><li><strong>Birth Date :</strong> %dob%</li><li><strong>Gender :</strong> %gender%</li><li><strong>Nationality :</strong> %nationality%</li><li><strong>Marital Status :</strong> %MaritalStatus%</li>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            } else {
                // With at least one personal field present, the heading is localized and each row
                // is then filled or commented out on its own.
                mResumeHtml = mResumeHtml.replace("PERSONAL INFORMATION", mContext.getString(R.string.personal_detail));
                if (st_full_name != null) {
                    if (!st_full_name.equals("")) {
                        // Only this row's label is localized, not the reference "Name1" and
                        // "Name2" labels.
                        mResumeHtml = mResumeHtml.replace("<strong>Name :", "<strong>" + mContext.getString(R.string.Name) + " :");
                        // Only the placeholder is filled here; the top heading took the name
                        // earlier.
                        mResumeHtml = mResumeHtml.replace("%pname%", st_full_name);
                    } else {
                        String strComment = "<li><strong>Name :</strong> %pname%</li>";
                        String strCommentR = "<!--<li><strong>Name :</strong> %pname%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                } else {
                    String strComment = "<li><strong>Name :</strong> %pname%</li>";
                    String strCommentR = "<!--<li><strong>Name :</strong> %pname%</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
                if (st_gender != null) {
                    if (!st_gender.equals("")) {
                        // The label is localized first; the else-branch hide pattern relies on the
                        // English label, which is still present on that path.
                        mResumeHtml = mResumeHtml.replace("Gender", mContext.getString(R.string.gender));
                        mResumeHtml = mResumeHtml.replace("%gender%", st_gender);
                    } else {
                        String strComment = "<li><strong>Gender :</strong> %gender%</li>";
                        String strCommentR = "<!--<li><strong>Gender :</strong> %gender%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                } else {
                    String strComment = "<li><strong>Gender :</strong> %gender%</li>";
                    String strCommentR = "<!--<li><strong>Gender :</strong> %gender%</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
                if (st_birthdate != null) {
                    if (!st_birthdate.equals("")) {
                        // The birth date is inserted as stored, with no date parsing or
                        // reformatting.
                        mResumeHtml = mResumeHtml.replace("Birth Date", mContext.getString(R.string.bod));
                        mResumeHtml = mResumeHtml.replace("%dob%", st_birthdate);
                    } else {
                        String strComment = "<li><strong>Birth Date :</strong> %dob%</li>";
                        String strCommentR = "<!--<li><strong>Birth Date :</strong> %dob%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                } else {
                    String strComment = "<li><strong>Birth Date :</strong> %dob%</li>";
                    String strCommentR = "<!--<li><strong>Birth Date :</strong> %dob%</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
                if (st_nationality != null) {
                    if (!st_nationality.equals("")) {
                        mResumeHtml = mResumeHtml.replace("Nationality", mContext.getString(R.string.nationality));
                        mResumeHtml = mResumeHtml.replace("%nationality%", st_nationality);
                    } else {
                        String strComment = "<li><strong>Nationality :</strong> %nationality%</li>";
                        String strCommentR = "<!--<li><strong>Nationality :</strong> %nationality%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                } else {
                    String strComment = "<li><strong>Nationality :</strong> %nationality%</li>";
                    String strCommentR = "<!--<li><strong>Nationality :</strong> %nationality%</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }
                if (st_status != null) {
                    if (!st_status.equals("")) {
                        mResumeHtml = mResumeHtml.replace("Marital Status", mContext.getString(R.string.marital_status));
                        mResumeHtml = mResumeHtml.replace("%MaritalStatus%", st_status);
                    } else {
                        String strComment = "<li><strong>Marital Status :</strong> %MaritalStatus%</li>";
                        String strCommentR = "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                } else {
                    String strComment = "<li><strong>Marital Status :</strong> %MaritalStatus%</li>";
                    String strCommentR = "<!--<li><strong>Marital Status :</strong> %MaritalStatus%</li>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);

                }
            }
            // References: the whole section is hidden when the name, email and detail of both
            // references are all null, or each null or empty in the second test; phone numbers are
            // not part of this test.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                String strComment = "<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>";
                String strCommentR = "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                String strComment = "<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>";
                String strCommentR = "<!--<div class=\"common\"><h2>REFERENCE  </h2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            } else {
                // With either reference present, the heading is localized, then each reference
                // block is handled separately with the same three-field test.
                mResumeHtml = mResumeHtml.replace("REFERENCE", mContext.getString(R.string.reference_header));
                // The first block is hidden on name, email and detail alone; its phone row is
                // reached only through the per-row checks further down.
                if (ref_name == null && ref_email == null && ref_detail == null) {
                    String strComment = "<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>";
                    String strCommentR = "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                    String strComment = "<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>";
                    String strCommentR = "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                } else {
                    // Each line pairs a placeholder fill with a label translation. The hide
                    // pattern is the line as the template holds it, "1" label suffix included.
                    if (ref_name != null) {
                        if (!ref_name.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref1name%", ref_name);
                            mResumeHtml = mResumeHtml.replace("Name1", mContext.getString(R.string.reference_name_pdf));
                        } else {
                            String strComment = "<li><strong>Name1</strong> : %ref1name%</li>";
                            String strCommentR = "<!--<li><strong>Name1</strong> : %ref1name%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Name1</strong> : %ref1name%</li>";
                        String strCommentR = "<!--<li><strong>Name1</strong> : %ref1name%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    if (ref_email != null) {
                        if (!ref_email.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref1email%", ref_email);
                            mResumeHtml = mResumeHtml.replace("Email1", mContext.getString(R.string.reference_email_pdf));
                        } else {
                            String strComment = "<li><strong>Email1</strong> : %ref1email%</li>";
                            String strCommentR = "<!--<li><strong>Email1</strong> : %ref1email%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Email1</strong> : %ref1email%</li>";
                        String strCommentR = "<!--<li><strong>Email1</strong> : %ref1email%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    // The phone row has its own check even though it does not count toward hiding
                    // the block, so a kept block without a phone loses just that row.
                    if (ref_phone != null) {
                        if (!ref_phone.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref1phone%", ref_phone);
                            mResumeHtml = mResumeHtml.replace("Mobile1", mContext.getString(R.string.reference_phone_pdf));
                        } else {
                            String strComment = "<li><strong>Mobile1</strong> : %ref1phone%</li>";
                            String strCommentR = "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Mobile1</strong> : %ref1phone%</li>";
                        String strCommentR = "<!--<li><strong>Mobile1</strong> : %ref1phone%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    if (ref_detail != null) {
                        if (!ref_detail.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref1detail%", ref_detail);
                            mResumeHtml = mResumeHtml.replace("Detail1", mContext.getString(R.string.reference_detail_pdf));
                        } else {
                            String strComment = "<li><strong>Detail1</strong> : %ref1detail%</li>";
                            String strCommentR = "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Detail1</strong> : %ref1detail%</li>";
                        String strCommentR = "<!--<li><strong>Detail1</strong> : %ref1detail%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                }
                // The second reference repeats the first with the 2-suffixed placeholders and
                // labels.
                if (ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                    String strComment = "<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>";
                    String strCommentR = "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                } else if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    String strComment = "<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>";
                    String strCommentR = "<!--<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                } else {
                    if (ref_name2 != null) {
                        if (!ref_name2.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref2name%", ref_name2);
                            // Name2 becomes the same localized label as Name1, so both blocks read
                            // alike once filled.
                            mResumeHtml = mResumeHtml.replace("Name2", mContext.getString(R.string.reference_name_pdf));
                        } else {
                            String strComment = "<li><strong>Name2</strong> : %ref2name%</li>";
                            String strCommentR = "<!--<li><strong>Name2</strong> : %ref2name%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Name2</strong> : %ref2name%</li>";
                        String strCommentR = "<!--<li><strong>Name2</strong> : %ref2name%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    if (ref_email2 != null) {
                        if (!ref_email2.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref2email%", ref_email2);
                            mResumeHtml = mResumeHtml.replace("Email2", mContext.getString(R.string.reference_email_pdf));
                        } else {
                            String strComment = "<li><strong>Email2</strong> : %ref2email%</li>";
                            String strCommentR = "<!--<li><strong>Email2</strong> : %ref2email%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Email2</strong> : %ref2email%</li>";
                        String strCommentR = "<!--<li><strong>Email2</strong> : %ref2email%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    // ref_phone2 sits outside the second block's hide test, like the first
                    // reference's phone.
                    if (ref_phone2 != null) {
                        if (!ref_phone2.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref2phone%", ref_phone2);
                            mResumeHtml = mResumeHtml.replace("Mobile2", mContext.getString(R.string.reference_phone_pdf));
                        } else {
                            String strComment = "<li><strong>Mobile2</strong> : %ref2phone%</li>";
                            String strCommentR = "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Mobile2</strong> : %ref2phone%</li>";
                        String strCommentR = "<!--<li><strong>Mobile2</strong> : %ref2phone%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                    if (ref_detail2 != null) {
                        if (!ref_detail2.equals("")) {
                            mResumeHtml = mResumeHtml.replace("%ref2detail%", ref_detail2);
                            mResumeHtml = mResumeHtml.replace("Detail2", mContext.getString(R.string.reference_detail_pdf));
                        } else {
                            String strComment = "<li><strong>Detail2</strong> : %ref2detail%</li>";
                            String strCommentR = "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->";
                            mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                        }
                    } else {
                        String strComment = "<li><strong>Detail2</strong> : %ref2detail%</li>";
                        String strCommentR = "<!--<li><strong>Detail2</strong> : %ref2detail%</li>-->";
                        mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                    }
                }

            }
            // Signature bytes are decoded to a Bitmap and re-encoded as PNG base64, which replaces
            // the image placeholder as a data URI. BitmapFactory returns null for bytes it cannot
            // decode; encodeTobase64 then throws, ending the build with null.
            if (byteArraysign != null) {
                // Matching with the surrounding angle brackets limits the change to the SIGNATURE
                // text node and keeps it out of the {SIGNATURE_PLACEHOLDER} token, which also
                // contains the word.
                mResumeHtml = mResumeHtml.replace(">SIGNATURE<", ">" + mContext.getString(R.string.signature_tag) + "<");
                Bitmap bmpSign = BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length);
                String base_64 = encodeTobase64(bmpSign);
                base_64 = "data:image/bmp;base64," + base_64;
                mResumeHtml = mResumeHtml.replace("{SIGNATURE_PLACEHOLDER}", base_64);
            } else {
                // Without a signature the whole right footer, label and image, is commented out;
                // the pattern uses the English label, still present on this path.
                String strComment = "<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>";
                String strCommentR = "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // The profile photo takes the same decode-and-encode path; without one, the photo div
            // is commented out so no empty image box shows.
            if (byteArrayprofile != null) {
                Bitmap bmpProfile = BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length);
                String base_64 = encodeTobase64(bmpProfile);
                base_64 = "data:image/bmp;base64," + base_64;
                mResumeHtml = mResumeHtml.replace("{IMAGE_PLACEHOLDER}", base_64);
            } else {
                String strComment = "<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>";
                String strCommentR = "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Declaration: the heading and its text div are hidden together; the pattern starts at
            // the h2, so any wrapper around them stays in the page.
            if (st_declaration != null) {
                if (!st_declaration.equals("")) {
                    mResumeHtml = mResumeHtml.replace("Declaration", mContext.getString(R.string.declaration_hint));
                    mResumeHtml = mResumeHtml.replace("declaration will be here.", st_declaration);
                } else {
                    String strComment = "<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>";
                    String strCommentR = "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->";
                    mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
                }

            } else {
                String strComment = "<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>";
                String strCommentR = "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->";
                mResumeHtml = mResumeHtml.replace(strComment, strCommentR);
            }
            // Reached only when every step has succeeded; the caller then gets the full page as
            // one string.
            return mResumeHtml;
        } catch (Exception e) {
            e.printStackTrace();
            strData = null;
        }
        return strData;
    }

    /**
     * Encodes a Bitmap as base64 text of its PNG form. A null image throws on compress.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the bytes; the output size
        // depends on the image dimensions.
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT adds padding and a line break every 76 characters; the caller places the
        // result straight into the src attribute.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }
}
