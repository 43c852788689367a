package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class ReortClickNavBean implements Serializable {
}
