package app.util;

import app.mastermind.RecordKey;

/**
 * Record keys of "recordsMastermind".
 */
public final class RecordKeys {

    /**
     * The key of the record for these settings. round is left out: evaluateRound sets it, while
     * loadRecord and the delete by drag build the key with round 0.
     */
    public static String toKey(RecordKey key) {
        return "R" + key.pegCount + (key.repeatedColors ? "U" : "u") + (key.hintsEnabled ? "H" : "h")
                + (key.extraColorEnabled ? "X" : "x");
    }
}
