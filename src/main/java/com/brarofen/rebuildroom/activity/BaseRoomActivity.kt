/*
 * Abstract base that room screens extend to inherit AppCompat activity behaviour; it adds no
 * members.
 */
package com.brarofen.rebuildroom.activity

import androidx.appcompat.app.AppCompatActivity

abstract class BaseRoomActivity : AppCompatActivity() {

}
