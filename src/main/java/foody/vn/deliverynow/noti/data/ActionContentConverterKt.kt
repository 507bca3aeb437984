/*
 * Converts an ActionContentExtV2 into a NotiItem, using empty strings for missing text fields, and
 * formats a short debug string from four ActionContentV2 fields.
 */
package foody.vn.deliverynow.noti.data

import android.annotation.SuppressLint
import android.util.Base64
import com.dalveren.toc.acc.core.tryOrNull as safelyCreate
import foody.vn.deliverynow.noti.business.http.data.ActionContentV2
import foody.vn.deliverynow.react.modules.noti.response.NotiItem

@SuppressLint("SourceFileStructure")
fun ActionContentExtV2.toNotiItem(): NotiItem {
    // A missing actionContent or action_id yields an empty id rather than null.
    val act_id = actionContent?.action_id?.toString() ?: ""
    // Only status 0 counts as unread, so a wrapper left at its default status is unread.
    val isUnread = status == 0
    val createTime = actionContent?.create_time
    // title 和 content 是 Base64 编码的 UTF-8 文本
    val title = actionContent?.title?.let { safelyCreate { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) } } ?: ""
    // A null from safelyCreate, or a missing content field, becomes an empty string.
    val content = actionContent?.content?.let { safelyCreate { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) } } ?: ""
    val appRl = actionContent?.apprl ?: ""
    val avatar = actionContent?.avatar_image ?: ""
    val imgs = actionContent?.images
    return NotiItem(
            act_id, isUnread, createTime, title, content, appRl, avatar, images = imgs
    )
}

/**
 * 取简单的字符串, 只包含部分字段
 */
@SuppressLint("SourceFileStructure")
fun ActionContentV2.describeActionContent() =
        "action_id:${this.action_id} title:${this.title} content:${this.content} apprl:${this.apprl}"
