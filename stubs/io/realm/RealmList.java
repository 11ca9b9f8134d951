// Stand-in for io.realm.RealmList (see Realm.java): a model's list of other stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
