/*
 * Shows a baby character image chosen from a drawable table by pregnancy month, with a speech
 * bubble whose text rotates every seven seconds. The constructor loads the phrase lists, derives
 * week and month, reads the forcePregnancy attribute, sets up the image, and then starts the
 * bubble loop through showTaijiVoice. That loop is a self-rescheduling runnable posted on one
 * Handler. A bubble click, a month change in refresh, and a reattach each restart the loop, and a
 * detach stops it. The month field is shared state read by both the image layout and the bubble
 * text.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment;
import jp.co.fenvelin.android.ninshin.util.AnimationHelper;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class TaijiView extends RelativeLayout {
  public interface OnClickTaijiListener {
    public abstract void onClick(View view);
  }

  /**
   * Drawable ids indexed by month row, of which only column 0 is read here. Rows 0 to 9 hold seven
   * entries and row 10 holds one; row 10 is used once a birthday is stored and forcePregnancy is
   * false.
   */
  public static final int[][] TAIJI_IDS = {
      {R.drawable.taiji_01, R.drawable.taiji_02, R.drawable.taiji_03, R.drawable.taiji_04, R.drawable.taiji_05, R.drawable.taiji_06, R.drawable.taiji_04},
      {R.drawable.taiji_07, R.drawable.taiji_08, R.drawable.taiji_09, R.drawable.taiji_10, R.drawable.taiji_11, R.drawable.taiji_12, R.drawable.taiji_10},
      {R.drawable.taiji_13, R.drawable.taiji_14, R.drawable.taiji_15, R.drawable.taiji_16, R.drawable.taiji_17, R.drawable.taiji_18, R.drawable.taiji_16},
      {R.drawable.taiji_19, R.drawable.taiji_20, R.drawable.taiji_21, R.drawable.taiji_22, R.drawable.taiji_23, R.drawable.taiji_24, R.drawable.taiji_22},
      {R.drawable.taiji_25, R.drawable.taiji_26, R.drawable.taiji_27, R.drawable.taiji_28, R.drawable.taiji_29, R.drawable.taiji_30, R.drawable.taiji_28},
      {R.drawable.taiji_31, R.drawable.taiji_32, R.drawable.taiji_33, R.drawable.taiji_34, R.drawable.taiji_35, R.drawable.taiji_36, R.drawable.taiji_34},
      {R.drawable.taiji_37, R.drawable.taiji_38, R.drawable.taiji_39, R.drawable.taiji_40, R.drawable.taiji_41, R.drawable.taiji_42, R.drawable.taiji_40},
      {R.drawable.taiji_43, R.drawable.taiji_44, R.drawable.taiji_45, R.drawable.taiji_46, R.drawable.taiji_47, R.drawable.taiji_48, R.drawable.taiji_46},
      {R.drawable.taiji_49, R.drawable.taiji_50, R.drawable.taiji_51, R.drawable.taiji_52, R.drawable.taiji_53, R.drawable.taiji_54, R.drawable.taiji_52},
      {R.drawable.taiji_55, R.drawable.taiji_56, R.drawable.taiji_57, R.drawable.taiji_58, R.drawable.taiji_59, R.drawable.taiji_60, R.drawable.taiji_58},
      {R.drawable.taiji_61}
  };
  private Context context;
  @BindView(R.id.hukidashi)
  TextView hukidashiText;
  @BindView(R.id.taiji)
  ImageView taijiImage;
  @BindView(R.id.hand)
  ImageView hand;

  private OnClickTaijiListener onClickTaijiListener;
  private int week = 0;
  private int month = 0;
  private int keikaNissu = 0;
  private List<String> phrases = null;
  private List<String> taijiVoices = null;
  private int index;
  private Handler handler;
  /**
   * Read from the first TaijiView styleable attribute. When true, the view keeps the pregnancy
   * month and image even if a birthday is stored.
   */
  private boolean forcePregnancy;
  private AnimatorSet popupAnimation;
  /**
   * Set on detach so that onAttachedToWindow restarts the bubble loop only after a real detach,
   * not on the first attach that follows the constructor's own start.
   */
  private boolean voiceStopped;

  public TaijiView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.view_taiji, this);
    ButterKnife.bind(this);
    this.context = context;

    phrases = TaijiUtil.getTextListFromCsv(context, "taiji2.csv");
    taijiVoices = TaijiUtil.getTextListFromCsv(context, "taiji_voice.csv");
    // An elapsed week of zero is shown as week 4, so the month lookup never receives 0 weeks.
    week = YoteibiUtil.getKeikaWeek() == 0 ? 4 : YoteibiUtil.getKeikaWeek();
    keikaNissu = YoteibiUtil.getKeikaDay();

    // Index 0 is the first attribute declared in the TaijiView styleable, and it defaults to false
    // when absent.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TaijiView);
    forcePregnancy = ta.getBoolean(0, false);
    ta.recycle();

    // A stored birthday selects row 10 of TAIJI_IDS unless forcePregnancy overrides it.
    if (NinshinKVS.getBirthday() != null && !forcePregnancy) {
      month = 10;
    } else {
      month = TaijiUtil.getMonthFromWeeks(week);
    }
    handler = new Handler();

    // Image clicks are forwarded to the optional listener; with none set they are ignored.
    taijiImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != onClickTaijiListener) {
          onClickTaijiListener.onClick(v);
        }
      }
    });

    initLayout();
    showTaijiVoice();
  }

  @OnClick(R.id.hukidashi)
  public void clickHukidashi(View view) {
    // Cancelling the popup and emptying the queue before restarting keeps a single seven-second
    // loop; without this, each tap would add another one.
    if (popupAnimation != null) {
      popupAnimation.cancel();
    }
    handler.removeCallbacksAndMessages(null);
    showTaijiVoice();
  }

  /**
   * Stores the new week and restarts the bubble loop only when the derived month changes, but
   * always reloads the image.
   */
  public void refresh(int week) {
    this.week = week;
    final int nextMonth = (NinshinKVS.getBirthday() != null && !forcePregnancy) ? 10 : TaijiUtil.getMonthFromWeeks(week);
    if (this.month != nextMonth) {
      if (popupAnimation != null) {
        popupAnimation.cancel();
      }
      handler.removeCallbacksAndMessages(null);
      showTaijiVoice();
    }
    // This is assigned after showTaijiVoice is called. When refresh runs on the handler's thread,
    // it still happens before the posted runnable runs, so the first new bubble already uses the
    // new month.
    this.month = nextMonth;
    initLayout();
  }

  private void initLayout() {
    // Both branches load column 0 of the month row; they differ only in whether the hand image is
    // shown.
    if (NinshinKVS.getBirthday() != null && !forcePregnancy) {
      Picasso.get().load(TAIJI_IDS[month][0]).into(taijiImage);
      hand.setVisibility(INVISIBLE);
    } else {
      Picasso.get().load(TAIJI_IDS[month][0]).into(taijiImage);
      hand.setVisibility(VISIBLE);
    }
    // After birth, the bottom margin is zeroed and no float animation starts. Otherwise the image
    // floats only when the system allows animations.
    if (NinshinKVS.getBirthday() != null && !forcePregnancy) {
      final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) taijiImage.getLayoutParams();
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
      taijiImage.setLayoutParams(params);
    } else if (CommonUtil.canAnimation(context.getContentResolver())) {
      AnimationHelper.floatInfinite(findViewById(R.id.taiji));
    }
  }

  /**
   * The runnable shows the campaign keyword once and clears its flag; failing that, it shows the
   * fixed first message once and records it. Neither of those branches reschedules, so the loop
   * pauses until a click, a month change or a reattach. Later runs pick a random voice, pop the
   * bubble and repost themselves after 7000 ms.
   */
  private void showTaijiVoice() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // タイジーからの初回メッセージは固定
        if (NinshinKVS.isShowCampaignKeyword()) {
          hukidashiText.setText(Html.fromHtml("合言葉は<br>【ママびより】"));
          NinshinKVS.setShowCampaignKeyword(false);
        } else {
          if (NinshinKVS.getTaijiVoiceMessage() == 0) {
            hukidashiText.setText("体さわってさわって〜!");
            NinshinKVS.setTaijiVoiceMessage(1);
          } else {
            String specialHukidashi = getSpecialHukidashi();
            // 特別なメッセージまたは通常メッセージ
            if (specialHukidashi != null) {
              hukidashiText.setText(getTaijiVoice(TaijiView.this.month, specialHukidashi));
              popupAnimation = AnimationHelper.showPopup(hukidashiText);
              handler.postDelayed(this, 7000);
            } else {
              hukidashiText.setText(getTaijiVoice(TaijiView.this.month));
              popupAnimation = AnimationHelper.showPopup(hukidashiText);
              handler.postDelayed(this, 7000);
            }
          }
        }
      }
    });
  }


  /**
   * Picks one comma-separated entry from the month's voice line.
   */
  private Spanned getTaijiVoice(int month) {
    String[] text;
    text = taijiVoices.get(month).split(",");

    // Math.random() is below 1, so the index runs from 1 to length minus 1. With 5 entries, random
    // times 4 floors to 0 through 3, and adding 1 gives 1 through 4, skipping element 0.
    do {
      // 先頭の要素は使わない
      index = (int) (Math.random() * (text.length - 1)) + 1;
    } while (index == 0);

    return Html.fromHtml(text[index]);
  }

  /**
   * Same pick, but the special message is appended as one more candidate. A line of 4 entries
   * gives 5 candidates with indexes 1 to 4, so the special text appears about one time in four.
   */
  private Spanned getTaijiVoice(int month, String specialHukidashi) {
    List<String> text = Arrays.asList(taijiVoices.get(month).split(","));
    List<String> base = new ArrayList<String>();
    base.addAll(text);
    base.add(specialHukidashi);

    do {
      // 先頭の要素は使わない
      index = (int) (Math.random() * (base.size() - 1)) + 1;
    } while (index == 0);

    return Html.fromHtml(base.get(index));
  }

  public void setOnClickTaijiListener(OnClickTaijiListener listener) {
    onClickTaijiListener = listener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (voiceStopped) {
      voiceStopped = false;
      showTaijiVoice();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the pending bubble runnable so it does not keep reposting while detached.
    handler.removeCallbacksAndMessages(null);
    voiceStopped = true;
    super.onDetachedFromWindow();
  }

  /**
   * Returns the message of the first homeBgInfo row whose inclusive date range holds today.
   * Returns null when no row matches or when the matching row's column 4 is -1.
   */
  private String getSpecialHukidashi() {
    String ret = null;
    final Calendar today = Calendar.getInstance();
    int todayMonth = today.get(Calendar.MONTH) + 1; // 現在の月
    int todayDay = today.get(Calendar.DATE); // 現在の日

    // Dates are encoded as month times 100 plus day, so March 5 becomes 305 and compares directly
    // with the range bounds in columns 0 and 1.
    int todayDate = (todayMonth * 100) + todayDay;

    // 特別なメッセージを取り出す
    // homeBgInfoを取得
    // 期間内に当てはまる場合にメッセージがあれば一番始めにメッセージ
    for (int n = 0; n < TodayBabyFragment.homeBgInfo.length; ++n) {
      int bgMonthFrom = TodayBabyFragment.homeBgInfo[n][0];
      int bgMonthTo = TodayBabyFragment.homeBgInfo[n][1];
      int resId = TodayBabyFragment.homeBgInfo[n][4];
      if (todayDate >= bgMonthFrom && todayDate <= bgMonthTo) {
        // 特別なメッセージがあるかチェック
        if (resId == -1) {
          // A matching row without a message still ends the search, so later rows are not checked.
          break;
        }

        ret = getContext().getString(resId);
        break;
      }
    }

    return ret;
  }
}
