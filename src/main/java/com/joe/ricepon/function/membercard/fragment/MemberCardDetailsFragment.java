/*
 * Shows member card details with two tappable rows: one shows or hides an extra-data section, and
 * the other shows or hides a web view of details. onCreateView inflates the layout, and
 * onViewCreated then looks up the views and registers the fragment as the click listener, so the
 * handler can only run after that lookup. Each click goes through an AndroidAOP join point before
 * it reaches the toggle code. Each toggle keeps a boolean that follows the visibility this
 * fragment last set on its view.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.common.BaseWebViewClient;

@SuppressLint("ValidFragment")
public class MemberCardDetailsFragment extends BaseFragment implements View.OnClickListener {

    private int themeColor;
    private RelativeLayout layout4;
    private RelativeLayout layout5;
    private WebView webView_details;
    /**
     * Both flags start false, so the first tap on a row always shows its view and the next tap
     * hides it.
     */
    private boolean isOpenOtherData = false;
    private boolean isOpenDetails = false;
    private LinearLayout otherLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        themeColor = getThemeColor();
        return inflater.inflate(R.layout.member_card_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
        layout5 = (RelativeLayout) view.findViewById(R.id.layout5);
        otherLayout = (LinearLayout) view.findViewById(R.id.otherLayout);
        webView_details = (WebView) view.findViewById(R.id.webView_details);
        // The web view gets its client here, before any content reaches it.
        webView_details.setWebViewClient(new BaseWebViewClient());
        // Both rows share this fragment as their listener; the handler tells them apart by view
        // id.
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
    }

    // Routes the click through the ViewOnClickCut aspect, which then runs the handler below.
    @Override
    @AopKeep
    public void onClick(View v) {
        // The second name must match the handler method below; the invoker passed to setArgs calls
        // that handler directly by casting this fragment.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MemberCardDetailsFragment.class, this, "onClick",
                "onClick$$f2dc9b9991ebdf1db333f0e561ffef1a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new MemberCardDetailsFragment$Invokeb7726deadfa4e6f8ee122689f7000fc6());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$f2dc9b9991ebdf1db333f0e561ffef1a$$AndroidAOP(View v) {
        // Views with any other id fall through both branches and change nothing.
        int id = v.getId();
        if (id == R.id.layout4) {
                // Trace: isOpenOtherData false, so otherLayout becomes VISIBLE and the flag
                // becomes true; a second tap takes the else branch, sets GONE and resets the flag.
                if (!isOpenOtherData) {
                    otherLayout.setVisibility(View.VISIBLE);
                    isOpenOtherData = true;
                } else {
                    otherLayout.setVisibility(View.GONE);
                    isOpenOtherData = false;
                }
        } else if (id == R.id.layout5) {
                if (!isOpenDetails) {
                    webView_details.setVisibility(View.VISIBLE);
                    isOpenDetails = true;
                } else {
                    webView_details.setVisibility(View.GONE);
                    isOpenDetails = false;
                }
        }
    }
}
