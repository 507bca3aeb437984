package app.screen;

import com.dalveren.sdk.modules.ui.navigator.interfaces.NavigationNameActivity;
import com.dalveren.sdk.modules.ui.navigator.interfaces.NavigationResultListener;

/**
 * A screen with a name that receives the data of the screens it pushed when they pop.
 */
public interface NavigableActivity extends NavigationNameActivity, NavigationResultListener {
}
