// Stand-in for the push SDK's message list fragment: lists the inbox's titles; a tapped message,
// or the one asked for with showMessageCenter, is opened through showMessageItem.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends Fragment {

    @Override
    @androidx.annotation.NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        List<Message> messages = MessageCenter.shared().getInbox().getMessages();
        List<String> titles = new ArrayList<>();
        for (Message message : messages) {
            titles.add(message.getTitle());
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                showMessageItem(requireContext(), messages.get(position).getMessageId()));
        return list;
    }

    /** Shows the list, and opens the given message when it is in the inbox. */
    public void showMessageCenter(String messageId) {
        if (messageId != null && MessageCenter.shared().getInbox().getMessage(messageId) != null) {
            showMessageItem(requireContext(), messageId);
        }
    }

    protected void showMessageItem(Context context, String messageId) {
    }
}
