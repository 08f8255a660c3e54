/*
 * Robolectric test that starts the app's launcher activity and then starts whatever activity that
 * launcher started. It prints the launcher class, the class it opened and every text on the opened
 * screen. Both activities are run through setup and then given three seconds of main-looper time,
 * so posted callbacks run first.
 */
package ele.pha.nttz62

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: prints the screen that the launcher activity opens. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Creates the activity class named by the intent's component and drives it to resumed. It then
     * runs main-looper tasks due within 3 virtual seconds, such as the posted billing answer.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }

    /**
     * Depth-first over the view tree, children in index order. Any TextView subclass counts, and
     * views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Fails here if the package declares no launcher activity.
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // If the splash started no activity, the intent is null and start fails on its component.
        val screen = start(shadowOf(splash).nextStartedActivity)
        // The output names the opened screen and lists its texts, in depth-first order.
        println("${splash.javaClass.simpleName} opened ${screen.javaClass.simpleName}, showing ${texts(screen.window.decorView)}")
    }
}
