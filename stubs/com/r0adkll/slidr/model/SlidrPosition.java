// Stand-in for Slidr's com.r0adkll.slidr.model.SlidrPosition (library not served).
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    LEFT
}
