package app.mastermind;

// Settings that identify a best-score record.
public final class RecordKey {
    public int pegCount;
    public boolean repeatedColors;
    public boolean hintsEnabled;
    public boolean extraColorEnabled;
    /**
     * loadRecord leaves this at 0; evaluateRound sets it to the winning round.
     */
    public int round;
}
