// Stand-in for Google Play Billing (served by no registry here), the members that jellyfish calls.
// It answers unpaid: only a test's own call adds a purchase or sets another answer code.
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient {
    object BillingResponseCode { const val OK = 0 }

    object SkuType { const val SUBS = "subs" }

    class Builder {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = this
        /**
         * Builds without checks here, unlike Play Billing, which throws when no listener was set.
         */
        fun build() = BillingClient()
    }

    // Answers later, on the main looper
    fun startConnection(listener: BillingClientStateListener) {
        Handler(Looper.getMainLooper()).post { listener.onBillingSetupFinished(BillingResult(responseCode)) }
    }

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(purchases[skuType].orEmpty().toList())

    fun endConnection() {}

    companion object {
        var responseCode = BillingResponseCode.OK
        val purchases = mutableMapOf<String, MutableList<Purchase>>()

        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int)

class Purchase(val packageName: String, val purchaseState: Int) {
    object PurchaseState { const val PURCHASED = 1 }

    class PurchasesResult(val purchasesList: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
