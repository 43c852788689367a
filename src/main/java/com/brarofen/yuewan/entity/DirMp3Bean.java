package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class DirMp3Bean implements Serializable {
}
