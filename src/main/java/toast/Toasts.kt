package toast

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the given text. */
fun showToast(context: Context, text: CharSequence) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
