/*
 * Shows the fragment_4 layout. When its tvInNew text is tapped, it stores isOpenGuide as false,
 * opens the main screen and closes the host activity.
 */
package com.joe.ricepon.function.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;

public class Fragment4
        extends Fragment {

    @Override
    public void onActivityCreated ( Bundle savedInstanceState ) {

        super.onActivityCreated ( savedInstanceState );

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        TextView tvInNew = getView ().findViewById ( R.id.tvInNew );

        tvInNew.setOnClickListener ( new View.OnClickListener() { // AOP修饰的点击方法
            @AopKeep
            @Override
            public void onClick ( View v ) {

                // The flag is written before navigating, so it is saved even though the host
                // activity finishes right after.
                SPUtils.put ( getActivity (), "isOpenGuide", false );
                Intent inNew = new Intent ( getActivity (), MainActivity.class );
                startActivity ( inNew );
                // Finishing the host removes it from the back stack, so Back from MainActivity
                // does not return here.
                getActivity ().finish ();
            }
        } );
    }

    @ Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        super.onCreateView ( inflater, container, savedInstanceState );
        return inflater.inflate ( R.layout.fragment_4, container, false );
    }
}
