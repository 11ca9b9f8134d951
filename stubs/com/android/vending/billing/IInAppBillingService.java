// Stand-in for the Play Store's in-app billing service: a billing service. It answers unpaid: billing is
// supported, but no item is offered and no purchase can start.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    int BILLING_RESPONSE_RESULT_OK = 0;
    int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class Stub implements IInAppBillingService {

        /**
         * The binder is ignored and a new Unpaid is returned. An AIDL-generated Stub instead wraps
         * the binder in a proxy and gives null for a null binder.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new Unpaid();
        }
    }

    class Unpaid extends Stub {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_RESPONSE_RESULT_OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle details = new Bundle();
            details.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            details.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            return details;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle buy = new Bundle();
            buy.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE);
            return buy;
        }
    }
}
