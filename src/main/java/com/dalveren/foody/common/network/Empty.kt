package com.dalveren.foody.common.network

import androidx.annotation.Keep

/**
 * ProGuard 可能会裁剪掉这个类，添加注解 @Keep 保证不被裁剪
 */
@Keep
class Empty
