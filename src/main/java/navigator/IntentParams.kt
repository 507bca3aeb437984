package navigator

import android.content.Intent
import app.navigator.core.IntentUtils

/** Reads the navigation data an activity was started with (its PUSH_DATA_KEY JSON) as T. */
fun <T> paramFromIntent(intent: Intent, classOfT: Class<T>): T = IntentUtils.extractData(intent, classOfT)
