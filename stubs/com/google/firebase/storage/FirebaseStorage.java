// Replacement for Firebase Storage: the server that holds the resume templates can't be had, so
// the stored objects are the files in objects/ beside this class, shipped on the class path.
package com.google.firebase.storage;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
