/*
 * Public mutable pair of an int code and a tradeno string.
 */
package com.brarofen.yuewan.entity;

public class AddOrderBean {
    public int code;
    public String tradeno;
}
