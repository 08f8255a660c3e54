/*
 * Robolectric tests of the splash routing under different billing answers and of the two tabs
 * backed by the favorites preferences. Billing state lives in BillingClient's companion, so every
 * test leaves it reset. The helpers store favorites before opening the screen, read each tab's
 * rows as names marked " *" when red, and idle the main looper after each tap so updates land
 * before the asserts.
 */
package ele.pha.nttz62.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import ele.pha.nttz62.R
import ele.pha.nttz62.notUi.SharedPreferencesManipulator
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeaponAppTest {
    /**
     * JUnit creates a new instance for each test, so these fields are fetched anew every time.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesManipulator.getSharedPreferences(app)
    /**
     * The all-mods tab must show exactly these names in this order.
     */
    private val allMods = listOf("Compensator", "Extended magazine", "Foregrip", "Red dot sight", "Suppressor")

    /**
     * purchases and responseCode are companion state shared across tests, so leaving them changed
     * would alter later splash runs.
     */
    @After
    fun resetBilling() {
        BillingClient.purchases.clear()
        BillingClient.responseCode = BillingClient.BillingResponseCode.OK
    }

    /**
     * Runs main-looper tasks due within 3 virtual seconds, such as the billing answer that
     * startConnection posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * Builds the splash through resume, then lets its posted work run.
     */
    private fun splash() = Robolectric.buildActivity(jellyfish::class.java).setup().get().also { idle() }

    @Test
    fun withoutSubscriptionSplashOpensEscalopeAndFinishes() {
        val splash = splash()
        assertEquals(escalope::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withSubscriptionSplashOpensTheTwoTabs() {
        // Adds a purchased subscription under the subs key, which queryPurchases then returns.
        BillingClient.purchases[BillingClient.SkuType.SUBS] =
            mutableListOf(Purchase(app.packageName, Purchase.PurchaseState.PURCHASED))
        val intent = shadowOf(splash()).nextStartedActivity
        // Opens the screen with the very intent the splash started.
        val tabs = Robolectric.buildActivity(MainWeaponPagerScreen::class.java, intent).setup().get().mainBinding.tabs
        assertEquals(MainWeaponPagerScreen::class.java.name, intent.component!!.className)
        assertEquals(listOf("Mods", "Favorites"), (0..1).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun answerNotOkStaysOnTheFilledSplash() {
        // Any code other than OK (0) takes the not-OK path.
        BillingClient.responseCode = 3
        val splash = splash()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        // The splash stays put and shows its progress bar full.
        assertEquals(100, splash.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
    }

    private lateinit var screen: MainWeaponPagerScreen
    /**
     * These getters re-read the screen's fragments on every access, so they follow the activity
     * that open last built.
     */
    private val all get() = screen.displayAllWeaponModsFragment
    private val favorites get() = screen.displayFavoriteWeaponModsFragment

    private fun open(vararg favorites: String, rotated: Boolean = false) {
        // Each name is stored with an empty description before the activity exists, so the screen
        // starts with them as favorites.
        favorites.forEach { prefs.edit().putString(it, "").apply() }
        // With rotated, the activity is recreated after setup, so the tabs are also checked after
        // recreation.
        screen = Robolectric.buildActivity(MainWeaponPagerScreen::class.java).setup()
            .apply { if (rotated) recreate() }.get().also { idle() }
    }

    /**
     * Expects the tab's root view to be the RecyclerView and counts only its attached child rows.
     */
    private fun rowViews(tab: Fragment) = (tab.view as RecyclerView).run { List(childCount) { getChildAt(it) } }

    private fun nameOf(row: View) = row.findViewById<TextView>(R.id.name)!!.text.toString()

    // Each row as its name, with " *" where the like layout shows a favorite
    private fun rows(tab: Fragment) = rowViews(tab).map {
        // The cast relies on the adapter setting the background through setBackgroundColor.
        val like = it.findViewById<View>(R.id.likeLayout)!!.background as ColorDrawable
        nameOf(it) + if (like.color == Color.RED) " *" else ""
    }

    /**
     * For example, "Foregrip" gives [Compensator, Extended magazine, Foregrip *, Red dot sight,
     * Suppressor].
     */
    private fun allModsWith(favorite: String) = allMods.map { if (it == favorite) "$it *" else it }

    /**
     * Throws NoSuchElementException when no row has that name.
     */
    private fun row(tab: Fragment, name: String) = rowViews(tab).first { nameOf(it) == name }

    private fun tap(view: View?) = view!!.performClick().also { idle() }

    /**
     * The details fragment sits in the cll container; null means no details are shown.
     */
    private fun details() = screen.supportFragmentManager.findFragmentById(R.id.cll)?.view

    @Test
    fun bothTabsListWhatIsStored() {
        open("Foregrip")
        assertEquals(allModsWith("Foregrip"), rows(all))
        assertEquals(listOf("Foregrip *"), rows(favorites))
    }

    @Test
    fun removingFromFavoritesTabUpdatesPrefsAndBothTabs() {
        open("Foregrip", "Suppressor", rotated = true)
        // Tapping the like layout on a favorite removes it from the preferences.
        tap(row(favorites, "Foregrip").findViewById(R.id.likeLayout))
        assertEquals(setOf("Suppressor"), prefs.all.keys)
        assertEquals(listOf("Suppressor *"), rows(favorites))
        // The all tab refreshes as well, not only the tab that was tapped.
        assertEquals(allModsWith("Suppressor"), rows(all))
    }

    @Test
    fun removingFromAllModsTabUpdatesPrefsAndBothTabs() {
        open("Foregrip")
        // The same removal works from the all-mods tab.
        tap(row(all, "Foregrip").findViewById(R.id.likeLayout))
        assertEquals(emptySet<String>(), prefs.all.keys)
        assertEquals(allMods, rows(all))
        assertEquals(emptyList<String>(), rows(favorites))
    }

    @Test
    fun detailsSaveTheOnlyFavoritesAndBackReturnsToTheLists() {
        open()
        assertEquals(emptyList<String>(), rows(favorites))
        // Tapping a row opens that mod's details over the pager.
        tap(row(all, "Suppressor"))
        val details = details()!!
        assertEquals("Quieter shots, no muzzle flash.", details.findViewById<TextView>(R.id.description)!!.text)
        // Two saves must still leave a single favorite, because the name key is overwritten.
        repeat(2) { tap(details.findViewById(R.id.saveButton)) }
        // Back removes the details fragment and returns to the lists.
        screen.onBackPressed()
        idle()
        assertNull(details())
        assertEquals(listOf("Suppressor *"), rows(favorites))
        assertEquals(allModsWith("Suppressor"), rows(all))
    }
}
