// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler), written for this app.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The app-wide error handler of the Rx streams: it holds a context and the
 * ResponseErrorListener that every ErrorHandleSubscriber hands its errors to.
 */
public final class RxErrorHandler {
    private final ErrorHandlerFactory handlerFactory;

    private RxErrorHandler(Builder builder) {
        this.handlerFactory = new ErrorHandlerFactory(builder.context, builder.responseErrorListener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return handlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) {
                throw new IllegalStateException("Context is required");
            }
            if (responseErrorListener == null) {
                throw new IllegalStateException("ResponseErrorListener is required");
            }
            return new RxErrorHandler(this);
        }
    }
}
