/*
 * Factory contract: an implementation returns an OomMaker whenever createMaker is called.
 */
package app.oomtest.api

interface OomMakerProvider {
    fun createMaker(): OomMaker
}
