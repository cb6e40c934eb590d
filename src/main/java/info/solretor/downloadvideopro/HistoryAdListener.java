package info.solretor.downloadvideopro;

class HistoryAdListener extends com.google.android.gms.ads.a_2 {
    final History activity;

    HistoryAdListener(History parent) {
        activity = parent;
    }

    /**
     * Forwards the callback to the activity without calling super.
     */
    public void a() {
        activity.onAdCallback();
    }
}
