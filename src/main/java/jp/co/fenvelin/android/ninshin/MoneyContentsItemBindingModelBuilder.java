/*
 * Declares the chainable setter interface for the Epoxy data-binding model
 * MoneyContentsItemBindingModel_. Every method returns the builder, so calls can be chained. The
 * setters cover ids, bind and visibility listeners, the bound MoneyContentItem, click listeners,
 * the layout resource and the span size.
 */
package jp.co.fenvelin.android.ninshin;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem;

/**
 * A builder interface for generated model MoneyContentsItemBindingModel_.
 */
public interface MoneyContentsItemBindingModelBuilder {

  /**
   * Six id overloads let the identity key be given as a CharSequence, a CharSequence with a long,
   * several CharSequences, Number values, one long or two longs.
   */
  MoneyContentsItemBindingModelBuilder id(@Nullable CharSequence key);

  MoneyContentsItemBindingModelBuilder id(@Nullable CharSequence key, long id);

  MoneyContentsItemBindingModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  MoneyContentsItemBindingModelBuilder id(@Nullable Number... ids);

  MoneyContentsItemBindingModelBuilder id(long id);

  MoneyContentsItemBindingModelBuilder id(long id1, long id2);

  MoneyContentsItemBindingModelBuilder onBind(OnModelBoundListener<MoneyContentsItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MoneyContentsItemBindingModelBuilder onUnbind(OnModelUnboundListener<MoneyContentsItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MoneyContentsItemBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MoneyContentsItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MoneyContentsItemBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MoneyContentsItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MoneyContentsItemBindingModelBuilder item(MoneyContentItem item);

  /**
   * Two listener overloads exist. This one takes a plain View.OnClickListener, while the one after
   * layout takes an OnModelClickListener typed with the model and its DataBindingHolder.
   */
  MoneyContentsItemBindingModelBuilder listener(View.OnClickListener listener);

  MoneyContentsItemBindingModelBuilder layout(@LayoutRes int layoutRes);

  MoneyContentsItemBindingModelBuilder listener(OnModelClickListener<MoneyContentsItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MoneyContentsItemBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
