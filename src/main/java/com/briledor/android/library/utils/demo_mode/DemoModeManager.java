/*
 * Shows a demo video for the current locale, stored in the activity's external cache. A shared
 * singleton keeps the last activity given to i(). Each start call either plays a cached file,
 * downloads one through VideoDownloadTask behind a cancellable progress dialog, or shows a
 * no-network dialog and reports failure to the listener. The task reports back through
 * onVideoDownloaded, or through onVideoNotFound, which retries with English. i() must have been
 * given a non-null activity before any start, dialog or path method runs.
 */
package com.briledor.android.library.utils.demo_mode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.WindowManager;

import com.briledor.android.library.R;
import com.briledor.android.library.ui.VideoViewActivity;
import com.briledor.android.library.utils.DeviceUtils;
import com.briledor.android.library.utils.ConnectionUtils;

import java.io.File;
import java.util.Locale;

public class DemoModeManager implements VideoDownloadTask.VideoDownloadTaskListener, DialogInterface.OnClickListener {
    private static final String TAG = DemoModeManager.class.getName();
    private static final String VIDEO_SERVER_URL = "http://videos.example/documents/";
    private static final String PRE_VIDEO_NAME_PHONE = "briledor-phone-demo-";
    private static final String PRE_VIDEO_NAME_TABLET = "briledor-tablet-demo-";
    private static final String POST_VIDEO_NAME = ".mp4";
    /**
     * 7×24×60×60×1000 gives 604,800,000 ms, which fits in an int before it widens to long.
     */
    private static final long ONE_WEEK_IN_MILIS = 7 * 24 * 60 * 60 * 1000;
    /**
     * 5×60×1000 gives 300,000 ms.
     */
    public static final long DEFAULT_LAUNCH_DELAY = 5 * 60 * 1000; // 5 minutes
    private static final DemoModeManager demoModeManager = new DemoModeManager();
    /**
     * Built during class initialisation through the singleton, so the Handler binds to the Looper
     * of the thread that first loads this class.
     */
    private final DelayHandler delayHandler = new DelayHandler();
    /**
     * Every dialog, file path and launch uses this activity.
     */
    private Activity activity;
    private VideoDownloadTask videoDownloadTask = null;
    private ProgressDialog progressDialog = null;
    /**
     * Lets launchDemoMode start the video activity only once; it stays true until
     * setVideoPlaying(false) is called.
     */
    private boolean videoPlaying = false;

    public interface DemoModeManagerListener {
        void onDemoModeCanBeStarted(File videoPath);
        void onDemoModeFailedToLoad();
    }

    private DemoModeManager() {}

    /**
     * Retrieve the singleton DemoModeManager instance
     * Set parent activity.
     */
    public static DemoModeManager i(Activity activity) {
        // A null argument keeps the previous activity. DelayHandler relies on this when it calls
        // i(null).
        if(activity != null) demoModeManager.activity = activity;
        return demoModeManager;
    }

    public void activateAndStart(DemoModeManagerListener demoModeManagerListener, Locale locale, boolean forceDownload) {
        // Both public immediate overloads always ask to play the video once it is available.
        internalActivateAndStart(demoModeManagerListener, true, locale, forceDownload);
    }

    public void activateAndStart(DemoModeManagerListener demoModeManagerListener, boolean forceDownload) {
        internalActivateAndStart(demoModeManagerListener, true, Locale.getDefault(), forceDownload);
    }

    /**
     * Removing the pending message first means repeated calls restart the countdown instead of
     * stacking starts. The listener given here replaces any earlier one.
     */
    public void activateAndStart(DemoModeManagerListener demoModeManagerListener, long delay) {
        delayHandler.setDemoModeManagerListener(demoModeManagerListener);
        delayHandler.removeMessages(0);
        delayHandler.sendEmptyMessageDelayed(0, delay);
    }

