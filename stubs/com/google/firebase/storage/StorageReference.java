// Replacement for Firebase Storage's StorageReference (see FirebaseStorage.java): resolves a
// stored object's name to the Uri of a copy of it, or fails for a name it doesn't hold.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Hands out a copy of the stored object, as the server's download address would. */
    public Task<Uri> getDownloadUrl() {
        InputStream in = StorageReference.class.getResourceAsStream("objects/" + path);
        if (in == null) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        try {
            File copy = new File(System.getProperty("java.io.tmpdir"), "storage/" + path);
            copy.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return Tasks.forResult(Uri.fromFile(copy));
        } catch (IOException e) {
            return Tasks.forException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to read
            }
        }
    }
}
