package com.syrolor.resumecreator.Model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema migration for the version MyApplication configures. Version 1 is the first schema, so a
 * file from before it already holds the same classes and fields and nothing has to change.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
