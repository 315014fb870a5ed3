// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

/**
 * A purchase made through Google Play. Billing is not available in this build, so nothing is
 * ever bought and no instance of this class exists.
 */
public final class Purchase {

    private Purchase() {
    }
}
