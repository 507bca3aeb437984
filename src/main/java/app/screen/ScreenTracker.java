/*
 * Keeps a process-wide, synchronized stack of screen names used to build a navigation path, and
 * reports screen views to Firebase Analytics. pushScreen and pushIfChanged add names, and any name
 * in homeScreens clears the stack down to that single root. pop, popCount, popTo and popToAll trim
 * from the top, and getPath joins the stack into an underscore-separated string. tabStack is a
 * separate list that only resetTabStack touches.
 */
package app.screen;

import android.app.Activity;

import com.pellavio.utils.StringChecks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenTracker {

    /**
     * Index 0 is the root and the last element is the current screen; the methods here never add a
     * blank name.
     */
    public static ArrayList<String> screenStack = new ArrayList<>();
    public static ArrayList<String> tabStack = new ArrayList<>();
    public static List<String> homeScreens = Arrays.asList("home");

    public synchronized static void pushScreen(String screenName) {
        // Home screens are matched case-sensitively by List.contains, unlike the case-insensitive
        // top check in pushIfChanged.
        if (!StringChecks.isBlank(screenName) && homeScreens.contains(screenName)) {
            resetStack(screenName);
            return;
        }
        if (screenStack == null) {
            screenStack = new ArrayList<>();
        }
        if (StringChecks.isBlank(screenName)) {
            return;
        }
        screenStack.add(screenName);
    }

    public synchronized static void pushIfChanged(final String screenName) {
        if (StringChecks.isBlank(screenName)) {
            return;
        }
        if (screenStack == null || screenStack.isEmpty()) {
            pushScreen(screenName);
        } else {
            // Only the top is compared, so for [home, a] the name "A" is ignored, while "home"
            // resets the stack to [home].
            String top = screenStack.get(screenStack.size() - 1);
            if (!screenName.equalsIgnoreCase(top)) {
                pushScreen(screenName);
            }
        }
    }

    public synchronized static void pop() {
        popCount(1);
    }

    public synchronized static void popCount(final int count) {
        // A stack of one entry is left untouched. Example: size 4, count 2 removes indices 3 and
        // 2, leaving two entries.
        if (screenStack != null && screenStack.size() > 1) {
            final int size = screenStack.size();
            for(int i = size - 1; i > size - (count + 1) ; i--) {
                screenStack.remove(i);
            }
        }
    }

    public static String getPath() {
        StringBuilder builder = new StringBuilder();
        if (screenStack != null && !screenStack.isEmpty()) {
            for (final String path : screenStack) {
                // Testing the builder for blank keeps a separator off the first name, so [home, a,
                // b] gives "home_a_b".
                if (StringChecks.isBlank(builder.toString())) {
                    builder.append(path);
                } else {
                    builder.append("_").append(path);
                }
            }
        }
        return builder.toString();
    }

    public synchronized static void popTo(String screenName) {
        // contains is case-sensitive while the loop compares ignoring case. Example: [home, a, b,
        // c] with "b" drops c, then pop drops b, giving [home, a].
        if (screenStack.size() > 1 && !StringChecks.isBlank(screenName)) {
            if (screenStack != null && !screenStack.isEmpty() && screenStack.contains(screenName)) {
                String top = screenStack.get(screenStack.size() - 1);
                while (!screenName.equalsIgnoreCase(top)) {
                    screenStack.remove(screenStack.size() - 1);
                    top = screenStack.get(screenStack.size() - 1);
                }
                // then drop the matched screen itself
                pop();
            }
        }
    }

    public synchronized static void popToAll(String... screenName) {
        if(screenName == null){
            return;
        }
        // Names are applied in order, each against the stack left by the previous one.
        for(String screen : screenName) {
            popTo(screen);
        }
    }

    public static void reportScreen(final Activity activity, String screenName) {
        if (!StringChecks.isBlank(screenName) && activity != null) {
            // The activity's simple class name is passed as the screen class.
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, activity.getClass().getSimpleName());
        }
    }

    public synchronized static void resetStack(String rootScreenName) {
        if (screenStack == null) {
            screenStack = new ArrayList<>();
        } else {
            screenStack.clear();
        }
        if (!StringChecks.isBlank(rootScreenName)) {
            screenStack.add(rootScreenName);
        }
    }

    public synchronized static void resetTabStack(String rootScreenName) {
        if (tabStack == null) {
            tabStack = new ArrayList<>();
        } else {
            tabStack.clear();
        }
        if (!StringChecks.isBlank(rootScreenName)) {
            tabStack.add(rootScreenName);
        }
    }

    public static void setHomeScreens(List<String> homeScreens) {
        ScreenTracker.homeScreens = homeScreens;
    }
}
