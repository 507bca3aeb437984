/*
 * Takes a config item, a safe-call wrapper and a file resolver, yet declares no members.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem

internal class FileStorageUseCaseImpl(
    private val baseContext: ConfigItem,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase
) :
    FileStorageUseCase
