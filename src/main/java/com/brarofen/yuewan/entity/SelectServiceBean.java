package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class SelectServiceBean implements Serializable {
}
