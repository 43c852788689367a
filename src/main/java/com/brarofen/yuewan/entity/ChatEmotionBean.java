package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class ChatEmotionBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
