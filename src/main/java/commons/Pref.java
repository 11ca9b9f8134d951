package commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the "ProjectName" file, opened with mode 0, i.e. MODE_PRIVATE. Each call opens
 * the file, uses it and then nulls the field, so the field holds a value only during a call. The
 * calls are synchronized, so one thread's call never sees the field nulled by another's.
 */
public class Pref {

    private static SharedPreferences sharedPreferences;


    public static synchronized void openPref(Context context) {

        sharedPreferences = context.getSharedPreferences("ProjectName",
                0);
    }


    // Get Data OF String Type
    public static synchronized String getValue(Context context, String Key, String defvalue) {
        // Every accessor reopens the file itself, so none depends on an earlier openPref call.
        openPref(context);
        String temp = sharedPreferences.getString(Key, defvalue);
        sharedPreferences = null;
        return temp;
    }

    // Put Data OF String Type
    public static synchronized void setValue(Context context, String key, String value) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        sharedPreferences = null;
    }

    // Get Data OF Boolean Type
    public static synchronized boolean getValueboolean(Context context, String Key,
                                          boolean defvalue) {
        openPref(context);
        boolean temp = sharedPreferences.getBoolean(Key, defvalue);
        sharedPreferences = null;
        return temp;
    }

    // Put Data OF Boolean Type
    public static synchronized void setValueboolean(Context context, String key,
                                       boolean value) {

        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        sharedPreferences = null;
    }


    // THIS IS USE TO CLEAR PREF DATA
    public static synchronized void setClear(Context context) {
        openPref(context);
        // Removes every key in the file, and commit() writes before returning.
        sharedPreferences.edit().clear().commit();
        sharedPreferences = null;

    }

}
