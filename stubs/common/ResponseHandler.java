package common;

import java.util.Map;

/**
 * Stand-in for the analytics uploader's response callback.
 */
public interface ResponseHandler {
    void onUploadResponse(String source, int code, Throwable error, byte[] body, Map headers);
}
