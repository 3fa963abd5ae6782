// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler), written for this app.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Handles every error that reaches an ErrorHandleSubscriber of the RxErrorHandler. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> {
    };
}
