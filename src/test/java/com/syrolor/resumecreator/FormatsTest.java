package com.syrolor.resumecreator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.google.firebase.storage.StorageReference;
import com.syrolor.resumecreator.Fragments.Resumes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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

    /**
     * A format run on a resume with data in every section holds that data, the photo and
     * signature embedded, and no sample text; on a resume with nothing filled in, its sections
     * are commented out.
     */
    private void check(Format format, String careerType) {
        Resumes.full(1, careerType);
        Resumes.empty(2, careerType);
        String filled = format.html(context, 1);
        assertTrue(filled.contains("Ann Lee"));
        assertTrue(filled.contains("ann@example.com"));
        assertTrue(filled.contains("data:image"));
        assertFalse(filled.contains("PLACEHOLDER"));
        assertFalse(filled.contains("<link href="));
        for (String sample : new String[]{"john", "sample", "will here", "will be here", "17-11-2016", "Ahmedabad", "mymail"}) {
            assertFalse(sample, filled.contains(sample));
        }
        String empty = format.html(context, 2);
        assertFalse(empty.contains("Ann Lee"));
        assertTrue(empty.contains("<!--"));
    }

    private interface Format {
        String html(Context context, int id);
    }

    @Test
    public void actorFormat1() {
        check((c, id) -> new ActorFormat1().actorFormat1(c, id), "Actor");
    }

    @Test
    public void actorFormat2() {
        check((c, id) -> new ActorFormat2().actorFormat2(c, id), "Actor");
    }

    @Test
    public void actorFormat3() {
        check((c, id) -> new ActorFormat3().actorFormat3(c, id), "Actor");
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
