/*
 * Shows one row per linked-login platform entry and routes button clicks back to the
 * OtherLoginActivity that owns the list. Each row chooses its logo and name from the entry's ids,
 * and its button label and colour from its status. A click first stores the type and row position
 * on the activity, then either opens the activity's message dialog when status is "0" or starts
 * Facebook or WeChat authorisation.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.ui.activity.OtherLoginActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.util.NoDoubleClickListener;

import java.util.List;

public class OtherLoginAdapter extends DefaultAdapter<BindPlatform.DataBean> {
    private OtherLoginActivity mActivity;

    public OtherLoginAdapter(OtherLoginActivity activity, List<BindPlatform.DataBean> infos) {
        super(infos);
        this.mActivity = activity;
    }

    @Override
    public BaseHolder<BindPlatform.DataBean> getHolder(View v, int viewType) {
        return new OtherLoginItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_other_login;
    }

    public class OtherLoginItemHolder extends BaseHolder<BindPlatform.DataBean> {

        ImageView iv_logo;
        TextView tv_name;
        TextView btn_unbund;

        public OtherLoginItemHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_unbund = (TextView) itemView.findViewById(R.id.btn_unbund);
        }

        @Override
        public void setData(final BindPlatform.DataBean bindPlatform, final int position) {
            //显示图标和名称
            String ids = bindPlatform.getIds();
            if ("0".equals(ids)) {//Facebook
                iv_logo.setImageResource(R.drawable.ic_facebook_icon);
                tv_name.setText(R.string.facebook);
            } else if ("1".equals(ids)) {//微信
                iv_logo.setImageResource(R.drawable.ic_wechat_icon);
                tv_name.setText(R.string.wechat);
            } else {
                // Any ids other than "0" and "1" get a default square logo and the entry's own
                // name, shown blank when it is empty, null or undefined.
                iv_logo.setImageResource(com.jaydenxiao.common.R.drawable.defalut_logo_square_500);
                String name = bindPlatform.getName();
                if (TextUtil.isEmptyOrNullOrUndefined(name)) {
                    name = "";
                }
                tv_name.setText(name);
            }

            //控制显示颜色和按钮文字
            String status = bindPlatform.getStatus();
            // A new rounded background is built on each bind; GradientDrawable takes the radius of
            // 8 in pixels.
            GradientDrawable drawable = new GradientDrawable();//创建drawable
            drawable.setCornerRadius(8);
            // Status "0" gets the binding label on the theme colour; any other status, including
            // null, gets the unlink label on btnBackgroundColor.
            if ("0".equals(status)) {
                btn_unbund.setText(ArmsUtils.getString(mActivity, R.string.binding));
                drawable.setColor(mActivity.getThemeColor());
            } else {
                btn_unbund.setText(ArmsUtils.getString(mActivity, R.string.unlink));
                drawable.setColor(ArmsUtils.getColor(mActivity, R.color.btnBackgroundColor));
            }
            btn_unbund.setBackground(drawable);

            btn_unbund.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View button) {
                    final String type = bindPlatform.getIds();//0为Facebook，1为微信
                    // Type and position are stored before branching so the activity can act on
                    // this row once its dialog or authorisation returns.
                    mActivity.setType(type);
                    mActivity.setmPosition(position);
                    // Status "0" requires a non-empty "phone" value saved in SPUtils; without one
                    // only a message is shown.
                    if ("0".equals(bindPlatform.getStatus())) {
                        String phone = (String) SPUtils.get(mActivity, "phone", "");
                        if (!TextUtils.isEmpty(phone)) {
                            int id = bindPlatform.getId();
                            // The id is passed to the activity only when isEmptyReturnInt yields a
                            // nonzero value; the dialog gets the entry's name either way.
                            if (TextUtil.isEmptyReturnInt(id) != 0) {
                                mActivity.setId(id);
                            }
                            mActivity.showMessageDialog(bindPlatform.getName());
                        } else {
                            mActivity.showMessage(ArmsUtils.getString(mActivity, R.string.unbundling_not_phone));
                        }
                    } else {//去绑定
                        // Types other than "0" and "1" do nothing here beyond the type and
                        // position already stored.
                        if ("0".equals(type)) {//Facebook
                            mActivity.faceBookAuthorize();
                        } else if ("1".equals(type)) {//微信
                            mActivity.wechatAuthorize();
                        }
                    }
                }

            });
        }

    }
}
