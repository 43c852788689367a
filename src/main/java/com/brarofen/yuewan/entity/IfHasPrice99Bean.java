/*
 * Pairs an int error code with a boolean flag, both supplied through the single constructor and
 * replaceable afterwards through setters.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class IfHasPrice99Bean implements Serializable{

    private int error;
    private boolean price99;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs
     * both values.
     */
    public IfHasPrice99Bean(int error, boolean price99) {
        this.error = error;
        this.price99 = price99;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public boolean isPrice99() {
        return price99;
    }

    public void setPrice99(boolean price99) {
        this.price99 = price99;
    }

}
