package com.syrolor.resumecreator;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * One-button alert used by the editor steps and screens. status true shows the success icon,
 * false the failure icon, and null none.
 */
public class AlertDialogManager {

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        if (status != null) {
            builder.setIcon(status ? R.drawable.success : R.drawable.fail);
        }
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
