/*
 * Checks that the error handler factory of the app component's RxErrorHandler, given a
 * CancellationException, shows no toast.
 */
package com.mitador.ricepon.app;

import static org.junit.Assert.assertEquals;

import com.jess.arms.utils.ArmsUtils;

import java.util.concurrent.CancellationException;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigurationTest {

    /** A cancelled request has an empty tip, and the error listener shows nothing for it. */
    @Test
    public void cancelledRequestShowsNoTip() {
        ErrorHandlerFactory handler = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .rxErrorHandler().getHandlerFactory();
        // The error is handed in directly on the test thread, with no request behind it.
        handler.handleError(new CancellationException());
        // Counting every shown toast, not reading the latest text, also catches a toast with empty
        // text.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
