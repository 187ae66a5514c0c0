/*
 * Turns batches of hex-encoded pen samples into strokes and drawing requests for the activity.
 * requestData passes a batch to analysisData, which decodes each string with parseStringToBean and
 * getAxisByRawString, feeds it to changeData to build the open stroke, then calls
 * drawDynamicBitmap once. The first two hex digits mark the point kind: 30 starts a stroke, 60
 * adds a live point, 90 stamps a time, 70 ends it, and removeData filters stray points along the
 * way. The stroke lives in mQDataEntity and data between calls, so points must arrive in order.
 * logicMethod resets drawers and sets the zoom state that the zoom drawing steps read.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.SendPointEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.RecorderThread;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawPointDataPresenter extends BasePresenter<Object, Object> {

    private final UserInfoEntity userInfoEntity = OverallData.getUserInfo();
    /**
     * Static, so pen color and line width are shared by every instance; analysisData overwrites
     * them and only a stroke's first point records them.
     */
    public static int color = 4;
    public static int line = 1;
    private DrawCalligraphyDataUtil drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();
    private DrawDataEntity drawDataEntity = new DrawDataEntity();
    private DrawCalligraphyDataUtil drawCalligraphyDataUtilFixed = new DrawCalligraphyDataUtil();
    private DrawCalligraphyDataUtil drawZoomCalligraphyDataUtil = new DrawCalligraphyDataUtil();
    private DrawCalligraphyDataUtil drawZoomDynamicDataUtil = new DrawCalligraphyDataUtil();
    private DrawCalligraphyDataUtil drawZoomDynamicFixedDataUtil = new DrawCalligraphyDataUtil();

    /**
     * Null while no stroke is open; set by a 30 point and cleared when a stroke ends or is
     * dropped.
     */
    private MQDataEntity mQDataEntity;// 手写数据数组的实体
    /**
     * Kind of the last handled point: 3 head, 6 live, 9 timing, 7 tail; drawDynamicBitmap acts
     * only on 6 and 7.
     */
    private int isDataType;
    private Thread zoomThread;
    /**
     * Set by logicMethod type 16; the zoom drawing steps run only while its type is 0 and its rate
     * is above 1.
     */
    private ZoomViewEntity zoomViewEntity;

    private RecorderThread recorderThread = new RecorderThread(null, "");
    /**
     * Points of the open stroke as string lists: the first holds x, y, color, line, time and
     * press, later ones x, y and press, with a time appended by a 90 point.
     */
    private List<List<String>> data;

    public DrawPointDataPresenter(BaseActivity currentActivity) {
        super(currentActivity);
    }

    @Override
    public void requestData(Object... params) {
        // params[0] must be a SendPointEntity, or the cast throws ClassCastException.
        SendPointEntity sendPointEntity = (SendPointEntity) params[0];
        analysisData(sendPointEntity.getData());
    }

    @Override
    public void succeed(String requestCode, BaseEntity entity, Object param) {
    }


    private void analysisData(List<Object> data) {
        // Item 0 is the list of hex point strings; items 1 and 2, when present, are decimal color
        // and line strings.
        List<String> pointList = (List<String>) data.get(0);

        if (data.size() > 2) {
            color = Integer.parseInt((String) data.get(1));
            line = Integer.parseInt((String) data.get(2));
        }
        for (int p = 0; p < pointList.size(); p++) {
            String dataStr = pointList.get(p);
            // 解析数据
            NotePoint pb = parseStringToBean(dataStr);
            changeData(pb, dataStr);

        }

        // Runs once per batch, so what gets drawn depends on the kind of the batch's last point.
        drawDynamicBitmap();

    }

    // 绘制动态笔画
    private void drawDynamicBitmap() {
        // Needs an open stroke with points and a page id; kinds 6 and 7 are the only ones drawn.
        if (mQDataEntity != null && (isDataType == 6 || isDataType == 7) && mQDataEntity.getData().size() > 0 && mQDataEntity.getPageId() != 0) {
            // When the stroke's page differs from the page in UI data 1 and UI flag 3 is false,
            // tells the activity (code 33) the stroke's page, but only at the end or once the
            // stroke has five points.
            if ((int) currentActivity.getUIData(1) != mQDataEntity.getPageId() && !(boolean) currentActivity.getUIData(3) && (isDataType == 7 || mQDataEntity.getData().size() >= 5)) {
                currentActivity.refreshData(33, mQDataEntity.getPageId());
            }
            if (isDataType == 7 || mQDataEntity.getData().size() >= 5) { // 可以绘制
                if (isDataType == 7) {  // 笔画结束，清空当前动态笔画，清空当前笔画对象
                    drawFixedData(mQDataEntity);
                    drawZoomDynamicFixedData(mQDataEntity);
                    currentActivity.refreshData(41, mQDataEntity);
                    // Code 35 goes out with a null bitmap after the finished stroke has been sent
                    // to the fixed and zoomed layers.
                    drawDataEntity.setBitmap(null);
                    refreshUI(35, drawDataEntity);
                    SaveLogThread.getInstance().saveLog("一笔完成数据绘制：" + mQDataEntity.toString());
                    // With the stroke closed, later 60, 90 and 70 points are ignored until the
                    // next 30 head.
                    mQDataEntity = null;
                } else {  // 数据存在的绘制
                    drawZoomDynamicData(mQDataEntity);
                    drawDataEntity.setBitmap(drawCalligraphyDataUtil.drawDynamicBitmap(currentActivity, mQDataEntity));
                    drawDataEntity.setScrollY(drawCalligraphyDataUtil.getScrollY());
                    drawDataEntity.setPagerId(mQDataEntity.getPageId());
                    // Code 35 is sent only when the live drawer produced a bitmap.
                    if (drawDataEntity.getBitmap() != null)
                        refreshUI(35, drawDataEntity);
                }
            }
        }
    }

    /**
     * Updates the open stroke from one decoded point, keyed by the string's first two hex digits;
     * without an open stroke only a 30 head has any effect.
     */
    private void changeData(NotePoint pb, String dataStr) {
        if (pb == null) {
            Log.e("coolPenError", "11002:蓝牙传入的点为空");
            return;
        }
        // parseStringToBean sets first press to 0, so this drops strings that are not 28
        // characters long and whose press byte is nonzero.
        if (dataStr.length() != 28 && pb.getFirstPress() != pb.getPress()) {
            LogUtils.i("异常报错", "特殊点" + pb.toString());
            return;
        }
        // 将点分为笔的头部、压力点、尾部
        if (dataStr.startsWith("30")) {  // 头
            isDataType = 3;
            mQDataEntity = new MQDataEntity();
            // A fresh list for each stroke; the entity is given this list and later points are
            // appended through the field.
            data = new ArrayList<>();
            mQDataEntity.setData(data);
        } else if (dataStr.startsWith("60")) {  //实时数据,即在屏幕上写字
            isDataType = 6;
            if (mQDataEntity == null) return;
            // The page comes from the first 60 point and is kept unless removeData regroups the
            // points.
            if (mQDataEntity.getPageId() == 0) mQDataEntity.setPageId(pb.getPageIndex());
            if (pb.getPX() > 0 && pb.getPY() > 0) {  //点小于0则不添加
                // A point with page index 2 or less discards the whole stroke.
                if (pb.getPageIndex() <= 2) {
                    if (data != null) data.clear();
                    mQDataEntity = null;
                    return;
                }
                // 笔画数据达到5个点才进行绘制
                if (data.size() == 0) {
                    // Only the first point carries color, line width and a time stamp.
                    List<String> point = new ArrayList<>();
                    point.add(pb.getPX() + "");
                    point.add(pb.getPY() + "");
                    point.add(color + "");
                    point.add(line + "");
                    point.add(System.currentTimeMillis() + "");
                    point.add(pb.getPress() + "");
                    data.add(point);
                } else {
                    // 笔画异常判断
                    if (data.size() >= 2) {
                        double pX = Double.parseDouble(data.get(data.size() - 1).get(0));
                        double pY = Double.parseDouble(data.get(data.size() - 1).get(1));
                        double lastX = Double.parseDouble(data.get(data.size() - 2).get(0));
                        double lastY = Double.parseDouble(data.get(data.size() - 2).get(1));
                        // Two consecutive points on different pages or Y bands, or more than 12
                        // apart on an axis, flag the stroke so removeData later regroups it.
                        if (getPageDesIndex(pX) != getPageDesIndex(lastX) || !getPageDesIndexY(pY).equals(getPageDesIndexY(lastY)) || Math.abs(pX - lastX) > 12 || Math.abs(pY - lastY) > 12) {
                            mQDataEntity.setErrorData(true);
                        }

                        // 去除数据异常
                        if (data.size() == 2 && (Math.abs(pX - lastX) > 0.4 || Math.abs(pY - lastY) > 0.4)) {
                            if (Math.abs(lastX - pb.getPX()) > Math.abs(pX - pb.getPX()) * 5 || Math.abs(lastY - pb.getPY()) > Math.abs(pY - pb.getPY()) * 5) {
                                data.remove(0);
                            } else if (Math.abs(pX - pb.getPX()) > Math.abs(lastX - pb.getPX()) * 5 || Math.abs(pY - pb.getPY()) > Math.abs(lastY - pb.getPY()) * 5) {
                                data.remove(1);
                            }
                        }

                        // Runs before the new point is added, so the new point judges the current
                        // last point.
                        removeData(pb);
                    }
                    List<String> point = new ArrayList<>();
                    point.add(pb.getPX() + "");
                    point.add(pb.getPY() + "");
                    point.add(pb.getPress() + "");
                    data.add(point);
                }
            }
        } else if (dataStr.startsWith("90")) {
            isDataType = 9;
            if (mQDataEntity == null) return;
            // 记录最后一点的时间
            removeData(null);
            if (data != null && data.size() > 0) {
                data.get(data.size() - 1).add(System.currentTimeMillis() + "");
            }
        } else if (dataStr.startsWith("70")) { // 尾
            isDataType = 7;
            if (mQDataEntity == null) return;
            // Strokes with fewer than two points are dropped without drawing.
            if (mQDataEntity.getData().size() < 2) {
                mQDataEntity = null;
                return;
            }
            // When UI data 666 is 3, only pages 9001 to 9060 get the tail point and user id;
            // isDataType stays 7, so the stroke is still drawn and closed.
            if ((int) currentActivity.getUIData(666) == 3 && (mQDataEntity.getPageId() < 9001 || mQDataEntity.getPageId() > 9060))
                return;
            if (data.size() > 1) {
                double pX = Double.parseDouble(data.get(data.size() - 1).get(0));
                double pY = Double.parseDouble(data.get(data.size() - 1).get(1));
                if (pb.getPX() > 0 && pb.getPY() > 0) {
                    // A tail more than 2 from the last point, or within 0.3 on both axes, is
                    // stored as (0, 0): last (50, 60) and tail (50.1, 60.2) become 0, 0.
                    if (Math.abs(pX - pb.getPX()) > 2 || Math.abs(pY - pb.getPY()) > 2 || (Math.abs(pX - pb.getPX()) < 0.3 && Math.abs(pY - pb.getPY()) < 0.3)) {
                        pb.setPX(0);
                        pb.setPY(0);
                    }
                }
                List<String> point = new ArrayList<>();
                point.add(pb.getPX() + "");
                point.add(pb.getPY() + "");
                point.add(pb.getPress() + "");
                data.add(point);
            }
            mQDataEntity.setUserId((int) currentActivity.getUIData(10));
        }
    }

    /**
     * Compares the last stored point p with the one before it; at most one of the branches below
     * removes the last point, and a null pb skips every branch that reads it.
     */
    private void removeData(NotePoint pb) {
        if (this.data.size() < 2) return;
        double pX = Double.parseDouble(this.data.get(this.data.size() - 1).get(0));
        double pY = Double.parseDouble(this.data.get(this.data.size() - 1).get(1));
        double lastX = Double.parseDouble(this.data.get(this.data.size() - 2).get(0));
        double lastY = Double.parseDouble(this.data.get(this.data.size() - 2).get(1));
        // The first four branches drop a last point that moved over 0.2 on an axis while the new
        // point goes back or stays: x 10 then 10.5 with new 10.3 gives 10.5 - 10.3 >= 0, so 10.5
        // is removed.
        if (pb != null && pX - lastX > 0.2 && pX - pb.getPX() >= 0) {
            this.data.remove(this.data.size() - 1);
        } else if (pb != null && pX - lastX < -0.2 && pX - pb.getPX() <= 0) {
            this.data.remove(this.data.size() - 1);
        } else if (pb != null && pY - lastY > 0.2 && pY - pb.getPY() >= 0) {
            this.data.remove(this.data.size() - 1);
        } else if (pb != null && pY - lastY < -0.2 && pY - pb.getPY() <= 0) {
            this.data.remove(this.data.size() - 1);
        } else if (this.data.size() > 5 && (Math.abs(pX - lastX) > 12 || Math.abs(pY - lastY) > 12)) {
            this.data.remove(this.data.size() - 1);
        } else if (pb != null && ((Math.abs(pX - lastX) > 1 && Math.abs(pX - pb.getPX()) < 0.03) || (Math.abs(pY - lastY) > 1 && Math.abs(pY - pb.getPY()) < 0.03))) {
            this.data.remove(this.data.size() - 1);
        } else if (this.data.size() == 5 || (this.data.size() < 5 && pb == null)) {
            if (mQDataEntity.isErrorData()) {
                Map<String, List<List<String>>> map = new HashMap<>();
                String pageY = "";
                int size = 0;
                for (int e = 0; e < this.data.size(); e++) {
                    double m = Double.parseDouble(this.data.get(e).get(0));
                    if (map.get(getPageDesIndex(m) + "") == null) {
                        List<List<String>> eList = new ArrayList<>();
                        eList.add(this.data.get(e));
                        map.put(getPageDesIndex(m) + "", eList);
                    } else {
                        map.get(getPageDesIndex(m) + "").add(this.data.get(e));
                    }
                }

                // All points share one X page, so the split is redone by Y band.
                if (map.size() == 1) {
                    map.clear();
                    for (int e = 0; e < this.data.size(); e++) {
                        double m = Double.parseDouble(this.data.get(e).get(1));
                        if (map.get(getPageDesIndexY(m) + "") == null) {
                            List<List<String>> eListY = new ArrayList<>();
                            eListY.add(this.data.get(e));
                            map.put(getPageDesIndexY(m) + "", eListY);
                        } else {
                            map.get(getPageDesIndexY(m) + "").add(this.data.get(e));
                        }
                    }
                }

                if (map.size() > 0) {
                    this.data.clear();
                    // Keeps the largest group; on a tie the first met in HashMap order wins, since
                    // the size test is strict.
                    for (Map.Entry<String, List<List<String>>> item : map.entrySet()) {
                        if (size < item.getValue().size()) {
                            // 保留点数最多的一组
                            size = item.getValue().size();
                            pageY = item.getKey();
                        }
                    }

                    this.data.addAll(map.get(pageY));
                    // The page id is reset from the kept group's first point.
                    mQDataEntity.setPageId(getPageDesIndex(Double.parseDouble(this.data.get(0).get(0))));
                }
            }
        }

        // 查看是否有异常尖尖
        if (pb == null && this.data.size() > 2) {
            double b = Double.parseDouble(this.data.get(this.data.size() - 3).get(0));
            double bY = Double.parseDouble(this.data.get(this.data.size() - 3).get(1));
            if ((Math.abs(pX - lastX) >= 2 && Math.abs(b - lastX) * 5 < Math.abs(pX - lastX)) || (Math.abs(pY - lastY) >= 2 && Math.abs(bY - lastY) * 5 < Math.abs(pY - lastY))) {
                this.data.remove(this.data.size() - 1);
            }
        }

    }

    // 某些页面绘制固定数据
    private void drawFixedData(MQDataEntity mQDataEntity) {
        LogUtils.i("笔锋数据3", mQDataEntity.toString());
        // Uses the fixed drawer, separate from the live one; logicMethod type 1 replaces both.
        Bitmap fixedBitmap = drawCalligraphyDataUtilFixed.drawFixedBitmap(currentActivity, mQDataEntity);
        if (fixedBitmap != null) refreshUI(44, fixedBitmap);
    }

    // 绘制动态放大数据
    private void drawZoomDynamicData(MQDataEntity mQDataEntity) {
        // Only zoom type 0 with a rate above 1 draws the zoomed live stroke, sent with code 46.
        if (zoomViewEntity != null && zoomViewEntity.getZoomType() == 0 && zoomViewEntity.getZoomRate() > 1) {
            Bitmap dynamicZoomBitmap = drawZoomDynamicDataUtil.drawZoomDynamicBitmap(currentActivity, mQDataEntity, zoomViewEntity);
            if (dynamicZoomBitmap != null)
                refreshUI(46, dynamicZoomBitmap);  // 放大笔画
        }
    }

    // 绘制放大的固定笔画数据
    private void drawZoomDynamicFixedData(MQDataEntity mQDataEntity) {
        // Same zoom check as drawZoomDynamicData; the finished zoomed stroke goes out with code
        // 47.
        if (zoomViewEntity != null && zoomViewEntity.getZoomType() == 0 && zoomViewEntity.getZoomRate() > 1) {
            Bitmap dynamicZoomBitmap = drawZoomDynamicFixedDataUtil.drawZoomDynamicFixedBitmap(currentActivity, mQDataEntity, zoomViewEntity);
            if (dynamicZoomBitmap != null)
                refreshUI(47, dynamicZoomBitmap);  // 放大笔画
        }
    }

    /**
     * 将向量转换成txy
     *
     * @param str - 实时笔迹的十六进制数据
     * @return 返回一个实体，包括txy
     */
    public NotePoint parseStringToBean(String str) {
        // The string must decode to at least 104 bits, or the bit reads throw
        // ArrayIndexOutOfBoundsException.
        NotePoint pb = null;
        String binaryString = StringUtil.parseHexStrToBinaryStr(str, 16);
        char[] tem = binaryString.toCharArray();
        pb = new NotePoint();
        for (int i = 103; i >= 96; i--) {
            if (tem[i] == '1') {
                float v = (float) Math.pow(2, 103 - i);
            }
        }

        // Bits 96 to 103, read as an unsigned byte with bit 96 highest, give the press value.
        float v = 0;
        for (int i = 103; i >= 96; i--) {
            if (tem[i] == '1') {
                v += (float) Math.pow(2, 103 - i);
            }
        }


        double[] axisByString = getAxisByRawString(str);

        // The page index follows from X; the coordinate range check below may replace it.
        pb.setPageIndex(getPageDesIndex(axisByString[0]));

        pb.setTestTime(0);
        pb.setFirstPress(0);
        pb.setPress(v);

        // 角度
        String v1 = StringUtil.parseHexStrToBinaryStr(str.substring(2, 4), 16);
        double v2 = Integer.parseInt(v1, 2);
        double v3 = 0;
        double v4 = 0;

        LogUtils.i("角度值3", v2 + "");
        LogUtils.i("角度值4", v2 + "---" + v3 + "---" + v4);

        pb.setPX(axisByString[0] + v3);
        pb.setPY(axisByString[1] + v4);

        pb.setPageIndexY(getPageDesIndexY(axisByString[1]) + "");

        // 新版本适配
        if (pb.getPX() >= 4182524 && pb.getPX() <= 4194300 && pb.getPY() >= 8388462 && pb.getPY() <= 8388600) {
            pb.setPageIndex(((int) (pb.getPX() - 4182524) / 92) + 1);
        }
        return pb;
    }

    // 返回pageX，pageY
    public double[] getAxisByRawString(String tem) {
        // Index 0 holds X and index 1 holds Y.
        double[] returnValue = new double[2];

        String binaryString = StringUtil.parseHexStrToBinaryStr(tem, 16);
        char[] temList = binaryString.toCharArray();
        double pageX = 0;
        double pageY = 0;
        // Bits 16 to 47 give X's integer part and bits 48 to 79 give Y's, highest bit first.
        for (int i = 47; i > 15; i--) {
            if (temList[i] == '1') {
                pageX += Math.pow(2, 47 - i);
            }
        }
        for (int i = 79; i > 47; i--) {
            if (temList[i] == '1') {
                pageY += Math.pow(2, 79 - i);
            }
        }

        String str1 = binaryString.substring(80, 81);
        String str2 = binaryString.substring(88, 89);

        // A set bit 80 subtracts 1 from X, and a set bit 88 subtracts 1 from Y.
        if (Integer.parseInt(str1) == 1) {
            pageX = pageX - 1;
        }

        if (Integer.parseInt(str2) == 1) {
            pageY = pageY - 1;
        }

        // Bits 81 to 87 add a 7-bit fraction to X, bit 81 worth 0.5, and bits 89 to 95 do the same
        // for Y: integer 100 with bits 80 and 81 set gives 100 - 1 + 0.5 = 99.5.
        for (int i = 87; i > 80; i--) {
            if (temList[i] == '1') {
                pageX += Math.pow(2, 87 - i - 8 + 1);
            }
        }
        for (int i = 95; i > 88; i--) {
            if (temList[i] == '1') {
                pageY += Math.pow(2, 95 - i - 8 + 1);
            }
        }

        returnValue[0] = pageX;
        returnValue[1] = pageY;

        return returnValue;
    }

    /**
     * Pages are 138 units wide along X: up to 138 gives 1, above it 1 + x / 138 rounded down, so
     * 139 gives 2 and 300 gives 3.
     */
    public int getPageDesIndex(double pageX) {
        int pageIndex = 1;

        if (pageX > 138) {
            pageIndex=1+(int)(pageX/138);
        }
        return pageIndex;
    }


    /**
     * Key of the thousands band and the 187-unit row within it: 2450 gives 2 and 450 / 187 = 2, so
     * "2-2".
     */
    public String getPageDesIndexY(double pageY) {
        int y1 = (int) (pageY / 1000);
        int y2 = (int) (pageY % 1000 / 187);
        return y1 + "-" + y2;
    }

    @Override
    public void logicMethod(int type, Object... params) {
        // Type 1 stops and clears the live and fixed drawers and replaces them, so the next
        // strokes draw on fresh drawers.
        if (type == 1) {
            if (drawCalligraphyDataUtil != null) {
                drawCalligraphyDataUtil.stop();
                drawCalligraphyDataUtil.clearBitmap();
            }
            drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();

            if (drawCalligraphyDataUtilFixed != null) {
                drawCalligraphyDataUtilFixed.stop();
                drawCalligraphyDataUtilFixed.clearBitmap();
            }
            drawCalligraphyDataUtilFixed = new DrawCalligraphyDataUtil();
        } else if (type == 16) {
            // params[1] is the zoom setting and params[0] the stroke list drawn zoomed; the
            // setting is kept so later live strokes follow it.
            zoomViewEntity = (ZoomViewEntity) params[1];
            // A type other than 0, or a rate of 1, ends zoom: both zoom drawers are cleared and
            // code 43 is sent with null.
            if (zoomViewEntity.getZoomType() != 0 || zoomViewEntity.getZoomRate() == 1) {   //取消放大
                drawZoomDynamicDataUtil.clearBitmap();
                drawZoomDynamicFixedDataUtil.clearBitmap();
                refreshUI(43, null);
            } else {
                // A new zoom stops the old drawer and interrupts the old thread before starting
                // its own.
                if (drawZoomCalligraphyDataUtil != null) drawZoomCalligraphyDataUtil.stop();
                drawZoomCalligraphyDataUtil = new DrawCalligraphyDataUtil();
                if (zoomThread != null) zoomThread.interrupt();
                // The thread keeps this change's drawer and settings, not what a later change sets.
                final DrawCalligraphyDataUtil drawer = drawZoomCalligraphyDataUtil;
                final ZoomViewEntity zoom = zoomViewEntity;
                zoomThread = new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = drawer.zoomFixedBitmap(currentActivity, (List) params[0], zoom);
                        // Code 43 is sent only when a bitmap was made, carried on the zoom entity.
                        if (bitmap != null) {
                            zoom.setBitmap(bitmap);
                            refreshUI(43, zoom);
                        }
                        try {
                            sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                zoomThread.start();
            }
        } else if (type == 17) {//绘制所有固定数据
            // Type 17 draws the given stroke entity onto the fixed layer.
            drawFixedData((MQDataEntity) params[0]);
        }
    }

    @Override
    public boolean logicBackMethodB(int type, Object... params) {
        if (type == 1) {
            // Type 1 reports the live drawer's flag; other types go to the base class.
            return drawCalligraphyDataUtil.getFlagData();
        }
        return super.logicBackMethodB(type, params);
    }
}
