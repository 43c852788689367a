/*
 * Serializable class with no fields or methods of its own.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class BaseCommonBean implements Serializable {
}
