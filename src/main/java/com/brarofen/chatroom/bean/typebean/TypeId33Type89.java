package com.brarofen.chatroom.bean.typebean;

/**
 * Room socket message typeid 33, type 89: the handlers read the same fields as type 21.
 */
public class TypeId33Type89 extends TypeId33Type21 {
}
