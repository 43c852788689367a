package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class BindShenFenBean implements Serializable {
}
