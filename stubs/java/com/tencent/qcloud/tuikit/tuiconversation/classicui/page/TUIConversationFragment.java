// Stand-in for TUIKit TUIConversation's conversation list: the signed-in user's 1:1 conversations of the IM
// service stand-in (peer, last message, time, unread count); a tap opens TUIC2CChatActivity.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.im.ImService;

public class TUIConversationFragment extends Fragment {
    private final List<ImService.Conv> convs = new ArrayList<>();
    private final ImService.Listener watcher = (m, clicked) -> {
        View v = getView();
        if (v != null) v.post(this::refresh);
    };
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tuiconversation_item, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImService.Conv c = convs.get(position);
                ImService.User u = ImService.user(c.peer);
                ImService.Msg last = ImService.last(c);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.tuiconversation_name)).setText(u.nickname != null && !u.nickname.isEmpty() ? u.nickname : u.id);
                ((TextView) v.findViewById(R.id.tuiconversation_message)).setText(
                        TUIC2CChatActivity.parse(new V2TIMMessage(last)).onGetDisplayString());
                ((TextView) v.findViewById(R.id.tuiconversation_time)).setText(
                        new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.time)));
                TextView unread = v.findViewById(R.id.tuiconversation_unread);
                unread.setText(c.unread > 99 ? "99+" : String.valueOf(c.unread));
                unread.setVisibility(c.unread > 0 ? View.VISIBLE : View.GONE);
                v.setOnClickListener(x -> startActivity(new Intent(x.getContext(), TUIC2CChatActivity.class)
                        .putExtra("chatType", 1).putExtra("chatId", c.peer)));
            }

            @Override
            public int getItemCount() { return convs.size(); }
        });
        ImService.listeners.add(watcher);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        ImService.listeners.remove(watcher);
        super.onDestroyView();
    }

    private void refresh() {
        if (list == null) return;
        convs.clear();
        convs.addAll(ImService.convs());
        list.getAdapter().notifyDataSetChanged();
    }
}
