/*
 * Function0 dispatching on kind. Kind 0 returns an EmacProgram cursor, and kind 1 cancels
 * scheduled jobs and then runs further steps on the argument's WorkDatabase. Kind 2 builds
 * PrivacyPreferences. Any other kind removes the text watcher from the three inputs of a
 * ChangePasswordFragment's binding. argument must be the type its kind expects.
 */
package app.lambda;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.P_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.s_2;

import app.binding.ChangePasswordBinding;

import java.util.ArrayList;

import kotlin.Unit;

import systemjob.JobSchedulerExt;
import systemjob.JobSchedulerUtils;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragment;

public final class WorkCancelSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    public WorkCancelSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return EmacProgram.cursor((EmacProgram) argument);
            }
            case 1: {
                P_2 workManager = (P_2) argument;
                Context context = workManager.a;
                // On API level 34 and above, the scheduler returned by
                // JobSchedulerExt.getWorkManagerJobScheduler is cleared in full before the per-job
                // cancellation below. Lower levels skip that step.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExt.getWorkManagerJobScheduler(context).cancelAll();
                }
                // cancel every job still pending in the system job scheduler
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler);
                // A null or empty pending list skips the loop. Otherwise each job is cancelled by
                // its id through JobSchedulerUtils.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (JobInfo info : (ArrayList<JobInfo>) pendingJobs) {
                        JobSchedulerUtils.cancelJobById(jobScheduler, info.getId());
                    }
                }
                // The database calls run only after every scheduler call has returned, so an
                // exception during cancellation leaves them unreached.
                WorkDatabase workDatabase = workManager.c;
                workDatabase.x().E();
                s_2.b(workManager.b, workDatabase, workManager.e);
                return Unit.INSTANCE;
            }
            case 2: {
                PreferenceFactory factory = (PreferenceFactory) argument;
                return new PrivacyPreferences(factory.artePreferences, factory.buildConfig);
            }
            default: {
                ChangePasswordFragment fragment = (ChangePasswordFragment) argument;
                ChangePasswordBinding binding = fragment.getBinding();
                // getTextWatcher() is called once per input, and its result is removed from
                // firstInput, secondInput and thirdInput in turn.
                binding.firstInput.removeTextChangedListener(fragment.getTextWatcher());
                binding.secondInput.removeTextChangedListener(fragment.getTextWatcher());
                binding.thirdInput.removeTextChangedListener(fragment.getTextWatcher());
                return Unit.INSTANCE;
            }
        }
    }
}
