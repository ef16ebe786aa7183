// Stands in for an ads SDK internal component type; no member is used.
package app.ads.bridge;

public class ClientComponent {
}
