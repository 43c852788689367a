/*
 * Mutable public-field record of a name, two ints and a check flag.
 */
package com.brarofen.nim.ui.adapter;

public class User {
    public String name;
    public int id;
    public int head;
    public boolean isCheck;
}
