package com.brarofen.nim.uikit.plugin;

/**
 * Gives the online-state text shown for an account.
 */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
