/*
 * Replays the pen records stored in OverallData.drawData as a timed animation. requestData stops
 * any running replay and clears the drawing layer. After 500 ms it registers this object with
 * RxBusUtil under "pen", both as the source whose call draws the records and as the subscriber
 * that gets the finish event. call draws each record through getBitmap, which pushes the frame
 * with refreshUI(1, ...). It waits beishu ms per record and waits while isPlay is false. Its final
 * "完毕" event reaches onNext, which sends refreshUI(-1, ...). The volatile fields are written by
 * the UI side and read by the thread running call.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.RxNextDataEntity;
import com.telvadex.calligraphy.interfaces.SubscriberInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.RxBusUtil;

import rx.Observable;
import rx.Subscriber;

public class PlayPenPresenter extends BasePresenter<Object, MQDataEntity> implements Observable.OnSubscribe<RxNextDataEntity>, SubscriberInterface {

    //返回的对象
    private DrawDataEntity drawDataEntity = new DrawDataEntity();

    /**
     * One helper is shared by requestData, call, getBitmap and onDestroy. stop() and
     * setStop(false) bracket each replay, and clearBitmap empties its layer before a new one.
     */
    private DrawCalligraphyDataUtil drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();

    //课堂是否停止,如果为true,则不必返回数据
    private volatile boolean isStopClassroom;

    //倍数
    public volatile int beishu = 1000;
    //播放状态
    public volatile boolean isPlay = true;

    /**
     * If stroke data already exists, the replay starts as soon as the presenter is built.
     */
    public PlayPenPresenter(BaseActivity activity) {
        super(activity);
        requestData();
    }

    @Override
    public void requestData(Object... values) {
        // With no stroke data nothing is stopped or started.
        if (OverallData.drawData != null) {

            // The old "pen" registration is dropped first, so a replay still running sees itself
            // unsubscribed and returns before the new one is registered.
            RxBusUtil.getIncetanc().unsubscribe("pen");

            drawCalligraphyDataUtil.stop();

            //清空图层
            drawCalligraphyDataUtil.clearBitmap();

            // A replay restarted while paused would otherwise stay in the pause loop. beishu is
            // not reset here, so after onDestroy set it to 0 a new replay returns at once.
            isPlay = true;

            // The new registration is posted through OverallData.hd and happens 500 ms later.
            OverallData.hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBusUtil.getIncetanc().setRxUtil(PlayPenPresenter.this, PlayPenPresenter.this, "pen");
                }
            }, 500);

        }
    }

    /**
     * 创建Observable(被观察者)-----创建Subscriber(观察者)-----subscribe()连接
     */

    @Override
    public void call(Subscriber<? super RxNextDataEntity> subscriber) {
        if (OverallData.drawData != null) {
            // This undoes the stop() issued in requestData before drawing starts again.
            drawCalligraphyDataUtil.setStop(false);
            for (int i = 0; i < OverallData.drawData.size(); i++) {

                // beishu is the pause in ms after each record, so 1000 plays one record per
                // second. 0 means stop. It is checked before and after the sleep, so onDestroy
                // ends playback within one step; a restart's unsubscription ends it the same way.
                if (beishu == 0 || subscriber.isUnsubscribed()) {
                    return;
                }

                // Each record is drawn before its pause, so the first frame shows at once. With
                // beishu 1000 and 5 records, "完毕" comes after about 5 s.
                getBitmap(OverallData.drawData.get(i));

                try {
                    // An interruption is only printed, and the loop goes on to the next step.
                    Thread.sleep(beishu);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (beishu == 0 || subscriber.isUnsubscribed()) {
                    return;
                }

                // The pause loop checks isPlay every 200 ms and does not check unsubscription.
                // onDestroy sets isPlay to true so the loop can exit, and the check at the top of
                // the next step then returns.
                while (!isPlay) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is reached only when every record has played. Each early return skips the
            // finish event.
            subscriber.onNext(new RxNextDataEntity("pen", "完毕"));
        }
    }

    //完毕
    @Override
    public void onNext(String id, Object obj) {
        // -1 tells the view that playback ended. The unsubscribe releases the "pen" registration
        // so a later requestData can register again.
        refreshUI(-1, "完毕");
        RxBusUtil.getIncetanc().unsubscribe("pen");
    }

    private void getBitmap(MQDataEntity mqDataEntity) {
        try {
            // drawFixedBitmap renders this record, and scrollY is read after it so both belong to
            // the same frame. The same drawDataEntity object is refilled and sent for every
            // record.
            drawDataEntity.setBitmap(drawCalligraphyDataUtil.drawFixedBitmap(currentActivity, mqDataEntity));
            drawDataEntity.setScrollY(drawCalligraphyDataUtil.getScrollY());
            // After onDestroy sets isStopClassroom, frames are still drawn but no longer pushed to
            // the view.
            if (drawDataEntity != null && !isStopClassroom) {
                refreshUI(1, drawDataEntity);
            }
        } catch (Exception e) {
            // A failure on one record is logged and the replay continues with the next record.
            LogUtils.i("固定数据报错", e.getMessage());
        }
    }

    /**
     * This presenter sends no network requests, so there is no reply to handle.
     */
    @Override
    public void succeed(String url, BaseEntity entity, Object object) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped through the shared flags below: beishu 0 ends the loop at its next
        // check, and isPlay true releases a paused loop.
        RxBusUtil.getIncetanc().unsubscribe("pen");

        drawCalligraphyDataUtil.stop();
        //停止课堂
        isStopClassroom = true;
        //线程停止
        beishu = 0;
        //继续
        isPlay = true;
    }


}
