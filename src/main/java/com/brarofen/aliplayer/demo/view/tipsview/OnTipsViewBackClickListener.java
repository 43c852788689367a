package com.brarofen.aliplayer.demo.view.tipsview;

/**
 * The back button of a player tips view was clicked.
 */
public interface OnTipsViewBackClickListener {
    void onBackClick();
}
