package com.telvadex.calligraphy.interfaces;

import java.io.File;

/**
 * Download callbacks: success with file and its MD5, int progress, or failure.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file, String md5);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
