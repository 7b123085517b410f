/*
 * Binds rootLayout, the route RecyclerView and the progress bar of a TramLineRouteFragment from an
 * inflated view, and nulls them again in unbind. The typed lookups also cast each view to
 * RecyclerView or ProgressBar.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class TramLineRouteFragment_ViewBinding implements Unbinder {
   private TramLineRouteFragment target;

   public TramLineRouteFragment_ViewBinding(TramLineRouteFragment target, View source) {
      this.target = target;

      target.rootLayout = butterknife.internal.Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
      target.rvRouteTramStations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_route_tram_station, "field 'rvRouteTramStations'", RecyclerView.class);
      target.pgLoadRoute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pg_load_route, "field 'pgLoadRoute'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      TramLineRouteFragment target = this.target;
      // The target is dropped before the fields are cleared, so a repeated unbind throws here
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rootLayout = null;
      target.rvRouteTramStations = null;
      target.pgLoadRoute = null;
   }
}
