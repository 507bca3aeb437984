/*
 * Source-only annotation holding the message id constants passed as msgId.
 */
package com.dalveren.react.sdk.messagemanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MESSAGE {
    int EMIT_JS_EVENT = 1;
    int RELOAD_BUNDLE = 2;
}
