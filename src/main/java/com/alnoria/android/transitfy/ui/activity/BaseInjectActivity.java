/*
 * Base for activities that are field-injected with AndroidInjection before super.onCreate, then
 * set their layout from getLayoutResId and bind views with ButterKnife. It hands an injected
 * fragment dispatcher to hosted fragments. Around resume and pause, it uses reflection to attach
 * the activity as the view of each presenter field declared on the concrete class, then detaches
 * them again. Subclasses supply the layout id and may override onPresentersAttached, which runs
 * after the attach pass.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.mvp.view.MvpView;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.reflect.Field;

public abstract class BaseInjectActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are set before any subclass or
        // restored fragment code runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Bind the annotated views now that the content view is set
        ButterKnife.bind(this);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    public void setTitleRes(int titleId) {
        // Both action-bar helpers do nothing when there is no support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleId);
        }
    }

    protected abstract int getLayoutResId();

    protected void setHomeEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(enabled);
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        super.onResume();
        if (MvpView.class.isAssignableFrom(this.getClass())) {
            // Attach this view to every presenter declared as a field
            Class clz = getClass();
            // getDeclaredFields lists only fields declared on the runtime class, not inherited
            // ones. A private field throws IllegalAccessException, which is printed, and that
            // field is skipped.
            Field[] fields = clz.getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    Class clz_f = NealPresenter.class;
                    if (clz_f.isAssignableFrom(fields[i].getType())) {
                        try {
                            // Each matching field must already hold a presenter, because its value
                            // is used without a null check.
                            NealPresenter target = (NealPresenter) fields[i].get(this);
                            target.attachView((MvpView) this);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs for every MvpView activity after the attach pass, even when no presenter field
            // was found.
            onPresentersAttached();
        }
    }

    protected void onPresentersAttached() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPause() {
        super.onPause();
        // Detach this view from every presenter declared as a field
        Class clz = getClass();
        Field[] fields = clz.getDeclaredFields();
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                Class clz_f = NealPresenter.class;
                if (clz_f.isAssignableFrom(fields[i].getType())) {
                    try {
                        NealPresenter target = (NealPresenter) fields[i].get(this);
                        target.detachView();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
