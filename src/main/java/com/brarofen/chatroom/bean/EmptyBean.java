package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 *  @Description  空实体,占位用的
 */
public class EmptyBean implements Serializable{
}
