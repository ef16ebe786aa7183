/*
 * Builds the shared game when the class loads; a failed construction leaves the instance null.
 */
package app.mastermind;

// Holds the shared game instance.
public abstract class GameHolder {
    public static volatile MastermindGame instance;

    static {
        try {
            instance = new MastermindGame();
        } catch (Exception | NoClassDefFoundError ignored) {
        }
    }
}
