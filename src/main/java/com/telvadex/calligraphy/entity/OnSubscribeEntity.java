/*
 * Bundles an RxJava Subscription, an Observable.OnSubscribe, a SubscriberInterface and a String
 * tag under one object, with plain accessors. OnSubscribe is used as a raw type, so the type of
 * emitted items is not recorded here. The class never subscribes or unsubscribes itself. Each
 * field is null until its setter runs.
 */
package com.telvadex.calligraphy.entity;

import com.telvadex.calligraphy.interfaces.SubscriberInterface;

import rx.Observable;
import rx.Subscription;

public class OnSubscribeEntity {
    private Subscription subscription;
    private SubscriberInterface subscriberInterface;
    private Observable.OnSubscribe onSubscribe;
    private String tag;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public SubscriberInterface getSubscriberInterface() {
        return subscriberInterface;
    }

    public void setSubscriberInterface(SubscriberInterface subscriberInterface) {
        this.subscriberInterface = subscriberInterface;
    }

    public Observable.OnSubscribe getOnSubscribe() {
        return onSubscribe;
    }

    public void setOnSubscribe(Observable.OnSubscribe onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
