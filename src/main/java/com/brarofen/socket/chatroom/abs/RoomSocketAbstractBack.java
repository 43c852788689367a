/*
 * Base class whose methods are all empty callbacks, each taking a message string and its numeric
 * typeid, with the typeid number carried in the method name. The class is abstract but every body
 * is empty, so a subclass overrides only the typeids it handles, and any other callback does
 * nothing when called. Only some numbers have a callback; for example, none exists for 7, 8 or 21.
 */
package com.brarofen.socket.chatroom.abs;

/**
 * There are no fields, so the callbacks share no state here, and nothing checks that the typeid
 * argument matches the number in the method name.
 */
public abstract class RoomSocketAbstractBack {
    public void typeid1Callback(String message, int typeid) {
    }

    public void typeid2Callback(String message, int typeid) {
    }

    public void typeid3Callback(String message, int typeid) {
    }

    public void typeid4Callback(String message, int typeid) {
    }

    public void typeid5Callback(String message, int typeid) {
    }

    public void typeid6Callback(String message, int typeid) {
    }

    public void typeid13Callback(String message, int typeid) {
    }

    public void typeid23Callback(String message, int typeid) {
    }

    public void typeid24Callback(String message, int typeid) {
    }

    public void typeid25Callback(String message, int typeid) {
    }

    public void typeid26Callback(String message, int typeid) {
    }

    public void typeid35Callback(String message, int typeid) {
    }

    public void typeid36Callback(String message, int typeid) {
    }

    public void typeid37Callback(String message, int typeid) {
    }

    public void typeid38Callback(String message, int typeid) {
    }

    public void typeid9Callback(String message, int typeid) {
    }

    public void typeid10Callback(String message, int typeid) {
    }

    public void typeid11Callback(String message, int typeid) {
    }

    public void typeid12Callback(String message, int typeid) {
    }

    public void typeid0Callback(String message, int typeid) {
    }

    public void typeid20Callback(String message, int typeid) {
    }

    public void typeid33Callback(String message, int typeid) {
    }

    public void typeid34Callback(String message, int typeid) {
    }

    public void typeid14Callback(String message, int typeid) {
    }

    public void typeid15Callback(String message, int typeid) {
    }

    public void typeid16Callback(String message, int typeid) {
    }

    public void typeid17Callback(String message, int typeid) {
    }

    public void typeid18Callback(String message, int typeid) {
    }

    public void typeid19Callback(String message, int typeid) {
    }
}
