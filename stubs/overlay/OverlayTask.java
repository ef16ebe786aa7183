// Stands in for an ads SDK overlay task; the stand-in does nothing.
package overlay;

public class OverlayTask {
    public void execute() {
    }
}
