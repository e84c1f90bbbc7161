/*
 * The main screen: the five tab fragments in one container, switched by the words of the bottom
 * bar. Each fragment is created once and then only shown or hidden, so it keeps its state.
 */
package elf.wallpaper.animation.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.base.BaseActivity;
import elf.wallpaper.animation.fragment.PtFragment;
import elf.wallpaper.animation.fragment.Pt_2Fragment;
import elf.wallpaper.animation.fragment.Pt_3_1Fragment;
import elf.wallpaper.animation.fragment.SetFragment;

public class LauncherActivity extends BaseActivity {
    private final Fragment[] fragments = new Fragment[5];
    private LinearLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.ll_tabs);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // After a restart the manager already holds the fragments under their tags.
            Fragment f = fm.findFragmentByTag("tab" + i);
            fragments[i] = f != null ? f : create(i);
            int index = i;
            tabs.getChildAt(i).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private Fragment create(int index) {
        switch (index) {
            case 0:
                return new PtFragment();
            case 1:
                return new Pt_2Fragment();
            case 2:
                return new Pt_3_1Fragment();
            case 3:
                return new ArticleFrament();
            default:
                return new SetFragment();
        }
    }

    /**
     * Shows the fragment of the tab, hides all others and highlights the tab's word.
     */
    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == index ? Color.parseColor("#FF5722") : Color.parseColor("#757575"));
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            if (i == index) {
                if (fragments[i].isAdded()) {
                    ft.show(fragments[i]);
                } else {
                    ft.add(R.id.fl_container, fragments[i], "tab" + i);
                }
            } else if (fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitNow();
    }
}
