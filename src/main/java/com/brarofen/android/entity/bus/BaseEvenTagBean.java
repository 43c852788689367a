package com.brarofen.android.entity.bus;

/**
 * The app's general EventBus event under its most used name; tag, message string and values are
 * those of {@link com.brarofen.common.bean.event.BaseEvenTagBean}, so subscribers of either type
 * receive it.
 */
public class BaseEvenTagBean extends com.brarofen.common.bean.event.BaseEvenTagBean {

    public BaseEvenTagBean() {
    }

    public BaseEvenTagBean(int tag) {
        super(tag);
    }

    public BaseEvenTagBean(String messageStr) {
        super(messageStr);
    }
}
