/*
 * Builds the order track dialog for OrderDetailWebActivity and keeps that activity for context,
 * history data and theme color. initLayout puts a close click on iv_dialog_close and fills
 * rv_dialog_order_track as a vertical list of the activity's status history. A close click is
 * packed into an AndroidAopJoinPoint matched to ViewOnClickCut, which may run the static handler
 * below through the Invoke class; that handler dismisses the dialog.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.function.personal.adapter.OrderTrackAdapter;
import com.joe.ricepon.util.DialogUtils;

class OrderDetailWebActivity$1 extends DialogUtils {
  public OrderDetailWebActivity$1(OrderDetailWebActivity activity, Context context, int layoutId) {
    super(context, layoutId);
    this.outerActivity = activity;
  }

  @AopKeep
  public static final void _lambda$initLayout$0$$0c8b53f6525129115356ca6aa71d5923$$AndroidAOP(DialogUtils dialogUtils, View view) {
    dialogUtils.dismiss();
  }

  @Override
  public void initLayout(DialogUtils.ViewHepler viewHepler, DialogUtils dialogUtils) {
    viewHepler.getView(R.id.iv_dialog_close).setOnClickListener(v -> _lambda$initLayout$0(dialogUtils, v));
    RecyclerView recyclerView = (RecyclerView)viewHepler.getView(R.id.rv_dialog_order_track);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.outerActivity));
    // The list is read when the layout is built. The activity creates this dialog only when the
    // list is non-empty, so on that path the adapter never gets null.
    OrderTrackAdapter orderTrackAdapter = new OrderTrackAdapter(this.outerActivity, OrderDetailWebActivity.getOrderDetailsHistoryBeans(this.outerActivity), this.outerActivity.getThemeColor());
    recyclerView.setAdapter(orderTrackAdapter);
  }

   final OrderDetailWebActivity outerActivity;

   // Routes the close click through the ViewOnClickCut aspect
   @AopKeep
   private static void _lambda$initLayout$0(DialogUtils dialogUtils, View view) {
      AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(OrderDetailWebActivity$1.class, null, "lambda$initLayout$0",
              "lambda$initLayout$0$$0c8b53f6525129115356ca6aa71d5923$$AndroidAOP");
      joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
      joinPoint.setArgClasses(new Class[]{DialogUtils.class, View.class});
      joinPoint.setParamNames(new String[]{"dialog", "v"});
      joinPoint.setReturnClass(void.class);
      joinPoint.setArgs(new Object[]{dialogUtils, view}, new OrderDetailWebActivity$1$Invoke62e11812541912902481bf661fde75e5());
      joinPoint.joinPointExecute(null);
   }
}
