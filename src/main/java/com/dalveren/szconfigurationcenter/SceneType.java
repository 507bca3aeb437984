package com.dalveren.szconfigurationcenter;

// each module scene enum
public enum SceneType {
    /**
     * Scene values for each module.
     */
    SCENE_PUSH,
    SCENE_PLAYER,
    SCENE_CONVERT,
    SCENE_COMMON,
    SCENE_FEEDS,
    SCENE_SELLER,
}
