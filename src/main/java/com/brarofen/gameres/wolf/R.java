package com.brarofen.gameres.wolf;

public final class R {
    private R() {
    }
}
