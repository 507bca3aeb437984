/*
 * Turns the repository's profile flow into a flow of users: failed responses throw
 * CloudResponseException, successful ones yield their user, and each user is written to
 * UserManager.loginUser before downstream collectors see it.
 */
package com.pellavio.login.usecases

import com.pellavio.UserRepository
import com.pellavio.common.CloudResponseException
import com.pellavio.common.model.LoginUser
import com.pellavio.login.UserManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import api.response.ResultChecker

class LoadUserProfileUseCase {

    operator fun invoke(): Flow<LoginUser?> {
        return UserRepository.getUserProfile().map {
            if (ResultChecker.isSuccessful(it)) {
                it
            } else {
                throw CloudResponseException(it)
            }

        }.map {
            it?.user
        }.onEach {
            // A null user also overwrites loginUser with null.
            UserManager.loginUser = it
        }
    }
}
