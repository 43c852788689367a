package com.brarofen.aliplayer.demo.view.tipsview;

/**
 * The follow button of a live room's tips view was clicked.
 */
public interface OnTipsViewAttentionClickListener {
    void onAttentionClick();
}
