/*
 * Turns pen packets into strokes. onReadData parses each 28-character hex message into a NotePoint
 * with parseStringToBean and getAxisByRawString, then makeAddPoint acts on the message's first two
 * characters: "30" opens a stroke, "60" adds a filtered point, "90" stamps the last point and "70"
 * finishes the stroke. removeData and the page helpers filter points as they arrive, and sendData
 * then either hands the stroke and its page id to StrokesDataInterface or, when the stroke touched
 * pages 1 or 2, hit-tests its center against fixed boxes that change pen settings, the mic,
 * writing or the page. Per-stroke state lives in entity and data, while pen settings, listeners
 * and the review-page tracker are static and shared by every instance.
 */
package com.telvadex.calligraphy.bluetooth;

import android.text.TextUtils;
import android.util.Log;

import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NewPageEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.OriginalDataEntity;
import com.telvadex.calligraphy.interfaces.SendPointInterface;
import com.telvadex.calligraphy.interfaces.StrokesDataInterface;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据蓝牙数据解析
 */
public class ReadDataUtil {

    /**
     * Shared by all instances; sendData takes the first stroke's page as current, first and last
     * page, and afterwards updates them only for pages 1001 and 1002.
     */
    public static NewPageEntity repetitionPage = new NewPageEntity();//复习页面
    private DecimalFormat df = new DecimalFormat("#.0000");
    private int lastPager;//记录上次是第几页
    public static boolean repetition = true;//复习模式
    /**
     * Pen color 1 to 4, set by the color boxes in sendData, stored per classroom and copied into
     * the first point of each stroke.
     */
    public static int color = 4;//颜色
    /**
     * Stroke width 1 to 3, set, stored and copied into the first point the same way as color.
     */
    public static int line = 1;//笔触
    /**
     * Suffix of the SharedPreferences keys "color" and "line"; while it is empty, changes stay
     * only in these static fields.
     */
    public static String classroomNumber = "";
    /**
     * Filled at construction when user info exists, otherwise on the first packet, and copied into
     * every stroke's entity.
     */
    private int userId;
    /**
     * Receives finished strokes, the buffered test-mode packets and the commands from the gesture
     * boxes.
     */
    public static StrokesDataInterface strokesDataInterface;
    /**
     * Sum of the framed packet lengths in allData, used on "70" to size the array they are copied
     * into.
     */
    private int allCount;
    private List<byte[]> allData = new ArrayList<>();

    /**
     * 数据点数组
     */
    private List<List<String>> data;

    /**
     * 传输类
     */
    private MQDataEntity entity;
    /**
     * Receives raw points at stroke start, at stroke end and on every non-special move; when it is
     * null, sendData replaces the stroke's page id with the review page.
     */
    public static SendPointInterface sendPointInterface;

    /**
     * User info may not exist yet here, so userId can stay 0 until onReadData fetches it again.
     */
    public ReadDataUtil() {
        if (OverallData.getUserInfo() != null) {
            userId = OverallData.getUserInfo().getUserId();
        }
    }

    /**
     * 进行转换过滤
     *
     * @param originaDataEntity
     */
    void onReadData(OriginalDataEntity originaDataEntity) {
        // Retried on each packet while still 0, so strokes carry the id once the user is known.
        if (userId == 0) {
            userId = OverallData.getUserInfo().getUserId();
        }
        // The point is parsed before the length check, and the same string is passed on so its
        // prefix can drive the stroke logic.
        NotePoint notePoint = parseStringToBean(originaDataEntity.getDataString());
        startFilterPoint(originaDataEntity.getDataString(), notePoint, originaDataEntity.getDataBytes());
    }

