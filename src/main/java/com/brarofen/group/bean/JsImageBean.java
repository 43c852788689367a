/*
 * Public-field holder pairing one click target string with a list of image strings.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

public class JsImageBean implements Serializable {
    public String clickurl;
    public List<String> images;
}
