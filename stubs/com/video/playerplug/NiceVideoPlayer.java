/*
 * Stand-in for com.video.playerplug.NiceVideoPlayer (a NiceVieoPlayer fork). It decodes nothing:
 * it holds the source, shows its controller (title and whether it plays) and moves the controller
 * over the whole screen for full screen.
 */
package com.video.playerplug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /** The player type that plays through Android's own MediaPlayer. */
    public static final int TYPE_NATIVE = 222;
    private int playerType;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private boolean playing;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets up the source to play. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.player = this;
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controller.update();
    }

    /** Starts playing when a source is set, and becomes the manager's current player. */
    public void start() {
        if (url == null || url.isEmpty()) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        playing = true;
        if (controller != null) controller.update();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not in it. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ((ViewGroup) controller.getParent()).removeView(controller);
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = false;
        return true;
    }

    /** Shows the controller over the activity's whole content area. */
    public void enterFullScreen() {
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        if (fullScreen || controller == null || content == null) return;
        removeView(controller);
        content.addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = true;
    }

    /** Stops playing and leaves full screen. */
    void release() {
        exitFullScreen();
        playing = false;
        if (controller != null) controller.update();
    }
}
