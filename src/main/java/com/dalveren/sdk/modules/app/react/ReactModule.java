/*
 * Interface with no methods; implementers gain only the type itself.
 */
package com.dalveren.sdk.modules.app.react;

public interface ReactModule {
    
}
