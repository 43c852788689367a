/*
 * Nudges a singer's detected pitch toward the reference melody and grades pitch samples, using the
 * karaoke view library's ScoringMachine. handlePitch keeps a running average of the gap in static
 * fields shared by every caller. reset() zeroes that history; until it runs, one song's average
 * carries into the next. calculateScore keeps no state.
 */
package com.brarofen.chatroom.ktvmusic;

import io.agora.karaoke_view.v11.internal.ScoringMachine;

/**
 * 功能描述：声音高低变换器
 */
public class TwVoicePitchChanger {
    /**
     * Count of valid samples since the last reset; inputs that are zero or negative are not
     * counted.
     */
    static int sampleCount = 0;
    /**
     * Running mean of refPitch - pitch over those samples, clamped to plus or minus 40% of
     * refMaxPitch.
     */
    static double offset = 0.0;

    /**
     * 声音处理，当用户唱的音调和标准音有差异时，做微小的补偿
     * @param refPitch  参考音
     * @param pitch     用户音
     * @param refMaxPitch   整首歌的最大音
     */
    public static double handlePitch(double refPitch, double pitch, double refMaxPitch) {

        // Unvoiced or empty input returns 0 without touching the running state.
        if (pitch <= 0.0 || refPitch <= 0.0) {
            return 0.0;
        } else {
            double pitchDiff = refPitch - pitch;
            ++sampleCount;
            // Incremental mean: the old mean times (n-1)/n plus diff/n gives the mean over n
            // samples. For example, ref 220 and user 200 on the first sample give diff 20 and
            // offset 20.
            offset = offset * (double)(sampleCount - 1) / (double)sampleCount + pitchDiff / (double)sampleCount;
            // Caps the correction at 40% of the song's highest pitch, which is plus or minus 160
            // when refMaxPitch is 400.
            if (offset < 0.0) {
                offset = Math.max(offset, -refMaxPitch * 0.4);
            } else {
                offset = Math.min(offset, refMaxPitch * 0.4);
            }

            double newPitch = pitch;
            // A gap under one unit gets no correction, only the refMaxPitch cap.
            if (Math.abs(pitchDiff) < 1.0) {
                newPitch = Math.min(pitch, refMaxPitch);
            } else {
                // The first five samples apply 50% to 90% of the offset, and 100% from the sixth
                // on. The example returns min(200 + 0.5*20, 400) = 210.
                switch (sampleCount) {
                    case 1:
                        newPitch = Math.min(pitch + 0.5 * offset, refMaxPitch);
                        break;
                    case 2:
                        newPitch = Math.min(pitch + 0.6 * offset, refMaxPitch);
                        break;
                    case 3:
                        newPitch = Math.min(pitch + 0.7 * offset, refMaxPitch);
                        break;
                    case 4:
                        newPitch = Math.min(pitch + 0.8 * offset, refMaxPitch);
                        break;
                    case 5:
                        newPitch = Math.min(pitch + 0.9 * offset, refMaxPitch);
                        break;
                    default:
                        newPitch = Math.min(pitch + offset, refMaxPitch);
                }
            }

            return newPitch;
        }
    }

    public static int calculateScore(double minimumScore, int scoringLevel, int scoringCompensationOffset, double pitch, double refPitch) {
        float note1 = (float)ScoringMachine.pitchToTone(pitch);
        float note2 = (float)ScoringMachine.pitchToTone(refPitch);
        double score = ScoringMachine.calculateScore2(minimumScore, scoringLevel, scoringCompensationOffset, pitch, refPitch);
        // A score above 0.4 returns 3 whatever the tones are. Otherwise the tones, narrowed to
        // float, decide: 5 if the user's tone is higher, 1 if lower, 0 if equal.
        if (score > 0.4){
            return 3;
        }else if (note1 > note2 ){
            return 5;
        }else if(note1 < note2){
            return 1;
        }else{
            return 0;
        }
    }

    static void reset() {
        offset = 0;
        sampleCount = 0;
    }
}
