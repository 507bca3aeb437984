package biz

/**
 * The chat businesses the driver app handles: 1 food order, 4 SPX instant, 6 buyer-driver (the biz
 * ids the chat HTTP service maps to a conversation reference).
 */
fun isSupportedBizId(bizId: Int): Boolean = bizId == 1 || bizId == 4 || bizId == 6
