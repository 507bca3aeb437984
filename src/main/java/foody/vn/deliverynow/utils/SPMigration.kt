/*
 * Copies a fixed list of legacy SharedPreferences files into MMKV stores and then removes the XML
 * files, guarded by a flag in the default MMKV store. The public migrate(context) only delegates
 * to migrateIfNeeded, which returns early once the flag is true, otherwise imports and sets the
 * flag. The vararg migrate keeps only the names whose XML file exists, imports each into the store
 * the provider returns for that name, and deletes each file in its own coroutine on the IO
 * dispatcher, so files can still be on disk after the call returns.
 */
package foody.vn.deliverynow.utils

import android.content.Context
import android.util.Log
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.tencent.mmkv.MMKV
import core.AppContextHolder
import fx.SharedPreferencesProvider
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Moves legacy SharedPreferences files into MMKV once, then deletes the old files.
 */
object SPMigration {

    private const val TAG = "SPMigration"

    /**
     * Written only after every import call has returned, so an exception during an import leaves
     * it false and the next call runs the whole migration again.
     */
    private const val K_HAS_FINISHED_MIGRATE: String = "K_HAS_FINISHED_MIGRATE"

    private fun migrateIfNeeded(context: Context) {
        if (AppContextHolder.isDebug()) {
            Log.e(TAG, "checking need migration")
        }
        // The handler is registered on every call, including calls that skip the migration.
        MMKV.registerHandler(MMKVLogger())
        if (MMKV.defaultMMKV().decodeBool(K_HAS_FINISHED_MIGRATE, false)) {
            if (AppContextHolder.isDebug()) {
                Log.e(TAG, "no need migration, skipping")
            }
            return
        }
        val start = System.currentTimeMillis()
        if (AppContextHolder.isDebug()) {
            Log.e(TAG, "migration begins")
        }
        migrate(
            context,
            "advertising_id_prefs",
            "localdb",
            "LruCache",
            "json-cache",
            "FoodySettings",
            "user_info",
            "new_api_cache",
            "ResourceServerCatch",
            "DNMinimalMetadataManager",
        )
        // Set before the launched file deletions have necessarily finished.
        MMKV.defaultMMKV().encode(K_HAS_FINISHED_MIGRATE, true)
        if (AppContextHolder.isDebug()) {
            Log.e(TAG, "migration done cost: ${System.currentTimeMillis() - start} ms")
        }
    }

    /**
     * Returns null when cacheDir has no parent; for a parent path P and name "user_info" the
     * result is P/shared_prefs/user_info.xml.
     */
    private fun getSharedPrefsFile(name: String, context: Context): File? {
        return context.cacheDir.parent?.let {
            File("$it${File.separator}shared_prefs${File.separator}$name.xml")
        }
    }

    /**
     * A first pass keeps only names whose XML file is present, so getSharedPreferences is never
     * called for a name with no file.
     */
    private fun migrate(context: Context, vararg spNames: String) {
        val migrateList: MutableList<String> = mutableListOf()
        spNames.forEach {
            val file = getSharedPrefsFile(it, context)
            if (file != null && file.exists()) {
                migrateList.add(it)
            }
        }
        migrateList.forEach { name ->
            (SharedPreferencesProvider.getOrCreatePreferences(name) as MMKV).importFromSharedPreferences(
                context.getSharedPreferences(
                    name,
                    Context.MODE_PRIVATE,
                ),
            )
            // A failed delete is only logged; the flag stays set, so the file is not retried on
            // later calls.
            GlobalScope.launch(AppDispatchers.io()) {
                try {
                    getSharedPrefsFile(name, context)?.delete()
                } catch (e: Throwable) {
                    LogManager.info(TAG) { "migration failed: ${Log.getStackTraceString(e)}" }
                }
            }
        }
    }

    fun migrate(context: Context) {
        migrateIfNeeded(context)
    }
}
