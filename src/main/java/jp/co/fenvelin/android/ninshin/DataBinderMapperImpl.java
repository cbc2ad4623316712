/*
 * Resolves data-binding objects for this module's layouts. getDataBinder turns a layout resource
 * id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the one tag string expected for that layout, and constructs the matching binding class.
 * getLayoutId goes the other way, turning such a tag string into the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names bindable property ids through InnerBrLookup.
 * Unknown layouts yield null or 0 rather than failing, which leaves them to the mappers returned
 * by collectDependencies. All tables are static, filled once in static initializers and then only
 * read.
 */
package jp.co.fenvelin.android.ninshin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.fenvelin.android.ninshin.databinding.DialogJintsuKitakamoBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.EpoxyMoneyContentsItemBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.EpoxyPregnancyScheduleHeaderBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.EpoxyPregnancyScheduleItemBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentAdviceBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentMoneyContentBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentPostpartumDietBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentPregnancyScheduleBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentSettingBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentTargetWeightBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentTargetWeightSettingBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentTodayBabyBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentWeightGraphBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.FragmentWeightRecordBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.IncludeTodayBabyBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentAlbumBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentCalendarBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentHomeBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentMamaBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentReadingBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentWeeklyBabyBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentWeeksPregnancyCountBindingImpl;
import jp.co.fenvelin.android.ninshin.databinding.PregnancyScheduleContentViewBindingImpl;

