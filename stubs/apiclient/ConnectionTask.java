// Stands in for Play services' SignInCoordinator: callbacks hears a failed sign-in.
package apiclient;

public class ConnectionTask {
    public h2.k_2 callbacks;
}
