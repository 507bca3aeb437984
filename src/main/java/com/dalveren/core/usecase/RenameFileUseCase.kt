/*
 * Declares an empty internal interface that RenameFileUseCaseImpl implements.
 */
package com.dalveren.core.usecase

internal interface RenameFileUseCase
