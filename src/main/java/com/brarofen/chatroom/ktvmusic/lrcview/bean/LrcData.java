/*
 * Holds a list of LrcEntryData and a Type, Default or Migu, given to the constructor.
 */
package com.brarofen.chatroom.ktvmusic.lrcview.bean;

import java.util.List;

public class LrcData {

    public List<LrcEntryData> entrys;
    public Type type;

    public LrcData(Type type) {
        this.type = type;
    }

    public enum Type {
        Default, Migu
    }
}
