/*
 * Shows full-screen Unity interstitial ads from an activity and places an AdMob banner as a
 * floating window. The activity constructor initializes Unity Ads with a listener, and that
 * listener records a ready video placement ID on the UI thread. showInter shows an ad only when
 * that placement is ready, the instance is not paused and a network is connected; when nothing is
 * ready it re-initializes Unity Ads instead. pause, resume and destroy toggle the shared isPaused
 * flag, and destroy also removes the activity's banner. The static TopShowNowCen builds a separate
 * instance through the private constructor, which adds the banner at once.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.crafting.survival.building.creative.earthminecrafti.crafting.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

class Bandoleer {

    private String mAdsID;
    private Activity _activity;
    /**
     * Position code read by setGravity: 1 top-left, 3 top-right, 4 bottom-left, 5 bottom-center, 6
     * bottom-right; 2 and any other value give top-center.
     */
    private int gravityPosition = 2;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    /**
     * When true, displayUnityInterstitial returns without showing; pause and destroy set it and
     * only resume clears it.
     */
    private boolean isPaused = false;
    private final String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * Stays null until the listener reports a ready video zone; showInter passes it to isReady as
     * it stands.
     */
    private String interstitialPlacementId;
    /**
     * The banner that TopShowNowCen added last; destroy removes it from the window manager when it
     * belongs to this instance's activity.
     */
    private static AdView bannerView;

    /**
     * Interstitial path: leaves context null, so only the Unity Ads methods use this instance.
     */
    Bandoleer(Activity activity) {
        this._activity = activity;
        Handler mUIHandler = new Handler();
        init();
    }

    /**
     * Banner path, reached only through TopShowNowCen; it leaves _activity null and only builds
     * the banner window.
     */
    private Bandoleer(Context context, int mGrav, String mAdsID){
        this.context = context;
        this.gravityPosition = mGrav;
        this.mAdsID = mAdsID;
        initView();
    }

    private void init() {
        initUnityInterstitial();
    }

    /**
     * Before any onUnityAdsReady call the placement ID is null, so isReady is false and the call
     * re-initializes Unity Ads rather than showing anything.
     */
    void showInter() {
        if (UnityAds.isReady(interstitialPlacementId)) {
            displayUnityInterstitial();
        } else {
            retryUnityInterstitial();
        }
    }

    private void retryUnityInterstitial() {
        // Every retry registers a fresh listener instead of reusing the first one.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.setListener(listener);
        UnityAds.initialize(_activity, gameId, listener, false);
    }

    private void showNativeUnityInterstitial(){
        UnityAds.show(_activity, interstitialPlacementId);
    }

    private void initUnityInterstitial(){
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.setListener(listener);
        UnityAds.initialize(_activity, gameId, listener, false);
    }

    private void setUnityInterstitialInvoke(){

    }

    /**
     * Pause is checked first, then connectivity, then readiness again, because the ad can stop
     * being ready between showInter's check and this point.
     */
    private void displayUnityInterstitial(){
        if(!isPaused) {
            if (isOnline()){
                setUnityInterstitialInvoke();
                if (UnityAds.isReady(interstitialPlacementId)) {
                    showNativeUnityInterstitial();
                } else {
                    setUnityInterstitialInvoke();
                }
            }
        }
    }

    /**
     * A network that is still connecting counts as online; no active network gives false.
     */
    private boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) this._activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    private class UnityAdsListener implements IUnityAdsListener {

            public void onUnityAdsReady(final String zoneId) {
                DeviceLog.debug("onUnityAdsReady: " + zoneId);
                // The field write is posted to the UI thread instead of running on the thread that
                // delivers the callback.
                Utilities.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the three non-rewarded zone names set the placement; rewarded and
                        // unknown zones are ignored, so a setup with only rewarded zones never
                        // becomes showable.
                        switch (zoneId) {
                            case "video":
                            case "defaultZone":
                            case "defaultVideoAndPictureZone":
                                interstitialPlacementId = zoneId;
                                break;
                            case "rewardedVideo":
                            case "rewardedVideoZone":
                            case "incentivizedZone":
                            default:
                                break;
                        }
                    }
                });
            }

            public void onUnityAdsStart(String zoneId) {
                DeviceLog.debug("onUnityAdsStart: " + zoneId);
                setUnityInterstitialInvoke();
            }

            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
                setUnityInterstitialInvoke();
            }

            /**
             * Errors are only logged and the placement ID is left unchanged, so the next showInter
             * re-initializes if nothing is ready.
             */
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            }
        }

    /**
     * Sets the pause flag and removes this activity's banner window; Unity Ads stays initialized
     * and its listener stays registered.
     */
    void destroy() {
        isPaused = true;
        if (bannerView != null && bannerView.getContext() == _activity) {
            ((WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE)).removeView(bannerView);
            bannerView = null;
        }
    }

    void pause() {
        isPaused = true;
    }

    void resume() {
        isPaused = false;
    }

    /**
     * The new instance is not kept; its constructor adds the banner immediately, with the ad unit
     * ID from a string resource and position 2, which gives top-center. destroy removes it.
     */
    static void TopShowNowCen(final Context ctx) {
        new Bandoleer(ctx, 2, ctx.getResources().getString(R.string.usuleadm));
    }

    // Adds a banner ad as a floating window at the chosen screen position
    private void initView(){
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setGravity();
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NO_LIMITS lets the window extend past the screen edges, and NOT_FOCUSABLE keeps key
        // input going to the game window beneath.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        AdView adView = new AdView(this.context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(mAdsID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        wm.addView(adView, this.layoutParams);
        bannerView = adView;
    }

    private void setGravity(){
        if (this.gravityPosition == 1) {
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            if (this.gravityPosition == 3) {
                this.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            } else {
                if (this.gravityPosition == 4) {
                    this.layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                } else {
                    if (this.gravityPosition == 5) {
                        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    } else {
                        if (this.gravityPosition == 6) {
                            this.layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        } else {
                            this.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        }
                    }
                }
            }
        }
    }
}
