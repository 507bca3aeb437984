package com.ice.restring.repository

import android.content.Context
import android.util.Log
import androidx.datastore.DataStore
import androidx.datastore.createDataStore
import app.language.serializer.LanguageResourceSerializer
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import proto.LanguageMap
import proto.LanguageResource

/**
 * Keeps strings in an in-memory cache for reads and mirrors each saved language into a protobuf
 * data store, so reads never wait on disk.
 */
class ProtobufStringRepository(context: Context) : BoxManagerImpl, CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val dataStore: DataStore<LanguageResource> = sharedDataStore(context)
    private val cache = FolderMapHolder()

    override fun saveStrings(language: String, newStrings: Map<String, String>) {
        // The cache is updated first and synchronously, so getString sees the new strings at once
        // even before the disk write finishes.
        cache.saveStrings(language, newStrings)
        launchSaveStrings(Locale(language), newStrings)
    }

    override fun getLanguages(): Set<String> = cache.getLanguages()

    // Persists the strings of one language into the data store in the background.
    fun launchSaveStrings(locale: Locale, strings: Map<String, String>) {
        // Runs on the main scope; a failed write is only logged by exceptionHandler and leaves the
        // cache ahead of the stored file.
        launch(exceptionHandler) {
            // putLanguages replaces the whole map for this language rather than merging keys,
            // matching the cache's replace-on-save.
            dataStore.updateData { resource ->
                resource.toBuilder().putLanguages(
                    locale.language, LanguageMap.newBuilder()
                    .putAllStrings(strings)
                    .build()
                ).build()
            }
        }
    }

    override fun getString(language: String, key: String): String? = cache.getString(language, key)

    class ProtobufStringLoader(context: Context) : StringLoader, CoroutineScope {
        private val scope = MainScope()
        override val coroutineContext: CoroutineContext get() = scope.coroutineContext

        // Shares the one "restring.pb" data store with the repository, so loaded strings are the
        // ones it persisted.
        private val dataStore: DataStore<LanguageResource> = sharedDataStore(context)

        // Copies the stored strings of the locale's language into the given repository.
        suspend fun loadStrings(locale: Locale, stringRepository: BoxManagerImpl) {
            // Collects the data flow without end: each later change to the store is copied into
            // the repository again.
            dataStore.data.copyInto(locale, stringRepository).collect()

        }

        // A language with no stored map is skipped.
        private fun Flow<LanguageResource>.copyInto(locale: Locale, stringRepository: BoxManagerImpl) =
            map { resources -> resources.getLanguagesOrDefault(locale.language, null)?.let { stringRepository.saveStrings(locale.language, it.stringsMap) } }
                .catch { e -> Log.e("Restring", Log.getStackTraceString(e)) }

        override fun loadAsync(locale: Locale, stringRepository: BoxManagerImpl) {
            launch(exceptionHandler) { loadStrings(locale, stringRepository) }
        }

        override fun loadSync(locale: Locale, stringRepository: BoxManagerImpl) {
            // Blocks the calling thread until the current stored strings are copied.
            runBlocking(exceptionHandler) { dataStore.data.take(1).copyInto(locale, stringRepository).collect() }
        }
    }

    companion object {
        private var openedDataStore: DataStore<LanguageResource>? = null

        private fun sharedDataStore(context: Context): DataStore<LanguageResource> = synchronized(this) {
            openedDataStore ?: context.applicationContext.createDataStore("restring.pb", LanguageResourceSerializer)
                .also { openedDataStore = it }
        }

        /**
         * Shared by every launch and runBlocking here; uncaught failures are logged under the
         * "Restring" tag instead of crashing.
         */
        private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("Restring", Log.getStackTraceString(exception))
            }
        }
    }
}
