package com.dalveren.react.sdk.activity;

/**
 * The SDK's React Native page: a BaseReactActivity run inside ProxyActivity; apps subclass it for
 * their own React screens.
 */
public class ReactActivity extends BaseReactActivity {
}
