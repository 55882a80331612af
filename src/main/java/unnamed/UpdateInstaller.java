/*
 * Drives the app update as one observable state. check and download each run as a coroutine on
 * scope, with their network and file work moved to the IO dispatcher. Starting one cancels the
 * previous, so at most one runs at a time. install copies a verified package into a
 * PackageInstaller session and commits it, and the session's broadcast comes back through
 * onInstallResult. The lock keeps pendingSessionId, pendingConfirmation and the state consistent
 * between install, its result and the prompt in confirm.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app update: checks the feed's manifest against the installed version, downloads the
 * package into dir and verifies its SHA-256, installs it through a PackageInstaller session whose
 * result InstallResultReceiver hands to onInstallResult. Its state is what the settings row and
 * the update dialogs show.
 */
public class UpdateInstaller implements SuspendOwner {
    /** The broadcast the session reports to (InstallResultReceiver's action). */
    public static final String ACTION_INSTALL_RESULT = "dev.example.iptv.action.INSTALL_RESULT";

    public final NetworkClient client;
    public final ContextStorage context;
    public final Function0 clock;
    public final long versionCode;
    public final File dir;
    public final CoroutineScope scope;
    /**
     * Guards pendingSessionId, pendingConfirmation and the state changes made in install,
     * onInstallResult and confirm, so a session's result cannot interleave with them.
     */
    public final Object lock = new Object();
    /**
     * Starts idle. Every method here reports its progress only by replacing this value.
     */
    public final UpdateStateFlow state = new UpdateStateFlow(UpdateIdle.INSTANCE);
    /** The committed session whose result is awaited; results of any other are dropped. */
    public Integer pendingSessionId;
    /** A confirmation that came while no session waited for one, shown on the next resume. */
    public Intent pendingConfirmation;
    /**
     * Holds the coroutine of the latest check or download. start cancels it before launching the
     * next.
     */
    private Job job;

    public UpdateInstaller(NetworkClient client, ContextStorage context, Function0 clock, long versionCode, File dir, CoroutineScope scope) {
        this.client = client;
        this.context = context;
        this.clock = clock;
        this.versionCode = versionCode;
        this.dir = dir;
        this.scope = scope;
    }

    /** Checks the feed at feedUrl (the settings' update feed address). */
    public final void check(String feedUrl) {
        // Going through start means a check also cancels a download that is in progress.
        start((s, k) -> update(feedUrl, (Continuation) k));
    }

    /** Downloads and verifies the release. */
    public final void download(UpdateInfo release) {
        start((s, k) -> await(release, (Continuation) k));
    }

    /** Stops a running download; the release is offered again. */
    public final void cancel() {
        // Only a download state is rewound, to UpdateAvailable for the same release. A running
        // check is cancelled, but its state stays as it was.
        Job running = job;
        Object current = state.getValue();
        if (running != null) running.cancel(null);
        if (current instanceof UpdateDownloading) state.setValue(new UpdateAvailable(((UpdateDownloading) current).release));
    }

    /** Back to idle after a failure the user has seen. */
    public final void reset() {
        // Any state other than UpdateFailed is kept, so calling this at another time has no
        // effect.
        if (state.getValue() instanceof UpdateFailed) state.setValue(UpdateIdle.INSTANCE);
    }

