/*
 * Retrofit interface that POSTs a batch of tracking events as a JSON body, with a nullable
 * response the caller must check.
 */
package foody.vn.deliverynow.report.repository

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tracking.nonbiz.BatchNonBizReqTrackRequest
import tracking.nonbiz.NonBizReqTrackResponse

internal interface ReportApi {
    @Headers(
        "Accept: application/json",
    )
    @POST("api/events/-/action/report")
    suspend fun report(@Body body: BatchNonBizReqTrackRequest): NonBizReqTrackResponse?
}
