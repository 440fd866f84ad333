/*
 * Hands each refreshed campaign's e() and c() values to b and calls a.k() after each campaign. A
 * failed refresh is logged under "LocalCampaigns" and also calls a.k(). Instances come only from
 * the static a().
 */
package com.batch.android.f1;

import com.batch.android.FailReason;
import com.batch.android.e.r_2;
import com.batch.android.e1.f_2;
import com.batch.android.m.o_2;
import com.batch.android.m0.g_2;

import java.util.List;

public class c implements f_2 {

    private g_2 a;
    private com.batch.android.r.a_2 b;

    private c(g_2 refresher, com.batch.android.r.a_2 localStore) {
        this.a = refresher;
        this.b = localStore;
    }

    private void a(com.batch.android.x0.c campaign) {
        b.a(campaign.e());
        b.d(campaign.c());
        a.k();
    }

    @Override
    public void a(FailReason reason) {
        r_2.c(
            "LocalCampaigns",
            "Error while refreshing local campaigns: " + reason.toString()
        );
        a.k();
    }

    @Override
    public void a(List<com.batch.android.x0.c> localCampaigns) {
        // k() runs once per campaign, so an empty list never calls it and three campaigns call it
        // three times.
        for (com.batch.android.x0.c campaign : localCampaigns) {
            a(campaign);
        }
    }

    public static c a() {
        return new c(
            o_2.a(),
            com.batch.android.m.e_2.a()
        );
    }
}
