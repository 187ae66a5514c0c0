package com.telvadex.calligraphy.interfaces;

import java.io.File;

/**
 * Download callbacks: success with file and path, int progress, or failure.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file, String filePath);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
