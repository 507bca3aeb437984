/*
 * Enum of view kinds, from brush drawing to plain view, with no data.
 */
package com.dalveren.sz.sysalia.photoedit.editor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI,
    PHOTO,
    VIEW
}
