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

      target.rvBusEstimates = butterknife.a.a_2.a(source, R.id.rv_bus_estimate, "field 'rvBusEstimates'", RecyclerView.class);
      target.refreshLayout = butterknife.a.a_2.a(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.lyEmptyView = butterknife.a.a_2.a(source, R.id.ly_empty_view, "field 'lyEmptyView'");
      target.lyErrorView = butterknife.a.a_2.a(source, R.id.ly_error_view, "field 'lyErrorView'");
   }
}
