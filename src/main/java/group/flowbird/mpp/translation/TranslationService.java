/*
 * Refreshes the backend translations in the background and reports progress to a ResultReceiver
 * passed as the "receiver" extra. onCreate sets baseUrl and, on API 26 and later, runs the service
 * in the foreground. onHandleIntent checks the stored hash with the server through
 * isTranslationUpdateNeeded. If an update is needed, downloadTranslations fetches a zip into the
 * files dir, unzips it into "extracted" and parses each folder's strings.xml into
 * language-prefixed Translation objects. The results then replace everything in
 * SharedPreferencesManager's locale prefs. The checksum field carries the X-Checksum header from
 * the download to onHandleIntent, which stores it as the next hash.
 */
package group.flowbird.mpp.translation;

import androidx.core.app.ServiceCompat;

import keyutils.ColorKeyUtils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import group.flowbird.mpp.BuildConfig;
import group.flowbird.mpp.R;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class TranslationService extends IntentService {
	/**
	 * RUNNING is sent once at the start and FINISHED at the end. ERROR is sent when
	 * downloadTranslations throws, and FINISHED still follows it.
	 */
	public static final int STATUS_RUNNING = 0;
	public static final int STATUS_FINISHED = 1;
	public static final int STATUS_ERROR = 2;

	/**
	 * Computed once at class load, and both paths carry the same brand query parameter, which
	 * comes from the application id.
	 */
	public static final String androidTranslatePath;
	public static final String checkUpdatePath;

	static {
		String brandParam = Intrinsics.stringPlus("brand=",
				UiParamsInitializer.AppTargetType.initWithApplicationId(BuildConfig.APPLICATION_ID).toString());
		androidTranslatePath = "/translate" + "/android?" + brandParam;
		checkUpdatePath = "/translate" + "/checkupdate?" + brandParam;
	}

	/**
	 * Set in onCreate, which runs before onHandleIntent builds any URL from it.
	 */
	public String baseUrl;
	public String checksum;

	public TranslationService() {
		super("TranslationService");
	}

	public TranslationService(String name) {
		super(name);
	}

	@Override
	public void onHandleIntent(Intent workIntent) {
		BkLog.d("TranslationService", "onHandleIntent" + (workIntent == null ? " intent is null" : ""));
		String translationsHash = null;
		boolean translationUpdateNeeded = true;

		// A null intent returns before anything is sent to a receiver.
		if (workIntent == null) {
			return;
		}
		// The caller must supply this extra: send is called on it with no null check.
		ResultReceiver receiver = workIntent.getParcelableExtra("receiver");
		//Started
		receiver.send(STATUS_RUNNING, Bundle.EMPTY);

		SharedPreferences prefs = this.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);

		// If the key is absent, the hash stays null and an update is forced. If it is present but
		// empty, the server check is skipped and an update is also forced.
		if (prefs != null && prefs.contains("com.parkeon-mpp.androidapp.preferences_translations_hash")) {
			translationsHash = prefs.getString("com.parkeon-mpp.androidapp.preferences_translations_hash", "");
		}

		if (translationsHash != null) {
			if (!translationsHash.isEmpty()) {
				try {
					translationUpdateNeeded = isTranslationUpdateNeeded(translationsHash);
				} catch (IOException e) {
					e.printStackTrace();
					// A failed check counts as up to date, so the current translations stay and
					// FINISHED is sent.
					translationUpdateNeeded = false;
				}
			}
		}

		if (translationUpdateNeeded) {
			List<Translation> newTranslations = new ArrayList<>();
			try {
				newTranslations = downloadTranslations();
			} catch (IOException e) {
				BkLog.e("TranslationService", "Unable to get new translations " + e.getMessage());
				receiver.send(STATUS_ERROR, Bundle.EMPTY);
			}

			// An empty list (download failure, a non-200 reply, or an archive with no folders)
			// leaves both the stored translations and the stored hash untouched.
			if (!newTranslations.isEmpty()) {
				// This is a no-op if the app already created the manager. It covers the case where
				// the service runs first.
				SharedPreferencesManager.initializeInstance(this.getApplicationContext());
				SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
				BkLog.d("SharedPreferencesManager", "saveTranslations");
				if (newTranslations.size() > 0) {
					// The commit clears the prefs synchronously before the new editor starts. Keys
					// for languages missing from the new archive therefore do not linger. The new
					// values are written with apply, which is asynchronous.
					preferencesManager.mLocalePrefs.edit().clear().commit();
					SharedPreferences.Editor translationsEditor = preferencesManager.mLocalePrefs.edit();
					for (Translation translation : newTranslations) {
						translationsEditor.putString(translation.getName(), translation.getTranslation());
					}
					translationsEditor.apply();
				}

				// If the header was missing, the old hash stays, so the next run sends that hash
				// to the server again.
				if (checksum != null) {
					BkLog.d("TranslationService", "saveHash");
					SharedPreferences.Editor editor = this.getSharedPreferences("com.parkeon-mpp.androidapp.preferences",
							Context.MODE_PRIVATE).edit();
					editor.putString("com.parkeon-mpp.androidapp.preferences_translations_hash", checksum);
					editor.apply();
				}
			}
			receiver.send(STATUS_FINISHED, Bundle.EMPTY);
		} else {
			//Already up to date, do nothing
			receiver.send(STATUS_FINISHED, Bundle.EMPTY);
		}
	}

	/**
	 * Returns true unless the server answers 200 with a JSON boolean isValid set to true. For
	 * example, {"isValid":true} gives false. A non-200 reply, or a missing or non-boolean isValid,
	 * gives true.
	 */
	public final boolean isTranslationUpdateNeeded(final String translationHash) throws IOException {

		boolean translationHashValid = false;
		URL url = new URL(baseUrl + checkUpdatePath + "&type=" + "android" + "&hash=" + translationHash);
		Log.d("TranslationService", url.toString());
		HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

		if (conn.getResponseCode() == 200) {
			JsonNode node = new ObjectMapper().readTree(conn.getInputStream()).get("isValid");

			if (node != null && node.isBoolean()) {
				translationHashValid = node.asBoolean();
			}
		}

		BkLog.d("TranslationService", "stored translation hash is " + (translationHashValid ? "valid" : "not valid"));
		return !translationHashValid;
	}

	/**
	 * Copy source to destination file.
	 *
	 * @param source the source {@link File}
	 * @param dest the destination string path
	 */
	public static void copyFile(File source, String dest) throws IOException {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(source);
			// FileOutputStream truncates any existing file, so the copy replaces the old content.
			new File(dest).createNewFile();
			out = new FileOutputStream(dest);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	/**
	 * Extracts every entry under targetDirectory. An entry that resolves outside it aborts the
	 * whole run, and files already written stay in place.
	 */
	public static void unzip(File zipFilePath, File targetDirectory) throws IOException {
		BkLog.d("TranslationService", "unzip, file = " + zipFilePath + " targetDirectory = " + targetDirectory);

		try (
				ZipInputStream zis = new ZipInputStream(
						new BufferedInputStream(new FileInputStream(zipFilePath)))) {
			ZipEntry ze;
			int count;
			byte[] buffer = new byte[4096];
			// Maps each written entry name to its output path, so the fallback below can tell
			// which strings.xml files arrived.
			HashMap<String, String> hashMap = new HashMap<String, String>();
			while ((ze = zis.getNextEntry()) != null) {
				File file = new File(targetDirectory, ze.getName());
				File dir = ze.isDirectory() ? file : file.getParentFile();

				String canonicalPath = targetDirectory.getCanonicalPath();
				String targetCanonicalFilePath = file.getCanonicalPath();

				// The separator suffix makes "../x" fail, and it also rejects an entry resolving
				// to the target directory itself. The SecurityException is unchecked, so the
				// IOException handlers here and in callers do not catch it.
				if (!targetCanonicalFilePath.startsWith(canonicalPath + File.separator)) {
					String msg = "Failed to unzip translations. Not passed zip-slip Vulnerability check for target path " + file.getName();
					Log.w("TranslationService", msg);
					throw new SecurityException(msg);
				}

				// isDirectory is tested first because mkdirs returns false for a directory that
				// already exists.
				if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
					throw new FileNotFoundException("Failed to ensure directory: " +
							dir.getAbsolutePath());
				}
				if (ze.isDirectory())
					continue;
				try (FileOutputStream fout = new FileOutputStream(file)) {
					// read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while ((count = zis.read(buffer)) != -1)
						fout.write(buffer, 0, count);
				}
				// Keys are the raw entry names, so the lookup below matches only archives that
				// store the exact paths "values/strings.xml" and "values-en-rUS/strings.xml".
				hashMap.put(ze.getName(), targetDirectory + "/" + ze.getName());
			}

			// Without a default "values" folder, the en-rUS strings are copied there
			if (!hashMap.containsKey("values/strings.xml") && hashMap.containsKey("values-en-rUS/strings.xml")) {
				new File(targetDirectory + "/values").mkdirs();
				File source = new File(hashMap.get("values-en-rUS/strings.xml"));
				if (source.exists()) {
					copyFile(source, targetDirectory + "/values/strings.xml");
				}
			}
		}
	}

	/**
	 * Always returns a list, which is empty on a 408, a non-200 reply or any download error,
	 * because the catch below swallows those. Only the extraction and parsing stage can throw.
	 */
	public final ArrayList downloadTranslations() throws IOException {

		ArrayList translations = new ArrayList();

		String urlString = baseUrl + androidTranslatePath;
		BkLog.d("TranslationService", "downloadTranslationArchive, " + urlString);
		String archiveName = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			// Only the connect timeout (5 s) is set here.
			conn.setConnectTimeout(5000);
			int responseCode = conn.getResponseCode();
			// A 408 reply just disconnects, leaving archiveName null.
			if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
				conn.disconnect();
			} else if (responseCode == HttpURLConnection.HTTP_OK) {
				// opens input stream from the HTTP connection
				inputStream = conn.getInputStream();

				String disposition = conn.getHeaderField("Content-Disposition");
				String fileName;

				if (disposition != null && disposition.contains("=")) {
					// "attachment; filename=brand.zip" gives "brand.zip". Only the text between
					// the first and second "=" is used, and any quotes are kept.
					fileName = disposition.split("=")[1];
				} else {
					fileName = "brand_translations.zip";
				}
				// Read before the body. It is stored only if the translations that follow turn out
				// non-empty.
				checksum = conn.getHeaderField("X-Checksum");

				String saveFilePath = getFilesDir() + "/" + fileName;
				String filesDirPath = getFilesDir().getCanonicalPath();
				// A name such as "../x.zip" falls outside the files dir and is rejected. The throw
				// is caught below, so the method returns an empty list.
				if (!new File(saveFilePath).getCanonicalPath().startsWith(filesDirPath + File.separator)) {
					conn.disconnect();
					throw new IOException("Invalid translation archive name: " + fileName);
				}

				// opens an output stream to save into file
				outputStream = new FileOutputStream(saveFilePath);

				int bytesRead;
				byte[] buffer = new byte[4096];
				while ((bytesRead = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, bytesRead);
				}
				outputStream.flush();
				conn.disconnect();
				BkLog.d("TranslationService", "downloadTranslationArchive, success");
				// the archive is only extracted once it has been fully downloaded
				archiveName = fileName;
			} else {
				BufferedReader in = null;
				try {
					StringBuilder errorResponse = new StringBuilder();
					String responseMessage = conn.getResponseMessage();
					if (!TextUtils.isEmpty(responseMessage)) {
						errorResponse.append(responseMessage).append("\n");
					}

					in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

					String line;
					// Logging stops at the first empty line or at the end of the stream. Any
					// failure while reading is ignored.
					while (!TextUtils.isEmpty((line = in.readLine()))) {
						errorResponse.append(line).append("\n");
					}

					Log.e("TranslationService", errorResponse.toString());
				} catch (Exception e) {
					//do nothing
				} finally {
					if (in != null) {
						in.close();
					}
					conn.disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed separately, and close failures are ignored so one cannot stop
			// the other.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					// do nothing
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}

		if (archiveName != null && !archiveName.isEmpty()) {
			File translationsArchive = new File(getFilesDir() + "/" + archiveName);
			File translationsDir = new File(getFilesDir() + "/extracted");
			unzip(translationsArchive, translationsDir);

			// Only subdirectories, meaning the language folders, are kept. File.list gives no
			// fixed order.
			String[] list = translationsDir.list(new FilenameFilter() {
				@Override
				public boolean accept(File current, String name) {
					return new File(current, name).isDirectory();
				}
			});

			if (list != null) {
				ArrayList<String> dirs = new ArrayList<>(Arrays.asList(list));

				for (String prefix : dirs) {
					// "values-en-rUS" gives "en-rUS", and the next line turns that into "enrUS".
					// "values" has no dash, so indexOf returns -1 and the whole name "values" is
					// kept.
					String folder = prefix.substring(prefix.indexOf("-") + 1);
					String resPrefix = folder.replace("-", "");
					resPrefix = ColorKeyUtils.withPrefix(resPrefix, ".");

					ArrayList<Translation> perLanguageTranslations = new ArrayList<Translation>();
					String filePath = getFilesDir() + "/extracted/" + prefix + "/strings.xml";

					File resourceFile = new File(filePath);
					// A folder without strings.xml contributes no entries.
					if (resourceFile.exists()) {
						InputStream stream = new FileInputStream(resourceFile);
						ResourcesParser parser = new ResourcesParser();
						perLanguageTranslations = (ArrayList) parser.parse(stream);
						BkLog.d("TranslationService", "Parsed " + perLanguageTranslations.size() +
								" translations from " +
								resourceFile.getPath());
					}

					for (Translation translation : perLanguageTranslations) {
						// Prefixing keeps the same key from different languages apart in the
						// single prefs file.
						translation.setName(resPrefix + translation.getName());
					}
					translations.addAll(perLanguageTranslations);
				}
			}

			try {
				translationsArchive.delete();
				translationsDir.delete();
			} catch (SecurityException e) {
				BkLog.d("TranslationService", "Unable to remove temporary files " +
						e.getMessage());
			}
		}

		return translations;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// baseUrl is read from resources once per service instance.
		baseUrl = this.getString(R.string.base_connect_1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The class name doubles as the channel id, so every start reuses the same channel.
			String CHANNEL_ID = getClass().getName();
			NotificationManager notificationManager =
					(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel mChannel =
					new NotificationChannel(CHANNEL_ID, this.getString(R.string.whoosh_parking),
							NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(mChannel);

			Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID).setSmallIcon(
					android.R.drawable.stat_sys_download)
					.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
							android.R.drawable.stat_sys_download))
					.setTicker(this.getString(R.string.translating_application))
					.setContentTitle(this.getString(R.string.translating_application))
					.setAutoCancel(true)
					.build();
			// From API 34 ServiceCompat.startForeground (type dataSync) is used. Earlier versions call
			// startForeground with notification id 1.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				ServiceCompat.startForeground(this, 1, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

			} else {
				startForeground(1, notification);
			}
		}
	}
}
