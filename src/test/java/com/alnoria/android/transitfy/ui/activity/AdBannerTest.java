/*
 * Checks the banner fallback order on an activity screen and on a fragment screen. AdMob is shown
 * first, MoPub is shown when AdMob loads fail, and nothing is shown when both fail. In each case
 * the unused banner view is reported as destroyed. banner idles the main looper so pending load
 * results run, then reports which view is visible and which is destroyed. fillAdsAgain puts back
 * the settings under which both networks fill.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.fragment.ContainerBusLinesFragment;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest extends WithServer {

    /**
     * -1 and null are the values the loop below uses when neither network fails, so later tests
     * start with both filling.
     */
    @After
    public void fillAdsAgain() {
        AdView.failLoads(-1);
        MoPubView.failLoads(null);
    }

    /** The banner shown on a screen once its loads are answered, and the banner views destroyed. */
    static String banner(View screen) {
        // Without idling, the visibility read below would come before the posted load results have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        AdView admob = screen.findViewById(R.id.adView);
        MoPubView mopub = screen.findViewById(R.id.mopub_ad);
        return (admob.getVisibility() == View.VISIBLE ? "AdMob" : "") + (mopub.getVisibility() == View.VISIBLE ? "MoPub" : "")
                + (admob.isDestroyed() ? ", AdMob destroyed" : "") + (mopub.isDestroyed() ? ", MoPub destroyed" : "");
    }

    @Test
    public void admobBannerFirstThenMoPubWhenItFailsThenNoneOnActivityAndFragmentScreens() throws Exception {
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        List<String> shown = new ArrayList<>();
        // With failing 0, both networks fill, so AdMob shows and MoPub is destroyed. With 1, AdMob
        // fails three loads, so MoPub shows and AdMob is destroyed. With 2, MoPub also answers
        // NO_FILL, so the result is the empty string. Each pass adds two entries: the city
        // selector first, then the bus lines fragment.
        for (int failing = 0; failing < 3; failing++) {
            AdView.failLoads(failing > 0 ? 3 : -1);
            MoPubView.failLoads(failing > 1 ? MoPubErrorCode.NO_FILL : null);
            shown.add(banner(CitySelectorActivityTest.open().getWindow().getDecorView()));
            // Going to item 1 before item 101 switches the content away and back to the bus lines
            // screen for this pass.
            showFromDrawer(home, 1);
            showFromDrawer(home, 101);
            shown.add(banner(((ContainerBusLinesFragment) home.getSupportFragmentManager().findFragmentById(R.id.content)).getView()));
        }
        assertEquals(Arrays.asList("AdMob, MoPub destroyed", "AdMob, MoPub destroyed", "MoPub, AdMob destroyed",
                "MoPub, AdMob destroyed", "", ""), shown);
    }
}
