/*
 * Base serializable user profile extended by LoginUser. Every field is a mutable nullable string
 * except photo, which starts as a new Photo. The fixed serialVersionUID keeps serialized data
 * compatible when the class changes.
 */
package com.pellavio.common.model

import java.io.Serializable

open class User : Serializable {
    companion object {
        private const val serialVersionUID = -7184564482868495473L
    }

    var photo: Photo = Photo()
    var id: String? = null
    var userName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var gender: String? = null
    var birthDay: String? = null
    var phone: String? = null
    var email: String? = null
    var status: String? = null
}
