package app.mastermind;

/**
 * The settings read from "settingsMaster" before they are copied into the game.
 */
public final class StoredSettings {
    public int pegCount;
    public boolean repeatedColors;
    public boolean hintsEnabled;
    public boolean autocomplete;
    public boolean zoomEnabled;
    public boolean extraColorEnabled;
    public boolean soundEnabled;
    public boolean flashEnabled;
    public int playCount;
    public boolean ratePromptEnabled;
    public int symbolSet;
    public int colorGroups;
    public boolean autoChecked;
}
