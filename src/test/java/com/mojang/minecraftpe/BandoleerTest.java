/*
 * Drives Bandoleer through a Robolectric-built ExampleActivity and checks its effects by counting
 * log messages under the UnityAds tag and by inspecting the views attached to the window manager.
 * startGame builds and resumes the activity, then idles the main looper so the readiness callbacks
 * that UnityAds.initialize posts there have run before any showInter call. The tests cover which
 * placement showInter picks, what it does before any placement is ready, how pause, a missing
 * network and destroy hold a show back, and the banner's window layout and removal.
 */
package com.mojang.minecraftpe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import com.crafting.survival.building.creative.earthminecrafti.crafting.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BandoleerTest {
    private ActivityController<ExampleActivity> controller;
    private ExampleActivity activity;

    private void startGame() {
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
        // Without this idle the posted onUnityAdsReady callbacks would not have run, and
        // UnityAds.isReady would be false for both placements.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts exact matches, not substrings; each test's counts assume the log holds only that
     * test's messages.
     */
    private static int count(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAds")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

    @Test
    public void showInterShowsTheReadyVideoPlacementNotTheRewardedOne() {
        startGame();
        // rewardedVideo is confirmed ready here, so a zero start count for it at the end shows
        // that showInter chose video over a ready alternative.
        assertEquals(1, count("onUnityAdsReady: rewardedVideo"));
        activity.bandoleer.showInter();
        assertEquals(1, count("onUnityAdsStart: video"));
        assertEquals(1, count("onUnityAdsFinish: video - COMPLETED"));
        assertEquals(0, count("onUnityAdsStart: rewardedVideo"));
    }

    @Test
    public void showInterBeforeAnyReadyPlacementInitializesAgain() {
        // create() leaves the main looper unrun, so no placement has been reported ready yet.
        Bandoleer early = Robolectric.buildActivity(ExampleActivity.class).create().get().bandoleer;
        // Nothing is ready yet, so no ad starts; the test expects this call to start another
        // initialize, whose posted callbacks the idle below then runs.
        early.showInter();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, count("onUnityAdsStart: video"));
        // Once from the constructor's initialize, once from showInter's.
        assertEquals(2, count("onUnityAdsReady: video"));
        // After the idle, video is ready, so this second call shows exactly once.
        early.showInter();
        assertEquals(1, count("onUnityAdsStart: video"));
    }

    @Test
    public void pauseDestroyAndNoNetworkHoldTheAdBack() {
        startGame();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // While paused, showInter must not show even though video is ready.
        controller.pause();
        activity.bandoleer.showInter();
        assertEquals(0, count("onUnityAdsStart: video"));

        controller.resume();
        // With no active network, showInter is expected to skip the show.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.bandoleer.showInter();
        assertEquals(0, count("onUnityAdsStart: video"));

        // A network that is only CONNECTING, not yet connected, is enough for the show to go
        // ahead, since the count rises to one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        activity.bandoleer.showInter();
        assertEquals(1, count("onUnityAdsStart: video"));

        // After destroy the count stays at one, from the show above.
        activity.bandoleer.destroy();
        activity.bandoleer.showInter();
        assertEquals(1, count("onUnityAdsStart: video"));
    }

    @Test
    public void topShowNowCenFloatsOneBannerAtTopCenterUntilDestroy() {
        startGame();
        List<AdView> banners = new ArrayList<>();
        // The banner is looked for among the window manager's root views, not inside the
        // activity's own layout, and exactly one must exist.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof AdView) banners.add((AdView) view);
        }
        assertEquals(1, banners.size());
        AdView banner = banners.get(0);
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(activity.getString(R.string.usuleadm), banner.getAdUnitId());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(PixelFormat.TRANSLUCENT, params.format);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, params.type);
        // Only these two flags are checked, masked out of params.flags, so other flags may also be
        // set.
        int flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        assertEquals(flags, params.flags & flags);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);

        // destroy reaches Bandoleer.destroy through ExampleActivity.onDestroy; after the looper
        // idles, the banner must be gone from the window manager.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(banner));
    }
}
