package app.util;

import java.util.List;
import java.util.Map;

/**
 * Callback interface for handling HTTP response data.
 */
public interface ResponseCallback {

    /**
     * @param requestUrl     request url
     * @param responseCode   the HTTP response code
     * @param exception      the exception value
     * @param body           the body bytes
     * @param responseHeader the HTTP response headers
     */
    void onResponse(String requestUrl, int responseCode, Throwable exception, byte[] body, Map<String, List<String>> responseHeader);
}
