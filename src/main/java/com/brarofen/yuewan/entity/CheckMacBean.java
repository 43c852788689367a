package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class CheckMacBean implements Serializable {
}
