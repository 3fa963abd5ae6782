// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler), written for this app.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * An Observer whose errors go to the RxErrorHandler's listener; subclasses write onNext and may
 * override the rest (calling super.onError keeps the shared handling).
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final ErrorHandlerFactory handlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.handlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        handlerFactory.handleError(t);
    }
}
