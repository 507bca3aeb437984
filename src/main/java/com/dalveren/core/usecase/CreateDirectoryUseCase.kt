/*
 * Declares an empty marker type that CreateDirectoryUseCaseImpl implements.
 */
package com.dalveren.core.usecase

interface CreateDirectoryUseCase
