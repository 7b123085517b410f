/*
 * Base presenter that holds one attached view, collects Rx subscriptions and exposes an injected
 * AnalyticsTracker; attachView must precede checkViewAttached, and detachView ends the session.
 */
package com.alnoria.android.transitfy.mvp.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.view.MvpView;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public abstract class NealPresenter<V extends MvpView > {

    private V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    AnalyticsTracker dataManager;

    public void attachView(V mvpView) {
        // A second attach is ignored while a view is held, so swapping views needs detachView
        // first.
        if (view == null) {
            view = mvpView;
        }
    }

    public void detachView() {
        // clear unsubscribes everything but keeps the composite usable for the next attach.
        subscriptions.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    private boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription(Subscription subscription) {
        // Added subscriptions live until detachView.
        subscriptions.add(subscription);
    }

    protected AnalyticsTracker getDataManager() {
        return dataManager;
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
