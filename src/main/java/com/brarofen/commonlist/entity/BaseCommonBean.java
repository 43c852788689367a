/*
 * Empty Serializable base; subclasses inherit Serializable and nothing else.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;

public class BaseCommonBean implements Serializable {
}
