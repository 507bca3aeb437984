/*
 * Creates a new notification tab fragment each time it is invoked, never reusing instances.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.tabs.notification.NotificationTabFragment

private object NotificationFragmentFactory : () -> NotificationTabFragment {
    override fun invoke(): NotificationTabFragment = NotificationTabFragment()
}
