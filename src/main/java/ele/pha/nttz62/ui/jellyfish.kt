/*
 * Shows a splash screen with a timer-driven progress bar while a Play Billing client connects.
 * When setup succeeds, it checks the cached subscription purchases, sets SERVER if one is
 * purchased for this package, then opens one of two activities and finishes. The timer and the
 * billing check run independently, so the screen change does not wait for the bar to fill.
 */
package ele.pha.nttz62.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import ele.pha.nttz62.R
import ele.pha.nttz62.databinding.WeaponProgressBarLayoutBinding

class jellyfish : AppCompatActivity(), BillingClientStateListener, PurchasesUpdatedListener {
    private lateinit var bill: BillingClient
    /**
     * Starts at 0.1 and grows by 1.1 per timer tick; the bar shows only its integer part.
     */
    var progress = 0.1
    /**
     * Becomes true once any matching purchased subscription is seen; nothing sets it back to
     * false.
     */
    var SERVER = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<WeaponProgressBarLayoutBinding>(
            this,
            R.layout.weapon_progress_bar_layout
        )

        binding.progressBar.progress = 0
        // Ticks about every 30 ms for 3000 ms; after ten ticks progress is 0.1 + 11.0 = 11.1, so
        // the bar shows 11.
        object : CountDownTimer(3000, 30) {
            override fun onTick(millisUntilFinished: Long) {
                progress = progress + 1.1
                binding.progressBar.progress = progress.toInt()
            }

            override fun onFinish() {
            }
        }.start()
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The result arrives in onBillingSetupFinished because this activity is the state
        // listener.
        billingClient.startConnection(this)
        bill = billingClient
    }

    private fun startMainScreen() {
        startActivity(Intent(this, MainWeaponPagerScreen::class.java))
        finish()
    }
    private fun startMainScreen2() {
        startActivity(Intent(this, escalope::class.java))
        finish()
    }

    override fun onBillingServiceDisconnected() {
        TODO("Not yet implemented")
    }

    // Opens the main screen when this app has an active subscription, otherwise the alternative screen
    override fun onBillingSetupFinished(lol: BillingResult) {
        // Any other response code leaves this screen open with no navigation.
        if (lol.responseCode == BillingClient.BillingResponseCode.OK) {
            val result: Purchase.PurchasesResult = bill.queryPurchases(BillingClient.SkuType.SUBS)
            val purchase = result.purchasesList
            if (purchase != null) {
                for (purchases in purchase) {
                    if (purchases.packageName == packageName &&
                        purchases.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        SERVER = true
                    }
                }
            }
            // Both branches close the billing connection, since this activity finishes after
            // launching the next screen.
            if (SERVER) {
                startMainScreen()
                bill.endConnection()
            } else {
                startMainScreen2()
                bill.endConnection()
            }

        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        TODO("Not yet implemented")
    }

}
