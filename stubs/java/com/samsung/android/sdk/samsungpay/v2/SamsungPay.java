// Stand-in for the Samsung Pay SDK, which no registry serves: the members the app calls. The
// wallet is reported as not supported on this device, so it is never ready and never pays.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public class SamsungPay extends SpaySdk {
    private final Context context;
    private final String serviceId;

    public SamsungPay(Context context, String serviceId) {
        this.context = context;
        this.serviceId = serviceId;
    }

    public void getSamsungPayStatus(StatusListener listener) {
        listener.onSuccess(SPAY_NOT_SUPPORTED, new Bundle());
    }

    /** There is no wallet app to update. */
    public void goToUpdatePage() {
    }

    /** There is no wallet app to set up. */
    public void activateSamsungPay() {
    }
}
