/*
 * Interface with no methods; it serves only as a type.
 */
package com.dalveren.sdk.modules.app.price;

public interface PriceModule {
}
