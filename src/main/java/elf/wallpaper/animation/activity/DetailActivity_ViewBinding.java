/*
 * Looks up topBar and webView by id for DetailActivity, throwing if either is absent. unbind
 * leaves both fields assigned.
 */
package elf.wallpaper.animation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.view.ProgressWebView;

public class DetailActivity_ViewBinding implements Unbinder {
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {

    }
}
