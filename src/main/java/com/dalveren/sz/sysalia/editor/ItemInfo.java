package com.dalveren.sz.sysalia.editor;

/**
 * One item placed in the editor session; the session only keeps the list of them.
 */
public class ItemInfo {
}
