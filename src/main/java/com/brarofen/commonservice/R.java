package com.brarofen.commonservice;

public final class R {

        private R() {
        }
}
