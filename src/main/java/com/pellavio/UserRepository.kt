package com.pellavio

import com.pellavio.common.model.LoginUser
import com.pellavio.login.cloud.LoginCloudService
import com.pellavio.login.cloud.response.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object UserRepository {
    fun getUserProfile(): Flow<UserProfileResponse?> {
        return flow {
            val response = LoginCloudService.getUserProfileByToken(1004)
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    // region SharedPreferences
    fun getUser() = UserSharedPreferenceCached.getUser()

    fun saveUser(user: LoginUser?) {
        UserSharedPreferenceCached.putUser(user)
    }

    fun clearUser() {
        UserSharedPreferenceCached.clearUser()
    }
    // endregion
}
