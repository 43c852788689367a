package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class UCenterCPRoomBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
