package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    public int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
