package com.dalveren.inappcall.core.bff.dto

import com.dalveren.inappcall.model.pn.BizData
import qm.c_2

/**
 * Body of the start-call request, each field serialized under the wire key given in its
 * annotation.
 */
class StartCallRequest(
    @c_2("call_biz_id")
    val callBizID: Int,
    @c_2("receiver_id")
    val receiverUserID: Long,
    @c_2("biz_data")
    val bizData: BizData
)
