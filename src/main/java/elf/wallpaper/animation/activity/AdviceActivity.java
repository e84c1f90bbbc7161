/*
 * Collects two free-text fields and checks, on submit, that at least one is non-blank. It then
 * toasts success and finishes. The text is read only for that check and is dropped when the
 * activity closes.
 */
package elf.wallpaper.animation.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etContent2)
    EditText etContent2;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Wired only to btnSubmit by the binding class. The id check keeps any other view passed in
     * from triggering a submit.
     */
    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String content = etContent.getText().toString();
            String content2 = etContent2.getText().toString();
            // Whitespace-only input counts as empty. For example, "   " in both fields shows the
            // "未输入内容" toast and keeps the screen open, while text in either field alone is enough
            // to pass.
            if (content.trim().isEmpty() && content2.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(v -> {
            onBackClick(v);
        });
    }
}
