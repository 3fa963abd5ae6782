/*
 * Button that repeats an action while held. The long-click listener starts a self-reposting task
 * on the main looper, and lifting the finger, cancelling the touch, detaching or clearing the
 * listener removes it.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 长按连续触发的按钮: a click works as usual; held down past the long-press time, the repeat
 * listener runs every REPEAT_INTERVAL ms until the finger is lifted.
 */
public class LongClickButton extends AppCompatButton {

    public static final long REPEAT_INTERVAL = 100;

    private LongClickRepeatListener repeatListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean repeating = false;

    private final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            // The task runs and reposts itself only while all three conditions hold, so disabling
            // the button also ends the loop.
            if (repeating && repeatListener != null && isEnabled()) {
                repeatListener.repeatAction(LongClickButton.this);
                handler.postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };

    public LongClickButton(Context context) {
        super(context);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> {
            if (repeatListener == null) {
                // Returning false with no listener leaves the press to be handled like a normal
                // one.
                return false;
            }
            repeating = true;
            handler.post(repeatTask);
            // Returning true consumes the long press, so Android performs no click when the finger
            // lifts.
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Stops before super handles the event, so no repeat fires after the release.
            stopRepeat();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending posts so the task does not run after the view leaves the window.
        stopRepeat();
        super.onDetachedFromWindow();
    }

    private void stopRepeat() {
        repeating = false;
        handler.removeCallbacks(repeatTask);
    }

    /**
     * @param listener null stops the repeat
     */
    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        this.repeatListener = listener;
        if (listener == null) {
            stopRepeat();
        }
    }

    public interface LongClickRepeatListener {
        void repeatAction(View view);
    }
}
