package commons;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    /**
     * An empty array, which a cancelled permission request delivers, counts as not granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
