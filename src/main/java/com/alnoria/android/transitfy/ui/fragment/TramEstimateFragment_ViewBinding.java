/*
 * Binds the four view fields of a TramEstimateFragment from an inflated view and clears them again
 * in unbind. The constructor looks up each id in source, and the two typed lookups also cast the
 * view to the expected class.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class TramEstimateFragment_ViewBinding implements Unbinder {
   private TramEstimateFragment target;

   public TramEstimateFragment_ViewBinding(TramEstimateFragment target, View source) {
      this.target = target;

      // Butter Knife's required lookups fail at bind time when the id is missing from source,
      // rather than leaving the field null.
      target.rvBusEstimates = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_bus_estimate, "field 'rvBusEstimates'", RecyclerView.class);
      target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
      target.lyErrorView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_error_view, "field 'lyErrorView'");
   }

   @Override
   public void unbind() {
      TramEstimateFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target reference is cleared before the fields, so a second unbind reaches the null
      // check above and throws IllegalStateException.
      this.target = null;

      target.rvBusEstimates = null;
      target.refreshLayout = null;
      target.lyEmptyView = null;
      target.lyErrorView = null;
   }
}
