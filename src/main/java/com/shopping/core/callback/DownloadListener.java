/*
 * Reports a download's start, integer progress, finished local path, or failure.
 */
package com.shopping.core.callback;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onFinish(String localPath);
    void onFailure();
}
