/*
 * Shows an alert dialog with a message, a confirm button and an optional cancel button. The
 * constructor only stores its arguments; onCreate, run when the dialog is first shown, applies
 * them to the inflated layout, and the image in that layout is always hidden.
 */
package com.mitador.ricepon.mvp.game.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.joe.ricepon.R;

public class CenterImageDialog extends AlertDialog {

    private Context context;
    private String title;
    private View.OnClickListener listener;
    private ImageView imagenew;
    private Button sure;
    private Button cancel;
    private TextView showtext;
    private boolean showcancel;

    /**
     * showcancel is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public CenterImageDialog(Context context, String titlex, View.OnClickListener onclick, Boolean showcancel) {
        super(context);
        this.context = context;
        this.title = titlex;
        this.listener = onclick;
        this.showcancel = showcancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_lottery_result);
        imagenew = (ImageView) findViewById(R.id.imagenew);
        imagenew.setVisibility(View.GONE);
        sure = (Button) findViewById(R.id.sure);
        showtext = (TextView) findViewById(R.id.showtext);
        cancel = (Button) findViewById(R.id.cancel);
        showtext.setText(title);
        if (showcancel) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        // Both buttons share one listener, which has to tell them apart by the clicked view, for
        // example by its id.
        sure.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

}
