/*
 * Typed holder for the next_fragment_album views, with static factories that inflate or bind that
 * layout. Each overload passes R.layout.next_fragment_album to ViewDataBinding, which builds the
 * binding and passes the views, already cast, to the protected constructor.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_album. AlbumFragment inflates this layout itself and binds it with
 * ButterKnife, so these fields are only used when the layout is bound through DataBindingUtil.
 */
public abstract class NextFragmentAlbumBinding extends ViewDataBinding {
  /**
   * Each field is final and set only in the constructor, so a binding keeps the same view
   * references for its whole life.
   */
  @NonNull
  public final TextView back;

  /**
   * Fields sort as text, not by number, so echo10 comes before echo3; echoLast sorts after echo9.
   */
  @NonNull
  public final ImageView echo10;

  @NonNull
  public final ImageView echo3;

  @NonNull
  public final ImageView echo4;

  @NonNull
  public final ImageView echo5;

  @NonNull
  public final ImageView echo6;

  @NonNull
  public final ImageView echo7;

  @NonNull
  public final ImageView echo8;

  @NonNull
  public final ImageView echo9;

  @NonNull
  public final ImageView echoLast;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneDay;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final TextView yoteibiCount;

  @NonNull
  public final ImageView yoteibiCountBg;

  /**
   * The parameter order is the same text order as the fields, so the subclass must pass echo10
   * second and echo3 third or the views end up in the wrong fields.
   */
  protected NextFragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageView echo10, ImageView echo3, ImageView echo4, ImageView echo5,
      ImageView echo6, ImageView echo7, ImageView echo8, ImageView echo9, ImageView echoLast,
      TextView name, TextView oneDay, TextView weekDay, TextView yoteibiCount,
      ImageView yoteibiCountBg) {
    // Only stores references; no view is read or changed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.echo10 = echo10;
    this.echo3 = echo3;
    this.echo4 = echo4;
    this.echo5 = echo5;
    this.echo6 = echo6;
    this.echo7 = echo7;
    this.echo8 = echo8;
    this.echo9 = echo9;
    this.echoLast = echoLast;
    this.name = name;
    this.oneDay = oneDay;
    this.weekDay = weekDay;
    this.yoteibiCount = yoteibiCount;
    this.yoteibiCountBg = yoteibiCountBg;
  }

  @NonNull
  public static NextFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the deprecated overload, so both paths
    // share one inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<NextFragmentAlbumBinding>inflateInternal(inflater, R.layout.next_fragment_album, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component hand-off, for the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until a caller adds the
    // view to a parent.
    return ViewDataBinding.<NextFragmentAlbumBinding>inflateInternal(inflater, R.layout.next_fragment_album, null, false, component);
  }

  public static NextFragmentAlbumBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id, and its result is cast to this type.
    return (NextFragmentAlbumBinding)bind(component, view, R.layout.next_fragment_album);
  }
}
