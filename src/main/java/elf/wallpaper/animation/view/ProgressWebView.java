/*
 * A WebView with a thin ProgressView bar along its top edge that follows the page's loading
 * progress and hides itself once loading is complete.
 */
package elf.wallpaper.animation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressView bar = new ProgressView(context);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                bar.setProgress(newProgress);
            }
        });
    }
}
