// Stand-in for the app's modified TUIKit TUIChat C2C chat page: shows one 1:1 conversation of the IM service
// stand-in, sends text, and sends the car passed in the extras (name, address, price, time, year, id,
// imageUrl) as a custom message with businessID "car", which CustomCarMessageBean/CustomCarViewHolder show.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCarMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCarViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.im.ImService;

public class TUIC2CChatActivity extends AppCompatActivity {
    private static final String[] CAR_KEYS = {"name", "address", "price", "time", "year", "id", "imageUrl"};
    private final List<TUIMessageBean> beans = new ArrayList<>();
    private final ImService.Listener watcher = (m, clicked) -> runOnUiThread(this::refresh);
    private RecyclerView list;
    private String chatId;
    private boolean resumed;

    /** The bean TUIChat shows a message as: custom messages with businessID "car" are car cards. */
    public static TUIMessageBean parse(V2TIMMessage message) {
        TUIMessageBean bean = new TextMessageBean();
        if (message.getMsg().type == ImService.CUSTOM) {
            Map<?, ?> data = new Gson().fromJson(message.getMsg().text, Map.class);
            if (data != null && "car".equals(data.get("businessID"))) bean = new CustomCarMessageBean();
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuichat_activity_c2c);
        chatId = getIntent().getStringExtra("chatId");
        ImService.User peer = chatId == null ? null : ImService.user(chatId);
        ((TextView) findViewById(R.id.tv_title)).setText(peer == null ? "" : peer.nickname != null && !peer.nickname.isEmpty() ? peer.nickname : peer.id);
        findViewById(R.id.tuichat_back).setOnClickListener(v -> finish());
        list = findViewById(R.id.tuichat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new Adapter());
        EditText input = findViewById(R.id.tuichat_input);
        findViewById(R.id.tuichat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            if (send(ImService.TEXT, text)) input.setText("");
        });
        if (savedInstanceState == null && getIntent().hasExtra("name")) sendCar();
        ImService.listeners.add(watcher);
        refresh();
    }

    /** Sends the car of the extras, unless the last car card in this chat is already that car. */
    private void sendCar() {
        Map<String, String> car = new HashMap<>();
        car.put("businessID", "car");
        for (String k : CAR_KEYS) {
            Object v = getIntent().getExtras().get(k);
            if (v != null) car.put(k, String.valueOf(v));
        }
        ImService.Conv c = ImService.conv(chatId);
        String last = null;
        if (c != null) for (ImService.Msg m : ImService.msgs(c)) {
            if (m.type != ImService.CUSTOM || !m.from.equals(c.owner)) continue;
            Map<?, ?> d = new Gson().fromJson(m.text, Map.class);
            if ("car".equals(d.get("businessID"))) last = String.valueOf(d.get("id"));
        }
        if (last != null && last.equals(car.get("id"))) return;
        send(ImService.CUSTOM, new Gson().toJson(car));
    }

    private boolean send(int type, String text) {
        ImService.Conv c = ImService.conv(chatId);
        if (c != null && ImService.send(ImService.create(c, type, text, 0))) return true;
        Toast.makeText(this, "发送失败：未登录", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void refresh() {
        ImService.Conv c = ImService.conv(chatId);
        if (c != null && resumed) ImService.markRead(c, true);
        beans.clear();
        if (c != null) {
            for (ImService.Msg m : ImService.msgs(c)) if (m.sent) beans.add(parse(new V2TIMMessage(m)));
        }
        list.getAdapter().notifyDataSetChanged();
        if (!beans.isEmpty()) list.scrollToPosition(beans.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        refresh();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ImService.listeners.remove(watcher);
        super.onDestroy();
    }

    private class Adapter extends RecyclerView.Adapter<MessageContentHolder> {
        @Override
        public int getItemViewType(int position) { return beans.get(position) instanceof CustomCarMessageBean ? 1 : 0; }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            android.view.View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuichat_message_item, parent, false);
            return viewType == 1 ? new CustomCarViewHolder(row) : new TextMessageHolder(row);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) { holder.layoutViews(beans.get(position), position); }

        @Override
        public int getItemCount() { return beans.size(); }
    }

    /** Every other message, shown as its text or a short label. */
    static class TextMessageBean extends TUIMessageBean {
        String text;

        @Override
        public void onProcessMessage(V2TIMMessage message) { text = ImService.summary(message.getMsg()); }

        @Override
        public String onGetDisplayString() { return text; }
    }

    static class TextMessageHolder extends MessageContentHolder<TUIMessageBean> {
        TextMessageHolder(android.view.View itemView) { super(itemView); }

        @Override
        public int getVariableLayout() { return R.layout.tuichat_text_content; }

        @Override
        public void layoutVariableViews(TUIMessageBean msg, int position) {
            ((TextView) itemView.findViewById(R.id.tuichat_msg_text)).setText(msg.onGetDisplayString());
        }
    }
}
