package com.talbelia.apemancore.net.callback;

/**
 * Progress of one server request: requesting() when it starts, then either requestSuccess with
 * the reply data or requestError with a server or transport error code and message.
 */
public interface HttpRequestCallback<T> {
    void requesting();

    void requestSuccess(T result);

    void requestError(int errorCode, String errorMsg);
}
