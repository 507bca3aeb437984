/*
 * Declares an empty abstract base type, with no members, for models to extend.
 */
package app.base

abstract class BaseModel
