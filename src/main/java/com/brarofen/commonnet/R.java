package com.brarofen.commonnet;

public final class R {
    private R(){}
}
