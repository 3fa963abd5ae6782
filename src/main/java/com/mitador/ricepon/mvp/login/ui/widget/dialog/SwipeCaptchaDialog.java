/*
 * Shows a slide-the-puzzle check dialog. On creation it fills the window's width, draws one of
 * five pictures at random as the puzzle, and links the seek bar to the captcha view. Dragging
 * feeds the bar's progress into the captcha view, and releasing the bar asks the view to check the
 * match. A miss loads a new random picture and resets the bar. A match locks the bar, notifies the
 * optional callback and closes the dialog.
 */
package com.mitador.ricepon.mvp.login.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.joe.ricepon.R;
import com.joe.ricepon.view.RxSwipeCaptcha;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@kotlin.Deprecated(message = "請使用新的CaptchaDialog")
public class SwipeCaptchaDialog extends Dialog {
    /**
     * Holds the five drawable ids set in initView; randomShowBg draws a random index from 0 to 4,
     * so that bound must stay equal to this list's size.
     */
    List<Integer> images;
    private Callback callback;
    private RxSwipeCaptcha swipeCaptchaView;
    private SeekBar seekBarDrag;

    public SwipeCaptchaDialog(@NonNull Context context) {
        super(context);
    }

    public SwipeCaptchaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        swipeCaptchaView = findViewById(R.id.swipeCaptchaView);
        seekBarDrag = findViewById(R.id.seek_bar_drag);

        images = new ArrayList<>(5);
        images.add(R.drawable.code1);
        images.add(R.drawable.code2);
        images.add(R.drawable.code3);
        images.add(R.drawable.code4);
        images.add(R.drawable.code5);

        randomShowBg(swipeCaptchaView);

        swipeCaptchaView.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.i("zxt", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                // A miss rebuilds the puzzle on a fresh picture and puts the bar back at zero, so
                // the next drag starts from the left.
                randomShowBg(rxSwipeCaptcha);
                seekBarDrag.setProgress(0);
            }

            @Override
            public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                // Locking the bar first stops any further drag from reaching the captcha view
                // before the dialog closes.
                seekBarDrag.setEnabled(false);
                if (callback != null) {
                    callback.onPass();
                }
                dismiss();
            }
        });

        seekBarDrag.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            // The range is reset from the captcha view on every new touch, so progress values
            // follow its current swipe scale.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                //RxSwipeCaptcha.getMaxSwipeValue是滑动验证的最大滑动拼图值。
                seekBarDrag.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                //校验。
                swipeCaptchaView.matchCaptcha();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1; //match_parent
            attributes.height = -2; //wrap_content
            window.setAttributes(attributes);
        }
    }

    /**
     * Each call makes a new Random and picks one of the five pictures, e.g. index 3 selects code4,
     * then createCaptcha builds a new puzzle over it.
     */
    private void randomShowBg(RxSwipeCaptcha rxSwipeCaptcha) {
        //随机一个图
        int index = new Random().nextInt(5);
        int drawable = images.get(index);
        rxSwipeCaptcha.setImageResource(drawable);
        rxSwipeCaptcha.createCaptcha();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls need the inflated
        // views.
        setContentView(R.layout.dialog_swipe_captcha);
        initWindow();
        initView();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPass();
    }
}
