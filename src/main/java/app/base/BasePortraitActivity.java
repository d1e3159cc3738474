/*
 * Redirects injection to the portrait entry point. The final inject override casts the component
 * to ActivityEntryPoint and injects this activity as a MyArteGridActivityPortrait.
 */
package app.base;

import app.activity.ActivityEntryPoint;
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivity;
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivityPortrait;

/**
 * Base of MyArteGridActivityPortrait: the same screen, injected through the portrait entry point.
 */
public abstract class BasePortraitActivity extends MyArteGridActivity {
    public boolean portraitInjected = false;

    public BasePortraitActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // Because this is an override, every inject() call on this object runs this body.
        // portraitInjected limits injection to a single run.
        if (!portraitInjected) {
            portraitInjected = true;
            ((ActivityEntryPoint) generatedComponent()).inject((MyArteGridActivityPortrait) this);
        }
    }
}
