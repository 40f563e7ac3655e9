package callbacks;

/**
 * Receives each value that an observer hands on.
 */
public interface ValueCallback {

    void onValue(Object value);
}
