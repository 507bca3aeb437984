/*
 * Empty marker interface with no members, for login event types.
 */
package app.login2

interface LoginEvent
