/*
 * Builds one actor resume as a single HTML string by filling a fixed template read from storage.
 * actorFormat1 loads the user's data through the inherited getUserData, reads the template and its
 * stylesheet, and inlines the stylesheet. It then works through the page in a fixed order,
 * swapping sample text and %tokens% for the user's values and for labels from string resources.
 * Most empty sections and rows are wrapped in an HTML comment, so their markup stays in the string
 * but is not rendered; empty rows of the first reference are deleted instead. Photo and signature
 * bytes pass through encodeTobase64 into data URIs, and an exception anywhere outside the per-job
 * date parsing makes the method return null.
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
 * Declares no fields of its own. Every st_ value, model list and image byte array read below is
 * inherited from UserData.
 */
public class ActorFormat1 extends UserData
{

    /**
     * Returns the filled page, or null if any step throws. resume_type_format_error is only passed
     * on to getUserData. Every step is a String.replace over the whole page, which swaps every
     * match and does nothing when the text is absent. Each match string must therefore agree
     * character for character with the template, spaces and line breaks included. Otherwise a row
     * silently keeps its sample text, or fails to hide when it should.
     */
    public String actorFormat1(Context context, int resume_type_format_error)
    {

        String htmlString;
        try
        {

            // Comes before every read of the inherited fields, so the values used below are
            // whatever this call leaves in them.
            getUserData(context, resume_type_format_error);

            String mainhtml = "actor_resume_index1.html";
            String style = "actor_resume_style1.css";

            //Read main HTML file
            byte[] bytearray = AppUtils.readFileFromStorage(context, mainhtml);
            // new String decodes with the platform default charset, UTF-8 on Android. If the read
            // hands back null, this constructor throws, and the catch at the end turns that into a
            // null result.
            String mainString = new String(bytearray);
            htmlString = mainString;

            //Add style to html
            byte[] bytearray1 = AppUtils.readFileFromStorage(context, style);
            String styleString = new String(bytearray1);
            // Inlines the stylesheet by swapping the template's exact link tag for a style element
            // holding the CSS, so the returned string carries its own styling. If the tag in the
            // template differs by one space or by attribute order, the link stays and nothing is
            // embedded.
            htmlString = mainString.replace("<link href=\"actor_resume_style1.css\" rel=\"stylesheet\" type=\"text/css\">", "<style>" + styleString + "</style>");

            // The name feeds the large header here and, separately, the Name row in the personal
            // block further down.
            if (st_full_name != null)
            {
                if (!st_full_name.equals(""))
                {
                    // Splits on single spaces. With two or more parts, the first fills the h1 and
                    // the second the h3, so a three-word name shows only its first two words in
                    // the header. With one part, the whole name goes into the h1 and the h3 text
                    // is emptied.
                    String[] getName=st_full_name.split(" ");
                    if(getName.length>1)
                    {
                        // Replacement is global: every lowercase 'john' anywhere in the template
                        // takes the first part, and the same holds for 'anderson' on the next
                        // line.
                        htmlString = htmlString.replace("john", getName[0]);
                        htmlString = htmlString.replace("anderson", getName[1]);
                    }
                    else
                    {
                        htmlString = htmlString.replace("john", st_full_name);
                        htmlString = htmlString.replace("anderson", "");
                    }

                }
                else
                {
                    // Empty name: the h1 and h3 pair is commented out. The match needs the
                    // trailing space inside each tag exactly as written here.
                    htmlString = htmlString.replace("<h1>john </h1><h3>anderson </h3>", "<!--<h1>john </h1><h3>anderson </h3>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<h1>john </h1><h3>anderson </h3>", "<!--<h1>john </h1><h3>anderson </h3>-->");
            }


            // Unconditional, so the subtitle shows the localized actor label even when every other
            // field is empty.
            htmlString = htmlString.replace("<p>actor  </p>", "<p>" + context.getString(R.string.actor) + "</p>");


            // Contact is hidden in two passes: here when all three fields are null, and below when
            // all three are null or empty. TextUtils.isEmpty counts null as empty. For example,
            // email "" with number and address null fails this test, reaches the second one and is
            // hidden there.
            if (st_email == null && st_contact_number == null && st_address == null)
            {
                htmlString = htmlString.replace("<div class=\"common contact\"><h2>Contact</h2><p><strong>Address</strong>12 Example Road, Sample Town.</p><ul><li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li><li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li></ul></div>", "<!--<div class=\"common contact\"><h2>Contact</h2><p><strong>Address</strong>12 Example Road, Sample Town.</p><ul><li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li><li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li></ul></div>-->");
            }
            else
            {
                if (TextUtils.isEmpty(st_email) && TextUtils.isEmpty(st_contact_number) && TextUtils.isEmpty(st_address))
                {
                    htmlString = htmlString.replace("<div class=\"common contact\"><h2>Contact</h2><p><strong>Address</strong>12 Example Road, Sample Town.</p><ul><li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li><li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li></ul></div>", "<!--<div class=\"common contact\"><h2>Contact</h2><p><strong>Address</strong>12 Example Road, Sample Town.</p><ul><li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li><li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li></ul></div>-->");
                }
                else
                {
                    // Reached only when at least one of email, number or address has text; each
                    // row is then filled or hidden on its own. The heading swap is global, so any
                    // other 'Contact' text in the page is localized too.
                    htmlString = htmlString.replace("Contact", context.getString(R.string.contact));

                    if (st_email != null)
                    {
                        if (!st_email.equals(""))
                        {
                            // Only the visible 'mymail' text changes. The icon path in the row's
                            // style does not contain that text, so the icon is kept.
                            htmlString = htmlString.replace("mymail", st_email);

                        }
                        else
                        {
                            // Empty email: the whole li, icon style included, goes into a comment,
                            // so neither the icon nor the sample text is rendered.
                            htmlString = htmlString.replace("<li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li>", "<!--<li style=\"background:url(images/email_act_r_1.png) no-repeat left\">user@mail.example</li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li style=\"background:url(images/email_act_r_1.png) no-repeat left\">mymail</li>", "<!--<li style=\"background:url(images/email_act_r_1.png) no-repeat left\">user@mail.example</li>-->");
                    }

                    if (st_contact_number != null)
                    {
                        if (!st_contact_number.equals(""))
                        {
                            // The template's sample holds two numbers as one string, so one user
                            // value replaces both. A single number typed by the user ends up as
                            // the only number in the row.
                            htmlString = htmlString.replace("+000-1234-5678, +000-1234-5678", st_contact_number);

                        }
                        else
                        {
                            htmlString = htmlString.replace("<li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li>", "<!--<li style=\"background:url(images/call_act_r_1.png) no-repeat left\">+000-1234-5678, +000-1234-5678</li>-->");
                    }

                    if (st_address != null)
                    {
                        if (!st_address.equals(""))
                        {
                            // The label becomes the localized word followed by ': ', because the
                            // template puts no separator between the strong label and the address
                            // text. This swap is global and reaches any other 'Address' in the
                            // page.
                            htmlString = htmlString.replace("Address", context.getString(R.string.add) + ": ");

                            htmlString = htmlString.replace("12 Example Road, Sample Town.", st_address);

                        }
                        else
                        {
                            // Empty address: only the address paragraph is commented out, and the
                            // phone and email list below it stays.
                            htmlString = htmlString.replace("<p><strong>Address</strong>12 Example Road, Sample Town.</p>", "<!--<p><strong>Address</strong>12 Example Road, Sample Town.</p>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<p><strong>Address</strong>12 Example Road, Sample Town.</p>", "<!--<p><strong>Address</strong>12 Example Road, Sample Town.</p>-->");
                    }
                }
            }


            if (st_career_obj != null)
            {
                if (!st_career_obj.equals(""))
                {
                    // The localized heading is trimmed, so leading or trailing spaces in the
                    // string resource do not reach the page.
                    htmlString = htmlString.replace("CAREER OBJECTIVE", context.getString(R.string.career_objective).trim());

                    htmlString = htmlString.replace("career objective will here", st_career_obj);
                }
                else
                {
                    // The hiding match includes the single space before the empty span. A template
                    // without that space would leave the section visible with its sample text.
                    htmlString = htmlString.replace("<div class=\"common\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>", "<!--<div class=\"common\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<div class=\"common\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>", "<!--<div class=\"common\"><h2>CAREER OBJECTIVE</h2> <span></span><p>career objective will here</p></div>-->");
            }


            if (st_skill != null)
            {
                if (!st_skill.equals(""))
                {
                    // Splits on commas only, and items are not trimmed, so 'Dance, Singing' yields
                    // 'Dance' and ' Singing' with its leading space. A value with no comma gives a
                    // single item. Each item becomes its own li with the bullet image as its
                    // background.
                    String[] skils = st_skill.split(",");
                    if (skils.length > 1)
                    {

                    }
                    else
                    {
                        skils = st_skill.split(",");
                    }

                    String skills = "";
                    for (int i = 0; i < skils.length; i++)
                    {
                        String skill = skils[i];

                        skills = skills + "<li style=\"background:url(images/curcle_act_r_1.png) no-repeat left;\">" + skill + "</li>";
                    }


                    htmlString = htmlString.replace("SKILLS", context.getString(R.string.skill_head));

                    // Inserts the built list at the %skils% token. The template must spell the
                    // token the same way, or the list is dropped and the token text shows.
                    htmlString = htmlString.replace("%skils%", skills);


                }
                else
                {
                    // Both the null and the empty case comment out the whole skills div, heading
                    // and token together.
                    htmlString = htmlString.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>", "<!--<div class=\"common\"><h2>SKILLS </h2> <span></span>%skils%</div>-->");
            }


            // Date and place each test null and empty in one condition, so either can show while
            // the other is hidden.
            if (st_date != null && !st_date.equals(""))
            {
                htmlString = htmlString.replace("DATE", context.getString(R.string.signature_date_hint));

                // The stored date text is inserted as it is, with no parsing or reformatting, in
                // place of the template's sample date.
                htmlString = htmlString.replace("17-11-2016", st_date);
            }
            else
            {
                // The hiding match repeats the span and the ' :' exactly, so only this paragraph
                // goes into the comment.
                htmlString = htmlString.replace("<p><span>DATE :</span>17-11-2016</p>", "<!--<p><span>DATE :</span>17-11-2016</p>-->");
            }

            if (st_place != null && !st_place.equals(""))
            {
                // The match includes ' :', so the localized label is written back with ' :' to
                // keep the separator.
                htmlString = htmlString.replace("PLACE :", context.getString(R.string.signature_place_hint) + " :");


                htmlString = htmlString.replace("Ahmedabad", st_place);

            }
            else
            {
                htmlString = htmlString.replace("<p><span>PLACE :</span>Ahmedabad</p>", "<!--<p><span>PLACE :</span>Ahmedabad</p>-->");
            }


            if (st_language != null)
            {
                if (!st_language.equals(""))
                {
                    String languages = "";
                    String language[] = st_language.split("\n");
                    if (language.length > 1)
                    {

                    }
                    else
                    {
                        language = st_language.split(",");

                    }

                    for (int i = 0; i < language.length; i++)
                    {

                        languages = languages + "<li>" + language[i].trim() + "</li>";

                    }

                    htmlString = htmlString.replace("Languages", context.getString(R.string.languages));

                    htmlString = htmlString.replace("your languages", st_language.substring(0, st_language.length() - 1));
                }
                else
                {
                    // Empty languages: only the languages li is commented out, and the other rows
                    // of the same list stay.
                    htmlString = htmlString.replace("<li><span>Languages :</span>your languages</li>", "<!--<li><span>Languages :</span>your languages</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><span>Languages :</span>your languages</li>", "<!--<li><span>Languages :</span>your languages</li>-->");
            }


            if (st_hobbies != null)
            {
                if (!st_hobbies.equals(""))
                {
                    String hobbies = "";
                    // Line breaks take priority. A value with at least one line break is split by
                    // lines, and a single-line value is split on commas instead. For example,
                    // 'Reading, Chess' has no line break, so it becomes 'Reading' and 'Chess'
                    // after each item is trimmed.
                    String hobby[] = st_hobbies.split("\n");
                    if (hobby.length > 1)
                    {

                    }
                    else
                    {
                        hobby = st_hobbies.split(",");

                    }

                    for (int i = 0; i < hobby.length; i++)
                    {

                        hobbies = hobbies + "<li>" + hobby[i].trim() + "</li>";

                    }

                    htmlString = htmlString.replace("Hobbies", context.getString(R.string.personal_hobby_hint));

                    // Each hobby becomes its own li, and all of them are inserted where %hobbies%
                    // stands inside the Hobbies row.
                    htmlString = htmlString.replace("%hobbies%", hobbies);

                }
                else
                {
                    // The match holds five spaces after 'Hobbies' inside the strong tag, which the
                    // template must repeat exactly for the row to hide.
                    htmlString = htmlString.replace("<li><strong>Hobbies     </strong> : %hobbies%</li>", "<!--<li><strong>Hobbies     </strong> : %hobbies%</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Hobbies     </strong> : %hobbies%</li>", "<!--<li><strong>Hobbies     </strong> : %hobbies%</li>-->");
            }



            // An empty list comments out the heading and the token together. A null list would
            // throw here and make the whole result null.
            if (educationModellist.size() != 0)
            {
                // Global swap: every lowercase 'education' in the page becomes the localized tag,
                // not only the h3 heading.
                htmlString = htmlString.replace("education", context.getString(R.string.edu_tag));




                String eduDetails = "";
                for (int i = 0; i < educationModellist.size(); i++)
                {
                    // Each entry becomes one row: the passing year in the left column, the degree
                    // as the heading, and 'In school under university' as the text.
                    eduDetails = eduDetails + "<div class=\"common\"><div class=\"left01\"><p>" + educationModellist.get(i).getPassingYear() + " </p></div>";
                    eduDetails = eduDetails + "<div class=\"right01\"><h4>" + educationModellist.get(i).getDegree() + "</h4><p> In ";
                    eduDetails = eduDetails + educationModellist.get(i).getSchool() + " under " + educationModellist.get(i).getUniversity();

                    // Only a 'Completed' entry shows a score. A 'Percentage' type appends '%' and
                    // any other non-null type appends 'CGP', so 78 renders ' with 78%.' and 8.2 of
                    // another type renders ' with 8.2CGP.'. A null status throws here and the
                    // method returns null.
                    if (educationModellist.get(i).getPursue_status().equals("Completed"))
                    {
                        if (educationModellist.get(i).getPer_type() != null)
                        {

                            if (educationModellist.get(i).getPer_type().equals("Percentage"))
                            {
                                eduDetails = eduDetails + " with " + educationModellist.get(i).getPercentage() + "%.</p></div></div>";
                            }
                            else
                            {
                                eduDetails = eduDetails + " with " + educationModellist.get(i).getPercentage() + "CGP.</p></div></div>";
                            }

                        }
                        else
                        {
                            // Without a score type the row closes with no score.
                            eduDetails = eduDetails + "</p></div></div>";
                        }

                    }

                    else
                    {
                        // Entries not marked 'Completed' close the row with no score.
                        eduDetails = eduDetails + "</p></div></div>";
                    }
                }
                String eduDetail = eduDetails;

                // The concatenated rows replace the single %eduDetails% token, so the template
                // needs only one slot however many entries there are.
                htmlString = htmlString.replace("%eduDetails%", eduDetail);


            }
            else
            {
                htmlString = htmlString.replace("<h3>education</h3>%eduDetails%", "<!--<h3>education</h3>%eduDetails%-->");
            }


            if (workexperienceModellist.size() != 0)
            {
                String experienceDetails = "";

                for (int i = 0; i < workexperienceModellist.size(); i++)
                {
                    // The start date text must match dd-MM-yyyy, for example '05-03-2019'; text in
                    // another shape throws from parse and the entry is skipped.
                    String fdate = workexperienceModellist.get(i).getFromDate();

                    // A new formatter is built for each entry. Parsing is lenient by default, so
                    // '31-02-2019' rolls over to 3 March instead of failing.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                    Date d1 = null;
                    Date d2 = null;

                    try
                    {
                        d1 = sdf.parse(fdate);

                        String fYear;
                        String fmonth;
                        String toYear;
                        String tomonth;
                        Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
                        cal1.setTime(d1);

                        fYear = String.valueOf(cal1.get(Calendar.YEAR));
                        // The month is abbreviated in the device's default locale, so '05-03-2019'
                        // gives 'Mar' in English and '2019' as the year.
                        fmonth = new SimpleDateFormat("MMM").format(cal1.getTime());

                        String tdate = workexperienceModellist.get(i).getToDate();

                        // The exact text "Till Date", or no end date, marks an ongoing job. No date
                        // is parsed for it.
                        if (!TextUtils.isEmpty(tdate) && !tdate.equals("Till Date"))
                        {
                            d2 = sdf.parse(tdate);

                            Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
                            cal2.setTime(d2);

                            toYear = String.valueOf(cal2.get(Calendar.YEAR));
                            tomonth = new SimpleDateFormat("MMM").format(cal2.getTime());

                            // The end date is rebuilt in the same 'Mon , yyyy' shape as the start.
                            // A rebuilt value is never empty or 'Till Date', so the check below
                            // then takes the range branch.
                            tdate = tomonth + " " + "," + " " + toYear;
                        }


                        // '05-03-2019' ends up as 'Mar , 2019', with a space on each side of the
                        // comma.
                        fdate = fmonth + " " + "," + " " + fYear;


                        // The entry's row opens only once its dates have parsed.
                        experienceDetails = experienceDetails + "<div class=\"common\"><div class=\"left01\"><p>";
                        if (TextUtils.isEmpty(tdate) || tdate.equals("Till Date"))
                        {
                            // An ongoing job reads, for example, 'Mar , 2019 - Present'.
                            experienceDetails = experienceDetails + fdate + " - Present</p>";
                        }
                        else
                        {
                            // A finished job reads, for example, 'Mar , 2019 - Jun , 2021'.
                            experienceDetails = experienceDetails + fdate + " - " + tdate + "</p>";
                        }

                        experienceDetails = experienceDetails + "</div><div class=\"right01\">";
                        // The designation becomes the row heading and the role the paragraph under
                        // it; both are inserted as stored.
                        experienceDetails = experienceDetails + "<h4>" + workexperienceModellist.get(i).getDesignation() + " </h4><p>";
                        experienceDetails = experienceDetails + workexperienceModellist.get(i).getRole() + "</p></div></div>";

                    }
                    catch (Exception e)
                    {
                        // A parse error in one entry skips that entry only. The loop goes on with the
                        // next one, and the outer method does not fail.
                        e.printStackTrace();
                    }
                }

                // In this template the experience section carries the TRAINING heading, and the
                // localized training label replaces it.
                htmlString = htmlString.replace("TRAINING", context.getString(R.string.training_label));

                // If every entry failed to parse, the token becomes an empty string while the
                // localized heading stays.
                htmlString = htmlString.replace("%expDetail%", experienceDetails);

            }
            else
            {


                // The hiding match has two spaces after TRAINING, as the template has.
                htmlString = htmlString.replace("<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>", "<!--<div class=\"common\"><h2>TRAINING  </h2> <span></span>%expDetail%</div>-->");
            }


            if (projectModelRealmList.size() != 0)
            {

                String projectDetail = "";
                for (int i = 0; i < projectModelRealmList.size(); i++)
                {
                    // Each project is its own list of four rows: role, title under the theater
                    // label, expertise under the director label, and duration. The labels come
                    // from resources and the values are inserted as stored.
                    projectDetail = projectDetail + "<ul style=\"margin-left:-10px;\">   ";
                    projectDetail = projectDetail + "<li><strong>" + context.getString(R.string.role_pdf) + "</strong> :" + projectModelRealmList.get(i).getRole() + "</li>";
                    projectDetail = projectDetail + "<li><strong>" + context.getString(R.string.theater_info) + "</strong> :" + projectModelRealmList.get(i).getTitle() + "</li>";

                    projectDetail = projectDetail + "<li><strong>" + context.getString(R.string.director_info) + "</strong> :" + projectModelRealmList.get(i).getExpertize() + "</li>";


                    projectDetail = projectDetail + "<li><strong>" + context.getString(R.string.duration) + "</strong> :" + projectModelRealmList.get(i).getDuration() + "</li>";

                    projectDetail = projectDetail + "</ul>";

                }


                // The section heading reuses the same theater string as the title row label inside
                // each project.
                htmlString = htmlString.replace("THEATER", context.getString(R.string.theater_info));

                htmlString = htmlString.replace("%projDetails%", projectDetail);



            }
            else
            {

                // The hiding match keeps the space between %projDetails% and the closing div,
                // which differs from the film and training sections.
                htmlString = htmlString.replace("<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails% </div>", "<!--<div class=\"common\"><h2>THEATER  </h2> <span></span>%projDetails% </div>-->");
            }


            if (filmsModelRealmList.size() != 0)
            {

                String film_Detail = "";
                for (int i = 0; i < filmsModelRealmList.size(); i++)
                {
                    film_Detail = film_Detail + "<ul style=\"margin-left:-10px;\">   ";
                    // Same four rows as a theater project, with the title labelled as a film and
                    // the director row filled from getDirector().
                    film_Detail = film_Detail + "<li><strong>" + context.getString(R.string.role_pdf) + "</strong> :" + filmsModelRealmList.get(i).getRole() + "</li>";
                    film_Detail = film_Detail + "<li><strong>" + context.getString(R.string.film_name_info) + "</strong> :" + filmsModelRealmList.get(i).getTitle() + "</li>";
                    film_Detail = film_Detail + "<li><strong>" + context.getString(R.string.director_info) + "</strong> :" + filmsModelRealmList.get(i).getDirector() + "</li>";
                    film_Detail = film_Detail + "<li><strong>" + context.getString(R.string.duration) + "</strong> :" + filmsModelRealmList.get(i).getDuration() + "</li>";
                    film_Detail = film_Detail + "</ul>";

                }

                // Global swap, so any other uppercase 'FILM' in the page is also replaced by the
                // localized heading.
                htmlString = htmlString.replace("FILM", context.getString(R.string.film_head));

                htmlString = htmlString.replace("%filmDetails%", film_Detail);

            }
            else
            {

                // The film hiding match has two spaces after FILM and no space before the closing
                // div.
                htmlString = htmlString.replace("<div class=\"common\"><h2>FILM  </h2> <span></span>%filmDetails%</div>", "<!--<div class=\"common\"><h2>FILM  </h2> <span></span>%filmDetails%</div>-->");
            }


            if (achivementModelRealmList.size() != 0)
            {
                String achDetail = "";
                for (int i = 0; i < achivementModelRealmList.size(); i++)
                {
                    // Each achievement gives a bold 'name - year' line and a sentence that opens
                    // with the fixed English text 'I Have Achieved'; that text is not taken from
                    // resources.
                    achDetail = achDetail + "<p><strong>" + achivementModelRealmList.get(i).getAchivement_name() + " - " + achivementModelRealmList.get(i).getAchivement_year() + "</strong></p>";
                    achDetail = achDetail + "<p>I Have Achieved " + achivementModelRealmList.get(i).getAchivement_detail() + "</p>";
                }


                htmlString = htmlString.replace("ACHIEVEMENTS", context.getString(R.string.achieve_tag));

                htmlString = htmlString.replace("%achDetails%", achDetail);
            }
            else
            {

                htmlString = htmlString.replace("<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>", "<!--<div class=\"common\"><h2>ACHIEVEMENTS </h2> <span></span>%achDetails%</div>-->");
            }


            // The five personal rows are hidden together when all five fields are null or empty;
            // the language, hobby and actor rows of the block are handled on their own.
            if (st_full_name == null && st_birthdate == null && st_gender == null && st_nationality == null && st_status == null)
            {

                // The five rows are matched as one block joined by '\n'. The template must place
                // them on consecutive lines with nothing else between them, or the block is not
                // hidden.
                htmlString = htmlString.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");

            }
            else
            {
                if (TextUtils.isEmpty(st_full_name) && TextUtils.isEmpty(st_birthdate) && TextUtils.isEmpty(st_gender) && TextUtils.isEmpty(st_nationality) && TextUtils.isEmpty(st_status))
                {
                    htmlString = htmlString.replace("<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Name :</span> %pname% </li>\n<li><span>Gender :</span>%gender% </li>\n<li><span>Date Of Birth :</span> %dob%</li>\n<li><span>Nationality :</span> %nationality%</li>\n<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                }
                else
                {
                    // Reached when at least one of the five fields has text; the heading is
                    // localized and each row is then filled or hidden on its own.
                    htmlString = htmlString.replace("PERSONAL INFORMATION", context.getString(R.string.personal_detail));

                    if (st_full_name != null)
                    {
                        if (!st_full_name.equals(""))
                        {
                            htmlString = htmlString.replace("Name", context.getString(R.string.Name));
                            // The %pname% token receives the full name as stored, unlike the
                            // header at the top, which shows only the first two words.
                            htmlString = htmlString.replace("%pname%", st_full_name);
                        }
                        else
                        {
                            htmlString = htmlString.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li><span>Name :</span> %pname% </li>", "<!--<li><span>Name :</span> %pname% </li>-->");
                    }


                    if (st_gender != null)
                    {
                        if (!st_gender.equals(""))
                        {
                            htmlString = htmlString.replace("Gender", context.getString(R.string.gender));
                            // Gender, birth date, nationality and marital status follow the same
                            // pattern: the label is swapped first, then the token, and an empty or
                            // null value comments out that single li.
                            htmlString = htmlString.replace("%gender%", st_gender);
                        }
                        else
                        {
                            htmlString = htmlString.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li><span>Gender :</span>%gender% </li>", "<!--<li><span>Gender :</span>%gender% </li>-->");
                    }

                    if (st_birthdate != null)
                    {
                        if (!st_birthdate.equals(""))
                        {
                            htmlString = htmlString.replace("Date Of Birth", context.getString(R.string.bod));

                            // The birth date text is inserted as stored, with no date parsing.
                            htmlString = htmlString.replace("%dob%", st_birthdate);
                        }
                        else
                        {
                            htmlString = htmlString.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li><span>Date Of Birth :</span> %dob%</li>", "<!--<li><span>Date Of Birth :</span> %dob%</li>-->");
                    }
                    if (st_nationality != null)
                    {
                        if (!st_nationality.equals(""))
                        {
                            htmlString = htmlString.replace("Nationality", context.getString(R.string.nationality));

                            htmlString = htmlString.replace("%nationality%", st_nationality);
                        }
                        else
                        {
                            htmlString = htmlString.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li><span>Nationality :</span> %nationality%</li>", "<!--<li><span>Nationality :</span> %nationality%</li>-->");
                    }


                    if (st_status != null)
                    {
                        if (!st_status.equals(""))
                        {
                            // The match 'Marital Status' is global and covers the label in this
                            // row.
                            htmlString = htmlString.replace("Marital Status", context.getString(R.string.marital_status));

                            htmlString = htmlString.replace("%MaritalStatus%", st_status);
                        }
                        else
                        {
                            htmlString = htmlString.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                        }
                    }
                    else
                    {
                        htmlString = htmlString.replace("<li><span>Marital Status :</span>%MaritalStatus%</li>", "<!--<li><span>Marital Status :</span>%MaritalStatus%</li>-->");
                    }
                }

            }

            // Height needs both feet and inches; if either is null or empty, the row is hidden.
            // The sample value uses a right double quotation mark, and it is replaced by feet, a
            // plain double quote and inches, so 5 and 7 give 5"7.
            if (stHeightFeet != null && stHeightInch != null)
            {
                if (!stHeightFeet.equals("") && !stHeightInch.equals(""))
                {
                    htmlString = htmlString.replace("Height", context.getString(R.string.height_info));

                    htmlString = htmlString.replace("5\u201d5", stHeightFeet+"\""+stHeightInch);


                }
                else
                {
                    // The hiding match has two spaces after the label and no colon, matching the
                    // template row; the commented copy's own text has no effect on the page.
                    htmlString = htmlString.replace("<li><strong>Height</strong>  5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Height</strong>  5\u201d5</li>", "<!--<li><strong>Height</strong> : 5\u201d5</li>-->");
            }



            if (stWeight != null)
            {
                if (!stWeight.equals(""))
                {
                    htmlString = htmlString.replace("Weight", context.getString(R.string.weight_info));

                    // The match is the closing strong tag plus two spaces and '55', so only text
                    // in exactly that position changes, not every '55' in the page.
                    htmlString = htmlString.replace("</strong>  55</li>", "</strong>  " + stWeight + "</li>");


                }
                else
                {
                    // An empty or null weight comments out the weight li alone.
                    htmlString = htmlString.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Weight</strong>  55</li>", "<!--<li><strong>Weight</strong> : 55</li>-->");
            }



            if (stHairColor != null)
            {
                if (!stHairColor.equals(""))
                {
                    htmlString = htmlString.replace("Hair Color", context.getString(R.string.hair_color_info));

                    // %hc% and %ec% are tokens that appear only in their rows, so these value
                    // swaps touch nothing else; the label swaps before them are global.
                    htmlString = htmlString.replace("%hc%", stHairColor);


                }
                else
                {
                    htmlString = htmlString.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong>  Brown</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Hair Color</strong>  %hc%</li>", "<!--<li><strong>Hair Color</strong>  Brown</li>-->");
            }


            if (stEyeColor != null)
            {
                if (!stEyeColor.equals(""))
                {
                    htmlString = htmlString.replace("Eye Colour", context.getString(R.string.eye_color_info));

                    htmlString = htmlString.replace("%ec%", stEyeColor);


                }
                else
                {
                    htmlString = htmlString.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong>  Black</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Eye Colour</strong>  %ec%</li>", "<!--<li><strong>Eye Colour</strong>  Black</li>-->");
            }



            // Both ends of the playing age must have text, or the row is hidden. As with weight,
            // the match is anchored on the closing strong tag and ' : 22', so only that row's
            // sample value is replaced.
            if (stAgeStartYr != null && stAgeEndYr != null)
            {
                if (!stAgeStartYr.equals("") && !stAgeEndYr.equals(""))
                {
                    htmlString = htmlString.replace("Playing Age", context.getString(R.string.playing_age_info));

                    htmlString = htmlString.replace("</strong> : 22</li>", "</strong> : " + stAgeStartYr+"to"+stAgeEndYr + "</li>");


                }
                else
                {
                    htmlString = htmlString.replace("<li><strong>Playing Age</strong> : 22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<li><strong>Playing Age</strong> : 22</li>", "<!--<li><strong>Playing Age</strong> : 22</li>-->");
            }


            // References use the same two-pass hiding as Contact, over the name, email and detail
            // of both references. The phone fields take no part in these tests.
            if (ref_name == null && ref_email == null && ref_detail == null && ref_name2 == null && ref_email2 == null && ref_detail2 == null)
            {
                htmlString = htmlString.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>", "<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");

            }
            else
            {
                if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail) && TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2))
                {
                    htmlString = htmlString.replace("<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>", "<!--<div class=\"common1\"> <h3>Reference Details </h3> <ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul><br/> <ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul> </div>-->");
                }
                else
                {

                    // Reached when any of the six tested fields has text; the shared heading is
                    // localized once, then each reference list is decided separately.
                    htmlString = htmlString.replace("Reference Details", context.getString(R.string.reference_header));


                    // First reference: the list is hidden when its name, email and detail are all
                    // null, or all null or empty; otherwise each row is filled or deleted on its
                    // own.
                    if (ref_name == null && ref_email == null && ref_detail == null)
                    {
                        htmlString = htmlString.replace("<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>", "<!--<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");

                    }
                    else
                    {

                        if (TextUtils.isEmpty(ref_name) && TextUtils.isEmpty(ref_email) && TextUtils.isEmpty(ref_detail))
                        {
                            htmlString = htmlString.replace("<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>", "<!--<ul> <li><span>Name1 :</span> %ref1name%</li> <li> <span> Detail1 :</span> %ref1detail%</li> <li> <span>Email1 :</span> %ref1email%</li> <li> <span>Mobile1 :</span> %ref1phone%</li> </ul>-->");
                        }
                        else
                        {
                            if (ref_name != null)
                            {
                                if (!ref_name.equals(""))
                                {

                                    // Value first, then label. Empty or null rows of the first
                                    // reference are replaced with an empty string, so they are
                                    // gone from the output rather than commented out.
                                    htmlString = htmlString.replace("%ref1name%", ref_name);

                                    htmlString = htmlString.replace("Name1", context.getString(R.string.reference_name_pdf));


                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li><span>Name1 :</span> %ref1name%</li>", "");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li><span>Name1 :</span> %ref1name%</li>", "");
                            }


                            if (ref_email != null)
                            {
                                if (!ref_email.equals(""))
                                {

                                    htmlString = htmlString.replace("%ref1email%", ref_email);

                                    htmlString = htmlString.replace("Email1", context.getString(R.string.reference_email_pdf));
                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li> <span>Email1 :</span> %ref1email%</li>", "");
                            }


                            // The phone row is kept or removed on ref_phone alone, even though
                            // ref_phone played no part in deciding whether to keep this list.
                            if (ref_phone != null)
                            {
                                if (!ref_phone.equals(""))
                                {

                                    htmlString = htmlString.replace("%ref1phone%", ref_phone);

                                    htmlString = htmlString.replace("Mobile1", context.getString(R.string.reference_phone_pdf));
                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li> <span>Mobile1 :</span> %ref1phone%</li>", "");
                            }


                            if (ref_detail != null)
                            {
                                if (!ref_detail.equals(""))
                                {

                                    htmlString = htmlString.replace("%ref1detail%", ref_detail);

                                    htmlString = htmlString.replace("Detail1", context.getString(R.string.reference_detail_pdf));


                                }
                                else
                                {
                                    // The match repeats the space before 'Detail1' inside the
                                    // span; the second reference's detail row has no such space.
                                    htmlString = htmlString.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                                }

                            }
                            else
                            {
                                htmlString = htmlString.replace("<li> <span> Detail1 :</span> %ref1detail%</li>", "");
                            }


                        }
                    }


                    // When the second reference's name, email and detail are all null, the second
                    // list is put inside an HTML comment.
                    if (ref_name2 == null && ref_email2 == null && ref_detail2 == null)
                    {
                        htmlString = htmlString.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                    }
                    else
                    {
                        if (TextUtils.isEmpty(ref_name2) && TextUtils.isEmpty(ref_email2) && TextUtils.isEmpty(ref_detail2))
                        {
                            htmlString = htmlString.replace("<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>", "<!--<ul> <li><span> Name2 :</span>%ref2name%</li> <li><span>Detail2 :</span>%ref2detail%</li> <li><span>Email2 :</span>%ref2email%</li> <li><span>Mobile2 :</span>%ref2phone%</li> </ul>-->");
                        }
                        else
                        {

                            if (ref_name2 != null)
                            {
                                if (!ref_name2.equals(""))
                                {

                                    // The second reference's rows are commented out when empty,
                                    // and their matches have no space after '<li>', unlike the
                                    // email, phone and detail rows of the first list.
                                    htmlString = htmlString.replace("%ref2name%", ref_name2);

                                    String vref2name = htmlString.replace("Name2", context.getString(R.string.reference_name_pdf));
                                    htmlString = vref2name;

                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li><span> Name2 :</span>%ref2name%</li>", "<!--<li><span> Name2 :</span>%ref2name%</li>-->");
                            }


                            if (ref_email2 != null)
                            {
                                if (!ref_email2.equals(""))
                                {
                                    htmlString = htmlString.replace("%ref2email%", ref_email2);

                                    String vref2email = htmlString.replace("Email2", context.getString(R.string.reference_email_pdf));
                                    htmlString = vref2email;

                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li><span>Email2 :</span>%ref2email%</li>", "<!--<li><span>Email2 :</span>%ref2email%</li>-->");
                            }


                            // As with the first list, the phone row depends on ref_phone2 alone
                            // and not on the tests that decided to keep the list.
                            if (ref_phone2 != null)
                            {
                                if (!ref_phone2.equals(""))
                                {

                                    htmlString = htmlString.replace("%ref2phone%", ref_phone2);

                                    String vref2phone = htmlString.replace("Mobile2", context.getString(R.string.reference_phone_pdf));
                                    htmlString = vref2phone;
                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li><span>Mobile2 :</span>%ref2phone%</li>", "<!--<li><span>Mobile2 :</span>%ref2phone%</li>-->");
                            }


                            if (ref_detail2 != null)
                            {
                                if (!ref_detail2.equals(""))
                                {

                                    htmlString = htmlString.replace("%ref2detail%", ref_detail2);

                                    String vref2detail = htmlString.replace("Detail2", context.getString(R.string.reference_detail_pdf));
                                    htmlString = vref2detail;
                                }
                                else
                                {
                                    htmlString = htmlString.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                                }
                            }
                            else
                            {
                                htmlString = htmlString.replace("<li><span>Detail2 :</span>%ref2detail%</li>", "<!--<li><span>Detail2 :</span>%ref2detail%</li>-->");
                            }


                        }
                    }

                }


            }


            // With signature bytes, the heading is localized first, then the template image path
            // is swapped for a data URI. If the bytes do not decode, BitmapFactory returns null,
            // encodeTobase64 throws, and the whole method returns null.
            if (byteArraysign != null)
            {
                String vsign = null;

                htmlString = htmlString.replace("SIGNATURE", context.getString(R.string.signature_tag));


                vsign = "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArraysign, 0, byteArraysign.length));
                String sign = htmlString.replace("images/sign_act_r_1.png", vsign);
                htmlString = sign;

            }
            else
            {
                // No signature: the whole footer block, heading and image, is commented out.
                htmlString = htmlString.replace("<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign_act_r_1.png\" alt=\"\"/></p></div>", "<!--<div class=\"lastfooter_right\"><p><strong>SIGNATURE</strong></p><p><img src=\"images/sign_act_r_1.png\" alt=\"\"/></p></div>-->");
            }


            if (byteArrayprofile != null)
            {

                String vprofile = null;


                vprofile = "data:image/bmp;base64," + encodeTobase64(BitmapFactory.decodeByteArray(byteArrayprofile, 0, byteArrayprofile.length));

                // Only the {IMAGE_PLACEHOLDER} token inside the img src is replaced; with no
                // photo, the whole image div is commented out instead.
                String pimag = htmlString.replace("{IMAGE_PLACEHOLDER}", vprofile);

                htmlString = pimag;

            }
            else
            {
                htmlString = htmlString.replace("<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>", "<!--<div class=\"prfile-img\"><img src=\"{IMAGE_PLACEHOLDER}\" alt=\"\" /></div>-->");
            }

            if (st_declaration != null)
            {
                if (!st_declaration.equals(""))
                {
                    // The heading swap is global and matches 'Declaration' with a capital D; the
                    // value then replaces the sample sentence.
                    htmlString = htmlString.replace("Declaration", context.getString(R.string.declaration_hint));

                    htmlString = htmlString.replace("declaration will be here.", st_declaration);
                }
                else
                {
                    // The hiding match starts two divs but closes only one, so the commented span
                    // is exactly that text as it appears in the template.
                    htmlString = htmlString.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>", "<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
                }
            }
            else
            {
                htmlString = htmlString.replace("<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>", "<!--<div class=\"common\"><h2>Declaration</h2><div class=\"wraper_right_common\"> <p>declaration will be here.</p> </div>-->");
            }


        }
        catch (Exception e)
        {
            // Any exception that reaches here discards the page built so far: the caller gets null
            // and the stack trace is printed.
            htmlString = null;
            e.printStackTrace();
        }

        return htmlString;

    }


    /**
     * Compresses the bitmap to PNG, a lossless format that ignores the quality argument of 100,
     * and returns the bytes as Base64 text. The DEFAULT flag breaks the output into lines. A null
     * image throws at compress, which the caller's catch turns into a null page.
     */
    public static String encodeTobase64(Bitmap image)
    {

        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }


}
