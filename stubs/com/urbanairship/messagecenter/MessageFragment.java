// Stand-in for the push SDK's message fragment: shows one inbox message's body in a web view
// (id android.R.id.message); the message id comes in the arguments under "messageReporting".
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {

    public String getMessageId() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString("messageReporting");
    }

    @Override
    @androidx.annotation.NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setId(android.R.id.message);
        Message message = MessageCenter.shared().getInbox().getMessage(getMessageId());
        if (message != null && message.getBody() != null) {
            webView.loadData(message.getBody(), "text/html", "utf-8");
        }
        return webView;
    }
}
