/*
 * Renders the body of a call-record chat message as one line of text. inflateContent must run
 * first: it picks the local or remote layout and stores isLocal, which bindData later reads to
 * choose between outgoing and incoming wording. bindData maps the record type and duration to a
 * string, writes it into tv_text and wires a click that reports the message to the listener given
 * through bindListener.
 */
package foody.vn.deliverynow.chat.ui.view.call

import app.adapter.DataViewHolder
import app.adapter.ItemClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.deliverynow.R
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.business.network.coreserver.models.ChatCallRecordType
import com.dalveren.foody.driver.im.message.ChatCallRecordMessage

class ChatCallRecordInfoContentView : LinearLayout, DataViewHolder<ChatCallRecordMessage> {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
    ) : super(context, attrs, defStyleAttr)

    /**
     * Set only by inflateContent, so it stays false if that was never called, and bindData would
     * then use the remote wording.
     */
    private var isLocal = false

    override fun bindListener(listener: ItemClickListener<ChatCallRecordMessage>?, position: Int) {
        this.listener = listener
    }

    private var listener: ItemClickListener<ChatCallRecordMessage>? = null

    override fun bindData(data: ChatCallRecordMessage) {
        // Stays empty when record_type is null or matches none of the three handled types, so
        // tv_text is cleared.
        var recordInfoTxt = ""
        data.recordInfo.record_type?.let {
            if (it == ChatCallRecordType.CHAT_CALL_RECORD_TYPE_CALL_ENDED.value) {
                // It is ended call
                recordInfoTxt = if (isLocal) {
                    context.getString(
                        R.string.chat_outgoing_call_time,
                        formatDuration(
                            data.recordInfo.call_duration.toLong()
                        )
                    )
                } else {
                    context.getString(
                        R.string.chat_incoming_call_time,
                        formatDuration(
                            data.recordInfo.call_duration.toLong()
                        )
                    )
                }
            } else if (it == ChatCallRecordType.CHAT_CALL_RECORD_TYPE_RECEIVER_DECLINED.value) {
                // receiver declined message type
                // - if is local: show "Declined"
                // otherwise: show "Missed"
                recordInfoTxt = if (isLocal) {
                    context.getString(R.string.declined_call)
                } else {
                    context.getString(R.string.missed_call)
                }
            } else if (it == ChatCallRecordType.CHAT_CALL_RECORD_TYPE_CALLER_CANCELLED.value) {
                // read display text - caller cancelled message type
                // - if it is local: Show "Cancelled"
                // - Otherwise: show "Missed"
                recordInfoTxt = if (isLocal) {
                    context.getString(R.string.cancelled_call)
                } else {
                    context.getString(R.string.missed_call)
                }
            }
        }
        LogManager.debug(
            "ChatCallRecordInfoContentView"
        ) { "bindData: recordType: ${data.recordInfo.record_type} $recordInfoTxt" }
        // Nullable lookup: before inflateContent has added a layout there is no tv_text and
        // nothing is written.
        findViewById<TextView?>(R.id.tv_text)?.apply {
            text = recordInfoTxt
        }
        setOnClickListener {
            // The second argument is a fixed 2, not the position passed to bindListener.
            listener?.onItemClick(data, 2)
        }
    }

    fun inflateContent(isLocal: Boolean): View {
        this.isLocal = isLocal
        val contentView = if (isLocal) {
            inflate(
                context, R.layout.chat_local_call_record_content_view, null
            )
        } else {
            inflate(
                context, R.layout.chat_remote_call_record_content_view, null
            )
        }
        // Clearing first keeps a single content child if inflateContent is called again on the
        // same view.
        removeAllViews()
        addView(contentView)
        return this
    }

    /**
     * Treats the input as nanoseconds and drops any remainder below one second. Under an hour it
     * gives mm:ss, otherwise h:mm:ss with hours not wrapped. For example 125_000_000_000 becomes
     * 125 s and 02:05, while 3725 s becomes 01:02:05.
     */
    fun formatDuration(nanoSeconds: Long): String {
        val totalSeconds = nanoSeconds / 1_000_000_000
        return if (totalSeconds < 3600) {
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            String.format("%02d:%02d", minutes, seconds)
        } else {
            val hours = totalSeconds / 3600
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
