/*
 * Handles taps on the pen-written work area: it loads stroke-image rows from SQLite, shows the
 * first page background, and on each click either animates a character's stroke images or replays
 * recorded handwriting inside the tapped region. Clicks arrive through onClick with region bounds
 * and tap point in paper units; a tap in the left column's five bands calls playHead, and anything
 * else calls playChirography. playHead cycles images on the shared OverallData.hd handler once a
 * second, while playChirography renders frames on a background thread and posts them through
 * refreshUI codes 40 and 61. onZoomRate stores the zoom state that chooses between the normal and
 * zoomed frame paths, and logicMethod stops playback, flags the class as stopped or swaps the page
 * background.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.entity.WordHeadEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SQLiteBaseUtil;
import com.telvadex.calligraphy.utils.ScreenUtils;
import com.telvadex.calligraphy.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 操作笔迹
 */

public class OperationCalligraphyPresenter extends BasePresenter<Object, Object> implements OnWorkViewClickInterfaces {
    /**
     * 1-based row (1 to 5) of the tapped character in the left column, set by playHead and sent
     * with each stroke image.
     */
    public int drawImagePosition;
    /**
     * Region bounds and tap point from the latest onClick, in the same units as the band limits;
     * playback reads them to filter strokes and to place frames.
     */
    private double startX;
    private double startY;
    private double endX;
    private double endY;
    private double clickX;
    private double clickY;
    /**
     * Drawable ids of the stroke images being cycled; null means no animation, and it also stops
     * the runnable from rescheduling.
     */
    private int[] images;
    /**
     * Index of the next image to show; it wraps to 0 past the end.
     */
    private int playHeadPosition;
    /**
     * Strokes that fell inside the last tapped region, cleared and refilled by each
     * playChirography call.
     */
    private List<MQDataEntity> playData = new ArrayList<>();
    private DrawCalligraphyDataUtil drawCalligraphyDataUtil;//笔迹
    /**
     * Once logicMethod event 2 sets this, frames are still computed but are no longer posted;
     * nothing here clears it.
     */
    private boolean isStopClassroom;//停止课堂
    private Thread playBackThread;
    /**
     * Latest zoom state from onZoomRate; null or a rate of 1 selects normal playback.
     */
    private ZoomViewEntity zoomViewEntity;

