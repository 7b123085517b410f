/*
 * Connects LineSubwayStationViewModel.ViewHolder to its single lineNumber TextView. The view is
 * found by id in the constructor and nulled again by unbind.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class LineSubwayStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private com.alnoria.android.transitfy.ui.model.subway.LineSubwayStationViewModel.ViewHolder target;

  public LineSubwayStationViewModel$ViewHolder_ViewBinding(LineSubwayStationViewModel.ViewHolder target, View source) {
    this.target = target;

    target.lineNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LineSubwayStationViewModel.ViewHolder target = this.target;
    // unbind works only once, because target is cleared first and a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineNumber = null;
  }
}
