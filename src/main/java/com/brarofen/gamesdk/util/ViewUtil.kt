@file:JvmName("ViewUtil")

package com.brarofen.gamesdk.util

import android.widget.EditText

private val PHONE_NUMBER = Regex("^1[3-9]\\d{9}$")

/** The field's text without surrounding blanks. */
fun EditText.getContent(): String = text?.toString()?.trim() ?: ""

/** A mainland mobile number: 11 digits starting 13..19. */
fun isPhoneNumberValid(phone: String?): Boolean = phone != null && PHONE_NUMBER.matches(phone)
