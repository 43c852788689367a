package com.brarofen.nim.uikit.common.ui.dialog;

/**
 * One entry of the message menu: its code (1 copy, 2 delete, 3 resend, 4 earpiece, 5 withdraw,
 * 6 save, 7 speaker) and its text.
 */
public class Operation {

    public final int operation;

    public final String text;

    public Operation(int operation, String text) {
        this.operation = operation;
        this.text = text;
    }
}
