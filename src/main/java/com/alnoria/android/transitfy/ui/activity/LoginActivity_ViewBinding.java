/*
 * Binds LoginActivity's twelve view fields by id from the given root view, and nulls them again on
 * unbind. The constructor must run before the activity touches any bound field. Every lookup is
 * "required", so a layout that lacks one of the ids throws at bind time, with a message naming the
 * field. unbind works only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.alnoria.android.transitfy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.signInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton'", SignInButton.class);
    target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.sign_in_not_now_button, "field 'btnNotNow'", MaterialButton.class);
    target.tvSummaryExtras = Utils.findRequiredViewAsType(source, R.id.summary_extras_sign_in, "field 'tvSummaryExtras'", TextView.class);
    target.tvSummarySingin = Utils.findRequiredViewAsType(source, R.id.summary_sign_in, "field 'tvSummarySingin'", TextView.class);
    target.pgSigin = Utils.findRequiredViewAsType(source, R.id.pg_signin, "field 'pgSigin'", ProgressBar.class);
    // lyRoot is a plain View, so it uses the untyped lookup and needs no cast check.
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
    target.btnSigninSuccessful = Utils.findRequiredViewAsType(source, R.id.sign_in_successful, "field 'btnSigninSuccessful'", MaterialButton.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.btnSignout = Utils.findRequiredViewAsType(source, R.id.btn_sign_out, "field 'btnSignout'", MaterialButton.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_title, "field 'tvSignTitle'", TextView.class);
    target.lyBgCard = Utils.findRequiredViewAsType(source, R.id.landing_color_padding, "field 'lyBgCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guard is what makes a repeated unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity holds no view references after unbind.
    target.signInButton = null;
    target.btnNotNow = null;
    target.tvSummaryExtras = null;
    target.tvSummarySingin = null;
    target.pgSigin = null;
    target.lyRoot = null;
    target.btnSigninSuccessful = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.btnSignout = null;
    target.tvSignTitle = null;
    target.lyBgCard = null;
  }
}
