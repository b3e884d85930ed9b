/*
 * Holds login email, password and last-edited field; ready only when both are non-empty and the
 * email passes FormUtils.isValidEmail.
 */
package com.bratevio.buspamplona.utils.forms

import com.bratevio.buspamplona.utils.functions.FormUtils

data class LoginForm(
    val email: String = "",
    val pass: String = "",
    val lastEditedField: LoginFormField
) {
    enum class LoginFormField {EMAIL, PASS, NONE}

    fun loginFieldsAreProvided() = email.isNotEmpty() && pass.isNotEmpty()
            && FormUtils.isValidEmail(email)
}
