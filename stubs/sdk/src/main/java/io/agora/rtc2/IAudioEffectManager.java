// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2;

/** Sound effects of the engine. */
public interface IAudioEffectManager {
    int preloadEffect(int soundId, String filePath);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos);

    int pauseEffect(int soundId);

    int resumeEffect(int soundId);

    int stopEffect(int soundId);

    int unloadEffect(int soundId);

    int pauseAllEffects();

    int resumeAllEffects();

    int stopAllEffects();

    int setEffectsVolume(double volume);

    int setVolumeOfEffect(int soundId, double volume);
}
