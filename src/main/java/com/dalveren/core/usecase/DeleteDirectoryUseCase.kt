/*
 * Declares an empty marker type that DeleteDirectoryUseCaseImpl implements.
 */
package com.dalveren.core.usecase

interface DeleteDirectoryUseCase
