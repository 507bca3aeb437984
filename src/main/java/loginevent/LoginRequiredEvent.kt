package loginevent

import app.login.NavigationRequest

/**
 * An action that needs a logged-in user: the NavigationRequest that checkLoginRequired and
 * handleWithLoginCheck store and CoreServerInitializer posts once logged in; its action name
 * (the key) names what to do, its data carries what the action needs.
 */
typealias LoginRequiredEvent<T> = NavigationRequest<T>
