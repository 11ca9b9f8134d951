/*
 * Builds one actor resume as a single HTML string from a stored template and stylesheet, filled
 * with values from fields inherited from UserData after getUserData runs. actorFormat2 first
 * inlines the stylesheet. It then walks the page section by section with literal String.replace
 * calls: sample text becomes the user's values, English labels become localized string resources,
 * and markup for any section or item with no data is wrapped in an HTML comment so it does not
 * render. List sections are built as HTML fragments in loops and put in place of %name% markers,
 * images become Base64 data URIs through encodeTobase64, and any exception yields null instead of
 * a page.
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
 * Declares no fields of its own; the st_ strings, ref_ strings, model lists and the two image byte
 * arrays read below come from UserData or its supertypes.
 */
public class ActorFormat2 extends UserData {

    // Fills the HTML template with the user's data; sections without data are hidden by wrapping them in HTML comments.
    public String actorFormat2(Context context, int templateId) {
        // Every step below runs inside this try, so any runtime exception ends in the catch at the
        // bottom and the caller gets null rather than a partly filled page. Such exceptions
        // include a failed file read, a null model field or an image that cannot be decoded.
        try {
            // Runs first so that every inherited field read below is read after whatever this call
            // loads for templateId.
            getUserData(context, templateId);

            // The template's contents become a String that every later step edits. The template
            // must contain each literal the replace calls look for, because String.replace matches
            // exactly and silently does nothing when there is no match.
            String template = new String(AppUtils.readFileFromStorage(context, "actor_resume_index2.html"));

            String style = new String(AppUtils.readFileFromStorage(context, "actor_resume_style2.css"));
            // Swaps the stylesheet link for an inline style element, so the returned string needs
            // no separate CSS file. The link tag must match the template exactly, or the link
            // stays. Because the CSS is now part of data, every later global replace, including
            // the label swaps, also runs over the stylesheet text.
            String data = template.replace("<link href=\"actor_resume_style2.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>" + style + "</style>");


            // The name goes into the heading only when it is non-null and non-empty; null and
            // empty both take a hiding branch. Most fields below repeat this null-then-empty test.
            // String.replace changes every occurrence, so a sample value that appears twice in the
            // page is replaced twice.
            if (st_full_name != null) {
                if (!st_full_name.equalsIgnoreCase("")) {
                    Log.d("Tag", st_full_name);
                    String[] fullNamestr = st_full_name.split(" ");
                    data = data.replace("JOHN ANDERSON", st_full_name);
                    data = data.replace("<h1>JOHN ANDERSON</h1>", "<!--<h1>JOHN ANDERSON</h1>-->");
                } else {
                    data = data.replace("<h1>JOHN ANDERSON</h1>", "<!--<h1>JOHN ANDERSON</h1>-->");
                }
            } else {
                data = data.replace("<h1>JOHN ANDERSON</h1>", "<!--<h1>JOHN ANDERSON</h1>-->");
            }

            // Localized unconditionally, and as a plain replace this changes every occurrence of
            // the uppercase word in the page, the inlined CSS included.
            data = data.replace("ACTOR", context.getString(R.string.actor));

            // The contact block is processed when at least one of email, phone and address is
            // non-null. Example: email is an empty string and the other two are null, so this test
            // passes, the emptiness test below also passes, and the whole block is commented out.
            // With all three null, the else at the bottom comments it out instead.
            if (st_email != null || st_contact_number != null || st_address != null) {
                data = data.replace("Contact", context.getString(R.string.contact));

                // TextUtils.isEmpty treats null and the empty string alike, so this catches any
                // mix of null and empty values that the null test above lets through.
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address)) {
                    data = data.replace("<div class=\"common contact\"><p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p><ul><li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li></ul></div>", "<!--<div class=\"common contact\"><p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p><ul><li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li></ul></div>-->");

                } else {
                    // From here each of the three items is handled on its own. A non-empty value
                    // replaces its sample text; otherwise only that item's list entry or paragraph
                    // is commented out, and the rest of the block stays visible.
                    if (st_email != null) {
                        if (!st_email.equalsIgnoreCase("")) {
                            data = data.replace("sample.user@mail.example", st_email);
                        } else {
                            data = data.replace("<li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li>", "<!--<li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li>-->");
                        }
                    } else {
                        data = data.replace("<li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li>", "<!--<li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li>-->");
                    }

                    if (st_contact_number != null) {
                        if (!st_contact_number.equalsIgnoreCase("")) {
                            // The phone text replaces the whole sample range, both numbers and the
                            // dash between them, with one value.
                            data = data.replace("+000-1234-5678 - +000-1234-5678", st_contact_number);
                        } else {
                            data = data.replace("<li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                        }
                    } else {
                        data = data.replace("<li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li>-->");
                    }

                    if (st_address != null) {
                        if (!st_address.equalsIgnoreCase("")) {
                            // The label is localized before the address is inserted, so address
                            // text that happens to contain the English label word is not changed
                            // by this replace.
                            data = data.replace("Address", context.getString(R.string.add));
                            data = data.replace("1 Sample Road, Example City", st_address);
                        }else{
                            data = data.replace("<p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p>", "<!--<p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p>-->");
                        }
                    } else {
                        data = data.replace("<p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p>", "<!--<p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p>-->");
                    }
                }
            } else {
                // Reached only when all three contact values are null; the pattern still holds the
                // English sample text because no step above has touched it.
                data = data.replace("<div class=\"common contact\"><p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p><ul><li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li></ul></div>", "<!--<div class=\"common contact\"><p class=\"fixes\"><strong>Address :</strong><div class=\"topic\">1 Sample Road, Example City</div></p><ul><li style=\"background:url(images/call_act_r_2.png) no-repeat left\">+000-1234-5678 - +000-1234-5678</li><li style=\"background:url(images/email_act_r_2.png) no-repeat left\">sample.user@mail.example</li></ul></div>-->");
            }

            // The heading is localized only with a non-empty objective. The hide patterns in both
            // other branches cover only the paragraph and its quote images, not the heading.
            if (st_career_obj != null) {
                if (!st_career_obj.equalsIgnoreCase("")) {
                    data = data.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective));
                    data = data.replace("career objective will here", st_career_obj);
                } else {
                    data = data.replace("<p><img src=\"images/quote_left_act_r_2.png\" alt=\"\">career objective will here<img src=\"images/quote_right_act_r_2.png\" alt=\"\"></p>", "<!--<p><img src=\"images/quote_left_act_r_2.png\" alt=\"\">career objective will here<img src=\"images/quote_right_act_r_2.png\" alt=\"\"></p>-->");
                }
            } else {
                data = data.replace("<p><img src=\"images/quote_left_act_r_2.png\" alt=\"\">career objective will here<img src=\"images/quote_right_act_r_2.png\" alt=\"\"></p>", "<!--<p><img src=\"images/quote_left_act_r_2.png\" alt=\"\">career objective will here<img src=\"images/quote_right_act_r_2.png\" alt=\"\"></p>-->");
            }

