package com.alnoria.android.transitfy.mvp.view;

/**
 * Views that can show and hide a loading state.
 */
public interface TransitView extends MvpView{
    //Utiliser pour visualiser le chargement
    void showLoading() ;
    void hideLoading() ;
}
