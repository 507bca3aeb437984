/*
 * Empty marker interface with no members, so implementers gain no behavior.
 */
package account

interface AccountMarker
