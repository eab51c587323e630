/*
 * Keeps the user's profile in preferences and refreshes it from the server. observeProfile fetches
 * the profile and maps it to a User, falling back to the stored user when mapping gives null. On
 * success it writes the result back through setProfile. The other methods read or write single
 * preference values directly.
 */
package ru.cynetro.igooods.data.user

import io.reactivex.Single
import ru.cynetro.igooods.preferences.PreferencesHelper
import ru.cynetro.igooods.api.WebResponse
import ru.cynetro.igooods.dto.profile2.ProfileDTO
import ru.cynetro.igooods.user.User
import ru.cynetro.igooods.mapper.user.ProfileMapperKt
import ru.cynetro.igooods.network.ServerApi

class UserRepositoryImpl(
    private val serverApi: ServerApi,
    private val preferencesHelper: PreferencesHelper
) : ProfileStore {

    override fun observeProfile(): Single<User> {
        return serverApi.getProfile()
            .map { mapUserResponse(it) }
            .doOnSuccess { setProfile(it) }
    }

    private fun mapUserResponse(it: WebResponse<ProfileDTO>): User {
        val user = ProfileMapperKt.toDAO(it.data).user
        // A null mapped user makes the stream emit the cached profile instead of failing, and
        // doOnSuccess then stores that same profile again.
        return user ?: getProfile()
    }

    override fun getProfile(): User {
        return preferencesHelper.getUser()
    }

    override fun setProfile(user: User) {
        // Each empty or null field keeps its stored value. For example, a server user with phone
        // "" is saved with the previously stored phone, so a partial response never blanks name,
        // phone or email.
        val name = if (user.name.isNullOrEmpty()) preferencesHelper.getUserName() else user.name
        val phone = if (user.phone.isNullOrEmpty()) preferencesHelper.getUserPhone() else user.phone
        val email = if (user.email.isNullOrEmpty()) preferencesHelper.getUserEmail() else user.email
        preferencesHelper.setUser(user.copy(name = name, phone = phone, email = email))
    }

    override fun setPhone(phone: String) {
        preferencesHelper.setUserPhone(phone)
    }

    override fun isLoggedIn(): Boolean {
        return preferencesHelper.isAuthenticated()
    }

    override fun getName(): String {
        return preferencesHelper.getUserName()
    }

    override fun getPhone(): String? {
        return preferencesHelper.getUserPhone()
    }

    override fun setName(name: String) {
        preferencesHelper.setUserName(name)
    }
}
