package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TeacherServiceListBean implements Serializable {

    public static class OnlinepBean implements Serializable {
    }
}
