/* Stand-in for the player manager (NiceVideoPlayerManager, minified as com.video.playerplug.f_2). */
package com.video.playerplug;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    /** The single manager. */
    public static f_2 a() {
        return INSTANCE;
    }

    /** Makes player the current one, releasing the one before. */
    void c(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    /** Releases the current player. */
    public void b() {
        if (current != null) current.release();
        current = null;
    }
}
