/*
 * Constants for an effect that moves from offset 0 to DISTANCE while fading from alpha 1 to 0 over
 * 500 ms.
 */
package com.brarofen.chatroom.pop;

import com.brarofen.android.uitl.DimensionUtil;

interface IThumbUpView {
    int FROM_Y_DELTA = 0;
    int DISTANCE = DimensionUtil.dp2px(50f);
    int TO_Y_DELTA = DISTANCE;

    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;
    int DURATION = 500;
    String TEXT = "";
    int TEXT_SIZE = 16;
    int TEXT_COLOR = 0xff000000;
}
