/*
 * Feedback form with four mutually exclusive category tabs, an optional picked image and two text
 * fields. Tapping che1 to che4 swaps backgrounds so only the tapped tab shows advice_check1.
 * qiv_choice launches a single-picture picker whose result onImageSelected loads into qivChoice
 * through Glide. Submit checks only that the description or phone field is non-blank, then toasts
 * and finishes; the chosen tab and image are not read.
 */
package elf.wallpaper.animation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.bgContent)
    ImageView bgContent;
    @BindView(R.id.che1)
    TextView che1;
    @BindView(R.id.che2)
    TextView che2;
    @BindView(R.id.che3)
    TextView che3;
    @BindView(R.id.che4)
    TextView che4;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editDes)
    EditText editDes;

    @BindView(R.id.qiv_choice)
    QMUIRadiusImageView2 qivChoice;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Each tab case gives the tapped view advice_check1 and the other three advice_check2; for
     * example, tapping che3 leaves only che3 highlighted. The selection exists only as these
     * backgrounds, and no field records it.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.che1:
                che1.setBackgroundResource(R.mipmap.advice_check1);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che2:
                che2.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che3:
                che3.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che4:
                che4.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.qiv_choice:
                // Configures the picker for pictures only, with at most one item. The launch
                // depends on imageLauncher having been assigned in initView.
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.picture();
                parameter.max(1);
                imageLauncher.launch(parameter);
                break;
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // Passes if either field holds non-whitespace text. For example, an empty
                // description with any phone text still submits.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    /**
     * Assigned in initView through registerForActivityResult and used only by the qiv_choice
     * branch.
     */
    private ActivityResultLauncher<PickerMediaParameter> imageLauncher;

    /**
     * Only a successful result changes the view, and only the first returned item's path is
     * loaded, matching max(1). feed_ic_empty shows while it loads.
     */
    private void onImageSelected(PickerMediaResult result) {
        if (result.isSuccess()) {
            Glide.with(activity).load(result.getResultData().get(0).getPath()).placeholder(R.mipmap.feed_ic_empty).into(qivChoice);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and @OnClick handlers to this activity once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        // The ActivityResult API requires registration before the activity reaches STARTED, or it
        // throws. Every picker result is routed to onImageSelected.
        imageLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            onImageSelected(result);
        });
    }
}
