// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

/**
 * What a purchase flow is launched with. Billing is not available in this build, so no flow can
 * be launched and no instance of this class exists.
 */
public final class BillingFlowParams {

    private BillingFlowParams() {
    }
}
