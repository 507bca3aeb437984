/*
 * Builds the FileStorage object graph. The storage type is decided once, when the factory is
 * constructed, and every later create call reuses it. Each create call builds a fresh PathManager,
 * executor and set of use cases. The write-side use cases share one baseContext, one executor, one
 * SafeIOUseCase and one GetFileUseCaseImpl, and everything is wrapped in a FileStorageImpl.
 */
package com.dalveren.core.filestorage

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import androidx.core.content.ContextCompat
import app.config2.ConfigItem
import app.instance.InstanceHolder
import app.storage.crypto.InstanceConfig
import com.dalveren.core.filestorage.data.StorageType
import com.dalveren.core.filestorage.data.StorageType.EXTERNAL_LEGACY
import com.dalveren.core.filestorage.data.StorageType.EXTERNAL_SCOPED
import com.dalveren.core.filestorage.data.StorageType.INTERNAL
import com.dalveren.core.usecase.DeleteDirectoryUseCaseImpl
import com.dalveren.core.usecase.CopyFileUseCaseImpl
import com.dalveren.core.usecase.CreateDirectoryUseCaseImpl
import com.dalveren.core.usecase.CreateEmptyFileUseCaseImpl
import com.dalveren.core.usecase.DeleteFileUseCase2
import com.dalveren.core.usecase.FileStorageUseCaseImpl
import com.dalveren.core.usecase.GetFileUseCaseImpl
import com.dalveren.core.usecase.OutputStreamOpenerImpl
import com.dalveren.core.usecase.RenameFileUseCaseImpl
import com.dalveren.core.usecase.SafeIOUseCase
import com.dalveren.core.usecase.WriteOperationRunnerImpl
import com.dalveren.core.utils.BackgroundExecutor
import com.dalveren.core.utils.PathManager

class DefaultFileStorageFactory(context: Context, private val rootPath: String) : FileStorageFactory {
  // Legacy external storage is only used below Android 11 when write permission is granted
  private val storageType: StorageType = try {
    when {
      // Checked first: if external storage is not mounted, the result is INTERNAL whatever the SDK
      // level or permission. Example: mounted on SDK 29 with the permission granted gives
      // EXTERNAL_LEGACY, while mounted on SDK 30 gives EXTERNAL_SCOPED even with the permission.
      Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED -> INTERNAL
      SDK_INT < Build.VERSION_CODES.R &&
        ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> EXTERNAL_LEGACY
      else -> EXTERNAL_SCOPED
    }
  } catch (e: Exception) {
    INTERNAL
  }

  override fun create(context: Context, baseContext: ConfigItem, instanceConfig: InstanceConfig): FileStorage {
    // Only the application context is handed on to PathManager; the context passed to create is
    // not used for anything else here.
    val appContext = context.applicationContext
    val executor = BackgroundExecutor()
    // The same value from InstanceHolder.create() feeds SafeIOUseCase and the copy and rename use
    // cases.
    val logger = InstanceHolder.create()
    val safeIOUseCase = SafeIOUseCase(logger)

    // Every path is resolved through this PathManager, built from the storage type fixed above and
    // the factory's rootPath.
    val pathManager = PathManager(appContext, baseContext, storageType, rootPath)
    // This single GetFileUseCaseImpl is shared by the create, delete, copy, rename, directory and
    // stream use cases and by FileStorageImpl, so they all resolve a given path to the same File.
    val fileUseCase = GetFileUseCaseImpl(pathManager)
    val writeFileUseCase = WriteOperationRunnerImpl(baseContext, executor, safeIOUseCase)
    val createEmptyFileUseCase = CreateEmptyFileUseCaseImpl(baseContext, executor, safeIOUseCase, fileUseCase)
    val deleteFileUseCase = DeleteFileUseCase2(baseContext, executor, safeIOUseCase, fileUseCase)
    val copyFileUseCase = CopyFileUseCaseImpl(
      baseContext,
      executor,
      safeIOUseCase,
      fileUseCase,
      logger
    )
    val renameFileUseCase = RenameFileUseCaseImpl(
      baseContext,
      executor,
      safeIOUseCase,
      fileUseCase,
      logger
    )
    val createDirectoryUseCase = CreateDirectoryUseCaseImpl(baseContext, executor, safeIOUseCase, fileUseCase)
    val deleteDirectoryUseCase = DeleteDirectoryUseCaseImpl(baseContext, executor, safeIOUseCase, fileUseCase)
    // The two stream openers take no executor, unlike the use cases built above them.
    val openInputStreamUseCase = FileStorageUseCaseImpl(baseContext, safeIOUseCase, fileUseCase)
    val openOutputStreamUseCase = OutputStreamOpenerImpl(baseContext, safeIOUseCase, fileUseCase)
    return FileStorageImpl(
      writeFileUseCase = writeFileUseCase,
      createEmptyFileUseCase = createEmptyFileUseCase,
      getFileUseCase = fileUseCase,
      copyFileUseCase = copyFileUseCase,
      renameFileUseCase = renameFileUseCase,

      deleteFileUseCase = deleteFileUseCase,
      createDirectoryUseCase = createDirectoryUseCase,
      deleteDirectoryUseCase = deleteDirectoryUseCase,
      openInputStreamUseCase = openInputStreamUseCase,
      openOutputStreamUseCase = openOutputStreamUseCase,
      pathManager = pathManager
    )
  }
}
