/*
 * Stand-in for the scoring helpers of Agora's karaoke view (io.agora.karaoke_view), used because no
 * reachable registry serves that library. Only the members the app calls, written from its callers.
 */
package io.agora.karaoke_view.v11.internal;

public class ScoringMachine {

    /**
     * The tone of a pitch in semitones on the MIDI scale (440 Hz = 69); 0 for no pitch.
     */
    public static double pitchToTone(double pitch) {
        if (pitch <= 0) {
            return 0;
        }
        return 12 * (Math.log(pitch / 440.0) / Math.log(2)) + 69;
    }

    /**
     * How well the sung pitch matches the reference, from 0 (miss) to 1 (same tone). scoringLevel is the
     * number of semitones off at which the score reaches 0; scoringCompensationOffset (in tenths of a
     * semitone) is forgiven; a score under minimumScore (a fraction, or percent when above 1) counts as 0.
     */
    public static double calculateScore2(double minimumScore, int scoringLevel, int scoringCompensationOffset,
                                         double pitch, double refPitch) {
        if (pitch <= 0 || refPitch <= 0) {
            return 0;
        }
        double diff = Math.abs(pitchToTone(pitch) - pitchToTone(refPitch));
        diff = Math.max(0, diff - Math.abs(scoringCompensationOffset) / 10.0);
        double tolerance = Math.max(1, scoringLevel);
        double score = Math.max(0, 1 - diff / tolerance);
        double minimum = minimumScore > 1 ? minimumScore / 100.0 : minimumScore;
        return score < minimum ? 0 : score;
    }
}
