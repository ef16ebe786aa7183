// Stands in for Play services' sign-out callback, which holds its API connection.
package internal;

public class SignOutTask {
    public Object connection;
}
