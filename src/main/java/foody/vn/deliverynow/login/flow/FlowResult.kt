package foody.vn.deliverynow.login.flow

/**
 * Common shape of a login flow step: whether it succeeded, plus its result.
 */
interface FlowResult<Response> {


    /**
     * the execute state of flow
     */
    fun isSuccess(): Boolean

    fun getValue(): Response
}
