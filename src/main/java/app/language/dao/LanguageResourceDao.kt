/*
 * Data-access contract for LanguageEntity that adds a suspending lookup of all rows sharing a
 * hashId.
 */
package app.language.dao

import app.user.db.AsyncArrayHandler

interface LanguageResourceDao : AsyncArrayHandler<LanguageEntity>{

    suspend fun getByHashId(hashId: String): MutableList<LanguageEntity>
}
