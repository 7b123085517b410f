/*
 * Binds rootLayout, the lines RecyclerView, the SwipeRefreshLayout and the empty layout of a
 * TramLinesFragment from an inflated view, and nulls all four in unbind. The typed lookups also
 * cast the views to their declared classes.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class TramLinesFragment_ViewBinding implements Unbinder {
   private TramLinesFragment target;

   public TramLinesFragment_ViewBinding(TramLinesFragment target, View source) {
      this.target = target;

      // Each required lookup fails at bind time if the id is missing from source, so the fragment
      // never sees a null bound field.
      target.rootLayout = butterknife.internal.Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
      target.rvTramlines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_tram_lines, "field 'rvTramlines'", RecyclerView.class);
      target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
   }

   @Override
   public void unbind() {
      TramLinesFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target first means a second unbind throws at the null check above instead of
      // clearing the fields again.
      this.target = null;

      target.rootLayout = null;
      target.rvTramlines = null;
      target.refreshLayout = null;
      target.lyEmptyView = null;
   }
}
