/*
 * Reports a finished animation together with the number of loops it played.
 */
package com.dalveren.sz.sysalia.mediautils.gif;

public interface AnimationListener {
    public void onAnimationCompleted(int loopedNumber);

}
