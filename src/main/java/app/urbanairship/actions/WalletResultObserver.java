/*
 * Reacts to the wallet lookup result posted by the background task. A non-null b field finishes
 * the activity; otherwise a non-null URI in a is opened with a VIEW intent, and a result with
 * neither also finishes.
 */
package app.urbanairship.actions;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.urbanairship.actions.WalletLoadingActivity;

public final class WalletResultObserver implements Observer<Object> {
    public final WalletLoadingActivity walletLoadingActivity;

    public WalletResultObserver(WalletLoadingActivity walletLoadingActivity) {
        this.walletLoadingActivity = walletLoadingActivity;
    }

    @Override
    public void onChanged(Object o) {
        WalletLoadingActivity.a_2 result = (WalletLoadingActivity.a_2) o;
        int i = WalletLoadingActivity.g;

        if (result.b != null) {
            walletLoadingActivity.finish();
            return;
        }

        Uri uri = result.a;
        if (uri != null) {
            // The activity is not finished after starting the view intent.
            walletLoadingActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
            return;
        }
        walletLoadingActivity.finish();
    }
}
