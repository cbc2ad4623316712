/*
 * Connects a SettingBabyFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that forward to the
 * fragment's click methods. unbind reverses all of that. Six views get listeners and are kept in
 * this object's view fields so unbind can detach them later. Five views (name, yoteibi, birthday,
 * resetLayout and weeksPregnancyCountText) are only assigned. unbind may run only once: a second
 * call finds the target already cleared and throws.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class SettingBabyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as released.
   */
  private SettingBabyFragment target;

  /**
   * Each view field holds one clicked view so unbind can remove its listener; besides the target,
   * these are the only references this object keeps to the layout.
   */
  private View view2131296334;

  private View view2131296371;

  private View view2131296770;

  private View view2131296750;

  private View view2131296774;

  private View view2131296310;

  public SettingBabyFragment_ViewBinding(final SettingBabyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the quoted description goes into the message, so a layout change fails at bind
    // time rather than as a null later.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.yoteibi = Utils.findRequiredViewAsType(source, R.id.yoteibi, "field 'yoteibi'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast separately with
    // castView, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.umareta_layout, "field 'umaretaLayout' and method 'clickUmareta'");
    target.umaretaLayout = Utils.castView(view, R.id.umareta_layout, "field 'umaretaLayout'", FrameLayout.class);
    view2131296334 = view;
    // DebouncingOnClickListener passes a click on to doClick but suppresses a rapid repeat, so a
    // double tap does not run clickUmareta twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUmareta(p0);
      }
    });
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.reset_layout, "field 'resetLayout'", LinearLayout.class);
    target.weeksPregnancyCountText = Utils.findRequiredViewAsType(source, R.id.weeksPregnancyCountText, "field 'weeksPregnancyCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weeksPregnancyCountLayout, "field 'weeksPregnancyCountLayout' and method 'clickWeeksPregnancyCount'");
    target.weeksPregnancyCountLayout = Utils.castView(view, R.id.weeksPregnancyCountLayout, "field 'weeksPregnancyCountLayout'", LinearLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeeksPregnancyCount(p0);
      }
    });
    // Views bound only for a click have no fragment field; the local view variable is reused and
    // the reference is kept in the matching view field.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'clickName'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yoteibi_layout, "method 'clickYoteibi'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYoteibi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_reset_layout, "method 'clickReset'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBabyFragment target = this.target;
    // A second unbind call throws here, before touching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so it is marked released even if a later
    // step throws.
    this.target = null;

    target.name = null;
    target.yoteibi = null;
    target.birthday = null;
    target.umaretaLayout = null;
    target.resetLayout = null;
    target.weeksPregnancyCountLayout = null;
    target.weeksPregnancyCountText = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
