// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api

/** The name the app's code gives BillingFlowParams. */
typealias l_2 = BillingFlowParams
