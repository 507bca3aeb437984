/*
 * Badge styles a tab can show, from none through digit counts to news.
 */
package foody.vn.deliverynow.bottomtab.model

enum class BadgeType {
    EMPTY,
    DEFAULT,

    TWO_DIGITS,
    THREE_DIGITS,

    NEWS
}
