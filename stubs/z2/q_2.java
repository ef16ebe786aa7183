// Stands in for Play services' SignInCoordinator: k the connection callbacks, h the scopes, j the sign-in client.
package z2;

import java.util.Set;

public final class q_2 {
    public h2.k_2 k;
    public Set h;
    public SignInClient j;

    public interface SignInClient {
        void disconnect();
    }
}
