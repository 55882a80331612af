/*
 * Receives the package installer's result broadcast for an update session and forwards it to the
 * shared update installer; broadcasts with any other action are ignored. When the installer asks
 * for user confirmation, the confirmation intent is attached to the current ConfirmationRequired
 * state or stored as pendingConfirmation. Both paths run under the installer's lock, and only for
 * the session the installer is waiting on. Every other status is logged and turned into a success,
 * an abort or a typed failure result.
 */
package dev.melralix.iptv.data.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import dev.melralix.iptv.IptvApp;

import unnamed.Checks;
import unnamed.ConfirmationRequired;
import unnamed.InstallAborted;
import unnamed.InstallFailed;
import unnamed.InstallFailure;
import unnamed.InstallSucceeded;
import unnamed.IntentExtras;
import unnamed.Repository;
import unnamed.UpdateInstaller;
import unnamed.UpdateState;

public final class InstallResultReceiver extends BroadcastReceiver{

    @Override
    public final void onReceive(Context context, Intent intent){
        Repository container = ((IptvApp) context.getApplicationContext()).getContainer();
        // The installer is looked up before the action check, so even broadcasts that are then
        // ignored read the container.
        UpdateInstaller updateManager = (UpdateInstaller) container.updateInstaller.getValue();

        if(!Checks.areEqual(
            intent.getAction(),
            UpdateInstaller.ACTION_INSTALL_RESULT
        )) return;
        // A broadcast without a session id reads as -1 and is passed on as it is.
        int sessionId = intent.getIntExtra(
            PackageInstaller.EXTRA_SESSION_ID, -1
        );
        // A missing status defaults to STATUS_FAILURE, which maps to an OTHER failure below.
        int status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE
        );
        if(status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The installer needs the user to confirm; the confirmation intent is attached.
            Intent question;
            // From API 34 the typed extra lookup is used; older releases read the untyped
            // parcelable and accept it only if it is an Intent.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                question = (Intent) IntentExtras.getIntent(intent);
            else {
                Object extra = intent.getParcelableExtra(
                    Intent.EXTRA_INTENT
                );
                question = extra instanceof Intent ? (Intent) extra : null;
            }

            // Without a confirmation intent the user cannot be asked, so the session is reported
            // as an OTHER failure.
            if(question ==null)
                updateManager.onInstallResult(
                    sessionId,
                    new InstallFailed(InstallFailure.OTHER)
                );
            else {
                // The lock keeps the session check and the state change together, so
                // pendingSessionId cannot change between them.
                synchronized(updateManager.lock){
                    Integer pending = updateManager.pendingSessionId;
                    // The result is dropped if no session is pending or if it belongs to a
                    // different session.
                    if((pending == null || sessionId!= pending.intValue()))
                        return;
                    UpdateState state =
                        (UpdateState) updateManager.state
                            .getValue();
                    // If the state is already ConfirmationRequired, the intent is copied into it;
                    // otherwise it is kept in pendingConfirmation instead.
                    if(state instanceof ConfirmationRequired)
                        updateManager.state
                            .updateState(
                                null,
                                ConfirmationRequired.copy(
                                    (ConfirmationRequired) state,
                                    question,
                                    false,
                                    0
                                )
                            );
                    else updateManager.pendingConfirmation = question;
                }
            }
        }

        else {
            String message =
                intent.getStringExtra(
                    PackageInstaller.EXTRA_STATUS_MESSAGE
                );
            // Logs the session id, the raw status code and the installer's message, which may be
            // null.
            Log.i(
                "InstallResultReceiver",
                new StringBuilder()
                    .append("Kurulum ")
                    .append(sessionId)
                    .append(" sonucu ")
                    .append(status)
                    .append(": ")
                    .append(message)
                    .toString()
            );

            // Maps PackageInstaller status codes to results: an incompatible package is INVALID too,
            // and every other code becomes OTHER.
            updateManager.onInstallResult(
                sessionId,
                status == PackageInstaller.STATUS_SUCCESS
                    ? InstallSucceeded.INSTANCE
                    : status == PackageInstaller.STATUS_FAILURE_ABORTED
                    ? InstallAborted.INSTANCE
                    : status == PackageInstaller.STATUS_FAILURE_INVALID || status == PackageInstaller.STATUS_FAILURE_INCOMPATIBLE
                    ? new InstallFailed(InstallFailure.INVALID)
                    : status == PackageInstaller.STATUS_FAILURE_CONFLICT
                    ? new InstallFailed(InstallFailure.CONFLICT)
                    : status == PackageInstaller.STATUS_FAILURE_STORAGE
                    ? new InstallFailed(InstallFailure.STORAGE)
                    : status == PackageInstaller.STATUS_FAILURE_BLOCKED
                    ? new InstallFailed(InstallFailure.BLOCKED)
                    : new InstallFailed(InstallFailure.OTHER)
            );
        }
    }
}
