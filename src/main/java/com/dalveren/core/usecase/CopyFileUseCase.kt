/*
 * Declares an empty marker type that CopyFileUseCaseImpl implements.
 */
package com.dalveren.core.usecase

interface CopyFileUseCase
