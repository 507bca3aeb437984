package foody.vn.deliverynow.noti

import app.notification2.NotificationHandler
import com.dalveren.protocol.action.Notification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotiRouterTest {

    private class Recorder(
        override val priority: Int = 0,
        override val messageId: String? = null,
        val seen: MutableList<String>
    ) : NotificationHandler {
        override fun onProcess(notification: Notification) {
            seen += "${messageId ?: priority}:${notification.id}"
        }
    }

    @Test
    fun coreServerNotificationReachesHandlerByNotiCodeOrTaskName() {
        val seen = mutableListOf<String>()
        NotiRouter.registerCoreServerNotiProcessor(Recorder(priority = 9101, seen = seen))
        NotiRouter.registerCoreServerNotiProcessor(Recorder(messageId = "test_task", seen = seen))
        // neither a code nor a task name: never registered
        NotiRouter.registerCoreServerNotiProcessor(Recorder(seen = seen))

        NotiRouter.onNotification(Notification.Builder().id(1L).noticode(9101).build())
        NotiRouter.onNotification(Notification.Builder().id(2L).task_name("test_task").noticode(0).build())
        NotiRouter.onNotification(Notification.Builder().id(3L).noticode(9999).build())

        assertEquals(listOf("9101:1", "test_task:2"), seen)
    }
}
