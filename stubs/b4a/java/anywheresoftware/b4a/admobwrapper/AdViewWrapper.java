// Stand-in for the ad library's full-screen (interstitial) ad: no ad service is reached; it only logs.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class InterstitialAdWrapper {
        private String adUnitId;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void Show() {
            BA.LogInfo("Full-screen ad stand-in: Show " + adUnitId);
        }
    }
}