    /**
     * 过滤到的点，进行笔锋开关笔触过滤解析
     *
     * @param txdMessage
     * @param notePoint
     */
    private void startFilterPoint(String txdMessage, NotePoint notePoint, byte[] rawBytes) {
        if (notePoint == null) {
            Log.e("coolPenError", "11002:" + "蓝牙传入的点为空");
            return;
        }
        // Messages of any length other than 28 are logged and dropped, so they never touch the
        // stroke state.
        if (txdMessage.length() != 28) {
            LogUtils.i("异常", "特殊点" + notePoint.toString());
            return;
        }
        makeAddPoint(notePoint, txdMessage, rawBytes);
    }

    /**
     * 对点数组进行拼接操作
     *
     * @param point
     * @param message
     */
    private synchronized void makeAddPoint(NotePoint point, String message, byte[] rawBytes) {
        // Synchronized because entity, data and the test buffer carry over between calls; a "30"
        // must come first, since only it creates the entity and data that the other prefixes use.
        LogUtils.i("笔迹数据2", message + "-----" + point.toString());

        // In test mode the raw bytes of every stroke packet are kept, and a "30" clears the buffer
        // so it holds only one stroke.
        if (OverallData.test && ((message.startsWith("30") || message.startsWith("60")) || message.startsWith("90") || message.startsWith("70"))) {
            if (message.startsWith("30")) {
                allCount = 0;
                allData.clear();
            }
            // Each packet is framed between a fixed header and footer before buffering, and
            // allCount tracks the framed size.
            byte[] header = StringUtil.hexStringToBytes("F1000000");
            byte[] footer = StringUtil.hexStringToBytes("0D0A");
            final byte[] dst = new byte[header.length + rawBytes.length + footer.length];
            System.arraycopy(header, 0, dst, 0, header.length);
            System.arraycopy(rawBytes, 0, dst, header.length, rawBytes.length);
            System.arraycopy(footer, 0, dst, header.length + rawBytes.length, footer.length);

            allCount += dst.length;
            allData.add(dst);
        }
        // Stroke start: a fresh entity and point list replace the previous stroke, with no page id
        // yet.
        if (message.startsWith("30")) {//进行拼接点集合
            if (sendPointInterface != null) {
                sendPointInterface.senPoint(point, message);
            }
            entity = new MQDataEntity();
            data = new ArrayList<>();
            entity.setData(data);
            entity.setUserId(userId);
        } else if (message.startsWith("60")) {
            // Points with a zero or negative coordinate are ignored while moving.
            if (point.getPX() > 0 && point.getPY() > 0) {
                //设置下页面id
                if (entity.getPageId() == 0) {
                    // The first valid point fixes the page id, which is derived from X in
                    // parseStringToBean.
                    entity.setPageId(point.getPageIndex());
                }
                //页面id 比如第一第二页 开机
                if (point.getPageIndex() <= 2) {
                    // Touching page 1 or 2 marks the whole stroke as a gesture. getPageDesIndex
                    // gives 3 or more for X above 276, so points already gathered on a writing
                    // page are discarded and the page id is reset.
                    entity.setSpecialPoint(true);
                    if (data.size() > 0 && Double.parseDouble(data.get(data.size() - 1).get(0)) > 276) {
                        data.clear();
                        entity.setPageId(point.getPageIndex());
                    }
                }
                if (!entity.isSpecialPoint()) {//非特殊点
                    if (sendPointInterface != null) {
                        sendPointInterface.senPoint(point, message);
                    }
                }
                // The first point stores six fields (X, Y, color, line, time, pressure) while
                // later ones store three; every filter reads only indexes 0 and 1.
                if (data.size() == 0) {
                    List<String> p = new ArrayList<>();
                    p.add(point.getPX() + "");//X
                    p.add(point.getPY() + "");//Y
                    p.add(color + "");//颜色
                    p.add(line + "");//笔触
                    p.add(System.currentTimeMillis() + "");//时间
                    p.add(point.getPress() + "");//压力
                    data.add(p);
                } else {
                    //第一步过滤 偏移过大或跨页时标记为异常数据
                    if (data.size() >= 2) {
                        // The last two stored points are compared. A different X page, a different
                        // Y band key or a jump above 12 on either axis flags the stroke as error
                        // data for removeData's regrouping.
                        double lastX = Double.parseDouble(data.get(data.size() - 1).get(0));
                        double lastY = Double.parseDouble(data.get(data.size() - 1).get(1));
                        double prevX = Double.parseDouble(data.get(data.size() - 2).get(0));
                        double prevY = Double.parseDouble(data.get(data.size() - 2).get(1));
                        if (getPageDesIndex(lastX) != getPageDesIndex(prevX) ||
                            !getPageDesIndexY(lastY).equals(getPageDesIndexY(prevY)) ||
                            Math.abs(lastX - prevX) > 12 || Math.abs(lastY - prevY) > 12) {
                            entity.setErrorData(true);
                        }
                        //前两个点相差太大，择优打点
                        if (data.size() == 2 && (Math.abs(lastX - prevX) > 0.4 || Math.abs(lastY - prevY) > 0.4)) {

                            // When the first two points differ by more than 0.4, the one far from
                            // the incoming point is dropped. Example: prev X 10, last X 12,
                            // current 12.1 gives 2.1 > 0.1 × 5 = 0.5, so index 0 goes.
                            if (Math.abs(prevX - point.getPX()) > Math.abs(lastX - point.getPX()) * 5
                                || Math.abs(prevY - point.getPY()) > Math.abs(lastY - point.getPY()) * 5) {
                                //最后一个点更接近当前点
                                data.remove(0);
                            } else {
                                if (Math.abs(lastX - point.getPX()) > Math.abs(prevX - point.getPX()) * 5
                                    || Math.abs(lastY - point.getPY()) > Math.abs(prevY - point.getPY()) * 5) {
                                    //前一个点更接近当前点
                                    data.remove(1);
                                }
                            }
                        }
                        //再次过滤点
                        removeData(point);
                    }
                    // The new point is appended only after removeData has compared the stored tail
                    // with it.
                    List<String> p = new ArrayList<>();
                    p.add(point.getPX() + "");//X
                    p.add(point.getPY() + "");//Y
                    p.add(point.getPress() + "");//压感
                    data.add(p);
                }
            }
        } else if (message.startsWith("90")) {
            // Gesture strokes are not forwarded point by point.
            if (!entity.isSpecialPoint()) {//非特殊点
                if (sendPointInterface != null) {
                    sendPointInterface.senPoint(point, message);
                }
            }
            if (!entity.isSpecialPoint()) {
                //再次过滤点
                removeData(null);
                if (data != null && data.size() > 0) {
                    // The pen-up time is appended as an extra field to the last stored point.
                    data.get(data.size() - 1).add(System.currentTimeMillis() + "");//时间
                }
            } else {
                // In a gesture stroke, a last point on page 3 or beyond is removed so it does not
                // skew the center.
                if (data.size() > 0 && Double.parseDouble(data.get(data.size() - 1).get(0)) > 276) {
                    data.remove(data.size() - 1);
                }
            }
        } else if (message.startsWith("70")) {//结束拼接点集合
            // The buffered packets are joined in arrival order into one array of allCount bytes
            // and sent only for non-gesture strokes.
            if (OverallData.test && strokesDataInterface != null) {
                if (!entity.isSpecialPoint()) {
                    byte[] dst = new byte[allCount];

                    int pos = 0;
                    for (int i = 0; i < allData.size(); i++) {
                        System.arraycopy(allData.get(i), 0, dst, pos, allData.get(i).length);
                        pos += allData.get(i).length;
                    }
                    strokesDataInterface.onSendDataToService(dst);
                }
            }
            // The "70" point itself is handed over because sendData may append it as the stroke's
            // final point.
            sendData(point);
            if (!entity.isSpecialPoint()) {
                if (sendPointInterface != null) {
                    sendPointInterface.senPoint(point, message);
                }
            }
        }
    }

