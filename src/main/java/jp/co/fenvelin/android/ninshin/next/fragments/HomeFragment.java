/*
 * Builds the home screen: it inflates the layout, binds the title and setting button, puts a
 * TodayBabyFragment into the layout's container, and shows the child's name and a present button
 * before deciding which prompts to show. showMessage is the decision chain. It checks one-shot
 * argument flags first and removes them once used, then tries the tutorial, memory and image
 * dialogs, the embedded ad and the JintsuKitakamo dialog, each gated by values in
 * SharedPreferenceUtils, NinshinKVS or AppDatabase2. onActivityResult repeats the whole refresh,
 * so each step can run again on the same view.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.dialogs.ImageDialogFragment;
import jp.co.fenvelin.android.ninshin.dialogs.MemoryNinshinDialog;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.ads.PresentButton;
import jp.co.fenvelin.android.ninshin.next.dialogs.JintsuKitakamoDialog;
import jp.co.fenvelin.android.ninshin.next.dialogs.TutorialDialog;
import jp.co.fenvelin.android.ninshin.next.views.EmbeddedAdvertisementView;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.MamaFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.SettingFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.UnreadBadgeUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class HomeFragment extends AbstractFragment {

    /**
     * Kept so that showPresentButton and closePresentList can reach the inflated layout after
     * onCreateView returns.
     */
    private View rootView;
    /**
     * Request code given with setTargetFragment in showMessage; the target is the parent fragment,
     * so the dialog's result goes there and not to this fragment.
     */
    public static final int REQUEST_MEMORY = 10001;

    @BindView(R.id.title)
    TextView title;


    public HomeFragment() {
    }

    /**
     * Only isShowHomeTab is set here; when it is true, showJintsuKitakamo never shows its dialog.
     * showMessage also reads firstBoot, showCampaign, fromPapa and showKenshin from the same
     * bundle, which this factory does not set.
     */
    public static HomeFragment newInstance(boolean isShowHomeTab) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowHomeTab", isShowHomeTab);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PRAnalytics.getInstance().log("ホーム表示");
        rootView = inflater.inflate(R.layout.next_fragment_home, container, false);
        // Binding must come before setChildName, which writes to the bound title view.
        ButterKnife.bind(this, rootView);

        // The container content is set first, then the name, the prompts and the present button;
        // showPresentButton relies on rootView being assigned above.
        refreshHome();

        setChildName();

        showMessage();

        showPresentButton();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning activity, whatever the request or result code. The argument flags
        // that showMessage consumes were already removed, so those branches are not repeated.
        refreshHome();

        setChildName();
        showMessage();
        showPresentButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // TodayBaby sits in this view's R.id.container but in the parent manager: it goes with this view.
        Fragment todayBaby = getParentFragmentManager().findFragmentByTag("TodayBaby");
        if (todayBaby != null) getParentFragmentManager().beginTransaction().remove(todayBaby).commitAllowingStateLoss();
    }

    /**
     * Passes 203 while NinshinKVS has no birthday and 204 once one is stored.
     */
    private void showPresentButton(){
        int type = 203;
        Date birthday = NinshinKVS.getBirthday();
        if (birthday != null) {
            type = 204;
        }
        PresentButton.show(this, rootView, type);
    }

    /**
     * Shows JintsuKitakamoDialog at most once during week 36 and at most once for any week after
     * 36, each tracked by its own preference key. It returns early when the selected baby stops
     * gekkeibi, when isShowHomeTab is true, when there is no yoteibi, or before week 36. Example:
     * in week 37 with the 38w0d key unset, it saves the key and shows the dialog; a later call in
     * week 39 returns at the key check.
     */
    private void showJintsuKitakamo() {

        AppDatabase2 db = new AppDatabase2(requireContext());
        if (db.isSelectedBabyStopGekkeibi()) {
            return;
        }

        if (getArguments().getBoolean("isShowHomeTab", false)) {
            return;
        }

        if (!YoteibiUtil.hasYoteibi()) {
            return;
        }

        if (YoteibiUtil.getKeikaWeek() < 36) {
            return;
        }

        if (YoteibiUtil.getKeikaWeek() == 36) {
            // 36週のうちに一度だけ表示する
            boolean isShown =
                    SharedPreferenceUtils.getBoolean(requireContext(), "show_jintsu_kitakamo_36w0d_display", false);
            if (isShown) {
                return;
            } else {
                // The flag is saved before the dialog is shown, so reaching this line uses up the
                // one week-36 showing.
                SharedPreferenceUtils.saveBoolean(requireContext(), "show_jintsu_kitakamo_36w0d_display", true);
            }
        }

        if (YoteibiUtil.getKeikaWeek() > 36) {
            // 37週以降に一度だけ表示する
            boolean isShown =
                    SharedPreferenceUtils.getBoolean(requireContext(), "show_jintsu_kitakamo_38w0d_display", false);
            if (isShown) {
                return;
            } else {
                SharedPreferenceUtils.saveBoolean(requireContext(), "show_jintsu_kitakamo_38w0d_display", true);
            }
        }

        // A week above 36 logs the 38w0d name and week 36 logs the 36w0d name; lower weeks have
        // already returned.
        String logName = "";
        if (YoteibiUtil.getKeikaWeek() > 36) {
            logName = "陣痛誘導ダイアログ_タップ_38w0d";
        } else {
            logName = "陣痛誘導ダイアログ_表示_36w0d";
        }
        PRAnalytics.getInstance().log(logName);

        JintsuKitakamoDialog.show(getParentFragmentManager());
    }


    private void setChildName() {
        title.setText(getChildName(getContext()));
    }

    /**
     * Public and static so it works from a Context alone. Returns the name of the child whose id
     * is stored under selected_child, which InitalFragment.addChild writes. It falls back to 赤ちゃん
     * when no child is selected (-1), when the id has no row, or when the name is empty.
     */
    public static String getChildName(Context context) {
        int userId = SharedPreferenceUtils.getInt(context, "selected_child", -1);
        if (userId != -1) {
            AppDatabase2 db = new AppDatabase2(context);
            Child child = db.getChildById(userId);
            if (child != null && child.getName().length() > 0) {
                return child.getName();
            }
        }
        return "赤ちゃん";
    }


    /**
     * Runs one branch of a priority chain, and each early return stops the later prompts. The four
     * argument flags are removed when read, so a second call, such as from onActivityResult, skips
     * them. fromPapa and showKenshin only consume their flag and show nothing.
     */
    private void showMessage() {

        if (getArguments() != null && getArguments().getBoolean("firstBoot", false)) {
            // 新規ユーザー
            getArguments().remove("firstBoot");

            int type = 3;
            TutorialDialog dialog = TutorialDialog.newInstance(type);
            dialog.setListener(() -> {

            });
            dialog.show(getParentFragmentManager(), "TutorialDialog");

            // Clearing the next-dialog flag here keeps the upgrade tutorial below from showing on
            // a later call.
            NinshinKVS.setNextDialog(false);
            return;
        }

        if (getArguments() != null && getArguments().getBoolean("showCampaign", false)) {
            getArguments().remove("showCampaign");

            CommonUtil.showWebView(getActivity(), NinshinKVS.isPapa(), "",
                    "https://media.example/d/ninshin_notification", 0);

            // After opening the web view, the campaign branch still lets the JintsuKitakamo check
            // run.
            showJintsuKitakamo();
            return;
        }

        if (getArguments() != null && getArguments().getBoolean("fromPapa", false)) {
            getArguments().remove("fromPapa");
            return;
        }

        if (getArguments() != null && getArguments().getBoolean("showKenshin", false)) {
            getArguments().remove("showKenshin");
            return;
        }


        // Uses TutorialDialog type 3 when ar_support is set and type 2 otherwise, then clears the
        // flag so this shows once.
        if (NinshinKVS.isNextDialog()) {
            // アップグレードユーザーチュートリアル
            TutorialDialog dialog;
            boolean arSupport = SharedPreferenceUtils.getBoolean(requireContext(), "ar_support", false);
            if (arSupport) {
                dialog = TutorialDialog.newInstance(3);
            } else {
                dialog = TutorialDialog.newInstance(2);
            }

            dialog.setListener(() -> {
            });
            dialog.show(getParentFragmentManager(), "TutorialDialog");

            NinshinKVS.setNextDialog(false);
            return;
        }

        AppDatabase2 db = new AppDatabase2(requireContext());
        if (db.isSelectedBabyStopGekkeibi()) {
            return;
        }

        // A keika week of 0 is treated as week 4 before conversion. t is the month from TaijiUtil
        // plus 2, so the allowed range of t from 3 to 11 means a converted month of 1 to 9. For
        // example, a converted month of 5 gives t = 7 and the key memory_ninshin7.
        int week =  YoteibiUtil.getKeikaWeek() == 0 ? 4 : YoteibiUtil.getKeikaWeek();
        int t = TaijiUtil.getMonthFromWeeks(week) + 2;

        boolean isMemoryNinshin = SharedPreferenceUtils.getBoolean(requireContext(), "memory_ninshin" + t, false);
        // Shown only while memory_ninshin plus t is false and no birthday is stored. This method
        // never sets that key; InitalFragment.checkMemoryNinshin sets it for the month that is
        // current at setup.
        if (!isMemoryNinshin && NinshinKVS.getBirthday() == null && t  > 2 && t < 12) {
            Bundle args = new Bundle();
            args.putInt("ninshin_month", t);

            MemoryNinshinDialog dialog = new MemoryNinshinDialog();
            // The dialog is hosted by the activity's manager and reports to the parent fragment
            // under REQUEST_MEMORY.
            dialog.setTargetFragment(getParentFragment(), REQUEST_MEMORY);
            dialog.setArguments(args);
            dialog.show(requireActivity().getSupportFragmentManager(), "memory_ninshin");
            showJintsuKitakamo();
            return;
        }

        // Image dialogs take precedence; the ad is tried only when neither the food nor the yoga
        // dialog was shown. In both cases the JintsuKitakamo check runs last.
        if (!checkAndShowImageDialogs()) {
            System.out.println("showAdvertise called");
            showAdvertise();
        }

        showJintsuKitakamo();
    }

    /**
     * Shows an embedded ad through MainActivity at most once per 24 hours and never again after it
     * is clicked. It uses separate sanzen and sango keys, chosen by whether a birthday is stored,
     * and returns early when show_ad is unset or the selected baby stops gekkeibi.
     */
    private void showAdvertise() {

        AppDatabase2 db = new AppDatabase2(requireContext());
        if (db.isSelectedBabyStopGekkeibi()) {
            return;
        }

        // The cast requires the host activity to be a MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        boolean showAd = SharedPreferenceUtils.getBoolean(requireContext(), "show_ad", false);
        if (activity == null || !showAd) {
            return;
        }

        Date birthday = NinshinKVS.getBirthday();
        Calendar current = Calendar.getInstance();
        // 広告クリック済みかどうかと前回広告を見せた時間を取得
        boolean saveID;
        long savedTime;
        String url;
        String saveKey;
        if (birthday == null) {
            saveID = SharedPreferenceUtils.getBoolean(requireContext(), "click_ad_sanzen", false);
            // A missing time reads as 0, so the first display always passes the 24-hour test.
            savedTime = SharedPreferenceUtils.getLong(requireContext(), "ad_display_time_sanzen", (long) 0);

            url = "https://app.example/uploads/app_ads/ninshin/ninshin_ad_501_EmbeddedAdvertisement.html";
            saveKey = "ad_display_time_sanzen";
        } else {
            saveID = SharedPreferenceUtils.getBoolean(requireContext(), "click_ad_sango", false);
            savedTime = SharedPreferenceUtils.getLong(requireContext(), "ad_display_time_sango", (long) 0);

            url = "https://app.example/uploads/app_ads/ninshin/ninshin_ad_502_EmbeddedAdvertisement.html";
            saveKey = "ad_display_time_sango";
        }

        if (saveID) {
            // 広告クリック済み
            return;
        }
        // 前回広告から24時間経過しているか
        if (current.getTimeInMillis() - savedTime < DateUtils.DAY_IN_MILLIS) {
            // Example: an ad shown at 10:00 and checked at 09:00 the next day gives 23 hours,
            // which is under DAY_IN_MILLIS, so nothing is shown.
            return;
        }

        // The listener runs later. The click handler rereads the birthday at click time to pick
        // its key, and both a click and a close replace TodayBaby through refreshHome.
        activity.showEmbeddedAdvertise(url, new EmbeddedAdvertisementView.AdClickListener() {
            @Override
            public void clickAd() {
                // 広告クリックすると次回から表示しない
                if (NinshinKVS.getBirthday() == null) {
                    SharedPreferenceUtils.saveBoolean(requireContext(), "click_ad_sanzen", true);
                } else {
                    SharedPreferenceUtils.saveBoolean(requireContext(), "click_ad_sango", true);
                }
                refreshHome();
            }

            @Override
            public void close() {
                refreshHome();
            }
        });
        // 表示した広告日時を記録
        SharedPreferenceUtils.saveLong(requireContext(), saveKey, current.getTimeInMillis());
    }

    /**
     * Replaces whatever is in the container with a new TodayBabyFragment under the TodayBaby tag,
     * which is the tag onDestroyView looks up. It uses the parent manager, which throws if this
     * fragment is not attached.
     */
    private void refreshHome() {
        Fragment f = TodayBabyFragment.newInstance();
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, f, "TodayBaby")
                .commit();
    }

    /**
     * Depends on rootView, so it only works after onCreateView.
     */
    public void closePresentList(){
        PresentButton.closeList(rootView);
    }

    /**
     * Only re-runs showPresentButton, so the button type is chosen again from the currently stored
     * birthday.
     */
    public void umareta(){
        showPresentButton();

    }

    @OnClick(R.id.setting)
    public void clickSetting(View view) {

        PRAnalytics.getInstance().log("設定タブ");
        // Adds SettingFragment over the activity content rather than replacing it, with a
        // back-stack entry so that back removes it and returns here; this fragment is passed to
        // newInstance.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SettingFragment.newInstance(this), "SETTING")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns true when it showed a dialog. The food dialog wins while show_food_list_dialog is
     * true (its default). The yoga dialog is considered only after that key is false, and false is
     * returned only when both keys are false.
     */
    private Boolean checkAndShowImageDialogs() {
        Context context = requireContext();
        Boolean showDialog = true;
        Boolean dailyFoodDisplay = SharedPreferenceUtils.getBoolean(context, "show_food_list_dialog", true);
        Boolean yogaDialogDisplay = SharedPreferenceUtils.getBoolean(context, "show_yoga_dialog", true);
        if (dailyFoodDisplay) {
            int type = R.drawable.food_list_dialog_img;
            ImageDialogFragment dialogFragment = ImageDialogFragment.Companion.newInstance(type);
            String url = "https://app.example/uploads/app_ads/ninshin/pregnancy_food.html";
            // The food listener is built by ImageDialogFragment from the two log names, the
            // show_food_list_dialog key, a title and the URL.
            ImageDialogFragment.Listener listener = ImageDialogFragment.createDialogListener("食材リスト_見てみるタップ", "食材リスト_閉じる", "show_food_list_dialog", getString(R.string.advice_menu_food_list), url, requireActivity());

            dialogFragment.setListener(listener);
            dialogFragment.show(requireActivity().getSupportFragmentManager(), null);
        } else {
            if (yogaDialogDisplay) {
                int type = R.drawable.yoga_dialog;

                ImageDialogFragment dialogFragment = ImageDialogFragment.Companion.newInstance(type);
                ImageDialogFragment.Listener listener = new ImageDialogFragment.Listener() {
                    @Override
                    public void onClickDialogPositiveButton() {
                        // 「見てみる」を押したら非表示
                        PRAnalytics.getInstance().log("お知らせ_アドバイスタブ");
                        // Both buttons clear show_yoga_dialog, so the yoga dialog returns on each
                        // pass until one of them is tapped.
                        SharedPreferenceUtils.saveBoolean(requireContext(), "show_yoga_dialog", false);
                        String title = getString(R.string.yoga_title);
                        String url = "https://app.example/uploads/app_ads/ninshin/maternity_yoga.html";
                        Fragment f = WebFragment.newInstance(title, url, "");
                        requireActivity().getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, f)
                                .addToBackStack(null)
                                .commit();
                        // 既読にする
                        UnreadBadgeUtil.initUnreadBudgeNum(requireContext(), "advice_tab_notification_num");
                        // アドバイスタブに移行する
                        MamaFragment f2 = (MamaFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("Mama");
                        // Needs a fragment tagged Mama in the activity's manager; both the cast
                        // and the changeTab call depend on it.
                        f2.changeTab(R.id.advice);
                    }

                    @Override
                    public void onClickDialogNegativeButton() {
                        // 「閉じる」を押したら非表示
                        SharedPreferenceUtils.saveBoolean(requireContext(), "show_yoga_dialog", false);
                    }
                };
                dialogFragment.setListener(listener);
                dialogFragment.show(requireActivity().getSupportFragmentManager(), null);

            } else {
                showDialog = false;
            }
        }
        return showDialog;
    }


}
