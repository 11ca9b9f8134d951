package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.google.firebase.storage.StorageReference;
import com.syrolor.resumecreator.Fragments.Resumes;
import com.syrolor.resumecreator.Model.DetailModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    private Context context;

    /** The host's part: the templates already downloaded into the Downloads folder. */
    static void downloaded(String name) throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        try (InputStream in = StorageReference.class.getResourceAsStream("objects/" + name)) {
            Files.copy(in, new File(downloads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Before
    public void templates() throws Exception {
        context = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 6; i++) {
            downloaded("actor_resume_index" + i + ".html");
            downloaded("actor_resume_style" + i + ".css");
            downloaded("gd_resume_index" + i + ".html");
            downloaded("gd_resume_style" + i + ".css");
        }
    }

    /** What a reader sees: no comments, no inlined stylesheet, no embedded image data. */
    private static String shown(String html) {
        return html.replaceAll("(?s)<!--.*?-->", "").replaceAll("(?s)<style>.*?</style>", "")
                .replaceAll("data:image[^\"]*", "data:image");
    }

    /** What no resume shows: a placeholder, source text or a template's sample value. */
    private static void clean(String shown) {
        Matcher left = Pattern.compile("%\\w+%|\\{\\w+}|htmlString").matcher(shown);
        assertFalse(left.find() ? left.group() : "", left.find(0));
        String lower = shown.toLowerCase(Locale.ROOT);
        for (String sample : new String[]{"john", "jhon", "jordan", "miles", "jane", "alex", "sample", "will here",
                "will be here", "17-11-2016", "ahmedabad", "mymail", "+000", "5550100", "5550123456", "0000000000",
                "info@", "icloud", "graphic designer", "u201d", "\u201d", "gujarati", "unmarried", "your ", "images/sign"}) {
            assertFalse(sample, lower.contains(sample));
        }
    }

    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** A complete resume with some of its fields changed, as older or partly saved steps leave them. */
    private static DetailModel changed(int id, String careerType, Consumer<DetailModel> change) {
        DetailModel model = Resumes.full(id, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        change.accept(model);
        realm.commitTransaction();
        return model;
    }

    /**
     * A format run on a resume with data in every section (a phone and a date that hold 55 and
     * 22, two references with their own phones) shows each field once as typed, the photo and
     * signature embedded, and nothing that {@link #clean} rejects; neither does the least complete
     * resume, whose empty parts are left out.
     */
    private String check(Format format, String careerType) {
        DetailModel full = Resumes.full(1, careerType);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        full.setPhone("9988776655");
        full.setDoB("3/2/2022");
        full.setReferencePhone("5552220001");
        full.setReferencePhone2("5553330002");
        realm.commitTransaction();
        Resumes.least(2, careerType);
        String filled = format.html(context, 1);
        assertFalse(filled.contains("<link href="));
        String shown = shown(filled);
        assertTrue(shown.contains("Ann Lee"));
        assertTrue(shown.contains("data:image"));
        clean(shown);
        for (String value : new String[]{"9988776655", "3/2/2022", "5552220001", "5553330002", "ann@example.com",
                "bob@example.com", "eve@example.com", "Hamlet", "Best paper", "Irish", "Goa University"}) {
            assertEquals(value, 1, shown.split(Pattern.quote(value), -1).length - 1);
        }
        if (careerType.equals("Actor")) {
            assertTrue(Pattern.compile("<h2[^>]*>Films\\s*</h2>").matcher(shown).find());
        }
        assertEquals(count(shown, "<div"), count(shown, "</div>"));
        String least = shown(format.html(context, 2));
        assertTrue(least.contains("bob@example.com"));
        clean(least);

        // Fields left null beside filled ones, rows left empty, an education entry without a
        // score type and a training or job entry without an end date: the page still comes
        // back, shows the entry, hides the empty rows and closes every block it opens.
        changed(3, careerType, model -> {
            model.setEmail(null);
            model.setAddress("");
            model.setDoB(null);
            model.setNationality(null);
            model.setReferenceEmail(null);
            model.setReferenceDetail("");
            model.setReferenceName2(null);
            model.getEducationModellist().get(0).setPer_type(null);
            model.getWorkExpModelRealmList().get(0).setCompany_status("Previously");
            model.getWorkExpModelRealmList().get(0).setToDate("");
        });
        String partly = shown(format.html(context, 3));
        clean(partly);
        assertTrue(partly.contains("Layouts"));
        assertEquals(count(partly, "<div"), count(partly, "</div>"));
        assertEquals(count(partly, "<p>") + count(partly, "<p "), count(partly, "</p>"));

        // Empty contact and personal steps and an empty first reference are hidden, as are null
        // ones and a declaration never written.
        changed(4, careerType, model -> {
            model.setEmail("");
            model.setPhone("");
            model.setAddress("");
            model.setFullName("");
            model.setGender("");
            model.setDoB("");
            model.setNationality("");
            model.setMaritalStatus("");
            model.setReferenceName("");
            model.setReferenceDetail("");
            model.setReferenceEmail("");
            model.setReferencePhone("");
            model.setDeclaration("");
        });
        clean(shown(format.html(context, 4)));
        changed(5, careerType, model -> {
            model.setEmail(null);
            model.setPhone(null);
            model.setAddress(null);
            model.setFullName(null);
            model.setGender(null);
            model.setDoB(null);
            model.setNationality(null);
            model.setMaritalStatus(null);
            model.setReferenceName(null);
            model.setReferenceDetail(null);
            model.setReferenceEmail(null);
            model.setReferencePhone(null);
            model.setReferenceName2(null);
            model.setReferenceDetail2(null);
            model.setReferenceEmail2(null);
            model.setReferencePhone2(null);
            model.setDeclaration(null);
        });
        clean(shown(format.html(context, 5)));
        return shown;
    }

    private interface Format {
        String html(Context context, int id);
    }

    @Test
    public void actorFormat1() {
        String shown = check((c, id) -> new ActorFormat1().actorFormat1(c, id), "Actor");
        assertTrue(shown.contains("<strong>Film</strong> :Night Train"));
    }

    @Test
    public void actorFormat2() {
        check((c, id) -> new ActorFormat2().actorFormat2(c, id), "Actor");
    }

    @Test
    public void actorFormat3() {
        check((c, id) -> new ActorFormat3().actorFormat3(c, id), "Actor");
        // Only the table headings are relabelled, never the same words in the user's text.
        changed(6, "Actor", model -> model.setCareerObj("To teach From a University"));
        assertTrue(new ActorFormat3().actorFormat3(context, 6).contains("To teach From a University"));
    }

    @Test
    public void actorFormat4() {
        check((c, id) -> new ActorFormat4().actorFormat4(c, id), "Actor");
    }

    @Test
    public void actorFormat5() {
        check((c, id) -> new ActorFormat5().actorFormat5(c, id), "Actor");
    }

    @Test
    public void actorFormat6() {
        check((c, id) -> new ActorFormat6().actorFormat6(c, id), "Actor");
    }

    @Test
    public void graphicDesignerFormat1() {
        check((c, id) -> new GraphicDesignerFormat1().graphicDesignerFormat1(c, id), "GraphicDesigner");
    }

    @Test
    public void graphicDesignerFormat2() {
        check((c, id) -> new GraphicDesignerFormat2().graphicDesignerFormat2(c, id), "GraphicDesigner");
    }

    @Test
    public void graphicDesignerFormat3() {
        check((c, id) -> new GraphicDesignerFormat3().graphicDesignerFormat3(c, id), "Technical");
    }

    @Test
    public void graphicDesignerFormat4() {
        check((c, id) -> new GraphicDesignerFormat4().graphicDesignerFormat4(c, id), "GraphicDesigner");
    }

    @Test
    public void graphicDesignerFormat5() {
        check((c, id) -> new GraphicDesignerFormat5().graphicDesignerFormat5(c, id), "GraphicDesigner");
    }

    @Test
    public void graphicDesignerFormat6() {
        check((c, id) -> new GraphicDesignerFormat6().graphicDesignerFormat6(c, id), "Technical");
    }
}
