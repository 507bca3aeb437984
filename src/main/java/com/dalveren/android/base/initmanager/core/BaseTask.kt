/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.dalveren.android.base.initmanager.core

abstract class BaseTask {
}
