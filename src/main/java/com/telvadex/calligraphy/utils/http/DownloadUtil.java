/*
 * Downloads a file in two requests. The first GET reads the server's content length; the second
 * fetches the file and asks for a byte range that resumes from what is already on disk. Bytes go
 * to destFileDir/destFileName, and progress, success with the file's MD5, or failure reach the
 * listener through OverallData.hd.post. One singleton holds the OkHttp client, the current
 * download Call that closeDownLoad cancels, and the last progress value, so concurrent downloads
 * share that state.
 */
package com.telvadex.calligraphy.utils.http;

import android.widget.Toast;

import com.telvadex.calligraphy.interfaces.OnDownloadListener;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载工具类
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private OkHttpClient okHttpClient;
    /**
     * Shared with the posted runnables, which read it only when they run, so a listener may see a
     * later value than the one current when the update was posted.
     */
    private int progress;
    private Call call;

    /**
     * 单例模式获取DownloadUtil
     *
     * @return DownloadUtil
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
    }

    private void initOkHttpClient(String url) {
        if (okHttpClient == null) {
            // Built once with 15-second timeouts and reused for every later request.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS).
                    readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).
                    retryOnConnectionFailure(true);

            okHttpClient = builder.build();
        }
    }

    /**
     * @param url                下载连接
     * @param destFileDir        下载的文件储存目录
     * @param destFileName       下载文件名称
     * @param onDownloadListener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName,
                         final OnDownloadListener onDownloadListener) {
        // 下载之前先获取服务器文件长度
        getFileLeng(url, destFileDir, destFileName, onDownloadListener);

    }

    /**
     * 从服务器获得数据长度
     */
    private void getFileLeng(final String url, final String destFileDir,
                             final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();

        initOkHttpClient(url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // 下载失败
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the length from the headers is used, and OkHttp reports -1 when it is
                // unknown. The response is closed without reading the body, and the real download
                // starts from this callback.
                long fileLeng = response.body().contentLength();
                response.close();

                downloadFile(url, destFileDir, destFileName, listener, fileLeng);
            }
        });
    }

    /**
     * @param fileLeng 服务器获取的文件长度
     */
    private void downloadFile(String url, final String destFileDir, final String destFileName,
                              final OnDownloadListener onDownloadListener, final long fileLeng) {
        Request request = new Request.Builder().url(url).build();
        LogUtils.i("下载文件", "服务器文件总长度" + fileLeng);

        // With a zero length only a toast is shown, and the plain GET built above is sent with no
        // range header.
        if (fileLeng == 0) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(OverallData.app,
                            "服务器没有文件长度" + fileLeng, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // 本地文件长度大于等于服务器文件长度，删除后重新下载
            if (new File(destFileDir + destFileName).exists() &&
                    new File(destFileDir + destFileName).length() >= fileLeng) {
                new File(destFileDir + destFileName).delete();
            }
            request = new Request.Builder().
                    addHeader("RANGE", "bytes=" + new File(destFileDir + destFileName).length() + "-" + fileLeng)
                    .url(url).build();
        }

        initOkHttpClient(url);
        // Only this second call is stored, so closeDownLoad can cancel the file transfer but not
        // the length request.
        call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // 下载失败
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadListener.onDownloadFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) return;

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                LogUtils.i("下载文件", "文件目录" + destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(destFileDir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here, and the catch below turns it into
                    // onDownloadFailed.
                    if (!response.isSuccessful()) throw new IOException("下载失败" + response.code());
                    LogUtils.i("下载文件", "服务器文件总长度" + fileLeng);

                    // 已写入的长度
                    long sum = 0;
                    // An empty local file, or a reply other than 206 (the server sent the whole
                    // file instead of the range), restarts from byte zero. Only a partial file
                    // answered with 206 is appended to, with sum starting at its length.
                    if (file.length() == 0) {
                        fos = new FileOutputStream(file);
                    } else if (file.length() >= fileLeng || response.code() != 206) {
                        // 本地文件长度大于等于服务器文件长度，或服务器未按断点返回，重新下载
                        fos = new FileOutputStream(file);
                    } else {
                        // 本地文件长度有部分，断点下载
                        sum = file.length();
                        fos = new FileOutputStream(file, true);
                    }

                    progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);

                        sum += len;
                        // Percent of the server length: with 400 bytes already on disk and 300
                        // read so far out of 1000, sum is 700 and progress is 70.
                        progress = (int) (sum * 1.0f / fileLeng * 100);
                        OverallData.hd.post(new Runnable() {
                            @Override
                            public void run() {
                                onDownloadListener.onDownloading(progress);
                            }
                        });
                    }

                    fos.flush();
                    // 下载完成
                    final String md5 = Md5Util.getFileMD5(file);
                    OverallData.hd.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadSuccess(file, md5);
                        }
                    });

                } catch (final Exception e) {
                    OverallData.hd.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadFailed(e);
                        }
                    });
                } finally {
                    // Close errors are ignored so that the output stream is still closed when
                    // closing the input fails.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public void closeDownLoad() {
        // A cancelled call fails inside OkHttp, so the listener gets onDownloadFailed rather than
        // the download stopping silently.
        if (call != null) call.cancel();
    }
}
