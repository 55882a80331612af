package dev.melralix.iptv.data.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

/**
 * Receives PackageInstaller session results and passes them to the UpdateInstaller held in the app
 * container.
 */
public final class InstallResultReceiver extends BroadcastReceiver{

    @Override
    public final void onReceive(Context context, Intent intent){
        context.getClass();
        intent.getClass();
        Context appContext = context.getApplicationContext();
        appContext.getClass();
        Repository container = ((IptvApp) appContext).getContainer();
        UpdateInstaller updateManager = (UpdateInstaller) container.updateInstaller.getValue();
        updateManager.getClass();

        // The container lookup happens first, but broadcasts with any other action are then
        // ignored.
        if(!Checks.areEqual(
            intent.getAction(),
            "dev.example.iptv.action.INSTALL_RESULT"
        )) return;
        // A missing session id reads as -1.
        int sessionId = intent.getIntExtra(
            "android.content.pm.extra.SESSION_ID", -1
        );
        // A missing status defaults to 1 (STATUS_FAILURE), which maps to an OTHER failure below. A
        // status of -1 is STATUS_PENDING_USER_ACTION.
        int status = intent.getIntExtra(
            "android.content.pm.extra.STATUS",
            1
        );
        if(status == -1) {
            // The installer needs the user to confirm; the confirmation intent is attached.
            Intent question;
            // API 34 and above use the typed extra read. Older versions read the extra untyped and
            // keep it only if it is an Intent.
            if(Build.VERSION.SDK_INT >= 34)
                question = (Intent) IntentExtras.getIntent(intent);
            else {
                Object extra = intent.getParcelableExtra(
                    "android.intent.extra.INTENT"
                );
                question = extra instanceof Intent ? (Intent) extra : null;
            }

            // Without a confirmation intent the session cannot go on, so it is reported as failed.
            if(question ==null)
                updateManager.onInstallResult(
                    sessionId,
                    new InstallFailed(InstallFailure.OTHER)
                );
            else {
                // Under the installer lock, a confirmation for any session other than the pending
                // one is dropped.
                synchronized(updateManager.lock){
                    Integer pending = updateManager.pendingSessionId;
                    if((pending == null || sessionId!= pending.intValue()))
                        return;
                    UpdateState state =
                        (UpdateState) updateManager.state
                            .getValue();
                    // If the state is already waiting for confirmation, the intent is attached to
                    // it. Otherwise it is parked in pendingConfirmation for later.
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
                    "android.content.pm.extra.STATUS_MESSAGE"
                );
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

            // Maps PackageInstaller status codes to results. 0 is success and 3 is aborted. 4
            // (invalid) and 7 (incompatible) both become INVALID, 5 is CONFLICT, 6 is STORAGE and
            // 2 is BLOCKED. Every other code becomes OTHER.
            updateManager.onInstallResult(
                sessionId,
                status ==0
                    ? InstallSucceeded.INSTANCE
                    : status ==3
                    ? InstallAborted.INSTANCE
                    : status==4 || status==7
                    ? new InstallFailed(InstallFailure.INVALID)
                    : status==5
                    ? new InstallFailed(InstallFailure.CONFLICT)
                    : status==6
                    ? new InstallFailed(InstallFailure.STORAGE)
                    : status==2
                    ? new InstallFailed(InstallFailure.BLOCKED)
                    : new InstallFailed(InstallFailure.OTHER)
            );
        }
    }
}
