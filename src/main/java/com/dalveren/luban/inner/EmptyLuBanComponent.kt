/*
 * Implements LuBanComponent without overriding anything, so it has only the interface's default
 * behaviour.
 */
package com.dalveren.luban.inner

import app.context.LuBanComponent

class EmptyLuBanComponent : LuBanComponent {}
