package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TrainingYuYueIdBean implements Serializable {
}
