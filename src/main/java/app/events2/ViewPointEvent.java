/*
 * After the parent's y handles each child, passes the x and y of CacheCleaner.getSize(O()) to that
 * child's N and e.
 */
package app.events2;

import android.graphics.Point;

import w9.h_2;
import w9.v_2;

public class ViewPointEvent extends h_2 {


    @Override
    public void y(v_2 child, int index) {
        super.y(child, index);
        Point point = CacheCleaner.getSize(O());
        child.N(point.x);
        child.e(point.y);
    }
}
