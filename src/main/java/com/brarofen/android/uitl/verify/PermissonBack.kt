/*
 * Callback interface with one no-argument success notification and no failure path.
 */
package com.brarofen.android.uitl.verify

interface PermissonBack {
    fun success()
}
