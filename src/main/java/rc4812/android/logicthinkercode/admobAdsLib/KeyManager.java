package rc4812.android.logicthinkercode.admobAdsLib;

/**
 * The key verifyConfig builds from the ids. No decoder is supplied with this build: decrypt
 * recovers nothing and fails, so verifyConfig refuses and the game runs without ads.
 */
public final class KeyManager {
    public volatile String key;

    public KeyManager(String key) {
        this.key = key;
    }

    public String decrypt(String encrypted) {
        throw new UnsupportedOperationException("no decoder in this build");
    }

    public void clearKey() {
        this.key = null;
    }
}
