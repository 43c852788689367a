package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class PushBean implements Serializable {
}
