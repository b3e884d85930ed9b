/*
 * Validates form input and toggles password visibility. Email validity is one whole-string regex,
 * password validity chains a length test with four private character tests, and the toggle flips
 * an EditText's input type and its button's icon together.
 */
package com.bratevio.buspamplona.utils.functions

import android.text.InputType
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import com.bratevio.buspamplona.R

import java.util.regex.Matcher
import java.util.regex.Pattern

object FormUtils {

    fun isValidEmail(email: String): Boolean {
        val regexEmail =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        val pattern: Pattern = Pattern.compile(regexEmail)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Needs 10 or more characters plus an uppercase, a lowercase, a digit and a special character;
     * "Villava12!x" passes, "villava12!x" fails for lack of uppercase.
     */
    fun isValidPassword(password: String) =
        password.length >= 10 && hasOneUpperCaseCharacter(
            password
        ) &&
                hasOneLowerCaseCharacter(password) && hasOneSpecialCharacter(
            password
        ) && hasOneNumber(password)

    private fun hasOneUpperCaseCharacter(texto: String): Boolean {
        val characterList = texto.toCharArray()
            .partition { p -> p.isUpperCase() }
        return characterList.first.isNotEmpty()
    }

    private fun hasOneLowerCaseCharacter(texto: String): Boolean {
        val characterList = texto.toCharArray()
            .partition { p -> p.isLowerCase() }
        return characterList.first.isNotEmpty()
    }

    /**
     * Any character outside ASCII letters, digits and space counts, so "é" or "_" qualifies but a
     * space does not.
     */
    private fun hasOneSpecialCharacter(texto: String): Boolean {
        val matcher: Matcher = Pattern.compile(
            "[^a-z0-9 ]",
            Pattern.CASE_INSENSITIVE
        ).matcher(texto)
        return matcher.find()
    }

    private fun hasOneNumber(texto: String): Boolean {
        val matcher: Matcher = Pattern.compile(
            ".*[0-9].*",
            Pattern.CASE_INSENSITIVE
        ).matcher(texto)
        return matcher.find()
    }

    fun changeEditTextPasswordConfiguration(et: EditText, ib: ImageButton) {
        val selection = et.selectionStart
        // Only the exact hidden-password type switches to visible; any other value, including one
        // with extra flags, falls to hiding.
        if (et.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            et.transformationMethod = null
            et.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            ib.setImageDrawable(ContextCompat.getDrawable(ib.context,R.drawable.ic_visibility))
        } else {
            et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ib.setImageDrawable(ContextCompat.getDrawable(ib.context,R.drawable.ic_visibility_off))
        }
        et.setTextAppearance(R.style.ATFormXSBlackLabel)
        // Restores the caret position saved before the type change so it stays where the user left
        // it.
        et.setSelection(selection)
    }
}