/**
 * Extends the androidx DataBinderMapper with three lookups and one switch. The same 23 layouts
 * must appear consistently in the local constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 23 with no gaps and never use zero. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as an unknown layout. A new layout
   * needs a fresh number here, a put in the static block below, a case in getDataBinder and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DIALOGJINTSUKITAKAMO = 1;

  private static final int LAYOUT_EPOXYMONEYCONTENTSITEM = 2;

  private static final int LAYOUT_EPOXYPREGNANCYSCHEDULEHEADER = 3;

  private static final int LAYOUT_EPOXYPREGNANCYSCHEDULEITEM = 4;

  private static final int LAYOUT_FRAGMENTADVICE = 5;

  private static final int LAYOUT_FRAGMENTMONEYCONTENT = 6;

  private static final int LAYOUT_FRAGMENTPOSTPARTUMDIET = 7;

  private static final int LAYOUT_FRAGMENTPREGNANCYSCHEDULE = 8;

  private static final int LAYOUT_FRAGMENTSETTING = 9;

  private static final int LAYOUT_FRAGMENTTARGETWEIGHT = 10;

  private static final int LAYOUT_FRAGMENTTARGETWEIGHTSETTING = 11;

  private static final int LAYOUT_FRAGMENTTODAYBABY = 12;

  private static final int LAYOUT_FRAGMENTWEIGHTGRAPH = 13;

  private static final int LAYOUT_FRAGMENTWEIGHTRECORD = 14;

  private static final int LAYOUT_INCLUDETODAYBABY = 15;

  private static final int LAYOUT_NEXTFRAGMENTALBUM = 16;

  private static final int LAYOUT_NEXTFRAGMENTCALENDAR = 17;

  private static final int LAYOUT_NEXTFRAGMENTHOME = 18;

  private static final int LAYOUT_NEXTFRAGMENTMAMA = 19;

  private static final int LAYOUT_NEXTFRAGMENTREADING = 20;

  private static final int LAYOUT_NEXTFRAGMENTWEEKLYBABY = 21;

  private static final int LAYOUT_NEXTFRAGMENTWEEKSPREGNANCYCOUNT = 22;

  private static final int LAYOUT_PREGNANCYSCHEDULECONTENTVIEW = 23;

  /**
   * Maps R.layout resource ids, which are large and not contiguous, to the dense local numbers
   * above so getDataBinder can switch on them. The initial capacity of 23 equals the number of
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Filled once during class initialization, before any getDataBinder call can read it. Each
    // layout resource id appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_jintsu_kitakamo, LAYOUT_DIALOGJINTSUKITAKAMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_money_contents_item, LAYOUT_EPOXYMONEYCONTENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_pregnancy_schedule_header, LAYOUT_EPOXYPREGNANCYSCHEDULEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_pregnancy_schedule_item, LAYOUT_EPOXYPREGNANCYSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advice, LAYOUT_FRAGMENTADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_content, LAYOUT_FRAGMENTMONEYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_postpartum_diet, LAYOUT_FRAGMENTPOSTPARTUMDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pregnancy_schedule, LAYOUT_FRAGMENTPREGNANCYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_weight, LAYOUT_FRAGMENTTARGETWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_weight_setting, LAYOUT_FRAGMENTTARGETWEIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_baby, LAYOUT_FRAGMENTTODAYBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_graph, LAYOUT_FRAGMENTWEIGHTGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_record, LAYOUT_FRAGMENTWEIGHTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_today_baby, LAYOUT_INCLUDETODAYBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_album, LAYOUT_NEXTFRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_calendar, LAYOUT_NEXTFRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_home, LAYOUT_NEXTFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_mama, LAYOUT_NEXTFRAGMENTMAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_reading, LAYOUT_NEXTFRAGMENTREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_weekly_baby, LAYOUT_NEXTFRAGMENTWEEKLYBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_fragment_weeks_pregnancy_count, LAYOUT_NEXTFRAGMENTWEEKSPREGNANCYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregnancy_schedule_content_view, LAYOUT_PREGNANCYSCHEDULECONTENTVIEW);
  }

  /**
   * Returns the binding for a single-root layout. For example, with layoutId
   * R.layout.fragment_setting the lookup gives 9 and the tag must equal
   * "layout/fragment_setting_0"; a FragmentSettingBindingImpl is then built on that view. A layout
   * id not in the table gives 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root has no tag throws a
      // RuntimeException, unlike the unknown-layout case, which returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as "layout/<name>_0". Any other
      // value, such as a tag set elsewhere by app code, throws IllegalArgumentException naming the
      // layout and the received tag. equals is called on the literal, so a tag that is not a
      // String also fails this way rather than with ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGJINTSUKITAKAMO: {
          // The "_0" suffix is part of the expected value, so "layout/dialog_jintsu_kitakamo"
          // without it is rejected.
          if ("layout/dialog_jintsu_kitakamo_0".equals(tag)) {
            return new DialogJintsuKitakamoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_jintsu_kitakamo is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMONEYCONTENTSITEM: {
          if ("layout/epoxy_money_contents_item_0".equals(tag)) {
            return new EpoxyMoneyContentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_money_contents_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYPREGNANCYSCHEDULEHEADER: {
          if ("layout/epoxy_pregnancy_schedule_header_0".equals(tag)) {
            return new EpoxyPregnancyScheduleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_pregnancy_schedule_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYPREGNANCYSCHEDULEITEM: {
          if ("layout/epoxy_pregnancy_schedule_item_0".equals(tag)) {
            return new EpoxyPregnancyScheduleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_pregnancy_schedule_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVICE: {
          if ("layout/fragment_advice_0".equals(tag)) {
            return new FragmentAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONEYCONTENT: {
          if ("layout/fragment_money_content_0".equals(tag)) {
            return new FragmentMoneyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_money_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTPARTUMDIET: {
          if ("layout/fragment_postpartum_diet_0".equals(tag)) {
            return new FragmentPostpartumDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_postpartum_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREGNANCYSCHEDULE: {
          if ("layout/fragment_pregnancy_schedule_0".equals(tag)) {
            return new FragmentPregnancyScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pregnancy_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETWEIGHT: {
          if ("layout/fragment_target_weight_0".equals(tag)) {
            return new FragmentTargetWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETWEIGHTSETTING: {
          if ("layout/fragment_target_weight_setting_0".equals(tag)) {
            return new FragmentTargetWeightSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_weight_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYBABY: {
          if ("layout/fragment_today_baby_0".equals(tag)) {
            return new FragmentTodayBabyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTGRAPH: {
          if ("layout/fragment_weight_graph_0".equals(tag)) {
            return new FragmentWeightGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTRECORD: {
          if ("layout/fragment_weight_record_0".equals(tag)) {
            return new FragmentWeightRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_record is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETODAYBABY: {
          if ("layout/include_today_baby_0".equals(tag)) {
            return new IncludeTodayBabyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_today_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTALBUM: {
          if ("layout/next_fragment_album_0".equals(tag)) {
            return new NextFragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTCALENDAR: {
          if ("layout/next_fragment_calendar_0".equals(tag)) {
            return new NextFragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTHOME: {
          if ("layout/next_fragment_home_0".equals(tag)) {
            return new NextFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTMAMA: {
          if ("layout/next_fragment_mama_0".equals(tag)) {
            return new NextFragmentMamaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_mama is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTREADING: {
          if ("layout/next_fragment_reading_0".equals(tag)) {
            return new NextFragmentReadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTWEEKLYBABY: {
          if ("layout/next_fragment_weekly_baby_0".equals(tag)) {
            return new NextFragmentWeeklyBabyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_weekly_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTFRAGMENTWEEKSPREGNANCYCOUNT: {
          if ("layout/next_fragment_weeks_pregnancy_count_0".equals(tag)) {
            return new NextFragmentWeeksPregnancyCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_fragment_weeks_pregnancy_count is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGNANCYSCHEDULECONTENTVIEW: {
          if ("layout/pregnancy_schedule_content_view_0".equals(tag)) {
            return new PregnancyScheduleContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregnancy_schedule_content_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every one of the 23
    // local numbers has a case above that either returns a binding or throws.
    return null;
  }

  /**
   * Variant that takes an array of root views. A null or empty array returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view this method still
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unrecognised tag, so callers cannot
    // tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Looks up the exact tag string; for example, "layout/next_fragment_home_0" gives
    // R.layout.next_fragment_home. The null check before unboxing keeps an unknown tag from
    // throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a bindable property id into its name. Ids 0 to 14 resolve through InnerBrLookup;
   * for example, 13 gives "viewModel". Any other id yields null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers to consult besides this one: the androidx base adapters mapper and the
    // Epoxy data-binding mapper. Each call builds new instances, and the capacity of 2 matches the
    // two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property id to name table held in a nested class, so Java initializes it only when
   * convertBrIdToString first reads sKeys. Ids are dense from 0 to 14, 0 maps to "_all", and the
   * capacity of 15 matches the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "height");
      sKeys.put(2, "isHeightEditFilterViewVisible");
      sKeys.put(3, "isStopping");
      sKeys.put(4, "isTargetWeightEditFilterViewVisible");
      sKeys.put(5, "isTargetWeightGainEditFilterViewVisible");
      sKeys.put(6, "isWeightEditFilterViewVisible");
      sKeys.put(7, "isWeightGraphZeroRecordMessageVisible");
      sKeys.put(8, "item");
      sKeys.put(9, "listener");
      sKeys.put(10, "state");
      sKeys.put(11, "targetWeight");
      sKeys.put(12, "targetWeightGain");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "weight");
    }
  }

  /**
   * Tag string to resource id table, the inverse of the tag checks in getDataBinder. Each key must
   * equal the literal that getDataBinder compares for the same layout, or the two methods
   * disagree. Being nested, it is built only on the first getLayoutId call with a non-null tag,
   * and it holds 23 entries like INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/dialog_jintsu_kitakamo_0", R.layout.dialog_jintsu_kitakamo);
      sKeys.put("layout/epoxy_money_contents_item_0", R.layout.epoxy_money_contents_item);
      sKeys.put("layout/epoxy_pregnancy_schedule_header_0", R.layout.epoxy_pregnancy_schedule_header);
      sKeys.put("layout/epoxy_pregnancy_schedule_item_0", R.layout.epoxy_pregnancy_schedule_item);
      sKeys.put("layout/fragment_advice_0", R.layout.fragment_advice);
      sKeys.put("layout/fragment_money_content_0", R.layout.fragment_money_content);
      sKeys.put("layout/fragment_postpartum_diet_0", R.layout.fragment_postpartum_diet);
      sKeys.put("layout/fragment_pregnancy_schedule_0", R.layout.fragment_pregnancy_schedule);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_target_weight_0", R.layout.fragment_target_weight);
      sKeys.put("layout/fragment_target_weight_setting_0", R.layout.fragment_target_weight_setting);
      sKeys.put("layout/fragment_today_baby_0", R.layout.fragment_today_baby);
      sKeys.put("layout/fragment_weight_graph_0", R.layout.fragment_weight_graph);
      sKeys.put("layout/fragment_weight_record_0", R.layout.fragment_weight_record);
      sKeys.put("layout/include_today_baby_0", R.layout.include_today_baby);
      sKeys.put("layout/next_fragment_album_0", R.layout.next_fragment_album);
      sKeys.put("layout/next_fragment_calendar_0", R.layout.next_fragment_calendar);
      sKeys.put("layout/next_fragment_home_0", R.layout.next_fragment_home);
      sKeys.put("layout/next_fragment_mama_0", R.layout.next_fragment_mama);
      sKeys.put("layout/next_fragment_reading_0", R.layout.next_fragment_reading);
      sKeys.put("layout/next_fragment_weekly_baby_0", R.layout.next_fragment_weekly_baby);
      sKeys.put("layout/next_fragment_weeks_pregnancy_count_0", R.layout.next_fragment_weeks_pregnancy_count);
      sKeys.put("layout/pregnancy_schedule_content_view_0", R.layout.pregnancy_schedule_content_view);
    }
  }
}
