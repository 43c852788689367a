/*
 * A Serializable class with no fields or methods of its own.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

public class EmptyBean implements Serializable {
}
