/*
 * Serializable type with no fields, used as MediaSelectParam's trackingData.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class RnTrackingData implements Serializable {
}
