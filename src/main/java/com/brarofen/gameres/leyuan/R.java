package com.brarofen.gameres.leyuan;

public final class R {
    private R() {
    }
}