    private void start(kotlin.jvm.functions.Function2 block) {
        Job running = job;
        if (running != null) running.cancel(null);
        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** The check: the manifest is read off the main thread, then compared with the installed version. */
    @Override
    public final Object update(Object feedUrl, Continuation completion) {
        UpdateContinuation frame;
        // A frame of this type with the sign bit of label set is a resumption of this call: the
        // bit is cleared and the frame is reused. Anything else gets a fresh frame that wraps
        // completion.
        if (completion instanceof UpdateContinuation && (((UpdateContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (UpdateContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UpdateContinuation(this, sf0.of(completion));
        }
        Object result;
        switch (frame.label) {
            case 0:
                // Checking is shown before the IO work starts, so the UI reflects it while the
                // call is suspended.
                state.setValue(UpdateChecking.INSTANCE);
                String url = (String) feedUrl;
                frame.label = 1;
                // If withContext suspends, the marker is passed up. The call is later re-entered
                // with label 1 and reads the manifest result from the frame.
                result = BuildersKt.withContext(Dispatchers.getIO(), (s, k) -> fetchManifest(url), frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                break;
            case 1:
                result = frame.result;
                // An exception thrown inside the IO block arrives as a failed result and is
                // rethrown here. Expected problems come back as UpdateError values instead.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the frame was resumed before this call ran from label 0.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only a strictly higher versionCode is offered. With 42 installed, a manifest of 43 gives
        // UpdateAvailable, and 42 or lower gives UpdateUpToDate.
        if (result instanceof UpdateError) state.setValue(new UpdateFailed((UpdateError) result));
        else if (((UpdateInfo) result).versionCode > versionCode) state.setValue(new UpdateAvailable((UpdateInfo) result));
        else state.setValue(UpdateUpToDate.INSTANCE);
        return Unit.INSTANCE;
    }

    /** The download: the package is written and verified off the main thread. */
    @Override
    public final Object await(Object release, Continuation completion) {
        SuspendRetryContinuation frame;
        if (completion instanceof SuspendRetryContinuation && (((SuspendRetryContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendRetryContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendRetryContinuation(this, completion);
        }
        Object result;
        switch (frame.label) {
            case 0:
                UpdateInfo info = (UpdateInfo) release;
                state.setValue(new UpdateDownloading(info, 0f));
                // Locals do not survive a suspension, so the release is stored in the frame and
                // read back from spare once the IO result arrives.
                frame.spare = info;
                frame.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (s, k) -> fetchPackage(info), frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                break;
            case 1:
                result = frame.result;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        UpdateInfo info = (UpdateInfo) frame.spare;
        state.setValue(result instanceof UpdateError ? new UpdateFailed((UpdateError) result) : new UpdateDownloaded(info, (File) result));
        return Unit.INSTANCE;
    }

    /** The manifest as UpdateInfo, its package address resolved against the feed's; else the UpdateError. */
    private Object fetchManifest(String feedUrl) {
        // A null address, or one okhttp cannot parse after trimming, is reported as a network
        // error with no cause, and no request is made.
        HttpUrl feed = feedUrl == null ? null : HttpUrl.parse(feedUrl.trim());
        if (feed == null) return new NetworkUpdateError(null);
        try (Response response = client.newCall(new Request.Builder().url(feed).build()).execute()) {
            // Any status outside 200 to 299 ends the check with that status code.
            if (!response.isSuccessful()) return new ServerUpdateError(response.code());
            JSONObject manifest = new JSONObject(response.body().string());
            // A relative url in the manifest is resolved against the feed address, so a bare file
            // name replaces the feed's last path segment. An absolute url is used as given.
            HttpUrl apk = feed.resolve(manifest.getString("url"));
            if (apk == null) return ManifestUpdateError.INSTANCE;
            // versionCode, versionName, url and sha256 are required. A missing or mistyped one
            // throws JSONException, which maps to ManifestUpdateError. notes may be absent, in
            // which case it becomes null.
            return new UpdateInfo(manifest.getLong("versionCode"), manifest.getString("versionName"), apk.toString(),
                    manifest.getString("sha256"), manifest.optString("notes", null));
        } catch (JSONException e) {
            return ManifestUpdateError.INSTANCE;
        } catch (IOException e) {
            return new NetworkUpdateError(e);
        }
    }

    /** The package in dir once its SHA-256 matches the manifest's; a mismatch deletes it. */
    private Object fetchPackage(UpdateInfo info) {
        // The file name carries the version, so version 43 is written to update-43.apk, and a
        // retry of the same version overwrites it.
        File file = new File(dir, "update-" + info.versionCode + ".apk");
        try (Response response = client.newCall(new Request.Builder().url(info.url).build()).execute()) {
            if (!response.isSuccessful()) return new ServerUpdateError(response.code());
            // This is -1 when the server sends no length, and then no progress is reported.
            long total = response.body().contentLength();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            OutputStream out;
            try {
                // Failing to create the directory or the file is a storage error, not a network
                // one. The result of mkdirs is not checked, so a missing directory shows up when
                // the stream opens.
                dir.mkdirs();
                out = new FileOutputStream(file);
            } catch (IOException e) {
                return new StorageUpdateError(e);
            }
            // Listing out as a resource ensures the file is closed before the hash is checked or
            // the file is deleted.
            try (InputStream in = response.body().byteStream(); OutputStream sink = out) {
                byte[] buffer = new byte[8192];
                long read = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // The digest sees exactly the bytes that are written, so the hash describes
                    // the file on disk.
                    digest.update(buffer, 0, n);
                    sink.write(buffer, 0, n);
                    read += n;
                    // For example, 4096 of 16384 bytes read gives progress 0.25. Requiring a
                    // positive total avoids dividing by zero or by -1.
                    if (total > 0) state.setValue(new UpdateDownloading(info, (float) read / total));
                }
            }
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, 64 characters in all. The comparison
            // ignores case and any surrounding spaces in the manifest value.
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            if (!hex.toString().equalsIgnoreCase(info.sha256.trim())) {
                file.delete();
                return ChecksumUpdateError.INSTANCE;
            }
            return file;
        } catch (IOException e) {
            // A failed transfer removes the partial file, so only a verified package stays in dir.
            file.delete();
            return new NetworkUpdateError(e);
        } catch (NoSuchAlgorithmException e) {
            return new UnexpectedUpdateError(e);
        }
    }

    /** Writes the package into a new session and commits it; the result comes to InstallResultReceiver. */
    public final void install(UpdateInfo release, File file) {
        Context app = context.context;
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        try {
            // A full install replaces the whole app with the package written into the session.
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                // The session stream is declared with the file's length and filled from offset 0.
                try (OutputStream out = session.openWrite("update.apk", 0, file.length()); InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    // fsync forces the written bytes to storage before the stream closes and the
                    // session is committed.
                    session.fsync(out);
                }
                // The state waits for the session before it is committed, so its answer finds it.
                synchronized (lock) {
                    // Any prompt parked for an earlier session is dropped. The state asks for
                    // confirmation without an intent yet, so confirm() returns until one is
                    // attached.
                    pendingSessionId = sessionId;
                    pendingConfirmation = null;
                    state.setValue(new ConfirmationRequired(release, file, null, false));
                }
                Intent result = new Intent(ACTION_INSTALL_RESULT).setPackage(app.getPackageName());
                // From Android 12 a PendingIntent must declare its mutability, and it has to be
                // mutable so the installer can add its status extras.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                // Using sessionId as the request code gives each session its own PendingIntent,
                // instead of FLAG_UPDATE_CURRENT rewriting another session's.
                session.commit(PendingIntent.getBroadcast(app, sessionId, result, flags).getIntentSender());
            }
        } catch (IOException | SecurityException e) {
            // A failure while creating, writing or committing the session ends as a storage error.
            state.setValue(new UpdateFailed(new StorageUpdateError(e)));
        }
    }

    /** A committed session's outcome: success leaves nothing to do, an abort offers the package again. */
    public final void onInstallResult(int sessionId, InstallResult result) {
        synchronized (lock) {
            // Results for any other session, or arriving when no session is waiting, are ignored.
            // The Integer is compared by value after unboxing.
            if (pendingSessionId == null || pendingSessionId != sessionId) return;
            // The id is cleared first, so a repeated result for the same session is dropped.
            pendingSessionId = null;
            Object current = state.getValue();
            if (result instanceof InstallFailed) {
                state.setValue(new UpdateFailed(new InstallUpdateError(((InstallFailed) result).reason)));
            } else if (result == InstallAborted.INSTANCE && current instanceof UpdateInstalling) {
                UpdateInstalling installing = (UpdateInstalling) current;
                state.setValue(new UpdateDownloaded(installing.release, installing.file));
            } else {
                state.setValue(UpdateIdle.INSTANCE);
            }
        }
    }

    /** Shows the installer's prompt once: a parked one is attached first (on resume). */
    public final void confirm() {
        Intent prompt;
        synchronized (lock) {
            Object current = state.getValue();
            // A parked intent is used only while the state is UpdateInstalling. It is turned into
            // a ConfirmationRequired here and consumed.
            if (pendingConfirmation != null && current instanceof UpdateInstalling) {
                UpdateInstalling installing = (UpdateInstalling) current;
                current = new ConfirmationRequired(installing.release, installing.file, pendingConfirmation, false);
                pendingConfirmation = null;
            }
            if (!(current instanceof ConfirmationRequired)) return;
            ConfirmationRequired asked = (ConfirmationRequired) current;
            // There is nothing to show without an intent, and a prompt that has already been
            // launched is not shown again.
            if (asked.intent == null || asked.launched) return;
            prompt = asked.intent;
            // The state is marked launched inside the lock, so a second confirm() racing this one
            // finds launched set and returns.
            state.setValue(ConfirmationRequired.copy(asked, null, true, 1));
        }
        // The activity is started outside the lock. The copy leaves the stored intent untouched,
        // and NEW_TASK lets the activity start from a context that is not an activity.
        context.context.startActivity(new Intent(prompt).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
