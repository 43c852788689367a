/*
 * Callbacks that receive result strings, an end signal, and failures as AiException.
 */
package com.brarofen.aiAudio.aicloud;

public interface IIatListener {
    void onEnd();

    void onResult(String result);

    void onError(AiException e);
}
