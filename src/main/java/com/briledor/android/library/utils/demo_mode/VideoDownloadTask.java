/*
 * Downloads one video over HTTP with OkHttp into a given file on a background thread, shows
 * percentage progress in a progress dialog, and then tells the demo-mode listeners the outcome.
 * Callers set the dialog, context, listeners and start flag through the setters before executing
 * with a single (URL, target file) pair. doInBackground writes the file and returns a Result.
 * onPostExecute runs on the main thread, picks the not-found, success or error callbacks, and then
 * drops every reference it was given.
 */
package com.briledor.android.library.utils.demo_mode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.briledor.android.library.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Task to download the video from the url given.
 */
@SuppressLint("StaticFieldLeak")
class VideoDownloadTask extends AsyncTask<Pair<String, File>, Integer, VideoDownloadTask.Result> {

	private static final String TAG = VideoDownloadTask.class.getName();

	/**
	 * Each Result value is a single shared constant, so setVideo stores the file on that constant
	 * and returns it; another task may store its own file there before onPostExecute runs, so
	 * onPostExecute reads this task's videoFile instead.
	 */
	enum Result {
		SUCCESS,
		FAIL,
		NOT_FOUND;

		File videoFile;

		Result setVideo(File videoFile) {
			this.videoFile = videoFile;
			return this;
		}
	}

	private DemoModeManager.DemoModeManagerListener demoModeManagerListener = null;
	private ProgressDialog progressDialog = null;
	private boolean startVideoAtEnd = false;
	private VideoDownloadTaskListener videoDownloadTaskListener = null;
	private Context context = null;
	private File videoFile = null;

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public void setDemoModeManagerListener(DemoModeManager.DemoModeManagerListener demoModeManagerListener) {
		this.demoModeManagerListener = demoModeManagerListener;
	}

	public void setStartVideoAtEnd(boolean startVideoAtEnd) {
		this.startVideoAtEnd = startVideoAtEnd;
	}

	public void setVideoDownloadTaskListener(VideoDownloadTaskListener videoDownloadTaskListener) {
		this.videoDownloadTaskListener = videoDownloadTaskListener;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected Result doInBackground(Pair<String, File>... params) {
		// Only the first pair is used; any further pairs are ignored.
		Pair<String, File> urlPair = params[0];
		videoFile = urlPair.second;

		// These checks return FAIL before any network call: an empty URL, a missing target, or a
		// parent directory that is absent or not writable.
		if ((       TextUtils.isEmpty(urlPair.first)
				|| (urlPair.second == null)
				|| (urlPair.second.getParentFile()  == null)
				|| (!urlPair.second.getParentFile().canWrite()))) return Result.FAIL;

		// On supprime le cache précédent.
		if (urlPair.second.exists()) urlPair.second.delete();

		OkHttpClient client = new OkHttpClient();
		Call call = client.newCall(new Request.Builder().url(urlPair.first).get().build());

		// The response is closed on every path, so a 404 or other status releases its connection.
		try (Response response = call.execute()) {
			if (response.code() == 200) {
				InputStream in = null;
				FileOutputStream out = null;
				try {
					in = response.body().byteStream();
					// Opening the stream creates the file or truncates it, so each attempt starts
					// from zero bytes.
					out = new FileOutputStream(urlPair.second);

					byte[] buff = new byte[4096];
					long totalConsumed = 0;
					long totalSize = response.body().contentLength();
					int nbConsumed;
					// Shows 0% before the first chunk arrives, so the dialog gets a percentage
					// even when the length is unknown.
					publishProgress(0);
					while ((nbConsumed = in.read(buff)) >= 0) {
						totalConsumed += nbConsumed;
						// Multiplying by 100L keeps the arithmetic in long. Example: 4096 bytes of
						// 10000 gives 100 * 4096 / 10000 = 40%. An unknown length (-1) shows no progress.
						if (totalSize > 0) publishProgress((int) (100L * totalConsumed / totalSize));
						out.write(buff, 0, nbConsumed);

						// The loop stops as soon as the advertised length has arrived. Example: a
						// length of 10000 read as 4096, 4096 and 1808 bytes reaches 10000 on the
						// third read and returns SUCCESS.
						if (totalSize >= 0 && totalConsumed >= totalSize) return Result.SUCCESS.setVideo(urlPair.second);
					}

					// Au cas où: the stream ended before the advertised length. With an unknown
					// length (-1, as in a chunked response) the end of stream completes the file.
					if (totalSize >= 0) urlPair.second.delete();
					return Result.SUCCESS.setVideo(urlPair.second);

				} catch (IOException e) {
					// A failed read or write removes the partial file and falls through to FAIL
					// below.
					Timber.e(e, "doInBackground: ");
					urlPair.second.delete();
				} finally {
					// An IOException thrown while closing escapes this try and is caught by the
					// outer catch, which deletes the file.
					if (in != null) in.close();
					if (out != null) out.close();
				}

			} else if (response.code() == 404) {
				urlPair.second.delete();
				return Result.NOT_FOUND;

			} else {
				// Any status other than 200 or 404 removes the file and ends in FAIL.
				urlPair.second.delete();
			}

		} catch (IOException e) {
			Timber.e(e, "doInBackground: ");
			urlPair.second.delete();
		}

		return Result.FAIL.setVideo(urlPair.second);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		try {
			progressDialog.setMessage(context.getString(R.string.demo_mode_main_message) + " " + values[0] + "%");
		} catch (Exception e) {
			Timber.d("VideoDownloadTask onProgressUpdate: %s", e);
		}
	}

	@Override
	protected void onPostExecute(VideoDownloadTask.Result result) {
		if (result != null) {
			if (result == Result.NOT_FOUND) {
				videoDownloadTaskListener.onVideoNotFound(result.videoFile, demoModeManagerListener, startVideoAtEnd);

			} else if (!isCancelled() && (result == Result.SUCCESS) && (videoFile != null) && videoFile.exists()) {
				if (progressDialog != null) {
					try {
						progressDialog.cancel();
					} catch (Exception e) {
						Timber.e("VideoDownloadTask onPostExecute: %s", e);
					}
				}

				// The manager is told the demo can start only when the video is not meant to start
				// at the end.
				if ((demoModeManagerListener != null) && (!startVideoAtEnd)) demoModeManagerListener.onDemoModeCanBeStarted(videoFile);
				if (videoDownloadTaskListener != null) videoDownloadTaskListener.onVideoDownloaded(videoFile, startVideoAtEnd);

			} else {
				if ((progressDialog != null) && (!isCancelled())) {
					try {
						progressDialog.setMessage(context.getString(R.string.demo_mode_error_message));
					} catch (Exception e) {
						Timber.e("VideoDownloadTask onPostExecute: %s", e);
					}
				}
				if (demoModeManagerListener != null) demoModeManagerListener.onDemoModeFailedToLoad();
			}
		}

		// Clearing these once the task finishes means it keeps no hold on the context, dialog or
		// listeners.
		progressDialog        = null;
		demoModeManagerListener   = null;
		videoDownloadTaskListener = null;
		context              = null;
	}

	@Override
	protected void onCancelled() {
		if (demoModeManagerListener != null) demoModeManagerListener.onDemoModeFailedToLoad();
	}

	interface VideoDownloadTaskListener {
		void onVideoDownloaded(File videoFile, boolean startAtEnd);
		void onVideoNotFound(File videoFile, DemoModeManager.DemoModeManagerListener demoModeManagerListener, boolean startAtEnd);
	}
}
