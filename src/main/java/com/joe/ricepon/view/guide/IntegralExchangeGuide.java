package com.joe.ricepon.view.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.util.MyAnimatorUtils;

/**
 * The one-time tip on a member card that points out the points (exchange) area. Closing it with
 * its button stores false under "guide_integer", so it is not shown again.
 */
public class IntegralExchangeGuide {

    public Controller show(View view, Fragment fragment) {
        Context context = fragment.getActivity();
        return NewbieGuide.with(fragment)
                .setLabel("integral_exchange")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 20, 0,
                                new RelativeGuide(R.layout.guide_integer_exchange, Gravity.BOTTOM, 0) {
                                    @Override
                                    public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                                        marginInfo.leftMargin = 0;
                                        marginInfo.rightMargin = 0;
                                    }

                                    @Override
                                    public void onLayoutInflated(View layout, Controller controller) {
                                        ImageView arrow = layout.findViewById(R.id.arrow);
                                        if (arrow != null) {
                                            MyAnimatorUtils.floatAnim(arrow, 1000);
                                        }
                                        layout.findViewById(R.id.btn).setOnClickListener(v -> {
                                            SPUtils.put(context, "guide_integer", false);
                                            controller.remove();
                                        });
                                    }
                                })
                        .setEverywhereCancelable(false))
                .show();
    }
}
