/*
 * Static helpers for dialogs with accent-coloured buttons, a status-bar tint, and a chain that
 * makes sure an HTML template and its CSS file are on external storage. checkExistOrDownload
 * starts DownloadFilesTask, whose checkFile runs in the background. A missing file is fetched by
 * downloadFile through a Firebase Storage URL and DownloadManager, and setFile polls until it
 * appears. The HTML step then hands off to DownloadFilesTask2, which handles only the CSS file.
 * From Android Q the files sit in the public Downloads directory, before it under external storage
 * plus the foldername string, and readFileFromStorage reads them from there.
 */
package commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrolor.resumecreator.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Shows a dialog titled with R.string.help. The OK listener is empty because AlertDialog
     * buttons dismiss the dialog on their own.
     */
    public static void open(Context context, String message) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setMessage(message);
        ad.setTitle(R.string.help);
        ad.setPositiveButton(R.string.ok, (dialogInterface, i) -> {

        });
        ad.create().show();
    }

    /**
     * Creates the dialog before setting the button so that the listener can refer to it and
     * dismiss it. No title is set.
     */
    public static void alertDialogShow(final Context context, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(msg);
        alertDialog.setButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns a dialog that is already showing. The accent colour is applied after show() because
     * getButton gives null until the dialog has been created, and changeDefaultColor would then
     * change nothing.
     */
    public static AlertDialog showSimpleAlert(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Icon resource 0 means no icon is shown.
        alertDialog.setIcon(0);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setNeutralButton(context.getString(R.string.ok), okListener);
        AlertDialog dialog = alertDialog.show();
        changeDefaultColor(dialog);
        return dialog;
    }

    /**
     * Works like alertDialogShow, with a title added.
     */
    public static void showAlert(final Context context, String title, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(msg);
        alertDialog.setTitle(title);
        alertDialog.setButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Tints the dialog with the file picker library's colorAccent. From Lollipop, the negative,
     * positive and neutral buttons are each tinted if present, since getButton gives null for a
     * button that was never set. Any exception, such as a failed cast in the older branch, is
     * caught and ignored, which leaves the default colours.
     */
    public static void changeDefaultColor(AlertDialog alertDialog) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ContextCompat.getColor(alertDialog.getContext(), droidninja.filepicker.R.color.colorAccent));
                }
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(ContextCompat.getColor(alertDialog.getContext(), droidninja.filepicker.R.color.colorAccent));
                }
                Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                if (neutralButton != null) {
                    neutralButton.setTextColor(ContextCompat.getColor(alertDialog.getContext(), droidninja.filepicker.R.color.colorAccent));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Before Lollipop, the colour goes to the title text and the divider view, reached
                // by walking the decor view through fixed child indices. The casts assume that
                // exact layout, and any other layout ends in the catch below.
                LinearLayout bodyLayout = (LinearLayout) ((FrameLayout) ((FrameLayout)
                        ((ViewGroup) alertDialog.getWindow().getDecorView())
                                .getChildAt(0)).getChildAt(0)).getChildAt(0);
                LinearLayout topLayout = (LinearLayout) bodyLayout.getChildAt(0);
                View view1 = topLayout.getChildAt(2);
                TextView textView = (TextView) ((LinearLayout) topLayout.getChildAt(1)).getChildAt(1);
                textView.setTextColor(ContextCompat.getColor(alertDialog.getContext(), droidninja.filepicker.R.color.colorAccent));
                view1.setBackgroundColor(ContextCompat.getColor(alertDialog.getContext(), droidninja.filepicker.R.color.colorAccent));
            }
        } catch (Exception ee) {

        }
    }


    /**
     * This is an instance method, so it needs an AppUtils object. Translucent status has to be
     * cleared and system-bar background drawing enabled for setStatusBarColor to take effect. That
     * call exists only from Lollipop, hence the version check.
     */
    public void statusBar_Color(Activity act) {
        // status bar color change
        Window window = act.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(act.getResources().getColor(R.color.status_bar_color));
    }


    /**
     * Shows the download icon when either file is missing and hides it only when both exist. For
     * example, htmName present with Cssname absent keeps the icon visible. Nothing is downloaded
     * here.
     */
    public static void checkDownloadedOrNot(Context context, String htmName, String Cssname, RelativeLayout ivdownload) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q, both files are expected directly in the public Downloads directory.
            String h_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + htmName;
            File h_file = new File(h_path);
            String c_pathC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + Cssname;
            File c_fileC = new File(c_pathC);
            if (h_file.exists() && c_fileC.exists()) {
                ivdownload.setVisibility(View.GONE);
            } else {
                ivdownload.setVisibility(View.VISIBLE);
            }
        } else {
            // The foldername string is joined with no separator added, so any slashes must come
            // from the string itself. This path must match the ones built in checkFile,
            // downloadFile and setFile.
            String fileName1 = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + htmName;
            File h_file = new File(fileName1);
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + Cssname;
            File c_fileC = new File(fileName);
            if (h_file.exists() && c_fileC.exists()) {
                ivdownload.setVisibility(View.GONE);
            } else {
                ivdownload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts a download when either file is missing; the chain fetches only the missing ones. With
     * both present the icon is hidden. The css image is hidden in both cases.
     */
    public static void checkExistOrDownload(ImageView iv_css, ProgressBar pb_css, Context context, String pat, String patc, View ivdownload, boolean htmlOrCss) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String h_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + pat;
            File h_file = new File(h_path);
            String c_pathC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + patc;
            File c_fileC = new File(c_pathC);
            iv_css.setVisibility(View.GONE);
            if (!h_file.exists() || !c_fileC.exists()) {
                pb_css.setVisibility(View.VISIBLE);
                // The progress bar is made visible before the task starts. It stays visible until
                // the CSS step at the end of the chain hides it.
                new DownloadFilesTask(pb_css, context, pat, patc, ivdownload, htmlOrCss).execute();
            } else {
                Log.e(TAG, "Both File.exists()(){...} : ");
                ivdownload.setVisibility(View.GONE);
            }
        } else {
            String fileName1 = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + pat;
            File h_file = new File(fileName1);
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + patc;
            File c_fileC = new File(fileName);
            iv_css.setVisibility(View.GONE);
            if (!h_file.exists() || !c_fileC.exists()) {
                pb_css.setVisibility(View.VISIBLE);
                new DownloadFilesTask(pb_css, context, pat, patc, ivdownload, htmlOrCss).execute();
            } else {
                Log.e(TAG, "Both File.exists()(){...} : ");
                ivdownload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs checkFile on a background thread in the mode the caller gives: true starts with the
     * HTML file, and false checks only the CSS file. The fields carry the names and views into
     * that call.
     */
    static class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
        String html, css;
        View ivdownload;
        boolean htmlOrCss;
        Context context;
        ProgressBar pb_css;

        DownloadFilesTask(ProgressBar pb_css, Context context, String html, String css, View ivdownload, boolean htmlOrCss) {
            this.html = html;
            this.css = css;
            this.ivdownload = ivdownload;
            this.htmlOrCss = htmlOrCss;
            this.context = context;
            this.pb_css = pb_css;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG, "onPreExecute(){...} : ");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            checkFile(pb_css, context, html, css, ivdownload, htmlOrCss);
            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            super.onPostExecute(response);
            Log.e(TAG, "onPostExecute(){...} : ");
        }
    }

    /**
     * This is the second link of the chain. It matches DownloadFilesTask except that checkFile
     * always gets false, so only the CSS file is checked or downloaded, whatever htmlOrCss holds.
     */
    static class DownloadFilesTask2 extends AsyncTask<Void, Void, Void> {
        String html, css;
        View ivdownload;
        boolean htmlOrCss;
        Context context;
        ProgressBar pb_css;

        DownloadFilesTask2(ProgressBar pb_css, Context context, String html, String css, View ivdownload, boolean htmlOrCss) {
            this.html = html;
            this.css = css;
            this.ivdownload = ivdownload;
            this.htmlOrCss = htmlOrCss;
            this.context = context;
            this.pb_css = pb_css;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG, "onPreExecute(){...} : ");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            checkFile(pb_css, context, html, css, ivdownload, false);
            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            super.onPostExecute(response);
            Log.e(TAG, "onPostExecute(){...} : ");
        }
    }


    /**
     * Runs on a task's background thread. In HTML mode, an existing HTML file goes straight to the
     * CSS step through DownloadFilesTask2, and a missing one is downloaded first; setFile starts
     * that step once the file arrives. In CSS mode, a missing CSS file is downloaded and an
     * existing one ends the chain.
     */
    private static void checkFile(ProgressBar pb_css, Context context, String html, String css, View ivdownload, boolean htmlOrCss) {
        Log.e(TAG, "checkFile(){}");
        // Example: with the HTML file present, the CSS file missing and the mode true, control
        // goes to DownloadFilesTask2. checkFile then runs in CSS mode and calls downloadFile for
        // the CSS file, and setFile hides the progress bar and icon once that file appears.
        if (htmlOrCss) {
            String h_path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                h_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + html;
            } else {
                h_path = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + html;
            }
            File h_file = new File(h_path);
            if (h_file.exists()) {
                Log.e(TAG, "Html File.exists()(){...} : ");
                new DownloadFilesTask2(pb_css, context, html, css, ivdownload, htmlOrCss).execute();
            } else {
                Log.e(TAG, "Download File(){...} : ");
                downloadFile(pb_css, context, html, css, ivdownload, htmlOrCss);
            }
        } else {
            String c_path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                c_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + css;
            } else {
                c_path = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + css;
            }
            File c_file = new File(c_path);
            if (!c_file.exists()) {
                Log.e(TAG, "Download File(){...} : ");
                downloadFile(pb_css, context, html, css, ivdownload, htmlOrCss);
            } else {
                Log.e(TAG, "Css File.exists()(){...} : ");
                // This step runs in a background task, so the views are changed on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    pb_css.setVisibility(View.GONE);
                    ivdownload.setVisibility(View.GONE);
                });
            }
        }
    }

    /**
     * filePath is the path setFile will poll, built the same way as in checkFile so that it
     * matches where DownloadManager writes. The download URL is looked up by the plain file name
     * at the root of the default Firebase Storage bucket.
     */
    private static void downloadFile(ProgressBar pb_css, Context context, String html, String css, View ivdownload, boolean htmlOrCss) {
        Log.e(TAG, "downloadFile(){...} : ");
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (htmlOrCss) {
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + html;
            } else {
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + css;
            }
        } else {
            if (htmlOrCss) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + html;
            } else {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.foldername) + css;
            }
        }

        StorageReference storage = FirebaseStorage.getInstance().getReference();
        if (htmlOrCss) {
            // Firebase task listeners run on the main thread, so setFile's polling and view
            // changes start there. On failure only the message is logged: the chain stops and the
            // progress bar stays visible.
            storage.child(html).getDownloadUrl().addOnSuccessListener(uri -> {
                DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // Below Q, the destination directory is the foldername string under the external
                // storage root, which matches filePath when the string carries its own slashes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (htmlOrCss) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + html);
                    } else {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + css);
                    }
                } else {
                    if (htmlOrCss) {
                        request.setDestinationInExternalPublicDir(context.getString(R.string.foldername), html);
                    } else {
                        request.setDestinationInExternalPublicDir(context.getString(R.string.foldername), css);
                    }
                }
                // enqueue only queues the download and returns. Completion is detected by setFile
                // finding the file on disk, not by a DownloadManager callback.
                downloadmanager.enqueue(request);
                setFile(pb_css, context, filePath, html, css, ivdownload, htmlOrCss);
            }).addOnFailureListener(e -> Log.e(TAG, "onFailure(){}/Exception : " + e.getMessage()));
        } else {
            storage.child(css).getDownloadUrl().addOnSuccessListener(uri -> {
                DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (htmlOrCss) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + html);
                    } else {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + css);
                    }
                } else {
                    if (htmlOrCss) {
                        request.setDestinationInExternalPublicDir(context.getString(R.string.foldername), html);
                    } else {
                        request.setDestinationInExternalPublicDir(context.getString(R.string.foldername), css);
                    }
                }
                downloadmanager.enqueue(request);
                setFile(pb_css, context, filePath, html, css, ivdownload, htmlOrCss);
            }).addOnFailureListener(e -> Log.e(TAG, "onFailure(){}/Exception : " + e.getMessage()));
        }
    }

    /**
     * Checks again every half second until the file exists at filePath. Once it
     * exists, html mode starts DownloadFilesTask2 for the css file, and css mode hides the
     * progress bar and the icon.
     */
    public static void setFile(ProgressBar pb_css, Context context, String filePath, String html, String css, View ivdownload, boolean htmlOrCss) {
        Log.e(TAG, "setFile(){...} : ");
        File file = new File(filePath);
        if (file.exists()) {
            Log.e(TAG, "File.exists()(){...} : ");
            if (htmlOrCss) {
                new DownloadFilesTask2(pb_css, context, html, css, ivdownload, htmlOrCss).execute();
            } else {
                // The success listener and the posted retries run on the main thread, so the views
                // are changed directly here.
                pb_css.setVisibility(View.GONE);
                ivdownload.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "else(){...} : ");
            // Each retry is posted to the main looper 500 ms after the last. There is no limit on
            // retries, so polling continues for as long as the file is absent.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setFile(pb_css, context, filePath, html, css, ivdownload, htmlOrCss), 500);
        }
    }


    /**
     * Reads the whole file named by path from the same location the downloads use. A missing file
     * or a read error is logged and gives an empty array, not null.
     */
    public static byte[] readFileFromStorage(Context context, String path) {
        Log.e(TAG, "readFile(){...} : ");
        try {
            Log.e(TAG, "try(){...} : ");
            String filePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + path;
            } else {
                filePath = Environment.getExternalStorageDirectory().toString() + context.getString(R.string.foldername) + path;
            }
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            fis.close();
            return bytes;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException : " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException : " + e.getMessage());
        }
        return new byte[0];
    }

}
