// Stand-in for io.realm.RealmObject (see Realm.java): the base of every stored model.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    boolean valid = true;

    /** False once the object has been deleted from its realm. */
    public boolean isValid() {
        return valid;
    }
}
