/*
 * Screen for reordering and trimming a gif's frames before returning them. It reads the frame list
 * from the launching intent, shows it in a four-column grid driven by GifSortAdapter, and takes
 * extra images from a media picker. Frames are removed by dragging them onto a delete area whose
 * visibility and label follow the adapter's callbacks. The top-bar check button returns the
 * adapter's current list as the result, but only when it holds at least two frames.
 */
package elf.wallpaper.animation.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickMediaContract
import com.quexin.pickmedialib.PickMediaParams
import com.zxs.waihua7hua.R

import elf.wallpaper.animation.Ids
import elf.wallpaper.animation.ad.AdActivity
import elf.wallpaper.animation.adapter.GifSortAdapter
import elf.wallpaper.animation.entity.GifPicModel

import java.io.File

class GifFrameActivity : AdActivity(), GifSortAdapter.GifActionListener {

    /**
     * Assigned in initView after the intent check; the result, picker additions and drag callbacks
     * all work on this list.
     */
    private lateinit var adapter: GifSortAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_gif_frame
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(Ids.top_bar).setTitle("编辑")
        findViewById<QMUITopBarLayout>(Ids.top_bar).addLeftBackImageButton().setOnClickListener { finish() }
        val button =
            findViewById<QMUITopBarLayout>(Ids.top_bar).addRightImageButton(R.mipmap.draw_complete, R.id.top_bar_right_image)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setOnClickListener {
            // With fewer than two frames a tip is shown and the screen stays open; otherwise the
            // list goes back under the same key it arrived with.
            if (adapter.itemCount >= 2) {
                val dataIntent = Intent()
                dataIntent.putExtra("paramsImageList", adapter.getGifList())
                setResult(RESULT_OK, dataIntent)
                finish()
            } else {
                showError(findViewById<QMUITopBarLayout>(Ids.top_bar), "至少两张图片！")
            }
        }
        val gifPicModels = intent.getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        // A null or empty list closes the screen, and the return skips the banner and adapter
        // setup.
        if (gifPicModels.isNullOrEmpty()) {
            Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        //细节-横幅广告
        val bannerView1 = findViewById<FrameLayout>(Ids.fl_banner)
        val bannerView2 = findViewById<ViewGroup>(R.id.bannerView2)
        showBannerAd(bannerView1, bannerView2)

        adapter = GifSortAdapter(this, gifPicModels)
        findViewById<RecyclerView>(Ids.recycler_gif_frame).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(Ids.recycler_gif_frame).adapter = adapter
        val animator = findViewById<RecyclerView>(Ids.recycler_gif_frame).itemAnimator as SimpleItemAnimator
        // With change animations off, item updates redraw in place instead of cross-fading.
        animator.supportsChangeAnimations = false
        adapter.attachTo(findViewById<RecyclerView>(Ids.recycler_gif_frame))
        adapter.setActionListener(this)
        val launcher: ActivityResultLauncher<PickMediaParams> = registerForActivityResult(PickMediaContract()) {
            // A failed pick adds nothing. Only picked files that exist on disk are kept, each
            // stamped with the current time.
            if (it.isSuccess) {
                val adds: ArrayList<GifPicModel> = ArrayList<GifPicModel>().apply {
                    for (item in it.resultData) {
                        val path = item.path
                        if (File(path).exists()) add(GifPicModel(path, System.currentTimeMillis()))
                    }
                }
                adapter.addGifs(adds)
            }
        }
        // Tapping the add tile opens the picker, and its results arrive in the callback registered
        // above.
        findViewById<FrameLayout>(Ids.fl_gif_frame_add).setOnClickListener(LaunchPickerClick(launcher))
    }

    private class LaunchPickerClick(private val launcher: ActivityResultLauncher<PickMediaParams>) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            val params = PickMediaParams()
            // Caps a single pick at 100 items.
            params.setMaxCount(100)
            launcher.launch(params)
        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder, list: ArrayList<GifPicModel>) {}

    override fun setEditing(editing: Boolean) {
        // Shows the delete area while editing and removes it from the layout otherwise.
        findViewById<FrameLayout>(Ids.fl_gif_frame_delete).visibility = if (editing) View.VISIBLE else View.GONE
    }

    override fun onDeleteAreaChanged(inDeleteArea: Boolean) {
        // The label tells the user whether letting go now deletes the dragged frame.
        findViewById<TextView>(Ids.tv_gif_frame_delete).text = if (inDeleteArea) "松手即可删除" else "拖动到此处删除"
    }
}
