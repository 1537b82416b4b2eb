/*
 * Builds every chat row in code from the caller's ChatData list, which the adapter reads directly
 * without copying it. getView picks between a single grey line for system or user-less messages
 * and a vertical block of title, link-aware message text and translation, which setTranslation
 * shows or hides. Long-pressing an untranslated message asks Translate for a translation at that
 * position. Image-like messages forward their clicks to the registered listener.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.entity.ChatData;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Translate;

import java.util.List;

/**
 * 聊天列表：系统消息一行居中；用户消息为名字、时间、内容(网址可点)，有译文时显示在下方
 */
public class ChatListAdapter extends BaseAdapter {

    public interface OnChatListImageClickListener {
        void onChatListImageClick(String urlPath);
    }

    private final List<ChatData> chatList;
    private final Context context;
    private final ListView listView;
    /**
     * When true, message and translation text are drawn in white.
     */
    private boolean isVLive;
    private OnChatListImageClickListener imageClickListener;

    public ChatListAdapter(List<ChatData> chatList, Context context, ListView listView) {
        this.chatList = chatList;
        this.context = context;
        this.listView = listView;
    }

    public void setVLiveType(boolean isVLive) {
        this.isVLive = isVLive;
    }

    public void setOnChatListImageClickListener(OnChatListImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public ChatData getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is built on every call; convertView is not reused.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = KeyBoardUtil.dp2px(context, 4);
        row.setPadding(padding, padding, padding, padding);
        final ChatData chat = chatList.get(position);
        int textColor = isVLive ? Color.WHITE : Color.parseColor("#333333");
        // A message without a user is handled like a system message, so the user lookups below
        // never see null.
        if (chat.isStystemMsg() || chat.getUser() == null) {
            TextView system = new TextView(context);
            system.setText(chat.getMessage());
            system.setTextColor(Color.GRAY);
            row.addView(system);
            return row;
        }
        TextView title = new TextView(context);
        // Your own messages are matched by peer ID and labelled with the R.string.me text instead
        // of the nickname.
        boolean isMe = TKRoomManager.getInstance().getMySelf() != null
                && chat.getUser().getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId());
        String name = isMe ? context.getString(R.string.me) : chat.getUser().getNickName();
        // Example: nickname "nick" and time "10:05" give "nick  10:05" with two spaces; an empty
        // time leaves just the name.
        title.setText(TextUtils.isEmpty(chat.getTime()) ? name : name + "  " + chat.getTime());
        title.setTextColor(Color.GRAY);
        row.addView(title);
        final HttpTextView message = new HttpTextView(context);
        message.setUrlText(message.recognUrl(chat.getMessage()));
        message.setTextColor(textColor);
        row.addView(message);
        final TextView translation = new TextView(context);
        translation.setTextColor(textColor);
        final ImageView translate = new ImageView(context);
        final View line = new View(context);
        setTranslation(chat, position, message, translation, translate, line, name);
        row.addView(translation);
        // Only untranslated messages get the long-press handler; returning true consumes the
        // press.
        if (!chat.isTrans()) {
            message.setOnLongClickListener(v -> {
                Translate.getInstance().translate(position, chat.getMessage());
                return true;
            });
        }
        // String.matches needs the whole text to match, ignoring case. "photo.JPG" qualifies, but
        // ".png" alone does not, because at least one character must come before the dot.
        if (imageClickListener != null && chat.getMessage() != null && chat.getMessage().matches("(?i).+\\.(png|jpg|jpeg|gif)$")) {
            message.setOnClickListener(v -> imageClickListener.onChatListImageClick(chat.getMessage()));
        }
        return row;
    }

    /**
     * 显示一条消息的译文
     */
    public void setTranslation(ChatData chat, int position, HttpTextView message, TextView translation,
                               ImageView translate, View line, String nickName) {
        // The translation is shown only when the flag is set and the text is non-empty; otherwise
        // the translation and the line are hidden.
        if (chat.isTrans() && !TextUtils.isEmpty(chat.getTrans())) {
            translation.setText(chat.getTrans());
            translation.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            translate.setVisibility(View.GONE);
        } else {
            translation.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }
}
