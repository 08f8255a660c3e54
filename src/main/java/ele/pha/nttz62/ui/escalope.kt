package ele.pha.nttz62.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ele.pha.nttz62.R

/** The alternative screen that jellyfish opens without an active subscription. */
class escalope : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in code, with no layout file: only the subscription_needed text.
        setContentView(TextView(this).apply { setText(R.string.subscription_needed) })
    }
}
