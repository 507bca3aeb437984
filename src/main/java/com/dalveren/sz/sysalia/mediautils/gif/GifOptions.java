package com.dalveren.sz.sysalia.mediautils.gif;

/**
 * Decoding options of a GifTexImage2D. The defaults decode every frame at full size; no caller sets
 * anything else.
 */
public class GifOptions {
}
