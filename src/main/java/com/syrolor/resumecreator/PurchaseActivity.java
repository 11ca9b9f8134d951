/*
 * Shows the in-app purchase screen. It binds to the billing service in the com.android.vending
 * package, fills eighteen product rows with a title, a price and an owned-or-premium icon, and
 * starts a purchase when a row is tapped. onCreate calls serviceConnect, which only binds while
 * mService is null. Once onServiceConnected stores the service, serviceConnect runs again and
 * loads the product list cached in Pref under "items" into updateUI. A tap goes through onClick to
 * purchase, which confirms, queries SKU details and launches the buy intent with request code
 * 1001. onActivityResult then records owned product ids as true booleans in Pref and redraws the
 * rows.
 */
package com.syrolor.resumecreator;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.IInAppBillingService;

import commons.AppUtils;
import commons.Pref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on every purchase row itself, so one onClick dispatches all eighteen rows by
 * view id.
 */
public class PurchaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null until onServiceConnected runs, and reset to null on disconnect; serviceConnect and the
     * Buy handler both do nothing with billing while it is null.
     */
    private IInAppBillingService mService;
    /**
     * Assigned in onCreate before serviceConnect runs, because the error alert in serviceConnect
     * and the dialogs and Pref calls later all use it.
     */
    private Context context;

    /**
     * Filled in parallel by getItemList, so index i in all three lists describes the same product.
     */
    ArrayList<String> productId = new ArrayList<>();
    ArrayList<String> productName = new ArrayList<>();
    ArrayList<String> productPrice = new ArrayList<>();

    /**
     * Holds the result of the most recent bindService call; the Buy handler returns early when it
     * is false.
     */
    private boolean blnBind;

    /**
     * Binding is asynchronous, so the service handle only becomes usable inside these callbacks.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the AIDL interface so its billing methods can be called.
            mService = IInAppBillingService.Stub.asInterface(service);
            // Runs serviceConnect a second time, now with mService set, so that the billing check
            // and item loading are reached; this also issues another bindService with the same
            // connection.
            serviceConnect();
        }
    };

    /**
     * On the first call from onCreate mService is still null, so it only binds. The product rows
     * get filled on the later call from onServiceConnected.
     */
    private void serviceConnect() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit; bindService rejects implicit service
        // intents on Android 5.0 and later.
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the billing service if it is not already running.
        blnBind = bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        try {
            if (mService != null) {
                // Asks for API version 3 with the "inapp" item type. A RemoteException from this
                // call skips item loading and shows the unsupported-device alert instead.
                int response = mService.isBillingSupported(3, getPackageName(), "inapp");
                getItemList();
            }
        } catch (RemoteException e) {
            AppUtils.showAlert(context, "Error!", "Sorry! This service is not supported on your Device.");
        }

    }

    /**
     * The order matters: context must be set before serviceConnect, since its error path shows an
     * alert through context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        Toolbar tbSettings = (Toolbar) findViewById(R.id.toolbar_settings);
        setSupportActionBar(tbSettings);

        ActionBar abSettings = getSupportActionBar();
        // getSupportActionBar returns the toolbar just passed to setSupportActionBar, so it is not
        // null here.
        abSettings.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        abSettings.setDisplayHomeAsUpEnabled(true);


        context = this;
        serviceConnect();
        init();
    }

    /**
     * Wires all eighteen rows to this activity. onClick then turns each row id into the product id
     * that purchase expects.
     */
    private void init() {
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.ll_purchase_cv_1);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_purchase_cv_2);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.ll_purchase_cv_3);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.ll_purchase_cv_4);
        LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.ll_purchase_cv_5);
        LinearLayout linearLayout6 = (LinearLayout) findViewById(R.id.ll_purchase_cv_6);
        LinearLayout linearLayout7 = (LinearLayout) findViewById(R.id.ll_purchase_cv_all);
        LinearLayout linearLayout8 = (LinearLayout) findViewById(R.id.ll_purchase_resume_all);
        LinearLayout linearLayout9 = (LinearLayout) findViewById(R.id.ll_purchase_resume_1);
        LinearLayout linearLayout10 = (LinearLayout) findViewById(R.id.ll_purchase_resume_2);
        LinearLayout linearLayout11 = (LinearLayout) findViewById(R.id.ll_purchase_resume_3);
        LinearLayout linearLayout12 = (LinearLayout) findViewById(R.id.ll_purchase_resume_4);
        LinearLayout linearLayout13 = (LinearLayout) findViewById(R.id.ll_purchase_resume_5);
        LinearLayout linearLayout14 = (LinearLayout) findViewById(R.id.ll_purchase_resume_6);
        LinearLayout linearLayout15 = (LinearLayout) findViewById(R.id.ll_purchase_remove_ad);
        LinearLayout linearLayout16 = (LinearLayout) findViewById(R.id.ll_purchase_remove_share);
        LinearLayout linearLayout17 = (LinearLayout) findViewById(R.id.ll_purchase_remove_share_ad);
        LinearLayout linearLayout18 = (LinearLayout) findViewById(R.id.ll_purchase_all);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout6.setOnClickListener(this);
        linearLayout7.setOnClickListener(this);
        linearLayout8.setOnClickListener(this);
        linearLayout9.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        linearLayout11.setOnClickListener(this);
        linearLayout12.setOnClickListener(this);
        linearLayout13.setOnClickListener(this);
        linearLayout14.setOnClickListener(this);
        linearLayout15.setOnClickListener(this);
        linearLayout16.setOnClickListener(this);
        linearLayout17.setOnClickListener(this);
        linearLayout18.setOnClickListener(this);
    }

    /**
     * The toolbar's up arrow closes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the JSON array cached in Pref under "items". With the default empty string the parse
     * throws JSONException, which is caught, and no row is updated. Each element must have
     * productId, title and price. A missing key throws and ends the loop at that element, while
     * rows updated before it keep their new values.
     */
    private void getItemList() {

        String strItem = Pref.getValue(this, "items", "");
        try {
            JSONArray jsonArray = new JSONArray(strItem);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String strPId = object.getString("productId");
                String strPName = object.getString("title");
                String strPrice = object.getString("price");

                // Strips the shared suffix from store titles, so "Resume Format 1 (Resume / CV
                // Creator & Posting)" becomes "Resume Format 1 " with its trailing space kept.
                strPName = strPName.replace("(Resume / CV Creator & Posting)", "");

                // Inserts at index i instead of appending, so a later call after a purchase puts
                // the new entries before the ones already held.
                productId.add(i, strPId);
                productName.add(i, strPName);
                productPrice.add(i, strPrice);

                // The owned state comes from the Pref boolean keyed by the product id, which
                // onActivityResult sets after a successful purchase.
                updateUI(strPName, strPrice, strPId, Pref.getValueboolean(this, strPId, false));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the purchased icon when the product is owned and the premium icon otherwise, then
     * routes the three values to that product's row. Ids that match no case change nothing.
     */
    private void updateUI(String strPName, String strPrice, String productId, boolean isItemPurchased) {
        int drawable = R.drawable.ic_premium;

        if (isItemPurchased)
            drawable = R.drawable.ic_purchased;

        // These ids must match the ones in onClick, in the query list in purchase and in the Pref
        // keys set by onActivityResult.
        switch (productId) {
            case "resume_format_1":
                ((TextView) findViewById(R.id.txt_purchase_resume_1_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_1_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_1)).setImageResource(drawable);
                break;
            case "resume_format_2":
                ((TextView) findViewById(R.id.txt_purchase_resume_2_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_2_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_2)).setImageResource(drawable);
                break;
            case "resume_format_3":
                ((TextView) findViewById(R.id.txt_purchase_resume_3_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_3_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_3)).setImageResource(drawable);
                break;
            case "resume_format_4":
                ((TextView) findViewById(R.id.txt_purchase_resume_4_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_4_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_4)).setImageResource(drawable);
                break;
            case "resume_format_5":
                ((TextView) findViewById(R.id.txt_purchase_resume_5_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_5_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_5)).setImageResource(drawable);
                break;
            case "resume_format_6":
                ((TextView) findViewById(R.id.txt_purchase_resume_6_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_6_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_6)).setImageResource(drawable);
                break;
            case "cv_format_1":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_1)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_1)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_1)).setImageResource(drawable);
                break;
            case "cv_format_2":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_2)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_2)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_2)).setImageResource(drawable);
                break;
            case "cv_format_3":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_3)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_3)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_3)).setImageResource(drawable);
                break;
            case "cv_format_4":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_4)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_4)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_4)).setImageResource(drawable);
                break;
            case "cv_format_5":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_5)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_5)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_5)).setImageResource(drawable);
                break;
            case "cv_format_6":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_6)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_price_6)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_6)).setImageResource(drawable);
                break;
            case "remove_ads_sharing":
                ((TextView) findViewById(R.id.txt_purchase_remove_ad_share_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_remove_ad_share_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_remove_ad_share)).setImageResource(drawable);
                break;
            case "remove_social_share":
                ((TextView) findViewById(R.id.txt_purchase_remove_share_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_remove_share_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_remove_share)).setImageResource(drawable);
                break;
            case "remove_ads":
                ((TextView) findViewById(R.id.txt_purchase_remove_ad_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_remove_ad_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_remove_ad)).setImageResource(drawable);
                break;
            case "creative_resume_bunch":
                ((TextView) findViewById(R.id.txt_purchase_resume_all_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_resume_all_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_resume_all)).setImageResource(drawable);
                break;
            case "creative_cv_bunch":
                ((TextView) findViewById(R.id.txt_purchase_cv_head_all)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_cv_all_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_cv_all)).setImageResource(drawable);
                break;
            case "purchase_all_resumes":
                ((TextView) findViewById(R.id.txt_purchase_all_head)).setText(strPName);
                ((TextView) findViewById(R.id.txt_purchase_all_price)).setText(strPrice);
                ((ImageView) findViewById(R.id.img_purchase_all)).setImageResource(drawable);
                break;
        }
    }

    /**
     * Turns a tapped row into its store product id. Views not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_purchase_all:
                purchase("purchase_all_resumes");
                break;

            case R.id.ll_purchase_cv_1:
                purchase("cv_format_1");
                break;

            case R.id.ll_purchase_cv_2:
                purchase("cv_format_2");
                break;

            case R.id.ll_purchase_cv_3:
                purchase("cv_format_3");
                break;

            case R.id.ll_purchase_cv_4:
                purchase("cv_format_4");
                break;

            case R.id.ll_purchase_cv_5:
                purchase("cv_format_5");
                break;

            case R.id.ll_purchase_cv_6:
                purchase("cv_format_6");
                break;

            case R.id.ll_purchase_cv_all:
                purchase("creative_cv_bunch");
                break;

            case R.id.ll_purchase_remove_ad:
                purchase("remove_ads");
                break;

            case R.id.ll_purchase_remove_share:
                purchase("remove_social_share");
                break;

            case R.id.ll_purchase_remove_share_ad:
                purchase("remove_ads_sharing");
                break;

            case R.id.ll_purchase_resume_1:
                purchase("resume_format_1");
                break;

            case R.id.ll_purchase_resume_2:
                purchase("resume_format_2");
                break;

            case R.id.ll_purchase_resume_3:
                purchase("resume_format_3");
                break;

            case R.id.ll_purchase_resume_4:
                purchase("resume_format_4");
                break;

            case R.id.ll_purchase_resume_5:
                purchase("resume_format_5");
                break;

            case R.id.ll_purchase_resume_6:
                purchase("resume_format_6");
                break;

            case R.id.ll_purchase_resume_all:
                purchase("creative_resume_bunch");
                break;
        }
    }

    /**
     * Shows a confirmation dialog. All billing calls run in the Buy handler on the main thread,
     * after the user confirms.
     */
    private void purchase(final String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "SimpleResumeGenerate");
        bundle.putString("item_name", "SimpleResumeGenerate");
        bundle.putString("content_type", "image");

        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(context);
        downloadDialog.setMessage("Are you sure you want to buy this Resume ?");
        downloadDialog.setCancelable(true);
        downloadDialog.setPositiveButton("Buy",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a binding or a connected service, Buy does nothing.
                        if (!blnBind) return;
                        if (mService == null) return;

                        // Queries details for all eighteen products. The requested productId has
                        // to be in this list, or no entry matches and no purchase starts.
                        ArrayList<String> productIds = new ArrayList();
                        productIds.add("resume_format_1");
                        productIds.add("resume_format_2");
                        productIds.add("resume_format_3");
                        productIds.add("resume_format_4");
                        productIds.add("resume_format_5");
                        productIds.add("resume_format_6");
                        productIds.add("cv_format_1");
                        productIds.add("cv_format_2");
                        productIds.add("cv_format_3");
                        productIds.add("cv_format_4");
                        productIds.add("cv_format_5");
                        productIds.add("cv_format_6");
                        productIds.add("remove_ads");
                        productIds.add("remove_social_share");
                        productIds.add("remove_ads_sharing");
                        productIds.add("creative_resume_bunch");
                        productIds.add("creative_cv_bunch");
                        productIds.add("purchase_all_resumes");

                        Bundle itemQuery = new Bundle();
                        itemQuery.putStringArrayList("ITEM_ID_LIST", productIds);
                        try {
                            // Returns a bundle with RESPONSE_CODE and, on success (0),
                            // DETAILS_LIST, one JSON string per known product.
                            Bundle itemDetail = mService.getSkuDetails(
                                    3, context.getPackageName(), "inapp", itemQuery);
                            int responseCode = itemDetail.getInt("RESPONSE_CODE");
                            if (responseCode == 0) {
                                ArrayList<String> responseList
                                        = itemDetail.getStringArrayList("DETAILS_LIST");
                                if (responseList.size() != 0) {
                                    // Scans the details until the entry for the requested product
                                    // is found. A JSONException skips only that entry.
                                    for (String thisResponse : responseList) {
                                        try {
                                            JSONObject object = new JSONObject(thisResponse);
                                            String sku = object.getString("productId");
                                            String title = object.getString("title");
                                            String price = object.getString("price");

                                            // Only the entry whose productId equals the requested
                                            // one gets a buy intent.
                                            if (sku.equals(productId)) {
                                                // Requests a buy intent for this product with API
                                                // version 3, passing the last argument as the
                                                // developer payload.
                                                Bundle buyIntent = mService.getBuyIntent(
                                                        3, getPackageName(),
                                                        productId, "inapp",
                                                        "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

                                                if (buyIntent.getInt("RESPONSE_CODE") == 0) {
                                                    PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                                                    // Launches the store's purchase screen. Request code
                                                    // 1001 is what onActivityResult checks, and the
                                                    // break stops the scan once the flow has started.
                                                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
                                                            new Intent(), 0, 0, 0);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // Closes the confirmation dialog whether or not a purchase was launched.
                        dialog.cancel();
                    }
                });

        // Cancel only closes the dialog without any billing call.
        downloadDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = downloadDialog.create();
        alertDialog.show();
    }

    /**
     * Handles only request code 1001 from the buy intent. Whether the purchase succeeded is
     * decided by resultCode. The productId inside INAPP_PURCHASE_DATA then chooses which Pref
     * flags become true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject object = new JSONObject(purchaseData);
                    String productId = object.getString("productId");

                    // A bundle unlocks all six formats of its kind plus remove_ads and
                    // remove_social_share. For example, buying creative_cv_bunch sets cv_format_1
                    // to cv_format_6, remove_ads, remove_social_share and creative_cv_bunch, so
                    // those rows show the purchased icon after the reload below.
                    if (productId.equals("creative_resume_bunch")) {
                        Pref.setValueboolean(context, "resume_format_1", true);
                        Pref.setValueboolean(context, "resume_format_2", true);
                        Pref.setValueboolean(context, "resume_format_3", true);
                        Pref.setValueboolean(context, "resume_format_4", true);
                        Pref.setValueboolean(context, "resume_format_5", true);
                        Pref.setValueboolean(context, "resume_format_6", true);
                        Pref.setValueboolean(context, "remove_ads", true);
                        Pref.setValueboolean(context, "remove_social_share", true);
                        Pref.setValueboolean(context, "creative_resume_bunch", true);
                    } else if (productId.equals("creative_cv_bunch")) {
                        Pref.setValueboolean(context, "cv_format_1", true);
                        Pref.setValueboolean(context, "cv_format_2", true);
                        Pref.setValueboolean(context, "cv_format_3", true);
                        Pref.setValueboolean(context, "cv_format_4", true);
                        Pref.setValueboolean(context, "cv_format_5", true);
                        Pref.setValueboolean(context, "cv_format_6", true);
                        Pref.setValueboolean(context, "remove_ads", true);
                        Pref.setValueboolean(context, "remove_social_share", true);
                        Pref.setValueboolean(context, "creative_cv_bunch", true);
                    } else if (productId.equals("purchase_all_resumes")) {
                        Pref.setValueboolean(context, "resume_format_1", true);
                        Pref.setValueboolean(context, "resume_format_2", true);
                        Pref.setValueboolean(context, "resume_format_3", true);
                        Pref.setValueboolean(context, "resume_format_4", true);
                        Pref.setValueboolean(context, "resume_format_5", true);
                        Pref.setValueboolean(context, "resume_format_6", true);
                        Pref.setValueboolean(context, "cv_format_1", true);
                        Pref.setValueboolean(context, "cv_format_2", true);
                        Pref.setValueboolean(context, "cv_format_3", true);
                        Pref.setValueboolean(context, "cv_format_4", true);
                        Pref.setValueboolean(context, "cv_format_5", true);
                        Pref.setValueboolean(context, "cv_format_6", true);
                        Pref.setValueboolean(context, "cv_format_6", true);
                        Pref.setValueboolean(context, "remove_ads", true);
                        Pref.setValueboolean(context, "remove_social_share", true);
                        Pref.setValueboolean(context, "purchase_all_resumes", true);
                    } else if (productId.equals("remove_ads")) {
                        Pref.setValueboolean(context, "remove_ads", true);
                    } else if (productId.equals("remove_social_share")) {
                        Pref.setValueboolean(context, "remove_social_share", true);
                    } else if (productId.equals("remove_ads_sharing")) {
                        Pref.setValueboolean(context, "remove_ads_sharing", true);
                    } else {
                        // Single formats set just the flag named by their own productId.
                        Pref.setValueboolean(this, productId, true);
                    }

                    // Reloads the rows from the cached "items" list so the icons reflect the flags
                    // just written.
                    getItemList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
