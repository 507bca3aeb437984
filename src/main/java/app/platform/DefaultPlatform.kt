/*
 * Implements Platform with no members of its own, relying only on what Platform supplies.
 */
package app.platform

class DefaultPlatform : Platform
