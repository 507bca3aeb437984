/*
 * Abstract base type that declares no members of its own.
 */
package app.permissions

abstract class PermissionAddon
