/*
 * Integer ids for edit-menu entries. The values skip 4, so they cannot be used as a dense index
 * from 1 to 6.
 */
package com.dalveren.sz.sysalia.constant;

public interface SSZMediaEditMenuConst {

    /**
     * Original sound
     */
    int MENU_SOUND = 1;

    /**
     * Trimmer
     */
    int MENU_TRIMMER = 2;

    /**
     * Magic
     */
    int MENU_MAGIC = 3;

    /**
     * Sticker
     */
    int MENU_STICKER = 5;

    /**
     * Text
     */
    int MENU_TEXT = 6;

    /**
     * Music
     */
    int MENU_MUSIC = 7;

}
