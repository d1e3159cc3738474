/*
 * Finishes a permission prompt by reporting, through an optional ResultReceiver, the permission
 * name together with its status before and after the prompt. The before status comes from the
 * constructor and the after status from the d_2 result passed to accept. The report is therefore
 * built only once the manager answers.
 */
package app.urbanairship.actions;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.pool.Consumer;

import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionStatus;

public final class PermissionResultCallback implements Consumer {
    public final PromptPermissionAction action;
    public final PromptPermissionAction.a_2 promptArgs;
    public final PermissionStatus previousStatus;
    public final ResultReceiver resultReceiver;

    public PermissionResultCallback(PromptPermissionAction action,
            PromptPermissionAction.a_2 promptArgs,
            PermissionStatus previousStatus,
            ResultReceiver resultReceiver) {
        this.action = action;
        this.promptArgs = promptArgs;
        this.previousStatus = previousStatus;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void accept(Object o) {
        com.urbanairship.permission.d_2 result = (com.urbanairship.permission.d_2) o;
        PromptPermissionAction action = this.action;
        action.getClass();
        Permission permission = promptArgs.c;
        PermissionStatus newStatus = result.a;
        ResultReceiver resultReceiver = this.resultReceiver;
        // Without a receiver the result is dropped and nothing else happens.
        if (resultReceiver != null) {
            // The keys are permission, before and after, each holding the string form of an a()
            // value, and they are sent with result code -1.
            Bundle resultData = new Bundle();
            resultData.putString("permission", permission.a()
                    .toString());
            resultData.putString("before", previousStatus.a()
                    .toString());
            resultData.putString("after", newStatus.a()
                    .toString());
            resultReceiver.send(-1, resultData);
        }
    }
}
