package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class AppVersionCheckBean implements Serializable {
}
