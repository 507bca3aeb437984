/*
 * Interface with no members; implementing it adds no obligations.
 */
package com.dalveren.sdk.modules.ui.sharing;

public interface ShareModule {
}