    public OperationCalligraphyPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        // Runs requestData at once, so the stroke-image rows are loaded before the first click.
        requestData();
    }

    @Override
    public void requestData(Object... data) {
        // Fills SQLiteBaseUtil's shared sqlData list, which getSQLImageData later filters by
        // pagerId.
        SQLiteBaseUtil.getInstance().getData(SQLiteBaseUtil.tableName, null, null, null);
        refreshUI(37, OverallData.imageBacks[0]);
    }

    @Override
    public void onClick(double startX, double endX, double startY, double endY, double clickX, double clickY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.clickX = clickX;
        this.clickY = clickY;
        // Without a valid page number in UI slot 1, no playback starts and code 38 is sent
        // instead.
        if (currentActivity.getUIData(1) != null && StringUtil.isValidPage((Integer) currentActivity.getUIData(1))) {
            // A tap counts as a character-column tap when clickX is at least 9.37, the region's
            // endX is at most 19.18 and clickY lies in one of five bands about 9.81 high and
            // spaced about 28.1 apart; for example, clickY 52.0 falls in 49.90 to 59.71.
            if (clickX >= 9.37f && endX <= 19.18f && ((clickY >= 21.80f && clickY <= 31.61f) || (clickY >= 49.90f && clickY <= 59.71f)
                    || (clickY >= 78 && clickY <= 87.81f) || (clickY >= 106.10f && clickY <= 115.91f) || (clickY >= 134.20f && clickY <= 144.01f))) {
                playHead();
            } else {
                // UI slot 2 is expected to hold the page's recorded strokes as a List of
                // MQDataEntity; playChirography handles a null list.
                playChirography(((List<MQDataEntity>) currentActivity.getUIData(2)));
            }
        } else {
            refreshUI(38, "");
        }
    }

    @Override
    public void onClickScreen() {
        refreshUI(38, "");
    }

    @Override
    public void onZoomRate(ZoomViewEntity zoomViewEntity) {
        LogUtils.i("放大笔迹1", zoomViewEntity.toString());
        this.zoomViewEntity = zoomViewEntity;
        // The zoom state is kept for the playback thread and also forwarded to the view under code
        // 42.
        refreshUI(42, zoomViewEntity);
    }

    @Override
    public void succeed(String requestUrl, BaseEntity entity, Object data) {

    }


    private void closePlayHead() {
        // Removing the callback stops the pending tick, and nulling images keeps a tick that is
        // already running from posting again.
        OverallData.hd.removeCallbacks(playHeadRunnable);
        images = null;
        playHeadPosition = 0;
        refreshUI(39, null);
    }

    private int[] getImageIds(int pageId, int drawImagePosition) {
        // Page 0 maps to sheet 1 and other pages drop a 9000 offset, so page 9003 reads the rows
        // with pagerId 3.
        int pagerId = pageId == 0 ? 1 : pageId - 9000;
        List<Map<String, String>> sqlData = getSQLImageData(pagerId);
        if (sqlData.size() > 0) {
            // drawImagePosition is 1-based, so row 2 is index 1 in the order sqlData holds the
            // page's rows.
            Map<String, String> row = sqlData.get(drawImagePosition - 1);
            String spell = row.get("spell");
            String number = row.get("number");
            int strokesNumber = Integer.parseInt(row.get("strokesNumber"));
            // Image names follow spell_number_stroke, so a row with strokesNumber 3 yields three
            // ids for names ending _1, _2 and _3.
            int images[] = new int[strokesNumber];
            for (int stroke = 1; stroke <= strokesNumber; stroke++) {
                images[stroke - 1] = getImageId(spell + "_" + number + "_" + stroke);
            }
            return images;
        }
        return null;
    }

    private int getImageId(String imageName) {
        // Android returns 0 when no mipmap resource has that name, so a missing image gives id 0
        // rather than an exception.
        return currentActivity.getResources().getIdentifier(imageName, "mipmap", currentActivity.getPackageName());
    }

    private Runnable playHeadRunnable = new Runnable() {
        @Override
        public void run() {
            // Once images is null, the runnable neither posts nor reschedules itself; this is how
            // closePlayHead ends the loop.
            if (images != null) {
                try {
                    // Wrapping before the read makes the animation loop: with three images the
                    // index runs 0, 1, 2, 0 and so on.
                    if (playHeadPosition >= images.length) {
                        playHeadPosition = 0;
                    }
                    refreshUI(39, new WordHeadEntity(images[playHeadPosition], drawImagePosition));
                } catch (Exception e) {
                    LogUtils.i("报错", e.getMessage());
                }
                // The index advances and the next tick is scheduled one second later even if
                // posting the image failed.
                playHeadPosition++;
                OverallData.hd.postDelayed(this, 1000);
            }

        }
    };

    private List<Map<String, String>> getSQLImageData(int pagerId) {
        List<Map<String, String>> imagesSheet = new ArrayList<>();
        for (int i = 0; i < SQLiteBaseUtil.getInstance().sqlData.size(); i++) {
            // pagerId is compared as text against the String value held in each row's pagerId
            // column.
            if (("" + pagerId).equals(SQLiteBaseUtil.getInstance().sqlData.get(i).get("pagerId"))) {
                imagesSheet.add(SQLiteBaseUtil.getInstance().sqlData.get(i));
            }
        }
        return imagesSheet;
    }

    /**
     * 循环播放所点字的笔画图片
     */
    private void playHead() {
        // The midpoint of the region's vertical bounds picks the row: startY 50 and endY 60 give
        // 55, which is at most 59.71, so row 2. A midpoint above 144.01 leaves the previous row in
        // place.
        if ((startY + endY) / 2 <= 31.61f) {
            drawImagePosition = 1;
        } else if ((startY + endY) / 2 <= 59.71f) {
            drawImagePosition = 2;
        } else if ((startY + endY) / 2 <= 87.81f) {
            drawImagePosition = 3;
        } else if ((startY + endY) / 2 <= 115.91f) {
            drawImagePosition = 4;
        } else if ((startY + endY) / 2 <= 144.01f) {
            drawImagePosition = 5;
        }
        int pageId = (int) currentActivity.getUIData(1);
        // Tapping the character that is already animating, on a non-zero page, stops the
        // animation; the match is made on the first stroke image id.
        if (images != null
                && getImageIds(pageId, drawImagePosition) != null
                && getImageIds(pageId, drawImagePosition)[0] == images[0] && pageId != 0) {
            closePlayHead();
        } else {
            // Otherwise any running cycle is cancelled and restarted from the first image after
            // 100 ms; if getImageIds returned null, the runnable does nothing.
            OverallData.hd.removeCallbacks(playHeadRunnable);
            playHeadPosition = 0;
            images = getImageIds(pageId, drawImagePosition);
            OverallData.hd.postDelayed(playHeadRunnable, 100);
        }
    }

    /**
     * 播放区域内的笔迹回放
     */
    private void playChirography(List<MQDataEntity> writData) {
        closePlayBack();
        playData.clear();
        if (writData == null) {
            refreshUI(38, "");
            return;
        }
        //遍历数据
        for (int i = 0; i < writData.size(); i++) {
            // Null or empty strokes are skipped; each point holds x at index 0 and y at index 1 as
            // strings.
            if (writData.get(i) != null
                    && writData.get(i).getData() != null
                    && writData.get(i).getData().size() > 0) {
                List<String> first = writData.get(i).getData().get(0);
                List<String> last = writData.get(i).getData().get(writData.get(i).getData().size() - 1);
                NotePoint firstNotePoint = ReadDataUtil.parseDrawXY(new NotePoint(Double.parseDouble(first.get(0)), Double.parseDouble(first.get(1))));
                NotePoint lastNotePoint = ReadDataUtil.parseDrawXY(new NotePoint(Double.parseDouble(last.get(0)), Double.parseDouble(last.get(1))));
                // The stroke's box comes from its first and last points only, ordered so that min
                // is never larger than max.
                double minX, minY, maxX, maxY;
                minX = firstNotePoint.getPX();
                minY = firstNotePoint.getPY();
                maxX = lastNotePoint.getPX();
                maxY = lastNotePoint.getPY();
                if (firstNotePoint.getPX() > lastNotePoint.getPX()) {
                    minX = lastNotePoint.getPX();
                    maxX = firstNotePoint.getPX();
                }
                if (firstNotePoint.getPY() > lastNotePoint.getPY()) {
                    minY = lastNotePoint.getPY();
                    maxY = firstNotePoint.getPY();
                }
                // A stroke is kept when either corner of that box lies strictly inside the region;
                // a corner exactly on an edge does not count.
                if (((minX > startX && minX < endX) && (minY > startY && minY < endY)) || ((maxX > startX && maxX < endX) && (maxY > startY && maxY < endY))) {
                    playData.add(writData.get(i));
                }
            }

        }
        if (playData.size() == 0) {
            refreshUI(38, "");
        } else {
            closePlayBack();
            // A fresh drawing util is made so the new thread shares no drawing state with the one
            // just stopped.
            drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();
            // The thread plays its own copy; a later region refills the shared list meanwhile.
            final List<MQDataEntity> playData = new ArrayList<>(this.playData);
            playBackThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // nowPlayData grows as points are copied, so each frame draws all earlier
                        // strokes plus the current stroke up to the copied point.
                        List<MQDataEntity> nowPlayData = new ArrayList<>();
                        MQDataEntity mqDataEntity;
                        List<List<String>> myList;
                        for (int i = 0; i < playData.size(); i++) {
                            mqDataEntity = new MQDataEntity();
                            myList = new ArrayList<>();
                            mqDataEntity.setData(myList);
                            mqDataEntity.setUserId(playData.get(i).getUserId());
                            mqDataEntity.setPageId(playData.get(i).getPageId());
                            nowPlayData.add(mqDataEntity);
                            int myNumber = 0;
                            for (int j = 0; j < playData.get(i).getData().size(); j++) {
                                myList.add(playData.get(i).getData().get(j));
                                myNumber++;
                                // A frame is drawn after every fifth point and at the end of each
                                // stroke: a 12-point stroke gives frames after points 5, 10 and
                                // 12, with a 50 ms sleep after each.
                                if (myNumber >= 5 || j == playData.get(i).getData().size() - 1) {
                                    // A zoom rate other than 1 takes the zoomed path, which sends
                                    // null to code 40 and the frame to code 61; the normal path
                                    // does the reverse.
                                    if (zoomViewEntity != null && zoomViewEntity.getZoomRate() != 1) {//缩放播放
                                        refreshUI(40, null);
                                        // A zoom type other than 0 ends the replay at once, after
                                        // a null on code 61.
                                        if (zoomViewEntity.getZoomType() != 0) {
                                            refreshUI(61, null);
                                            return;
                                        }
                                        Bitmap bitmap = drawCalligraphyDataUtil.zoomFixedBitmap(currentActivity, nowPlayData, zoomViewEntity);
                                        if (bitmap != null && !isStopClassroom) {
                                            PlayBackEntity playBackEntity = new PlayBackEntity();
                                            playBackEntity.setBitmap(bitmap);
                                            RectF rectF = ScreenUtils.zoomCodePointToPx(startX, endX, startY, endY, zoomViewEntity);
                                            playBackEntity.setRectF(rectF);
                                            refreshUI(61, playBackEntity);
                                        }
                                    } else {//正常播放
                                        refreshUI(61, null);
                                        Bitmap bitmap = drawCalligraphyDataUtil.drawPlayBackBitmap(currentActivity, nowPlayData);
                                        if (bitmap != null && !isStopClassroom) {
                                            PlayBackEntity playBackEntity = new PlayBackEntity();
                                            playBackEntity.setBitmap(bitmap);
                                            RectF rectF = ScreenUtils.codePointToPx(startX, endX, startY, endY);
                                            playBackEntity.setRectF(rectF);
                                            refreshUI(40, playBackEntity);
                                        }
                                    }
                                    // An interrupt from closePlayBack lands in this sleep and
                                    // throws into the catch below.
                                    Thread.sleep(50);
                                    myNumber = 0;
                                }
                            }
                        }
                        //播放结束
                        if (zoomViewEntity != null && zoomViewEntity.getZoomRate() != 1) {
                            refreshUI(61, null);
                        } else refreshUI(40, null);
                    } catch (Exception e) {
                        // Interrupts and drawing errors end the replay the same way, with a null
                        // on the code that matches the zoom mode.
                        if (zoomViewEntity != null && zoomViewEntity.getZoomRate() != 1) {
                            refreshUI(61, null);
                        } else refreshUI(40, null);
                        LogUtils.i("固定数据报错", e.getMessage() + "");
                    }
                }
            };
            playBackThread.start();
        }

    }

    /**
     * 关闭回放线程
     */
    private void closePlayBack() {
        // Nothing is stopped until the first replay has created a drawing util.
        if (drawCalligraphyDataUtil != null) {
            drawCalligraphyDataUtil.stopPlayBack();
            if (playBackThread != null && playBackThread.isAlive()) playBackThread.interrupt();
        }
    }

    @Override
    public void logicMethod(int eventCode, Object... data) {
        // Event 1 stops both the replay thread and the stroke-image cycle.
        if (eventCode == 1) {
            closePlayBack();
            closePlayHead();
        } else if (eventCode == 2) {
            isStopClassroom = true;
        } else if (eventCode == 3) {
            try {
                // The exception is thrown and caught at once, only to print a stack trace labelled
                // for the image switch.
                throw new RuntimeException("切换图片");
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (StringUtil.isValidPage((Integer) currentActivity.getUIData(1))) {
                    int pageId = (int) currentActivity.getUIData(1);
                    // Page 0 maps to 9001 before 9001 is subtracted, so page 9003 selects
                    // background 2; indices out of range are ignored.
                    if (pageId == 0) pageId = 9001;
                    pageId = pageId - 9001;
                    if (pageId >= 0 && pageId < OverallData.imageBacks.length)
                        refreshUI(37, OverallData.imageBacks[pageId]);
                }

            }
        }
    }
}
