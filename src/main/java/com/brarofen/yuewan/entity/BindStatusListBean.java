package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class BindStatusListBean implements Serializable {
}
