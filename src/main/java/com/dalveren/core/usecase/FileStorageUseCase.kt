/*
 * Declares an empty internal interface that FileStorageUseCaseImpl implements.
 */
package com.dalveren.core.usecase

internal interface FileStorageUseCase
