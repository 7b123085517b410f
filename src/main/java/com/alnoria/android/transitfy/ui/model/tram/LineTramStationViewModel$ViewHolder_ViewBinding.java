/*
 * Binds the single line-number TextView of a tram line badge onto its ViewHolder at construction
 * and clears it on unbind, which may be called once.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class LineTramStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private LineTramStationViewModel.ViewHolder target;

  public LineTramStationViewModel$ViewHolder_ViewBinding(LineTramStationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the source view lacks that id or the view found there is not a TextView.
    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LineTramStationViewModel.ViewHolder target = this.target;
    // Throws when unbind is called a second time, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineNumber = null;
  }
}
