/*
 * Gives typed access to the calendar screen's scroll view and its two text buttons, and creates or
 * attaches the binding for that layout. Each inflate overload without a component fills in the
 * library's default component and falls through to inflateInternal with the fixed layout id; bind
 * does the same for a view that is already inflated.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_calendar: the scroll view that holds the CalendarView, and the
 * diary list and album buttons.
 */
public abstract class NextFragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView album;

  @NonNull
  public final TextView diaryList;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The subclass supplies each view from its slot array in this parameter order; _localFieldCount
   * is how many observables the library tracks for this binding.
   */
  protected NextFragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView album, TextView diaryList, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.album = album;
    this.diaryList = diaryList;
    this.scrollView = scrollView;
  }

  @NonNull
  public static NextFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NextFragmentCalendarBinding>inflateInternal(inflater, R.layout.next_fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is created without layout params from a container and is not
    // attached.
    return ViewDataBinding.<NextFragmentCalendarBinding>inflateInternal(inflater, R.layout.next_fragment_calendar, null, false, component);
  }

  public static NextFragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of next_fragment_calendar; the result of the library lookup is
    // cast to this type.
    return (NextFragmentCalendarBinding)bind(component, view, R.layout.next_fragment_calendar);
  }
}
