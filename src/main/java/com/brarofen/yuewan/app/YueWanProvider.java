/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.brarofen.yuewan.app;

import androidx.core.content.FileProvider;

public class YueWanProvider extends FileProvider {
}