    private void internalActivateAndStart(DemoModeManagerListener demoModeManagerListener, boolean startVideoAtEnd, Locale locale, boolean forceDownload) {
        File videoPathForLocale = new File(getVideoPathNameForLocale(locale));
        File videoPathForEnglish = new File(getVideoPathNameForLocale(Locale.ENGLISH));

        // Without forcing, an existing locale or English file plays at once, so a download happens
        // only when forced or when both files are missing.
        if ((!videoPathForLocale.exists() && !videoPathForEnglish.exists()) || forceDownload) {
            // Even a forced call reuses a locale file modified less than a week ago; for example,
            // one that is 3 days old plays without a download.
            if(videoPathForLocale.exists() && System.currentTimeMillis() - videoPathForLocale.lastModified() < ONE_WEEK_IN_MILIS) {
                launchDemoMode(videoPathForLocale);
            } else if(ConnectionUtils.isConnected(activity)) {
                ProgressDialog dialog = showProgressDialog();
                videoDownloadTask = new VideoDownloadTask();
                videoDownloadTask.setProgressDialog(dialog);
                videoDownloadTask.setDemoModeManagerListener(demoModeManagerListener);
                videoDownloadTask.setStartVideoAtEnd(startVideoAtEnd);
                videoDownloadTask.setVideoDownloadTaskListener(this);
                videoDownloadTask.setContext(activity);
                // Downloads into the locale file's path. The result comes back through
                // onVideoDownloaded or onVideoNotFound.
                videoDownloadTask.execute(new Pair(getUrlForLocale(locale), videoPathForLocale));
            } else {
                showNoNetworkDialog();
                if(demoModeManagerListener != null) demoModeManagerListener.onDemoModeFailedToLoad();
            }
        } else if (startVideoAtEnd) {
            // Prefers the locale file and falls back to English. When startVideoAtEnd is false,
            // nothing happens here.
            launchDemoMode(videoPathForLocale.exists() ? videoPathForLocale : videoPathForEnglish);
        }
    }

    private String getUrlForLocale(Locale locale) {
        return VIDEO_SERVER_URL + getVideoNameForLocale(locale);
    }

    private String getVideoNameForLocale(Locale locale) {
        // For language fr on a phone, this gives PRE_VIDEO_NAME_PHONE + "fr" + POST_VIDEO_NAME.
        return DeviceUtils.Companion.isTablet(activity) ? PRE_VIDEO_NAME_TABLET + locale.getLanguage().toLowerCase() + POST_VIDEO_NAME : PRE_VIDEO_NAME_PHONE + locale.getLanguage().toLowerCase() + POST_VIDEO_NAME;
    }

    private String getVideoPathNameForLocale(Locale locale) {
        return activity.getExternalCacheDir() + "/" + getVideoNameForLocale(locale);
    }

    private void launchDemoMode(File videoPathName) {
        // Closes any open progress dialog, whether the video came from a download or was already
        // cached.
        if (progressDialog != null) progressDialog.dismiss();
        if(!videoPlaying) {
            setVideoPlaying(true);
            Intent intent = new Intent(activity, VideoViewActivity.class);
            intent.putExtra("videoPath", videoPathName.getAbsolutePath());
            activity.startActivity(intent);
        }
    }

    private ProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Replaces any earlier dialog, so the field always holds the newest one. Its cancel button
        // calls this class's onClick.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.demo_mode_main_message));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activity.getString(R.string.common_cancel), this);
        progressDialog.show();

        return progressDialog;
    }

    @Override
    public void onVideoDownloaded(File videoPathName, boolean startVideoAtEnd) {
        if (startVideoAtEnd) launchDemoMode(videoPathName);
    }

    @Override
    public void onVideoNotFound(File videoPathName, DemoModeManagerListener demoModeManagerListener, boolean startVideoAtEnd) {
        // Retries without forcing, using the English file path and English URL.
        internalActivateAndStart(demoModeManagerListener, startVideoAtEnd, Locale.ENGLISH, false);
    }

    /**
     * Drops only a pending delayed start; it does not stop a download already running.
     */
    public void clearDelayedActivation() { delayHandler.removeMessages(0); }

    public static void disableScreenOffOnActivity(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Adds only the keep-screen-on flag and leaves the window's other flags as they are.
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(lp);
    }

    public static void reEnableScreenOffOnActivity(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clears only the keep-screen-on flag.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(lp);
    }

    public void showNoNetworkDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.demo_mode_title));
        alertDialog.setMessage(activity.getString(R.string.demo_mode_no_network_warning));
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs from the progress dialog's cancel button and interrupts the current download task,
        // if there is one.
        if (videoDownloadTask != null) {
            videoDownloadTask.cancel(true);
        }
    }

    /**
     * Must be set back to false before a later launch can start the video activity again.
     */
    public void setVideoPlaying(boolean videoState) {
        this.videoPlaying = videoState;
    }

    /**
     * Static, so it holds no reference to the manager; it reaches the manager through i(null).
     */
    private static class DelayHandler extends Handler {
        private DemoModeManagerListener demoModeManagerListener;

        private void setDemoModeManagerListener(DemoModeManagerListener demoModeManagerListener) { this.demoModeManagerListener = demoModeManagerListener; }

        /**
         * Overrides dispatchMessage, so any message sent to this handler starts an unforced
         * activation in the default locale with the stored listener.
         */
        public void dispatchMessage(Message msg) {
            DemoModeManager.i(null).activateAndStart(demoModeManagerListener, false);
        }
    }
}
