/*
 * Pairs each environment with its stored index and host name segment.
 */
package foody.vn.deliverynow.global

enum class Environment(
    val envIndex: Int,
    val envString: String
) {
    ENVIRONMENT_TEST(1,"test"),
    ENVIRONMENT_LIVE(2,""),
    ENVIRONMENT_STAGING(3,"staging"),
    ENVIRONMENT_UAT(4,"uat")
}
