/*
 * Holds one global, mutable flag, isDebug, which starts out true.
 */
package com.ixtefen.android.appkit.logging;

public class DebugInfo
{
	public static boolean isDebug = true;
}
