package com.brarofen.gameres.wolfhome;

public final class R {
    private R() {
    }
}
