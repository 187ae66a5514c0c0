/*
 * Runs each given OnSubscribe on its own new thread and passes every emitted item, together with
 * its tag, to the SubscriberInterface. Errors are only logged. Each Subscription is kept in a
 * list, so all entries with a tag can be cancelled together.
 */
package com.telvadex.calligraphy.utils;

import com.telvadex.calligraphy.entity.OnSubscribeEntity;
import com.telvadex.calligraphy.interfaces.SubscriberInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 按tag管理订阅:被观察者在新线程运行,结果交给SubscriberInterface
 */
public class RxBusUtil {

    private static RxBusUtil rxBusUtil;

    private List<OnSubscribeEntity> subscribeEntities = new ArrayList<>();

    public static RxBusUtil getIncetanc() {
        if (rxBusUtil == null) {
            rxBusUtil = new RxBusUtil();
        }
        return rxBusUtil;
    }

    /**
     * Both methods synchronize on the singleton, so adding to and removing from the list never
     * interleave.
     */
    public synchronized void setRxUtil(Observable.OnSubscribe onSubscribe, final SubscriberInterface subscriberInterface, final String tag) {
        OnSubscribeEntity entity = new OnSubscribeEntity();
        entity.setOnSubscribe(onSubscribe);
        entity.setSubscriberInterface(subscriberInterface);
        entity.setTag(tag);
        // With subscribeOn(Schedulers.newThread()) and no observeOn, onNext runs on that
        // background thread, so a subscriber touching views must switch to the main thread itself.
        entity.setSubscription(Observable.create(onSubscribe)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        subscriberInterface.onNext(tag, o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("RxBusUtil", tag + "---" + throwable.getMessage());
                    }
                }));
        // The entry is added after subscribe returns, so a fast Observable may already have
        // finished by then; the entry stays in the list until unsubscribe is called with its tag.
        subscribeEntities.add(entity);
    }

    public synchronized void unsubscribe(String tag) {
        Iterator<OnSubscribeEntity> iterator = subscribeEntities.iterator();
        while (iterator.hasNext()) {
            OnSubscribeEntity entity = iterator.next();
            // Tags need not be unique: every entry with this tag is cancelled and dropped, and an
            // unknown tag does nothing.
            if (entity.getTag().equals(tag)) {
                entity.getSubscription().unsubscribe();
                iterator.remove();
            }
        }
    }
}
