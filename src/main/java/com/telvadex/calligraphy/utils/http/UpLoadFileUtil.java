/*
 * Sends the unsent tail of a file as one multipart upload. An anonymous RequestBody streams the
 * file from uploadedSize to its end and reports progress while writing. That body is wrapped in a
 * "file" form part and passed, together with the metadata from the VideoInfoEntity, to
 * RegisterService.uploadVideo on a Retrofit instance from BaseHttpModule. Retrofit's success and
 * failure results are logged, then handed to the listener through OverallData.hd. Progress calls
 * come from the thread that writes the body, not through the handler.
 */
package com.telvadex.calligraphy.utils.http;

import com.telvadex.calligraphy.entity.VideoInfoEntity;
import com.telvadex.calligraphy.interfaces.HttpUpListener;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 断点上传:从已上传的位置起把文件其余部分传到 video/upload,服务器按MD5续接
 */
public class UpLoadFileUtil {

    /**
     * Created lazily by getInstanc; the class holds no other state, so every postRenewalUpRequest
     * call is independent of the others.
     */
    private static UpLoadFileUtil upLoadFileUtil;

    public static UpLoadFileUtil getInstanc() {
        if (upLoadFileUtil == null) {
            upLoadFileUtil = new UpLoadFileUtil();
        }
        return upLoadFileUtil;
    }

    /**
     * @param uploadedSize 服务器已收到的字节数
     * @param listener     可以为null;进度为(总长度,已上传长度),结果在主线程回调
     */
    public void postRenewalUpRequest(final File file, final int uploadedSize, VideoInfoEntity entity, final HttpUpListener listener) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // The declared length covers only the bytes still to send; for example, a
                // 10,000-byte file with 4,096 bytes already received declares 5,904.
                return file.length() - uploadedSize;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                try {
                    // Seeking to uploadedSize makes the streamed byte count match contentLength.
                    raf.seek(uploadedSize);
                    byte[] buffer = new byte[8192];
                    // Progress counts from uploadedSize, so the listener sees positions within the
                    // whole file; in the example above, a single 5,904-byte read brings upLength
                    // to 10,000.
                    long upLength = uploadedSize;
                    int len;
                    while ((len = raf.read(buffer)) != -1) {
                        sink.write(buffer, 0, len);
                        upLength += len;
                        // Reported after each chunk of up to 8,192 bytes, so a small file may
                        // produce only one progress call.
                        if (listener != null) listener.onUpFile(file.length(), upLength);
                    }
                } finally {
                    // The file is closed even when writing to the sink throws.
                    raf.close();
                }
            }
        };
        // The form field is named "file" and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // "video" and "upload" are passed as the first two arguments, followed by the entity's
        // fields in this order and then the file part.
        Call<ResponseBody> call = BaseHttpModule.createRetrofit().create(RegisterService.class).uploadVideo("video", "upload",
                entity.getClassroomNumber(), entity.getUserId(), entity.getVideoDuration(), entity.getCreateTime(),
                entity.getVideoSize(), entity.getVideoMD5(), entity.getVideoPosition(), part);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                LogUtils.i("断点上传", file.getName() + "---" + response.code());
                // With no listener, the result is only logged.
                if (listener == null) return;
                // The listener is invoked inside a runnable posted to OverallData.hd, not on
                // Retrofit's callback thread.
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(call, response);
                    }
                });
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                LogUtils.i("断点上传", file.getName() + "---" + t.getMessage());
                if (listener == null) return;
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(call, t);
                    }
                });
            }
        });
    }
}
