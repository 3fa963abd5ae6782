/*
 * Shows vote candidates in a grid. Each cell has an avatar, a name and a number badge, plus add
 * and subtract buttons when a candidate can receive several votes. setVoteConfig copies the
 * multiple-vote flag, the sequence-display flag and the column count, and setNumColumns can
 * replace the count. One of them must set a nonzero count before the first getView, because cell
 * size divides the parent width by it. A non-null BtnClick turns on voting mode; with null, each
 * cell just shows its ticket count. Button clicks pass through MyListen and an AOP join point
 * before BtnClick receives the position and +1 or -1.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.VoteConfigInfo;
import com.joe.ricepon.entity.VoteInfo;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.view.SelectableRoundedImageView;

import java.util.ArrayList;

public class VoteAdapter extends BaseAdapter {
  private Context mContext;
  private ArrayList<VoteInfo> votes;
  private VoteConfigInfo voteConfig;
  /**
   * Nonzero means multi-vote mode: getView shows a count with add and subtract buttons instead of
   * a sequence badge.
   */
  private int isMultiple;
  private int numColumns;
  /**
   * Only the value 1 shows the sequence number; any other value leaves the visible badge blank.
   */
  private int isShowSeq;
  /**
   * An oval filled with the theme colour, used as the add button background while isComplete is
   * true.
   */
  private GradientDrawable themeBg;
  private int themeColor;
  /**
   * When true, add is clickable with the theme background; when false, it is grey and its listener
   * is removed.
   */
  private boolean isComplete = false;
  /**
   * Null switches getView to read-only display of ticket counts.
   */
  private BtnClick btnClick;

  public VoteAdapter(Context mContext, BtnClick btnClick, ArrayList<VoteInfo> votes, int color) {
    this.mContext = mContext;
    this.btnClick = btnClick;
    this.votes = votes;
    this.themeColor = color;
    themeBg = new GradientDrawable();
    themeBg.setColor(themeColor);
    themeBg.setShape(GradientDrawable.OVAL);
  }

  @Override
  public int getCount() {
    return votes.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Inflation, holder setup and sizing happen only for fresh cells; recycled cells reuse the
    // tagged holder and keep their first size.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.vate_list_item, null);
      holder = new ViewHolder();
      ViewHolder.setIvAvatar(holder, (SelectableRoundedImageView) convertView.findViewById(R.id.iv_avatar));
      ViewHolder.setTvName(holder, (TextView) convertView.findViewById(R.id.tv_name));
      ViewHolder.setTvNumber(holder, (TextView) convertView.findViewById(R.id.tv_number));
      ViewHolder.setTvAdd(holder, (TextView) convertView.findViewById(R.id.tv_add));
      ViewHolder.setTvReduce(holder, (TextView) convertView.findViewById(R.id.tv_reduce));
      // Cells are square, with a side of parent width / numColumns minus 10dp; e.g. a 1080px
      // parent, 3 columns and 10dp = 30px give 360 - 30 = 330px.
      convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / numColumns - ConvertDpAndPx.Dp2Px(mContext, 10), parent.getWidth() / numColumns - ConvertDpAndPx.Dp2Px(mContext, 10)));
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    VoteInfo voteInfo = votes.get(position);
    if (btnClick != null) {
      // Multi-vote mode: the count and both buttons appear only once the candidate has at least
      // one vote, and at zero all three are hidden.
      if (isMultiple != 0) {
        int num = voteInfo.getVoteNum();
        if (num > 0) {
          ViewHolder.getTvNumber(holder).setVisibility(View.VISIBLE);
          ViewHolder.getTvNumber(holder).setText(num + "");
          ViewHolder.getTvAdd(holder).setVisibility(View.VISIBLE);
          ViewHolder.getTvReduce(holder).setVisibility(View.VISIBLE);
          if (isComplete) {
            ViewHolder.getTvAdd(holder).setBackground(themeBg);
            // A new listener on each bind captures the current position, so a recycled cell never
            // reports its old position.
            ViewHolder.getTvAdd(holder).setOnClickListener(new MyListen(position, 1));
          } else {
            ViewHolder.getTvAdd(holder).setBackgroundResource(R.drawable.shape_bg_add_gray);
            ViewHolder.getTvAdd(holder).setOnClickListener(null);
          }
          if (num > 0) {
            ViewHolder.getTvReduce(holder).setOnClickListener(new MyListen(position, -1));
          } else {
            ViewHolder.getTvReduce(holder).setOnClickListener(null);
          }
        } else {
          ViewHolder.getTvNumber(holder).setVisibility(View.GONE);
          ViewHolder.getTvAdd(holder).setVisibility(View.GONE);
          ViewHolder.getTvReduce(holder).setVisibility(View.GONE);
        }
      } else {
        // Single-vote mode: seq > 0 marks a chosen candidate and shows the badge, with text only
        // when isShowSeq is 1.
        int seq = voteInfo.getVoteSeq();
        if (seq > 0) {
          ViewHolder.getTvNumber(holder).setVisibility(View.VISIBLE);
          if (isShowSeq != 1) {
            ViewHolder.getTvNumber(holder).setText("");
          } else {
            ViewHolder.getTvNumber(holder).setText(seq + "");
          }
        } else {
          ViewHolder.getTvNumber(holder).setVisibility(View.GONE);
        }
      }
    } else {
      // Without a click handler the badge always shows the ticket count, 0 included.
      int num = voteInfo.getTicketNum();
      ViewHolder.getTvNumber(holder).setVisibility(View.VISIBLE);
      ViewHolder.getTvNumber(holder).setText(num + "");
    }
    String name = voteInfo.getItemName();
    if (!TextUtils.isEmpty(name))
      ViewHolder.getTvName(holder).setText(name);
    else
      ViewHolder.getTvName(holder).setText("");

    String url = voteInfo.getItemUrl();
    // A null URL becomes "" so that equals can be called on it and an empty URL compares
    // consistently with the tag.
    url = TextUtils.isEmpty(url) ? "" : url;
    // The image view's tag holds the last URL loaded into it, so a recycled cell with the same URL
    // skips a repeat load.
    if (!url.equals(ViewHolder.getIvAvatar(holder).getTag())) {
      SApplication.getInstance();
      SApplication.imageLoader.displayImage(url, ViewHolder.getIvAvatar(holder), SApplication.options9);
      ViewHolder.getIvAvatar(holder).setTag(url);
    }
    return convertView;
  }


  /**
   * Gets the cell position and step: 1 from the add button, -1 from the subtract button.
   */
  public interface BtnClick {
    void onBtnClick(int position, int type);
  }

  public void setComplete(boolean complete) {
    isComplete = complete;
  }

  public boolean isComplete() {
    return isComplete;
  }

  public void setNumColumns(int numColumns) {
    this.numColumns = numColumns;
  }

  public int getNumColumns() {
    return numColumns;
  }

  /**
   * Needs a non-null config, and replaces any column count set earlier through setNumColumns.
   */
  public void setVoteConfig(VoteConfigInfo voteConfig) {
    this.voteConfig = voteConfig;
    this.isMultiple = voteConfig.getIsMultiple();
    this.isShowSeq = voteConfig.getIsShowSeq();
    this.numColumns = voteConfig.getItemCol();
  }

  /**
   * Captures the position and step when it is created; getView creates a new one for each bind.
   */
  public class MyListen implements View.OnClickListener {
    int position;
    int type;

    public MyListen(int position, int type) {
      this.position = position;
      this.type = type;
    }

    /**
     * Holds the actual click behaviour, which forwards to BtnClick. The join point reaches it
     * through the invoke class rather than a direct call.
     */
    @AopKeep
    public final void onClick$$438c75e7e880c7cb63653263b84e4a67$$AndroidAOP(View view) {
      btnClick.onBtnClick(position, type);
    }

    // Clicks pass through the AOP join point before reaching the original handler
    @Override
    @AopKeep
    public void onClick(View view) {
      // Describes the call: the class, this instance, the public and body method names, the cut
      // class, the argument type, the parameter name and the void return. The invoker passed with
      // the arguments finally runs the body method.
      AndroidAopJoinPoint point = new AndroidAopJoinPoint(MyListen.class, this, "onClick",
          "onClick$$438c75e7e880c7cb63653263b84e4a67$$AndroidAOP");
      point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
      point.setArgClasses(new Class[]{View.class});
      point.setParamNames(new String[]{"v"});
      point.setReturnClass(void.class);
      point.setArgs(new Object[]{view}, new VoteAdapter$MyListen$Invoke978a80d1818ac68398ff2b7dec941d4b());
      point.joinPointExecute(null);
    }
  }

  /**
   * Keeps one cell's child views on the cell's tag; only the static accessors read or write the
   * fields.
   */
  public class ViewHolder {
    private SelectableRoundedImageView ivAvatar;
    private TextView tvNumber;
    private TextView tvName;
    private TextView tvAdd;
    private TextView tvReduce;


    public static SelectableRoundedImageView getIvAvatar(ViewHolder holder) {
      return holder.ivAvatar;
    }

    public static TextView getTvAdd(ViewHolder holder) {
      return holder.tvAdd;
    }

    public static TextView getTvName(ViewHolder holder) {
      return holder.tvName;
    }

    public static TextView getTvNumber(ViewHolder holder) {
      return holder.tvNumber;
    }

    public static TextView getTvReduce(ViewHolder holder) {
      return holder.tvReduce;
    }

    public static void setIvAvatar(ViewHolder holder, SelectableRoundedImageView roundedImageView) {
      holder.ivAvatar = roundedImageView;
    }

    public static void setTvAdd(ViewHolder holder, TextView textView) {
      holder.tvAdd = textView;
    }

    public static void setTvName(ViewHolder holder, TextView textView) {
      holder.tvName = textView;
    }

    public static void setTvNumber(ViewHolder holder, TextView textView) {
      holder.tvNumber = textView;
    }

    public static void setTvReduce(ViewHolder holder, TextView textView) {
      holder.tvReduce = textView;
    }
  }


}
