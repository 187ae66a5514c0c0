/*
 * Static bitmap helpers: crop a full-width horizontal band, write a bitmap to disk as JPEG, draw a
 * view onto a white bitmap of a given size, and inflate a layout holding a list of views.
 */
package com.telvadex.calligraphy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class BitmapUtil {

    /**
     * @Des 剪切图片
     */
    public static Bitmap clipBitmap(Bitmap source, int startY, int endY) {
        // The band always starts at startY: startY 100 and endY 40 take rows 100 to 159. It must
        // lie inside the source, or createBitmap throws.
        return Bitmap.createBitmap(source, 0, startY, source.getWidth(), Math.abs(endY - startY));
    }

    /**
     * @Des 保存图片
     */
    public static String saveBitmap(Bitmap bm, String savePath, String paintId, int quality) {
        // The result stays empty on any failure. Output is JPEG whatever paintId's extension, and
        // an existing file is overwritten.
        String realPath = "";
        try {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File imageFile = new File(savePath, paintId);
            FileOutputStream fos = new FileOutputStream(imageFile);
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();

            realPath = imageFile.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.i("异常报错", "保存图片报错" + e.getMessage());
        }
        return realPath;
    }

    /**
     * @Des 将View转化为Bitmap
     */
    public static Bitmap viewChangeBitmap(View view, int width, int height) {
        LogUtils.i("宽高", width + "----" + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // layout fixes the view's bounds at the requested size before drawing. Areas the view
        // leaves transparent show the white fill.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 创建普通布局
     */
    public static View createLayout(final BaseActivity activity, List<View> viewList) {
        View view = LayoutInflater.from(activity).inflate(R.layout.create_view_layout, null);

        // The cast needs the inflated root to be a RelativeLayout. Each view must not already have
        // a parent, and later views draw on top.
        for (int i = 0; i < viewList.size(); i++) {
            ((RelativeLayout) view).addView(viewList.get(i));
        }
        return view;
    }
}
