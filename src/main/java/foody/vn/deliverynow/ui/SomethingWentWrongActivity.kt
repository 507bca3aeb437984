/*
 * Shows an error layout whose try-again button calls launch(), and ignores back presses so that
 * back does not close the screen.
 */
package foody.vn.deliverynow.ui

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.deliverynow.R
import foody.vn.deliverynow.utils.launch

class SomethingWentWrongActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_something_went_wrong)

        // The ?. skips wiring the listener if the layout has no btnTryAgain view.
        findViewById<Button>(R.id.btnTryAgain)?.setOnClickListener { launch() }
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen
    }
}
