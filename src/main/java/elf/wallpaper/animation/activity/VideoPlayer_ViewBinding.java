/*
 * Binds VideoPlayer's three view fields. The top bar is looked up under the lower-case id topbar,
 * unlike the topBar id used by the other screens, so the layout must use that spelling. Any
 * missing view makes the lookup throw.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.zxs.waihua7hua.R;

public class VideoPlayer_ViewBinding implements Unbinder {
    public VideoPlayer_ViewBinding(VideoPlayer player, View view) {
        player.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        player.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        player.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {

    }
}
