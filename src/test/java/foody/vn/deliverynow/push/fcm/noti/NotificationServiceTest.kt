package foody.vn.deliverynow.push.fcm.noti

import app.language.dao.LanguageEntity
import app.user.db.UserDbCache
import com.pellavio.login.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import core.AppContextHolder
import org.robolectric.Shadows.shadowOf

/** Dismissing a chat notification starts NotificationService, which forgets its hash id in the user's UserDB. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationServiceTest {

    @After
    fun logOut() {
        UserManager.shopeeUserId = -1L
    }

    @Test
    fun dismissedNotificationIsForgottenForTheUser() = runBlocking {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        UserManager.shopeeUserId = 4242L
        val dao = UserDbCache.getCurrentUserDb()!!.getNotificationDao()!!
        dao.insert(LanguageEntity("h-1"), LanguageEntity("h-2"))

        // the delete intent that a shown chat notification carries
        val dismissed = shadowOf(NotificationClickHandler.createServicePendingIntent(1, "h-1")).savedIntent
        Robolectric.buildService(NotificationService::class.java, dismissed).create().startCommand(0, 1)

        for (i in 0 until 200) {
            if (dao.getByHashId("h-1").isEmpty()) break
            Thread.sleep(10)
        }
        assertTrue(dao.getByHashId("h-1").isEmpty())
        assertEquals(listOf(LanguageEntity("h-2")), dao.getByHashId("h-2"))
    }
}
