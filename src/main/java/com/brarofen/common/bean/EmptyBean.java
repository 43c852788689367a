/*
 * Serializable type with no fields or methods at all.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class EmptyBean implements Serializable {
}
