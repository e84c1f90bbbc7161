/*
 * Stand-in for com.video.playerplug.TxVideoPlayerController: the player's overlay, showing the
 * title and "播放中"/"已停止"; a tap enters or leaves full screen.
 */
package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends LinearLayout {
    NiceVideoPlayer player;
    private final TextView title;
    private final TextView state;

    public TxVideoPlayerController(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        title = addText(18);
        state = addText(14);
        // The library's controller has play, seek and full-screen buttons, and a tap there only
        // shows or hides those bars.
        setOnClickListener(v -> {
            if (player == null) return;
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        update();
    }

    private TextView addText(float sp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        addView(text);
        return text;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void update() {
        state.setText(player != null && player.isPlaying() ? "播放中" : "已停止");
    }
}
