package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TrainingYueYuDetailBean implements Serializable {
}
