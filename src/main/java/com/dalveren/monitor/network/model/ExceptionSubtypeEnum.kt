/*
 * Numbers the failure subtypes from 1 to 13 as fixed integers; use value as the number, not
 * ordinal, because ordinal starts at 0.
 */
package com.dalveren.monitor.network.model

enum class ExceptionSubtypeEnum(val value: Int) {
        INIT_DATABASE(1), // 初始化数据库失败
        DATA_TO_UBT(2), // 转换UBT格式失败
        UBT_TO_DATABASE(3), // 转换数据库格式失败
        INSERT_DATABASE(4), // 插入数据库失败
        QUERY_DATABASE(5), // 从数据库中读取数据
        DATABASE_TO_BODY(6), // 数据库数据转换成上报body
        SEND_DATA(7), // 发送上报数据
        DELETE_DATABASE(8), // 删除数据库数据
        QueryGoogleReferrer(9),
        QueryAFProps(10),
        QueryFromMemory(11),
        OverSize(12),
        QueryMmap(13)
    }
