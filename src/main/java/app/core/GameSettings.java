package app.core;

/**
 * The settings snapshot the settings panel edits (DrawingContext.savedSettings), with the fields
 * of MastermindGame it is applied to. valid turns true once an option is touched.
 */
public final class GameSettings {
    public volatile boolean valid;
    public volatile int pegCount;
    public volatile boolean repeatedColors;
    public volatile boolean autocomplete;
    public volatile boolean hintsEnabled;
    public volatile boolean zoomEnabled;
    public volatile boolean extraColorEnabled;
    public volatile boolean soundEnabled;
    public volatile boolean flashEnabled;
    public volatile int symbolSet;
    public volatile int colorGroups;
    public volatile boolean autoChecked;
}
