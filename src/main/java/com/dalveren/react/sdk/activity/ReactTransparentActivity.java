/*
 * Deprecated empty subclass that adds nothing to ReactActivity.
 */
package com.dalveren.react.sdk.activity;

@Deprecated
public class ReactTransparentActivity extends ReactActivity {
}