            if (st_skill != null) {
                if (!st_skill.equalsIgnoreCase("")) {
                    // Splits the skills on commas and trims each piece. Example: "Singing, Dance
                    // ,Mime" gives three pieces and the fragment
                    // <ul><li>Singing</li><li>Dance</li><li>Mime</li></ul>. String.split drops
                    // trailing empty pieces, so a trailing comma adds nothing, but two commas in a
                    // row give an empty list item.
                    String[] skill = st_skill.split(",");
                    if (skill.length > 1) {
                        skill = st_skill.split(",");
                    } else {
                        skill = st_skill.split(",");
                    }
                    String skils = "<ul>";
                    for (int i = 0; i < skill.length; i++) {
                        skils += "<li>" + skill[i].trim() + "</li>";
                    }
                    skils += "</ul>";
                    // The heading is localized only on this branch, where the section's hide
                    // pattern is no longer needed.
                    data = data.replace("SKILLS", context.getString(R.string.skill_head));
                    data = data.replace("%skils%", skils);
                } else {
                    // This pattern contains the English heading and the %skils% marker, so it
                    // matches only while neither has been replaced, which holds here because the
                    // localizing branch was not taken.
                    data = data.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span><ul>%skils%</ul></div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span><ul>%skils%</ul></div>-->");
                }
            } else {
                data = data.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span><ul>%skils%</ul></div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span><ul>%skils%</ul></div>-->");
            }

            // A null or empty date hides its line. A set date is inserted verbatim with no
            // reformatting, and the label replace is global, changing every uppercase occurrence
            // of the word.
            if (st_date != null && !st_date.equalsIgnoreCase("")) {
                data = data.replace("DATE", context.getString(R.string.signature_date_hint));
                data = data.replace("17-11-2016", st_date);
            } else {
                data = data.replace("<p><strong>DATE :</strong>17-11-2016</p>", "<!--<p><strong>DATE :</strong>17-11-2016</p>-->");
            }

