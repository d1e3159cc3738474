/*
 * Receives the permission status observed before prompting, then asks the permissions manager to
 * prompt for the requested permission with a resolution mode chosen from the prompt arguments. The
 * manager's answer goes to a PermissionResultCallback that also holds the earlier status, so the
 * later callback can report both the before and after states.
 */
package app.urbanairship.actions;

import android.os.ResultReceiver;

import app.pool.Consumer;

import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionStatus;
import com.urbanairship.permission.PermissionsManager;

public final class PermissionPromptCallback implements Consumer {
    public final PromptPermissionAction action;
    public final PermissionsManager permissionsManager;
    public final PromptPermissionAction.a_2 promptArgs;
    public final ResultReceiver resultReceiver;

    public PermissionPromptCallback(PromptPermissionAction action,
            PermissionsManager permissionsManager,
            PromptPermissionAction.a_2 promptArgs,
            ResultReceiver resultReceiver) {
        this.action = action;
        this.permissionsManager = permissionsManager;
        this.promptArgs = promptArgs;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void accept(Object o) {
        PermissionStatus status = (PermissionStatus) o;
        PromptPermissionAction action = this.action;
        action.getClass();
        Permission permission = promptArgs.c;
        com.urbanairship.permission.c_2 channelResolutionMode;
        // promptArgs.b chooses between the two c_2 modes, and promptArgs.a is passed straight
        // through to the manager.
        if (promptArgs.b) {
            channelResolutionMode = com.urbanairship.permission.c_2.c_3.a;
        } else {
            channelResolutionMode = com.urbanairship.permission.c_2.b_2.a;
        }
        // The status received here is captured in the new callback, which runs later with the
        // manager's result.
        permissionsManager.c(permission, promptArgs.a, channelResolutionMode,
                new PermissionResultCallback(action, promptArgs, status, resultReceiver));
    }
}