    /**
     * 执行过滤后，发送给后台
     */
    private void sendData(NotePoint point) {
        // Nothing happens without a listener, a started stroke or at least one stored point.
        if (strokesDataInterface != null && entity != null) {
            if (data != null && data.size() > 0) {
                //翻页笔手势
                if (entity.isSpecialPoint()) {
                    //找中心点位置
                    double centerX;
                    double centerY;
                    //取首、中、尾三个点
                    if (data.size() > 3) {
                        double x1 = Double.parseDouble(data.get(0).get(0));
                        double x2 = Double.parseDouble(data.get(data.size() / 2).get(0));
                        double x3 = Double.parseDouble(data.get(data.size() - 1).get(0));
                        double y1 = Double.parseDouble(data.get(0).get(1));
                        double y2 = Double.parseDouble(data.get(data.size() / 2).get(1));
                        double y3 = Double.parseDouble(data.get(data.size() - 1).get(1));
                        centerX = (x1 + x2 + x3) / 3;
                        centerY = (y1 + y2 + y3) / 3;
                    } else {
                        centerX = Double.parseDouble(data.get(data.size() - 1).get(0));
                        centerY = Double.parseDouble(data.get(data.size() - 1).get(1));
                    }
                    // A grid of boxes. X columns are about 0–34, 34.6–68, 69–103 and 103.5–138; Y
                    // rows above 10000 hold color, width, mic/writing and new/page-turn commands.
                    // Example: center (50, 10040) lies in the width row, middle column, so line
                    // becomes 2. A center in a gap between boxes changes nothing.
                    if (centerX > 0 && centerX < 34 && centerY > 10000 && centerY < 10017.25) {
                        color = 1;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("color" + classroomNumber, color + "");
                        }
                        LogUtils.i("动作", "红色");
                    } else if (centerX > 34.6 && centerX < 68 && centerY > 10000 && centerY < 10017.25) {
                        color = 2;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("color" + classroomNumber, color + "");
                        }
                        LogUtils.i("动作", "黄色");
                    } else if (centerX > 69 && centerX < 103 && centerY > 10000 && centerY < 10017.25) {
                        color = 3;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("color" + classroomNumber, color + "");
                        }
                        LogUtils.i("动作", "蓝色");
                    } else if (centerX > 103.5 && centerX < 138 && centerY > 10000 && centerY < 10017.25) {
                        color = 4;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("color" + classroomNumber, color + "");
                        }
                        LogUtils.i("动作", "黑色");
                    } else if (centerX > 0 && centerX < 34 && centerY > 10034.6 && centerY < 10051.75) {
                        line = 1;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("line" + classroomNumber, line + "");
                        }
                        LogUtils.i("动作", "细线");
                    } else if (centerX > 34.6 && centerX < 68 && centerY > 10034.6 && centerY < 10051.75) {
                        line = 2;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("line" + classroomNumber, line + "");
                        }
                        LogUtils.i("动作", "中线");
                    } else if (centerX > 69 && centerX < 103 && centerY > 10034.6 && centerY < 10051.75) {
                        line = 3;
                        if (!TextUtils.isEmpty(classroomNumber)) {
                            SharedPreferencesUtil.saveStringData("line" + classroomNumber, line + "");
                        }
                        LogUtils.i("动作", "粗色");
                    } else if (centerX > 0 && centerX < 34 && centerY > 10051.7 && centerY < 10068) {
                        // The mic and writing boxes only report a state to the listener and store
                        // nothing here.
                        strokesDataInterface.onMicState(1);
                        LogUtils.i("动作", "开麦");
                    } else if (centerX > 34.6 && centerX < 68 && centerY > 10051.7 && centerY < 10068) {
                        strokesDataInterface.onMicState(0);
                        LogUtils.i("动作", "闭麦");
                    } else if (centerX > 69 && centerX < 103 && centerY > 10051.7 && centerY < 10068) {
                        strokesDataInterface.onWrite(1);
                        LogUtils.i("动作", "打开笔迹");
                    } else if (centerX > 103.5 && centerX < 138 && centerY > 10051.7 && centerY < 10068) {
                        strokesDataInterface.onWrite(0);
                        LogUtils.i("动作", "关闭笔迹");
                    } else if (centerX > 0 && centerX < 34 && centerY > 10069 && centerY < 10086) {
                        strokesDataInterface.onNewCreate();
                        LogUtils.i("动作", "新建");
                    } else if (centerX > 34.6 && centerX < 68 && centerY > 10069 && centerY < 10086) {
                        strokesDataInterface.onUpPage();
                        LogUtils.i("动作", "上翻");
                    } else if (centerX > 69 && centerX < 103 && centerY > 10069 && centerY < 10086) {
                        strokesDataInterface.onDownPage();
                        LogUtils.i("动作", "下翻");
                    }
                } else {
                    //复习页处理
                    repetitionPage.setWrite(true);
                    // A current page of 0 means no stroke has been recorded yet, so the first
                    // stroke sets all three page fields.
                    if (repetitionPage.getCurrentPage() == 0) {
                        repetitionPage.setCurrentPage(entity.getPageId());
                        repetitionPage.setFirstPage(entity.getPageId());
                        repetitionPage.setLastPage(entity.getPageId());
                    } else {
                        // Later strokes update the tracker only on pages 1001 or 1002, and only
                        // while the last page is still at most 1002.
                        if (entity.getPageId() == 1001 || entity.getPageId() == 1002) {//只备注有1001,1002处理
                            if (repetitionPage.getLastPage() > 1002) {//只不过1001,1002就不在进行处理了
                            } else {
                                repetitionPage.setCurrentPage(entity.getPageId());
                                if (repetitionPage.getFirstPage() > entity.getPageId()) {
                                    repetitionPage.setFirstPage(entity.getPageId());
                                }
                                if (repetitionPage.getLastPage() < entity.getPageId()) {
                                    repetitionPage.setLastPage(entity.getPageId());
                                }
                            }
                        }
                    }
                    // Without a point listener, the stroke is filed under the review page instead
                    // of the page read from X.
                    if (sendPointInterface == null) {
                        entity.setPageId(repetitionPage.getCurrentPage());
                    }
                    //非特殊点
                    if (data.size() > 1) {//点移动超过两分米 不采纳
                        // The "70" point is kept as the final point only when the list already has
                        // two or more points.
                        if (!entity.isSpecialPoint()) {
                            if (point.getPX() > 0 && point.getPY() > 0) {
                                double lastX = Double.parseDouble(data.get(data.size() - 1).get(0));
                                double lastY = Double.parseDouble(data.get(data.size() - 1).get(1));
                                // The end point is zeroed when it jumps more than 2 from the last
                                // point or sits within 0.3 of it on both axes. Example: last (10,
                                // 10), end (10.1, 10.2) is zeroed, yet it is still appended.
                                if (Math.abs(lastX - point.getPX()) > 2 || Math.abs(lastY - point.getPY()) > 2
                                    || (Math.abs(lastX - point.getPX()) < 0.3 && Math.abs(lastY - point.getPY()) < 0.3)) {
                                    point.setPX(0);
                                    point.setPY(0);
                                }
                            }
                            List<String> p = new ArrayList<>();
                            p.add(point.getPX() + "");//X
                            p.add(point.getPY() + "");//Y
                            p.add(point.getPress() + "");//压感
                            data.add(p);
                        }
                    }
                    entity.setUserId(userId);
                    // A stroke is sent only when it has more than two points, is not a gesture and
                    // has a page id above 2.
                    if (strokesDataInterface != null && data.size() > 2 && entity.getPageId() != 0 && !entity.isSpecialPoint() && entity.getPageId() > 2) {
                        LogUtils.i("笔迹数据3", entity.toString());
                        strokesDataInterface.getNotePointData(entity);
                    }
                }
            }
        }

    }

    /**
     * 点过滤
     */
    private void removeData(NotePoint notePoint) {
        // Filters compare the last two stored points with the incoming point, or with pen-up when
        // notePoint is null.
        if (data.size() < 2) {
            return;
        }
        double lastX = Double.parseDouble(data.get(data.size() - 1).get(0));
        double lastY = Double.parseDouble(data.get(data.size() - 1).get(1));
        double prevX = Double.parseDouble(data.get(data.size() - 2).get(0));
        double prevY = Double.parseDouble(data.get(data.size() - 2).get(1));
        // The first four branches drop a last point that stepped more than 0.2 away while the
        // incoming point turns back to or past it. Example: prev X 10, last 10.5, current 10.3
        // gives 0.5 > 0.2 and 0.2 ≥ 0, so the last point is removed.
        if (notePoint != null && lastX - prevX > 0.2 && (lastX - notePoint.getPX()) >= 0) {//阈值
            data.remove(data.size() - 1);
        } else if (notePoint != null && lastX - prevX < -0.2 && (lastX - notePoint.getPX()) <= 0) {//阈值
            data.remove(data.size() - 1);
        } else if (notePoint != null && lastY - prevY > 0.2 && (lastY - notePoint.getPY()) >= 0) {//阈值
            data.remove(data.size() - 1);
        } else if (notePoint != null && lastY - prevY < -0.2 && (lastY - notePoint.getPY()) <= 0) {//阈值
            data.remove(data.size() - 1);
        } else if (data.size() > 5 && (Math.abs(lastX - prevX) > 12 || Math.abs(lastY - prevY) > 12)) {//阈值
            //纠正偏移 偏移量过大
            data.remove(data.size() - 1);
        } else if (notePoint != null && ((Math.abs(lastX - prevX) > 1 && Math.abs(lastX - notePoint.getPX()) < 0.03) || (Math.abs(lastY - prevY) > 1 && Math.abs(lastY - notePoint.getPY()) < 0.03))) {
            //过滤掉坐标点逃离上一点 并且逃离的最终点离当前点较近
            data.remove(data.size() - 1);
        } else if (((data.size() == 5) || (data.size() < 5 && notePoint == null)) && entity.isErrorData()) {
            //测试点，其他页面 进行过滤删除
            Map<String, List<List<String>>> map = new HashMap<>();
            // For a flagged stroke with exactly five points, or fewer at pen-up, points are
            // grouped by X page index.
            for (int i = 0; i < data.size(); i++) {
                double x = Double.parseDouble(data.get(i).get(0));
                if (map.get(getPageDesIndex(x) + "") == null) {
                    List<List<String>> list = new ArrayList<>();
                    list.add(data.get(i));
                    map.put(getPageDesIndex(x) + "", list);
                } else {
                    map.get(getPageDesIndex(x) + "").add(data.get(i));
                }
            }
            //按照y轴过滤
            if (map.size() == 1) {
                // When all points share one X page, they are grouped again by the Y band key from
                // getPageDesIndexY.
                map.clear();
                for (int i = 0; i < data.size(); i++) {
                    double y = Double.parseDouble(data.get(i).get(1));
                    if (map.get(getPageDesIndexY(y) + "") == null) {
                        List<List<String>> list = new ArrayList<>();
                        list.add(data.get(i));
                        map.put(getPageDesIndexY(y) + "", list);
                    } else {
                        map.get(getPageDesIndexY(y) + "").add(data.get(i));
                    }
                }
            }
            // The largest group replaces the stroke's points. Ties go to whichever group the
            // HashMap yields first, because the size comparison is strict.
            if (map.size() > 0) {
                data.clear();
                int maxSize = 0;
                String maxKey = "";
                for (Map.Entry<String, List<List<String>>> entry : map.entrySet()) {
                    if (maxSize < entry.getValue().size()) {
                        maxKey = entry.getKey();
                        maxSize = entry.getValue().size();
                    }
                }
                data.addAll(map.get(maxKey));
                // The page id is re-derived from the first kept point, since the discarded group
                // may have set it.
                entity.setPageId(getPageDesIndex(Double.parseDouble(data.get(0).get(0))));
            }
        }
        // At pen-up, a final jump of 2 or more on an axis whose previous step was under a fifth of
        // it is removed. Example: X 10, 10.2 then 13 gives 2.8 ≥ 2 and 0.2 × 5 = 1 < 2.8. lastX
        // and prevX here are the values read on entry.
        if (notePoint == null && data.size() > 2) {
            double beforePrevX = Double.parseDouble(data.get(data.size() - 3).get(0));
            double beforePrevY = Double.parseDouble(data.get(data.size() - 3).get(1));
            if ((Math.abs((lastX - prevX)) >= 2.0 && (Math.abs((beforePrevX - prevX)) * 5 < Math.abs((lastX - prevX)))) ||
                (Math.abs((lastY - prevY)) >= 2.0 && (Math.abs((beforePrevY - prevY)) * 5 < Math.abs((lastY - prevY))))) {
                data.remove(data.size() - 1);
            }
        }
    }

    /**
     * 根据原始字符串解析点位
     *
     * @param rawData
     * @return
     */
    public NotePoint parseStringToBean(String rawData) {
        // rawData is a hex string. Bits are indexed from the most significant bit of its first
        // character.
        //根据十六质数进行转换为2进制字符
        String binaryStr = StringUtil.parseHexStrToBinaryStr(rawData, 16);
        //转换为字符拆分
        char[] binaryChar = binaryStr.toCharArray();
        NotePoint point = new NotePoint();
        double pow = 0;
        // Bits 96 to 103 read as an unsigned byte with bit 103 least significant, giving 0 to 255;
        // pow gets the same value as press.
        for (int i = 103; i >= 96; i--) {
            if (binaryChar[i] == '1') {
                pow = pow + Math.pow(2, 103 - i);
            }
        }
        float press = 0;
        for (int i = 103; i >= 96; i--) {
            if (binaryChar[i] == '1') {
                press = (float) (press + Math.pow(2, 103 - i));
            }
        }
        // Coordinates come from a second binary parse of the same string, and the page index is
        // derived from X alone.
        double[] pageDesParamArray = getAxisByRawString(rawData);
        point.setPageIndex(getPageDesIndex(pageDesParamArray[0]));//页面id
        point.setTestTime(0);//测试时间
        point.setFirstPress(0);//点第一滴压
        point.setPress(press);//点连续几帧的压力均值
        // Characters 2 and 3 form one byte that is only logged as the angle.
        String angleBits = StringUtil.parseHexStrToBinaryStr(rawData.substring(2, 4), 16);
        double angle = Integer.parseInt(angleBits, 2);//2 角度
        LogUtils.i("角度值3", angle + "");
        LogUtils.i("角度值2", angle + "---" + pageDesParamArray[0] + "----" + pageDesParamArray[1]);
        point.setPX(pageDesParamArray[0] + 0.00);
        point.setPY(pageDesParamArray[1] + 0.00);
        point.setPageIndexY(getPageDesIndexY(pageDesParamArray[1]));
        //翻页笔处理
        if (point.getPX() >= 4182524 && point.getPX() <= 4194300 && point.getPY() >= 8388462 && point.getPY() <= 8388600) {
            //翻页功能
            int pageIndex = (int) ((point.getPX() - 4182524) / 92);
            // Points inside the fixed page-turn area get a page index from X in steps of 92.
            // Example: X 4182800 gives (276 / 92) + 1 = 4.
            point.setPageIndex(1 + pageIndex);
        }
        return point;
    }

    /**
     * Delegates to the LogicController singleton and keeps no state here.
     */
    boolean isSameNotePage(NotePoint notePoint) {
        return LogicController.getInstance().isSameNotePage(notePoint);
    }

    /**
     * 转换线上点的坐标为绘制的坐标
     *
     * @param notePoint
     * @return
     */
    public static NotePoint parseDrawXY(NotePoint notePoint) {
        // X becomes the offset inside one 138-wide page, e.g. 150 → 12. Y at or above 10000 keeps
        // its part below the nearest lower multiple of 10000, otherwise below the nearest multiple
        // of 1000. Example: 10040.3 → 40.3, 2345 → 345.
        notePoint.setPX(notePoint.getPX() % 138);//除so 138
        if (notePoint.getPY() >= 10000) {
            notePoint.setPY(notePoint.getPY() - ((int) (notePoint.getPY() / 10000) * 10000));
        } else {
            notePoint.setPY(notePoint.getPY() - ((int) (notePoint.getPY() / 1000) * 1000));
        }
        return notePoint;
    }

    /**
     * 根据原始字符串解析坐标
     *
     * @param rawData
     * @return
     */
    private double[] getAxisByRawString(String rawData) {

        // Needs a binary string of at least 96 bits. Index 0 is the most significant bit of the
        // first hex character.
        double[] xy = new double[2];

        String binaryStr = StringUtil.parseHexStrToBinaryStr(rawData, 16);//转二进制
        //转化为字符化
        char[] binaryStrChar = binaryStr.toCharArray();

        // X is bits 16 to 47 and Y bits 48 to 79, each read as an unsigned 32-bit integer with the
        // highest index least significant.
        double x = 0;
        double y = 0;
        //[16,48)
        for (int i = 47; i > 15; i--) {
            if (binaryStrChar[i] == '1') {
                x = x + Math.pow(2, 47 - i);
            }
        }
        for (int i = 79; i > 47; i--) {
            if (binaryStrChar[i] == '1') {
                y = y + Math.pow(2, 79 - i);
            }
        }
        // A set bit 80 (X) or 88 (Y) lowers the integer part by 1 before the fraction is added.
        int sign1 = Integer.parseInt(binaryStr.substring(80, 81));//符号位 -》 正 +
        int sign2 = Integer.parseInt(binaryStr.substring(88, 89));
        if (sign1 == 1) {
            x = x - 1;
        }
        if (sign2 == 1) {
            y = y - 1;
        }
        // Bits 81–87 and 89–95 are 7-bit fractions with the first bit worth 0.5 and the last
        // 1/128. Example: integer 10, sign set and fraction 1000000 gives 10 − 1 + 0.5 = 9.5.
        for (int i = 87; i > 80; i--) {
            if (binaryStrChar[i] == '1') {
                x = x + Math.pow(2, 87 - i - 8 + 1);
            }
        }
        for (int i = 95; i > 88; i--) {
            if (binaryStrChar[i] == '1') {
                y = y + Math.pow(2, 95 - i - 8 + 1);
            }
        }
        xy[0] = x;
        xy[1] = y;
        return xy;
    }

    public String getPageDesIndexY(double pStartY) {

        // The key combines the thousands row and a 187-unit band within it. Example: Y 10040.3
        // gives row 10 and band 40.3 / 187 = 0, so the key is "10-0".
        int rowNum = (int) (pStartY / 1000);// 奇数行/偶数行

        return rowNum + "-" + (int) ((pStartY % 1000) / 187);// 具体页码
    }

    public int getPageDesIndex(double pStartX) {
        // Pages are 138 units wide and numbered from 1, so 138 is still page 1, 150 is page 2 and
        // 276 is page 3.
        if (pStartX <= 138) {
            return 1;
        }
        return 1 + ((int) (pStartX / 138));
    }
}
