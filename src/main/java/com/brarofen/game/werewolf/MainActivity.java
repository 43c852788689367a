/*
 * Declares an AppCompatActivity subclass that adds no behaviour beyond its base class.
 */
package com.brarofen.game.werewolf;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
