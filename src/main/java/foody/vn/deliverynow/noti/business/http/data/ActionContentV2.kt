/*
 * Describes one notification action entry as Gson reads it from JSON. Each SerializedName fixes
 * the property's JSON key, and keys missing from the payload keep the Kotlin defaults of 0, an
 * empty string or null.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.order.notification.OrderTaskParams

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call,
 * leaving the defaults for any keys the JSON omits. Keep stops shrinking from stripping this
 * reflectively read class. isUnRead has no SerializedName, so it stays true unless the payload
 * sets it.
 */
@Keep
data class ActionContentV2(
    @SerializedName("action_id")
    val action_id: Long = 0,
    @SerializedName("content")
    val content: String = "",
    @SerializedName("action_redirect_type")
    val action_redirect_type: Int = 0,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("createtime")
    val create_time: Int = 0,
    @SerializedName("action_type")
    val action_type: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("item_count")
    val item_count: Int = 0,
    @SerializedName("id_info")
    val id_info: OrderTaskParams? = null,
    @SerializedName("action_redirect_url")
    val action_redirect_url: String = "",
    @SerializedName("action_cate")
    val action_cate: Int = 0,
    @SerializedName("action_app_path")
    val action_app_path: String = "",
    @SerializedName("action_reactnative_path")
    val action_reactnative_path: String = "",
    @SerializedName("groupid")
    val group_id: Long = 0,
    @SerializedName("grouped_count")
    val grouped_count: Int = 0,
    @SerializedName("avatar_image")
    val avatar_image: String = "",
    @SerializedName("apprl")
    val apprl: String = "",
    @SerializedName("trace_id")
    val trace_id: String = "",
    @SerializedName("rich_images")
    val rich_images: List<String>? = null,
    @SerializedName("pc_redirect_url")
    val pc_redirect_url: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("ar_big_banner")
    val ar_big_banner: String = "",
    @SerializedName("rich_contents")
    val rich_contents: RichContent? = null,
    val isUnRead: Boolean = true
)
