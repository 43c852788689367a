/*
 * A Serializable pair of goods id and buy type, both 0 unless filled by deserialization.
 */
package com.brarofen.game.bean;

import java.io.Serializable;

public class InPurchaseBean implements Serializable {

    private int goodsId;
    private int buyType;

}
