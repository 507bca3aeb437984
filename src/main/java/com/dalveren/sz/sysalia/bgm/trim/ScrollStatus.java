package com.dalveren.sz.sysalia.bgm.trim;

/**
 * Scroll state of the trim diagram.
 */
enum ScrollStatus {
        //空闲状态
        IDLE,
        //触摸滑动
        TOUCH_SCROLL,
        //惯性滑动
        FLING
    }
