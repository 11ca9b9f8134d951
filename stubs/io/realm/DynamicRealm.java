// Stand-in for io.realm.DynamicRealm (see Realm.java): handed to a migration, which needs none of its members.
package io.realm;

public class DynamicRealm {
}
