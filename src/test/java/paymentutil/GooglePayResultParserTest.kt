package paymentutil

import android.app.Activity
import android.app.Application
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayResultParserTest {

    @Test
    fun thePaymentSheetsResultCodesBecomeTheBridgeResponses() {
        val parser = GooglePayResultParser.parser

        val cancelled = parser.parseResult(Activity.RESULT_CANCELED, null)
        assertEquals(Status.RESULT_CANCELED.statusCode, cancelled.responseStatusCode)
        assertNull(cancelled.responseJson)

        // an OK without payment data and an error without a status are both told apart by message
        val noData = parser.parseResult(Activity.RESULT_OK, null)
        val noStatus = parser.parseResult(AutoResolveHelper.RESULT_ERROR, null)
        assertEquals(-1, noData.responseStatusCode)
        assertEquals(-1, noStatus.responseStatusCode)
        assertEquals(true, noData.responseStatusMessage!!.contains("PaymentData was null"))
        assertEquals(true, noStatus.responseStatusMessage!!.contains("status is null"))
    }
}
