/*
 * Abstract socket-message callback with one empty method per numeric type id, so a subclass
 * overrides only the types it handles and every other type is ignored. Each method receives a
 * string payload and an int token. The ids run from 0 to 38 but are not contiguous and are
 * declared out of numeric order, so look a type up by its number rather than by position in the
 * class.
 */
package com.brarofen.yuewan.inter;

public abstract class SocketAbstractBack {

    /**
     * Defaults are empty, so a message type the subclass does not override is silently dropped
     * rather than reported.
     */
    public void typeid0Callback(String userInfo,int token){}

    public void typeid1Callback(String userInfo,int token){}

    public void typeid2Callback(String userInfo,int token){}

    public void typeid3Callback(String userInfo,int token){}

    /**
     * From here on the payload parameter is named words instead of userInfo; it is still a plain
     * string with the same token beside it.
     */
    public void typeid4Callback(String words,int token){}

    public void typeid5Callback(String words,int token){}

    public void typeid16Callback(String words,int token){}

    public void typeid17Callback(String words,int token){}

    public void typeid18Callback(String words,int token){}

    public void typeid19Callback(String words,int token){}

    public void typeid20Callback(String words,int token){}

    public void typeid23Callback(String words,int token){}

    public void typeid33Callback(String words,int token){}

    public void typeid24Callback(String words,int token){}

    public void typeid25Callback(String words,int token){}

    public void typeid26Callback(String words,int token){}

    public void typeid34Callback(String words,int token){}

    public void typeid6Callback(String words,int token){}

    public void typeid9Callback(String words,int token){}

    public void typeid10Callback(String words,int token){}

    public void typeid11Callback(String words,int token){}

    public void typeid12Callback(String words,int token){}

    public void typeid13Callback(String words,int token){}

    public void typeid14Callback(String words,int token){}

    public void typeid15Callback(String words,int token){}

    public void typeid35Callback(String words,int token){}

    public void typeid37Callback(String words,int token){}

    public void typeid36Callback(String words,int token){}

    public void typeid38Callback(String words,int token){}
}
