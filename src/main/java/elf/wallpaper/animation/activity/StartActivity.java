/*
 * Gates entry to LauncherActivity through StartCheckHelper. On accept the launcher opens. On
 * reject this screen closes without opening it. In every case this activity finishes, so Back
 * never returns to it.
 */
package elf.wallpaper.animation.activity;

import android.content.Intent;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.base.BaseActivity;
import elf.wallpaper.animation.view.StartCheckHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // When nothing is shown, go on to the launcher at once
        if (!StartCheckHelper.showIfNeeded(this, new StartCheckHelper.Callback() {
            @Override
            public void onReject() {
                finish();
            }

            @Override
            public void onAccept() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        })) {
            // Calling finish right after startActivity keeps this screen off the back stack.
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
