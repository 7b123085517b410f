/*
 * Runs the sign-in screen and reports its outcome to the caller. When presenters attach, it asks
 * the presenter for the current user, and showCurrentUser switches the layout between a signed-in
 * view with a sign-out button and an anonymous view with sign-in and "not now" buttons. Tapping
 * sign in goes through the presenter to startGoogleSignIn. The answer comes back in
 * onActivityResult, which passes a credential to presenter.signIn, and success is shown through
 * showSignedIn. The back, home, confirmation and "not now" paths all finish with RESULT_OK and an
 * intent built from the user field.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.ui.contract.FavoriteLocationContract;
import com.alnoria.android.transitfy.ui.presenter.SignInPresenter;

public class LoginActivity extends BaseAdActivity implements FavoriteLocationContract.View2 {

    /**
     * Request code for the Google sign-in screen. onActivityResult handles only results that carry
     * it, and passes all others only to super.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * The last user shown by showSignedIn or showCurrentUser, or null when anonymous.
     * buildResultIntent reads it to set login_successful and the profile extras.
     */
    private User user;
    /**
     * Set once showCurrentUser has run; after that onPresentersAttached no longer reloads the current
     * user, so a later re-attach cannot overwrite the state already shown.
     */
    private boolean signedOut;
    /**
     * Read from the "origin" extra, and 1 when the extra is absent. Only the value 1 lets the "not
     * now" button close the screen.
     */
    private int origin;

    @BindView(R.id.ly_root) View lyRoot;

    //SIGNIN SCREEN
    @BindView(R.id.sign_in_button) SignInButton signInButton;
    @BindView(R.id.sign_in_not_now_button) MaterialButton btnNotNow;
    @BindView(R.id.summary_extras_sign_in) TextView tvSummaryExtras;
    @BindView(R.id.summary_sign_in) TextView tvSummarySingin;
    @BindView(R.id.pg_signin) ProgressBar pgSigin;
    //end

    //SIGNOUT / SIGNEDIN SCREEN
    @BindView(R.id.sign_in_successful) MaterialButton btnSigninSuccessful;
    @BindView(R.id.user_icon) ImageView ivUserIcon;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.btn_sign_out) MaterialButton btnSignout;
    @BindView(R.id.sign_in_title) TextView tvSignTitle;
    //end

    @BindView(R.id.landing_color_padding) ImageView lyBgCard;

    com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;

    SignInPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeEnabled(true);

        setTitle("");

        // Cleared on every create, so the first onPresentersAttached loads the current user.
        signedOut = false;

        // For example, createIntent(context, 2, url) gives origin 2, and "not now" then does
        // nothing.
        this.origin = getIntent().getIntExtra("origin", 1);

        String bgUrl = getIntent().getStringExtra("cityUrl");

        // Without a "cityUrl" extra, the background card keeps whatever the layout gives it.
        if(bgUrl != null){
            com.squareup.picasso.Picasso.with(this)
                    .load(bgUrl)
                    .fit()
                    .centerCrop()
                    .into(lyBgCard);
        }

        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is attached before each presenter call, so the presenter has this
                // activity to call back to.
                presenter.attachView(LoginActivity.this);
                presenter.startSignIn();

            }
        });

        btnSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.attachView(LoginActivity.this);
                presenter.logout();
            }
        });

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any origin other than 1 the tap is ignored, and the user leaves by back or
                // home, which still return RESULT_OK.
                if(origin == 1) {
                    setResult(RESULT_OK, buildResultIntent());
                    finish();
                }
            }
        });

        btnSigninSuccessful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, buildResultIntent());
                finish();
            }
        });

        // Html.fromHtml turns the markup in the string resource into styled text.
        tvSummaryExtras.setText(Html.fromHtml(getString(R.string.activity_signin_summary_extras)));

    }

    /**
     * Built fresh on every call from the user field, so it reflects whichever of showSignedIn or
     * showCurrentUser ran last.
     */
    private Intent buildResultIntent(){
        Intent intent = new Intent();

        // For example, with user null the intent carries only login_successful=false. With a user
        // it also carries name, email and photo URL.
        intent.putExtra("login_successful", user != null);

        if(user != null){
            intent.putExtra("user_name", user.getName());
            intent.putExtra("user_email", user.getEmail());
            intent.putExtra("user_photo_url", user.getPhotoUrl());
        }

        return  intent;
    }

    @Override
    protected void onPresentersAttached() {
        // Skipped once showCurrentUser has set signedOut, so the screen it chose is kept.
        if(signedOut == false) {
            presenter.attachView(this);
            presenter.loadCurrentUser();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it returns the same result intent as
                // the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_activity;
    }

    /**
     * Builds the intent that onCreate reads: "origin" picks the not-now behaviour, and a null
     * bgUrl leaves the background unloaded.
     */
    public static Intent createIntent(Context context, int origin, String bgUrl) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("origin", origin);
        intent.putExtra("cityUrl", bgUrl);
        return intent;
    }

    @Override
    public void startGoogleSignIn() {
        // Launched with RC_SIGN_IN so that the answer is routed to onActivityResult.
        startActivityForResult(signInClient.a(), RC_SIGN_IN);
    }

    @Override
    public void showLoading() {
        // Both buttons are disabled so a second sign-in cannot start while one is running.
        // hideLoading and showSignInError enable them again.
        pgSigin.setVisibility(View.VISIBLE);
        signInButton.setEnabled(false);
        btnNotNow.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        pgSigin.setVisibility(View.GONE);
        signInButton.setEnabled(true);
        btnNotNow.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
           com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.a(data);
            try {
                // getResult rethrows a task failure of type ApiException. That failure lands in
                // the catch below, which shows the error snackbar.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                com.google.firebase.auth.AuthCredential credential = com.google.firebase.auth.c.a(account.b(), null);
                // The view is attached again here because this callback arrives after the sign-in
                // screen returns.
                presenter.attachView(this);
                presenter.signIn(credential);

            } catch (ApiException e) {
                e.printStackTrace();
                showSignInError();
            }
        }
    }

    @Override
    public void showSignInError() {
        // lyRoot anchors the snackbar. The buttons are then enabled again so the user can retry.
        Snackbar.make(lyRoot, getString(R.string.activity_signin_error), Snackbar.LENGTH_LONG).show();
        signInButton.setEnabled(true);
        btnNotNow.setEnabled(true);
    }

    @Override
    public void showSignedIn(User user) {
        // Stored first, so that leaving afterwards reports login_successful=true together with
        // this user's details.
        this.user = user;
        showUser(user);

        btnSigninSuccessful.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.GONE);
        btnNotNow.setVisibility(View.GONE);
        tvSummaryExtras.setVisibility(View.GONE);
        tvSummarySingin.setText(R.string.activity_signedin_message);

    }

    @Override
    public void onBackPressed() {
        // The result code is always RESULT_OK here, so the caller tells success from the
        // login_successful extra.
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    @Override
    public void showCurrentUser(User user) {
        // Set before either branch, so a null user also stops later onPresentersAttached calls
        // from reloading.
        signedOut = true;

        if(user != null){
            showUser(user);

            btnSignout.setVisibility(View.VISIBLE);
            btnSigninSuccessful.setVisibility(View.GONE);
            signInButton.setVisibility(View.GONE);
            tvSignTitle.setText(R.string.activity_signout_title);
            btnNotNow.setVisibility(View.GONE);
            tvSummaryExtras.setVisibility(View.GONE);
            tvSummarySingin.setText(R.string.activity_signedin_message);
            this.user = user;
        }
        else {
            showUser(null);

            btnSignout.setVisibility(View.GONE);
            btnSigninSuccessful.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);
            // Enabled explicitly so that buttons left disabled by showLoading become usable again.
            signInButton.setEnabled(true);
            tvSignTitle.setText(R.string.activity_signin_title);
            btnNotNow.setVisibility(View.VISIBLE);
            btnNotNow.setEnabled(true);
            tvSummaryExtras.setVisibility(View.VISIBLE);
            tvSummarySingin.setText(R.string.activity_signin_summary);
            this.user = null;
        }

    }

    /**
     * For a null user this shows the anonymous icon and the placeholder name. Otherwise Picasso
     * loads the photo URL, fitted and center-cropped, into the icon.
     */
    private void showUser(User user){
        if (user != null) {
            com.squareup.picasso.Picasso.with(this)
                    .load(user.getPhotoUrl())
                    .fit()
                    .centerCrop()
                    .into(ivUserIcon);

            tvUserName.setText(user.getName());
        } else {
            ivUserIcon.setImageResource(R.drawable.anonymous_icon);
            tvUserName.setText(R.string.activity_anonymouse_user);
        }
    }

}
