/*
 * Grabs one frame from a video URL off the calling thread and shows it in an ImageView. The caller
 * builds it with the URL and the target view and starts it. run reads the frame through
 * MediaMetadataRetriever and, only when a frame came back, posts setImageBitmap to the
 * OverallData.hd handler, so the view changes on that handler's thread.
 */
package com.telvadex.calligraphy.thread;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.util.HashMap;

/**
 * 获取视频截图线程
 */
public class VideoImageThread extends Thread {

    private String url;
    private ImageView imageView;

    public VideoImageThread(final String url, final ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
        LogUtils.i("网易云", "图片1");
    }

    @Override
    public void run() {
        LogUtils.i("网易云2","图片");
        // The frame is read here on this thread, so the thread that builds and starts it does
        // not wait for the network.
        final Bitmap bitmap = createVideoThumbnail();
        LogUtils.i("网易云", "图片" + bitmap);

        if (bitmap != null) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * 获取视频截图，失败时返回null
     */
    private Bitmap createVideoThumbnail() {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The empty map sends no extra request headers. Any exception from the source or the
            // frame read is logged and leaves the result null.
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch(Exception e) {
            LogUtils.i("网易云4", "图片" + e.getMessage());
        }
        return bitmap;
    }
}
