// Stand-in for the Samsung Pay SDK, which no registry serves: the members the app calls. No card
// is ever enrolled, so a card request always fails.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.List;

public class PaymentManager extends SpaySdk {
    public static final int ERROR_NOT_SUPPORTED = -1;

    private final Context context;
    private final String serviceId;

    public PaymentManager(Context context, String serviceId) {
        this.context = context;
        this.serviceId = serviceId;
    }

    public void requestCardInfo(Bundle bundle, CardInfoListener listener) {
        listener.onFailure(ERROR_NOT_SUPPORTED, new Bundle());
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cards);

        void onFailure(int errorCode, Bundle bundle);
    }
}