            if (st_place != null && !st_place.equalsIgnoreCase("")) {
                // Matching the label together with its colon keeps this replace from touching
                // other occurrences of the word in the page.
                data = data.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");
                data = data.replace("Ahmedabad", st_place);
            } else {
                data = data.replace("<p><strong>PLACE :</strong>Ahmedabad</p>", "<!--<p><strong>PLACE :</strong>Ahmedabad</p>-->");
            }

            // Language text goes in as typed. A null or empty value comments out only its list
            // item, independent of the personal-information checks further down.
            if (st_language != null) {
                if (!st_language.equalsIgnoreCase("")) {
                    data = data.replace("Language", context.getString(R.string.languages));
                    data = data.replace("your languages", st_language);
                } else {
                    data = data.replace("<li><strong>Language </strong> : your languages</li>", "<!--<li><strong>Language </strong> : your languages</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Language </strong> : your languages</li>", "<!--<li><strong>Language </strong> : your languages</li>-->");
            }

            // The statistics heading is localized unconditionally, even when every item under it
            // ends up hidden.
            data = data.replace("STATISTISC", context.getString(R.string.statistic));

            // Height needs both parts; if either is null or empty the item is hidden. Example:
            // feet "5" and inches "10" turn the sample into 5"10, joined with a straight double
            // quote where the sample uses a typographic one.
            if (stHeightInch != null && stHeightFeet != null) {
                if (!stHeightFeet.equalsIgnoreCase("") && !stHeightInch.equalsIgnoreCase("")) {
                    data = data.replace("5\u201d5", stHeightFeet + "\"" + stHeightInch);
                    data = data.replace("Height", context.getString(R.string.height_info));
                } else {
                    // Only the first argument must equal the template; the commented copy differs
                    // from it by an added colon, which is never displayed.
                    data = data.replace("<li><strong>Height</strong> 5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Height</strong> 5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");
            }

            if (stWeight != null) {
                if (!stWeight.equalsIgnoreCase("")) {
                    // Replaces the whole item rather than just the sample number. The bare sample
                    // number also occurs in the playing-age sample, and a global replace of it
                    // would change that text too, so the later playing-age step could no longer
                    // match.
                    data = data.replace("<li><strong>Weight</strong> 55</li>", "<li><strong>Weight</strong> " + stWeight + "</li>");
                    // The label swap runs after the value is in place, so a weight value that
                    // contains the English word is swapped as well.
                    data = data.replace("Weight", context.getString(R.string.weight_info));
                } else {
                    data = data.replace("<li><strong>Weight</strong> 55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Weight</strong> 55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
            }

            // Hair and eye colour use the %hc% and %eyec% markers rather than sample text, so
            // their hide patterns include the marker. The commented copies show sample colours
            // that never render.
            if (stHairColor != null) {
                if (!stHairColor.equalsIgnoreCase("")) {
                    data = data.replace("Hair Color", context.getString(R.string.hair_color_info));
                    data = data.replace("%hc%", stHairColor);
                } else {
                    data = data.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong>  Brown</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong>  Brown</li>-->");
            }

            if (stEyeColor != null) {
                if (!stEyeColor.equalsIgnoreCase("")) {
                    data = data.replace("Eye Colour", context.getString(R.string.eye_color_info));
                    data = data.replace("%eyec%", stEyeColor);
                } else {
                    data = data.replace("<li><strong>Eye Colour</strong> %eyec%</li>", "<!--<li><strong>Eye Colour</strong>  Black</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Eye Colour</strong> %eyec%</li>", "<!--<li><strong>Eye Colour</strong>  Black</li>-->");
            }

            // Playing age needs both ends. Example: start "18" and end "30" turn the sample range
            // into 18 to 30; the range is still intact here because the weight step replaced only
            // its own item.
            if (stAgeStartYr != null && stAgeEndYr != null) {
                if (!stAgeStartYr.equalsIgnoreCase("") && !stAgeEndYr.equalsIgnoreCase("")) {
                    data = data.replace("22 to 55", stAgeStartYr + " to " + stAgeEndYr);
                    data = data.replace("Playing Age", context.getString(R.string.playing_age_info));
                } else {
                    data = data.replace("<li><strong>Playing Age</strong> 22 to 55</li>", "<!--<li><strong>Playing Age</strong> : 22 to 55</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Playing Age</strong> 22 to 55</li>", "<!--<li><strong>Playing Age</strong> : 22 to 55</li>-->");
            }

            if (st_hobbies != null) {
                if (!st_hobbies.equalsIgnoreCase("")) {
                    String[] hobby = st_hobbies.split("\n");
                    data = data.replace("Hobbies", context.getString(R.string.personal_hobby_hint));
                    // Hobbies go in as one string, and any newlines in it stay as raw newlines,
                    // which HTML normally collapses into spaces.
                    data = data.replace("your hobbies", st_hobbies);
                } else {
                    data = data.replace("<li><strong>Hobbies </strong> : your hobbies</li>", "<!--<li><strong>Hobbies </strong> : your hobbies</li>-->");
                }
            } else {
                data = data.replace("<li><strong>Hobbies </strong> : your hobbies</li>", "<!--<li><strong>Hobbies </strong> : your hobbies</li>-->");
            }
            // Education rows are built only for a non-empty list. Each entry yields a div with the
            // passing year on the left and the degree and institutions on the right, all joined
            // into one string for the %eduDetails% marker.
            if (educationModellist.size() != 0) {
                data = data.replace("EDUCATION", context.getString(R.string.edu_tag));
                String edu = "";
                for (int i = 0; i < educationModellist.size(); i++) {
                    edu = edu + "<div class=\"common\"><div class=\"left01\"><p>" + educationModellist.get(i).getPassingYear() + "</p></div>";
                    edu = edu + "<div class=\"right01\"><h4>" + educationModellist.get(i).getDegree();
                    // The status must equal "Completed" exactly, case included; any other value
                    // takes the shorter form without a score. A null status throws here, which the
                    // outer catch turns into a null page.
                    if (educationModellist.get(i).getPursue_status().equals("Completed")) {
                        edu = edu + "(Completed).</h4><p> In";
                        edu = edu +
                                educationModellist.get(i).getSchool() + " under " +
                                educationModellist.get(i).getUniversity();
                        // A non-null score type picks the suffix: exactly "Percentage" appends a
                        // percent sign, and any other value appends CGP. Example: type
                        // "Percentage" with score 78 ends the paragraph with " with 78%."; type
                        // "CGPA" with score 8.1 ends it with " with 8.1CGP.".
                        if (educationModellist.get(i).getPer_type() != null) {
                            if (educationModellist.get(i).getPer_type().equals("Percentage")) {
                                edu = edu +
                                        " with " + educationModellist.get(i).getPercentage() + "%." + "</p></div></div>";
                            } else {
                                edu = edu +
                                        " with " + educationModellist.get(i).getPercentage() + "CGP." + "</p></div></div>";
                            }
                        } else {
                            // Without a score type the entry closes with no score.
                            edu = edu + "</p></div></div>";
                        }
                    }  else {
                        // Entries not marked completed close the heading with no status text and
                        // get no score, even when one is stored.
                        edu = edu + "</h4><p> In";
                        edu = edu +
                                educationModellist.get(i).getSchool() + " under " +
                                educationModellist.get(i).getUniversity();
                        edu = edu + "</p></div></div>";
                    }
                }
                // The joined rows replace the marker in one step; the heading was localized before
                // the loop.
                data = data.replace("%eduDetails%", edu);
            } else {
                data = data.replace("<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>", "<!--<div class=\"common\"><h2>EDUCATION  </h2> <span></span>%eduDetails%</div>-->");
            }



            // Each work entry's start date is parsed as day-month-year and shown as a short month
            // name and the year. Example: a start whose month field is 03 shows Mar, then " , "
            // and the four-digit year, in an English default locale, since the MMM pattern follows
            // the device locale.
            if (workexperienceModellist.size() != 0) {
                String exp = "";
                for (int i = 0; i < workexperienceModellist.size(); i++) {
                    String oldstring = workexperienceModellist.get(i).getFromDate();
                    // A new formatter is made for each entry. SimpleDateFormat is lenient by
                    // default, so an out-of-range day such as 32 rolls into the next month instead
                    // of failing.
                    SimpleDateFormat oldformat = new SimpleDateFormat("dd-MM-yyyy");
                    Date dateFrom = null;
                    try {
                        dateFrom = oldformat.parse(oldstring);
                        // The Calendar only carries the parsed date so that its year field can be
                        // read; it uses the default time zone, as the formatter did when parsing.
                        Calendar c = Calendar.getInstance(TimeZone.getDefault());
                        c.setTime(dateFrom);
                        String monthDateStr = new SimpleDateFormat("MMM").format(c.getTime());
                        String Fromex = monthDateStr + " , " + c.get(Calendar.YEAR);
                        String toexp = workexperienceModellist.get(i).getToDate();
                        // "Till Date", or no end date, marks an ongoing entry. It is not parsed, and
                        // it is rendered as "Present" below.
                        if (!TextUtils.isEmpty(toexp) && !toexp.equals("Till Date")) {

                            // An end date in any form other than day-month-year throws here,
                            // before any markup for this entry is written.
                            Date dateTo = oldformat.parse(toexp);
                            Calendar c1 = Calendar.getInstance(TimeZone.getDefault());
                            c1.setTime(dateTo);
                            String monthDateStrTo = new SimpleDateFormat("MMM").format(c1.getTime());
                            toexp = monthDateStrTo + " , " + c1.get(Calendar.YEAR);

                        }
                        // The entry's markup opens only once its dates have parsed, so an entry
                        // that fails is left out whole.
                        exp = exp + "<div class=\"common\"><div class=\"left01\"><p>";
                        if (!TextUtils.isEmpty(toexp) && !toexp.equals("Till Date")) {
                            exp = exp + Fromex + " - " + toexp + "</p>";
                        } else {
                            // Both a missing end date and the literal "Till Date" land here, so
                            // the range ends with "Present".
                            exp = exp + Fromex + " - " + "Present" + "</p>";
                        }
                        exp = exp + "</div>";
                        exp = exp + "<div class=\"right01\"><h4>" + workexperienceModellist.get(i).getDesignation() + "</h4>";

                        exp = exp + "<p>" + workexperienceModellist.get(i).getRole() + "</p>" + "</div></div>";
                    } catch (Exception e) {

                        // An exception from parsing, or from a null date passed to parse, ends
                        // only this entry; the loop goes on with the next one. If every entry
                        // fails, exp stays empty and the heading is still shown with nothing under
                        // it, since the list size was non-zero.
                        e.printStackTrace();
                    }

                }
                // The heading is localized after the loop; in this branch the section's English
                // hide pattern is not used.
                data = data.replace("TRAINING", context.getString(R.string.training_label));
                data = data.replace("%expDetail%", exp);
            } else {
                data = data.replace("<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>", "<!--<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>-->");
            }

            // Each theater entry becomes its own ul with four items: the values of getRole,
            // getTitle, getExpertize and getDuration, each after a label read from string
            // resources.
            if (projectModelRealmList.size() != 0) {
                data = data.replace("THEATER", context.getString(R.string.theater_info_label));
                String project = "";
                for (int i = 0; i < projectModelRealmList.size(); i++) {
                    project=project+"<ul style=\"margin-left:-10px;\">";
                    project = project + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + projectModelRealmList.get(i).getRole() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.theater_info) + " : </strong>" + projectModelRealmList.get(i).getTitle() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + projectModelRealmList.get(i).getExpertize() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + projectModelRealmList.get(i).getDuration() + "</li>";
                    project = project + "</ul>";

                }
                data = data.replace("%projDetails%", project);
            } else {
                data = data.replace("<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>", "<!--<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails%</div>-->");
            }
            // Films use the same four-item layout, with getDirector in place of getExpertize and a
            // film title label. The local name project here is a new variable scoped to this
            // block.
            if (filmsModelRealmList.size() != 0) {
                data = data.replace("FILM", context.getString(R.string.film_info_label));
                String project = "";
                for (int i = 0; i < filmsModelRealmList.size(); i++) {
                    project=project+"<ul style=\"margin-left:-10px;\">";
                    project = project + "<li><strong>" + context.getString(R.string.film_role_info) + " : </strong>" + filmsModelRealmList.get(i).getRole() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.film_name_info) + " : </strong>" + filmsModelRealmList.get(i).getTitle() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.director_info) + " : </strong>" + filmsModelRealmList.get(i).getDirector() + "</li>";
                    project = project + "<li><strong>" + context.getString(R.string.year_info) + " : </strong>" + filmsModelRealmList.get(i).getDuration() + "</li>";
                    project = project + "</ul>";

                }
                data = data.replace("%filmDetails%", project);
            } else {
                data = data.replace("<div class=\"common\"><h2>FILM  </h2> <span></span>%filmDetails%</div>", "<!--<div class=\"common\"><h2>FILM  </h2> <span></span>%filmDetails%</div>-->");
            }
            // Achievement entries get no wrapping div of their own. Each adds a year div and a
            // name-and-detail div, and the detail is prefixed with a fixed English phrase that is
            // not localized.
            if (achivementModelRealmList.size() != 0) {
                data = data.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));
                String Achivement = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++) {
                    Achivement = Achivement + "<div class=\"left01\"><p>" + achivementModelRealmList.get(i).getAchivement_year() + "</p></div>";
                    Achivement = Achivement + "<div class=\"right01\"><h4>" + achivementModelRealmList.get(i).getAchivement_name() + "</h4>";
                    Achivement = Achivement + "<p>" + "I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>" + "</div>";
                }
                data = data.replace("%achDetails%", Achivement);
            } else {
                data = data.replace("<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>", "<!--<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>-->");
            }

            // The five items are hidden together only when all five values are null, or, in the
            // next branch, when all five are empty. The Language and Hobbies items were shown or
            // hidden on their own earlier.
            if (st_full_name == null && st_birthdate == null && st_gender == null && st_nationality == null && st_status == null) {
                data = data.replace("<li><strong>Name</strong> :  %pname%</li><li><strong>Birth Date</strong> : %dob%</li><li><strong>Gender </strong> : %gender%</li><li><strong>Nationality</strong> : %nationality%</li><li><strong>Marital Status </strong> : %MaritalStatus%</li>", "<!--" + "<li><strong>Name</strong> :  %pname%</li><li><strong>Birth Date</strong> : %dob%</li><li><strong>Gender </strong> : %gender%</li><li><strong>Nationality</strong> : %nationality%</li><li><strong>Marital Status </strong> : %MaritalStatus%</li>" + "-->");
            } else if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status)) {
                data = data.replace("<li><strong>Name</strong> :  %pname%</li><li><strong>Birth Date</strong> : %dob%</li><li><strong>Gender </strong> : %gender%</li><li><strong>Nationality</strong> : %nationality%</li><li><strong>Marital Status </strong> : %MaritalStatus%</li>", "<!--" + "<li><strong>Name</strong> :  %pname%</li><li><strong>Birth Date</strong> : %dob%</li><li><strong>Gender </strong> : %gender%</li><li><strong>Nationality</strong> : %nationality%</li><li><strong>Marital Status </strong> : %MaritalStatus%</li>" + "-->");

            } else {
                // The heading is localized only in this branch; when either hiding branch above is
                // taken, it is left as is.
                data = data.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));

                // Each of the five items repeats the null-then-empty test, so a mix of filled and
                // blank values shows only the filled items.
                if (st_full_name != null) {
                    if (!st_full_name.equalsIgnoreCase("")) {
                        // Only this item's label is localized; the "Name1" and "Name2" labels are
                        // matched by the reference steps further down.
                        data = data.replace("<strong>Name</strong>", "<strong>" + context.getString(R.string.Name) + "</strong>");
                        // The same full name fills both the page heading and this item.
                        data = data.replace("%pname%", st_full_name);
                    } else {
                        data = data.replace("<li><strong>Name</strong> :  %pname%</li>", "<!--<li><strong>Name</strong> :  %pname%</li>-->");
                    }
                } else {
                    data = data.replace("<li><strong>Name</strong> :  %pname%</li>", "<!--<li><strong>Name</strong> :  %pname%</li>-->");
                }

                if (st_gender != null) {
                    if (!st_gender.equalsIgnoreCase("")) {
                        // This replace is global, so every occurrence of the word in the page is
                        // localized, not only this label.
                        data = data.replace("Gender", context.getString(R.string.gender));
                        data = data.replace("%gender%", st_gender);
                    } else {
                        data = data.replace("<li><strong>Gender </strong> : %gender%</li>", "<!--<li><strong>Gender </strong> : %gender%</li>-->");
                    }
                } else {
                    data = data.replace("<li><strong>Gender </strong> : %gender%</li>", "<!--<li><strong>Gender </strong> : %gender%</li>-->");
                }

                if (st_birthdate != null) {
                    if (!st_birthdate.equalsIgnoreCase("")) {
                        data = data.replace("Date Of Birth", context.getString(R.string.bod));
                        data = data.replace("%dob%", st_birthdate);
                    } else {
                        data = data.replace("<li><strong>Birth Date</strong> : %dob%</li>", "<!--<li><strong>Birth Date</strong> : %dob%</li>-->");
                    }
                } else {
                    data = data.replace("<li><strong>Birth Date</strong> : %dob%</li>", "<!--<li><strong>Birth Date</strong> : %dob%</li>-->");
                }

                if (st_nationality != null) {
                    if (!st_nationality.equalsIgnoreCase("")) {
                        data = data.replace("Nationality", context.getString(R.string.nationality));
                        data = data.replace("%nationality%", st_nationality);
                    } else {
                        data = data.replace("<li><strong>Nationality</strong> : %nationality%</li>", "<!--<li><strong>Nationality</strong> : %nationality%</li>-->");
                    }
                } else {
                    data = data.replace("<li><strong>Nationality</strong> : %nationality%</li>", "<!--<li><strong>Nationality</strong> : %nationality%</li>-->");
                }

                if (st_status != null) {
                    if (!st_status.equalsIgnoreCase("")) {
                        data = data.replace("Marital Status", context.getString(R.string.marital_status));
                        data = data.replace("%MaritalStatus%", st_status);
                    } else {
                        data = data.replace("<li><strong>Marital Status </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status </strong> : %MaritalStatus%</li>-->");
                    }
                } else {
                    data = data.replace("<li><strong>Marital Status </strong> : %MaritalStatus%</li>", "<!--<li><strong>Marital Status </strong> : %MaritalStatus%</li>-->");
                }
            }

            // References form two blocks, each with name, detail, email and mobile items. The
            // whole section is hidden when all six name, email and detail values are null, or when
            // all six are empty by TextUtils.isEmpty. The phone values play no part in this
            // choice, so a reference with only a phone does not keep the section visible.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                data = data.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>", "<!--" + "<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>" + "-->");
            } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                data = data.replace("<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>", "<!--" + "<div class=\"common\"><hs2>REFERENCE  </hs2> <span></span><ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul><ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul></div>" + "-->");
            } else {
                // The heading is localized before the per-block work. A block whose name, email
                // and detail are all null, or all empty, is hidden whole; otherwise each of its
                // items is checked separately.
                data = data.replace("REFERENCE", context.getString(R.string.reference_header));
                if (ref_name == null && ref_email == null && ref_detail == null) {
                    data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>", "<!--" + "<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>" + "-->");
                } else if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail)) {
                    data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>", "<!--" + "<ul style=\"margin-left:-10px;\"><li><strong>Name1</strong> : %ref1name%</li><li><strong>Detail1</strong> : %ref1detail%</li><li><strong>Email1</strong> : %ref1email%</li><li><strong>Mobile1</strong> : %ref1phone%</li></ul>" + "-->");
                } else {

                    if (ref_name != null) {
                        if (!ref_name.equalsIgnoreCase("")) {
                            data = data.replace("%ref1name%", ref_name);
                            data = data.replace("Name1", context.getString(R.string.reference_name_pdf));
                        } else {
                            // An empty first name removes its item outright instead of commenting
                            // it out, while the other items are commented; either way the item
                            // does not render.
                            data = data.replace("<li><strong>Name1</strong> : %ref1name%</li>", "");
                        }
                    } else {
                        data = data.replace("<li><strong>Name1</strong> : %ref1name%</li>", "");
                    }

                    if (ref_email != null) {
                        if (!ref_email.equalsIgnoreCase("")) {
                            data = data.replace("%ref1email%", ref_email);
                            data = data.replace("Email1", context.getString(R.string.reference_email_pdf));
                        } else {
                            data = data.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--" + "<li><strong>Email1</strong> : %ref1email%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Email1</strong> : %ref1email%</li>", "<!--" + "<li><strong>Email1</strong> : %ref1email%</li>" + "-->");
                    }

                    // The mobile item shows whenever the phone is non-empty, even though the phone
                    // did not count toward showing the block.
                    if (ref_phone != null) {
                        if (!ref_phone.equalsIgnoreCase("")) {
                            data = data.replace("%ref1phone%", ref_phone);
                            data = data.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                        } else {
                            data = data.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--" + "<li><strong>Mobile1</strong> : %ref1phone%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Mobile1</strong> : %ref1phone%</li>", "<!--" + "<li><strong>Mobile1</strong> : %ref1phone%</li>" + "-->");
                    }


                    if (ref_detail != null) {
                        if (!ref_detail.equalsIgnoreCase("")) {
                            data = data.replace("%ref1detail%", ref_detail);
                            data = data.replace("Detail1", context.getString(R.string.reference_detail_pdf));
                        } else {
                            data = data.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--" + "<li><strong>Detail1</strong> : %ref1detail%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Detail1</strong> : %ref1detail%</li>", "<!--" + "<li><strong>Detail1</strong> : %ref1detail%</li>" + "-->");
                    }
                }
                // The second block follows the same rules as the first, using the values with the
                // 2 suffix.
                if (ref_name2 == null && ref_email2 == null && ref_detail2 == null) {
                    data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>", "<!--" + "<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>" + "-->");
                } else if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2)) {
                    data = data.replace("<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>", "<!--" + "<ul style=\"margin-left:-10px;\"><li><strong>Name2</strong> : %ref2name%</li><li><strong>Detail2</strong> : %ref2detail%</li><li><strong>Email2</strong> : %ref2email%</li><li><strong>Mobile2</strong> : %ref2phone%</li></ul>" + "-->");
                } else {

                    if (ref_name2 != null) {
                        if (!ref_name2.equalsIgnoreCase("")) {
                            data = data.replace("%ref2name%", ref_name2);
                            data = data.replace("Name2", context.getString(R.string.reference_name_pdf));
                        } else {
                            data = data.replace("<li><strong>Name2</strong> : %ref2name%</li>", "");
                        }
                    } else {
                        data = data.replace("<li><strong>Name2</strong> : %ref2name%</li>", "");
                    }

                    if (ref_email2 != null) {
                        if (!ref_email2.equalsIgnoreCase("")) {
                            data = data.replace("%ref2email%", ref_email2);
                            data = data.replace("Email2", context.getString(R.string.reference_email_pdf));
                        } else {
                            data = data.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--" + "<li><strong>Email2</strong> : %ref2email%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Email2</strong> : %ref2email%</li>", "<!--" + "<li><strong>Email2</strong> : %ref2email%</li>" + "-->");
                    }

                    // The Mobile2 item is driven by ref_phone2.
                    if (ref_phone2 != null) {
                        if (!ref_phone2.equalsIgnoreCase("")) {
                            data = data.replace("%ref2phone%", ref_phone2);
                            data = data.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                        } else {
                            data = data.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--" + "<li><strong>Mobile2</strong> : %ref2phone%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Mobile2</strong> : %ref2phone%</li>", "<!--" + "<li><strong>Mobile2</strong> : %ref2phone%</li>" + "-->");
                    }

                    if (ref_detail2 != null) {
                        if (!ref_detail2.equalsIgnoreCase("")) {
                            data = data.replace("%ref2detail%", ref_detail2);
                            data = data.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                        } else {
                            data = data.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--" + "<li><strong>Detail2</strong> : %ref2detail%</li>" + "-->");
                        }
                    } else {
                        data = data.replace("<li><strong>Detail2</strong> : %ref2detail%</li>", "<!--" + "<li><strong>Detail2</strong> : %ref2detail%</li>" + "-->");
                    }
                }
            }

            // Only a non-null byte array shows the signature. The bytes are decoded to a Bitmap
            // and re-encoded as a Base64 data URI, so the page carries the image inline. Bytes
            // that BitmapFactory cannot decode give null, encoding then throws, and the whole
            // method returns null.
            if (byteArraysign != null) {
                // The label is matched with its surrounding angle brackets so that only the text
                // between tags changes. A bare replace of the word would also alter the
                // {SIGNATURE_PLACEHOLDER} marker and break the next step.
                data = data.replace(">SIGNATURE<", ">" + context.getString(R.string.signature_tag) + "<");
                data = data.replace("{SIGNATURE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length)));
            } else {
                // This pattern spells the label in English, which is still present because the
                // localizing branch was not taken.
                String signature = "<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"{SIGNATURE_PLACEHOLDER}\" alt=\"\"/></p></div>";
                data = data.replace(signature, "<!--" + signature + "-->");
            }
            // The profile photo takes the same decode-and-encode path; with no bytes, its image
            // div is commented out.
            if (byteArrayprofile != null) {
                data = data.replace("{IMAGE_PLACEHOLDER}", "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length)));
            } else {
                String photo = "<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>";
                data = data.replace(photo, "<!--" + photo + "-->");
            }

            if (st_declaration != null) {
                if (!st_declaration.equalsIgnoreCase("")) {
                    data = data.replace("Declaration", context.getString(R.string.declaration_hint));
                    data = data.replace("declaration will be here.", st_declaration);
                } else {
                    // The heading and its paragraph are hidden together, since the pattern covers
                    // both the h2 and the text.
                    data = data.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
                }
            } else {
                data = data.replace("<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>", "<!--<h2>Declaration </h2> <span></span><div class=\"wraper_right_common\"><p>declaration will be here.</p></div>-->");
            }

            // Reached only when every step succeeded; the string is the complete page, with styles
            // inlined and images embedded.
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the caller the page could not be built; the exception's stack trace is
            // printed first.
            return null;
        }
    }

    /**
     * Turns a Bitmap into Base64 text by compressing it to PNG in memory and encoding the bytes.
     * The quality of 100 has no effect for PNG, which is lossless. Base64.DEFAULT breaks the
     * output into lines, and a null image throws at compress.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immage = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immage.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

}
