package com.brarofen.common.bean.event;

import java.io.Serializable;

/**
 * Empty Serializable base, so every event tag subclass is Serializable without declaring it.
 */
public class BaseEvenTagBean implements Serializable {

    public BaseEvenTagBean() {

    }
}
