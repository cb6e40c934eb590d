/*
 * Gives the app's tabbed activities shared behavior: fonts loaded once into static fields, a
 * bottom bar whose buttons map to tab indices, and navigation between tabs. bottomButtonClick
 * turns a button id into an index. switchTab ignores the current tab, and for any other index it
 * navigates up, starts an activity or opens a store page. Subclasses supply getCurrentTab so the
 * open tab is never reopened.
 */
package info.solretor.downloadvideopro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import info.solretor.downloadvideopro.utils.AppUtils;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Static, so every activity reuses the fonts loaded by the first onCreate.
     */
    public static Typeface boldTypeface = null;
    public static Typeface italicTypeface = null;
    public static int selectedTab = 0;
    /**
     * Set in onCreate only during the same first run that loads the fonts.
     */
    protected static String storagePath = null;
    public SharedPreferences preferences = null;

    /**
     * Non-text views are ignored, so the ids passed by applyFonts may point to any view type.
     */
    public static void applyTypeface(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(boldTypeface);
        }
    }

    public static void applyTypefaceSimpleItalic(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(italicTypeface);
        }
    }

    /**
     * The preferences are opened lazily and cached per activity instance.
     */
    private SharedPreferences getAppPreferences() {
        if (this.preferences == null) {
            this.preferences = getSharedPreferences("com.t.t.ttf", Context.MODE_PRIVATE);
        }
        return this.preferences;
    }

    /**
     * When the parent must start in a new task, the whole parent stack is rebuilt. Otherwise
     * CLEAR_TOP pops the activities above an existing parent instead of stacking a second copy.
     */
    private void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    public abstract int getCurrentTab();

    /**
     * Tab 0 goes up to the parent, 1 opens Download, 2 opens an external store page, 3 opens
     * History, and any other value does nothing. For tabs 1 and 3, CLEAR_TOP is set only when
     * leaving a tab other than 0. From another tab, an instance already in the task is brought
     * forward and the activities above it are cleared.
     */
    public void switchTab(int index) {
        if (getCurrentTab() != index) {
            Intent i;
            switch (index) {
                case 0:
                    navigateUp();
                    return;
                case 1:
                    i = new Intent(this, Download.class);
                    if (getCurrentTab() != 0) {
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(i);
                    return;
                case 2:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.allvideos.downloader")));
                    return;
                case 3:
                    i = new Intent(this, History.class);
                    if (getCurrentTab() != 0) {
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(i);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Applies the bold font to each bottom-bar button, so it must run after the layout holding
     * those ids is set.
     */
    public void applyFonts() {
        applyTypeface(findViewById(R.id.browseButton));
        applyTypeface(findViewById(R.id.downloadButton));
        applyTypeface(findViewById(R.id.fileButton));
        applyTypeface(findViewById(R.id.settingsButtton));
    }

    /**
     * Maps Download to 1, Files to 3, Browse to 0 and Settings to 2, the indices switchTab
     * expects.
     */
    public void bottomButtonClick(View v) {
        switch (v.getId()) {
            case R.id.downloadButton:
                switchTab(1);
                return;
            case R.id.fileButton:
                switchTab(3);
                return;
            case R.id.browseButton:
                switchTab(0);
                return;
            case R.id.settingsButtton:
                switchTab(2);
                return;
            default:
                return;
        }
    }

    /**
     * Increments a stored click counter under the key "td", starting from 0 when the key is
     * absent. commit writes synchronously.
     */
    protected void onDownloadItemClicked() {
        getAppPreferences().edit().putInt("td", getAppPreferences().getInt("td", 0) + 1).commit();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the fonts are static, this block runs once per process. The first activity loads
        // both font files, and later activities skip the block, so storagePath is also set only
        // once.
        if (boldTypeface == null || italicTypeface == null) {
            boldTypeface = Typeface.createFromAsset(getAssets(), "Caviar_Dreams_Bold.ttf");
            italicTypeface = Typeface.createFromAsset(getAssets(), "CaviarDreams_Italic.ttf");
            getAppPreferences();
            storagePath = AppConfig.getStoragePath(this);
        }
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
