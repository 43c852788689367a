/*
 * Callback pair that receives an emoji code string through two send paths.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface EmojiChartletInterBack {

    void onsendEmoji(String code);

    void onSendCollectEmotion(String code);
}
