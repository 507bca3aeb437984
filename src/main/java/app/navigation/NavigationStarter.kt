package app.navigation

import android.app.Activity
import com.dalveren.navigator.NavigationPath

interface NavigationStarter {
    fun navigate(
        activity: Activity,
        path: NavigationPath,
        onSuccess: (Activity) -> Unit,
        onFailure: (Activity, Int) -> Unit
    ): NavigationHandle
}
