/*
 * Holds a nullable post ID, exposed as a plain Java field.
 */
package app.post

class PostRef(@JvmField val postId: String?)
