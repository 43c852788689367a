/*
 * Empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.brarofen.umen;

import androidx.core.content.FileProvider;

public class UmengFileProvider extends FileProvider {
}
