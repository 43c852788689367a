package com.brarofen.host;

import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (the pom): before any test of a JVM, Conscrypt (org.conscrypt.Platform, which Robolectric makes
 * for each test class that keeps Conscrypt on) reads android.os.Build's SDK level once, and bears that it cannot be
 * read outside a device. kotlin.random.Random (kotlinx's coroutine workers, Type58SeatView's seats) reads it too, and
 * read first, by a test class with Conscrypt off, it leaves that class failed for Conscrypt in every later test class
 * of the JVM.
 */
public class ConscryptFirst extends RunListener {
    public ConscryptFirst() throws ClassNotFoundException {
        Class.forName("org.conscrypt.Platform");
    }
}
