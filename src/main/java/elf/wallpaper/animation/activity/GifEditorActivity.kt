/*
 * Runs the editor that turns a list of still frames into an animated GIF. The frame strip
 * (gifAdapter) holds the frame paths, and the selected frame is shown in MagicImageView, with
 * CropImageView, StickerView and GraffitiView layered over it. Each tool panel edits that one
 * frame. Applying an edit writes a new temp bitmap file, swaps it into the strip through
 * refreshSelected and reloads it. Export reads every frame path, the background colour, the
 * optional frame overlay, the slider delay and the size of frame 0, and builds the GIF on a worker
 * thread.
 */
package elf.wallpaper.animation.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.AlbumHelper
import com.quexin.pickmedialib.FileHelper
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.core.widget.TwoLineSeekBar
import com.zero.magicshow.crop.CropImageView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.widget.GraffitiView
import com.zxs.waihua7hua.R
import elf.wallpaper.animation.App
import elf.wallpaper.animation.Ids
import elf.wallpaper.animation.ad.AdActivity
import elf.wallpaper.animation.adapter.CanvasCropAdapter
import elf.wallpaper.animation.adapter.CanvasFrameAdapter
import elf.wallpaper.animation.adapter.ColorFilterAdapter
import elf.wallpaper.animation.adapter.FilterAdapter
import elf.wallpaper.animation.adapter.GifPicAdapter
import elf.wallpaper.animation.adapter.StickerAdapter
import elf.wallpaper.animation.adapter.TypefaceSampleAdapter
import elf.wallpaper.animation.entity.GifPicModel
import elf.wallpaper.animation.entity.MyModel
import elf.wallpaper.animation.entity.RefreshMainEvent
import elf.wallpaper.animation.util.GifMaker
import elf.wallpaper.animation.util.ImageUtils
import elf.wallpaper.animation.util.SlideInCallback
import kotlin.math.roundToInt

/**
 * Panels open through openEditPanel and close through animatePanelClose, so only one panel or the
 * main editor bar is visible at a time. The frame list is the single source for preview, export
 * and frame info, and it only changes through gifAdapter.
 */
class GifEditorActivity : AdActivity() {
    lateinit var gifAdapter: GifPicAdapter
    lateinit var exportBtn: QMUIAlphaImageButton
    /**
     * Pixel size of frame 0, replaced once loadFirstFrame gets its bitmap; the 500 defaults are
     * only used if export or preview runs before that. Export and the preview box's aspect ratio
     * both use these values.
     */
    private var imageWidth = 500
    private var imageHeight = 500
    /**
     * Canvas colour behind the image; it is used for the editor background, the preview, export,
     * and as the fill when stickers or graffiti are merged into a frame.
     */
    private var bgColor = Color.BLACK
    /**
     * Drawable id of the chosen border, kept so the preview dialog can draw the same border as
     * v_frame.
     */
    private var frameBackground = 0
    /**
     * Adjustment type passed with every slider move; resetAdjustments sets it back to NONE.
     */
    private var filterType: MagicFilterType = MagicFilterType.NONE

    /**
     * Raw slider positions, one per adjustment, so switching between adjustment tabs restores each
     * slider. Contrast starts at -50 because that raw value maps to 1.0 in getAdjustValue, while
     * the others start at 0; hasAdjustments and resetAdjustments rely on the same defaults.
     */
    private var contrast = -50f
    private var saturation = 0f
    private var sharpening = 0f
    private var brightness = 0f
    private var hue = 0f

    // Registered up front: registering after the activity has started throws
    private val framesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // A result without data or without the list leaves the current frames untouched,
                // and an empty list is ignored as well.
                result.data!!.getParcelableArrayListExtra<GifPicModel>("paramsImageList")?.let {
                    if (it.isEmpty()) {
                        return@let
                    }
                    // Frame 0 becomes the selected frame before the new list is handed over, and
                    // it is the frame that loadFirstFrame displays.
                    gifAdapter.setSelectedPosition(0)
                    gifAdapter.setList(it)
                    findViewById<RecyclerView>(Ids.recycler_gif).scrollToPosition(0)
                    // true also resizes the image and crop views, because the new first frame may
                    // have a different aspect ratio.
                    loadFirstFrame(true)
                    updateFrameInfo()
                }
            }
        }

    /**
     * True when any slider differs from its default; cancel and confirm in the adjust panel use
     * this to skip work when nothing changed.
     */
    private fun hasAdjustments() =
        contrast != -50f || saturation != 0f || sharpening != 0f || brightness != 0f || hue != 0f

    override fun getLayoutId() = R.layout.activity_gif_editor

    override fun initView() {

        // The top bar's back control goes through the exit confirmation instead of closing at
        // once.
        findViewById<QMUITopBarLayout>(Ids.topBar).addLeftBackImageButton().setOnClickListener { showExitConfirm() }
        exportBtn = findViewById<QMUITopBarLayout>(Ids.topBar).addRightImageButton(R.mipmap.draw_complete, R.id.top_bar_right_image)

        exportBtn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The export button only shows an ad here. Export itself runs from onCloseRequested.
        exportBtn.setOnClickListener {
            showAd()
        }
        // Type selects the mode. 2 keeps every tool, 3 hides the edit toolbar, and 1 hides the
        // frame editor button, fl and the speed row. Any other value, including a missing extra
        // (-1), changes nothing.
        when (intent.getIntExtra("Type", -1)) {
            2 -> {
                findViewById<QMUITopBarLayout>(Ids.topBar).setTitle("gif制作")
            }
            3 -> {
                findViewById<QMUITopBarLayout>(Ids.topBar).setTitle("图片转gif")
                findViewById<LinearLayout>(Ids.ll_edit).visibility = View.GONE
            }
            1 -> {
                findViewById<QMUITopBarLayout>(Ids.topBar).setTitle("键盘皮肤DIY")
                findViewById<QMUIAlphaImageButton>(Ids.qib_editor_gif).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.fl).visibility =
                    View.GONE
                findViewById<LinearLayout>(Ids.ll_editor_fps).visibility =
                    View.GONE
            }
        }

        val paramsImageList = intent.getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        // Without frames there is nothing to edit. The activity finishes before gifAdapter is
        // assigned, so no code below may run in that case.
        if (paramsImageList == null || paramsImageList.isEmpty()) {
            Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        gifAdapter = GifPicAdapter(paramsImageList)
        // A tap on the frame that is already selected is ignored. Any other tap first resolves
        // pending stickers, then loads the tapped frame.
        gifAdapter.setOnItemClickListener { _, _, position ->
            if (position != gifAdapter.selectedPosition) {
                selectFrame(position)
            }
        }
        findViewById<RecyclerView>(Ids.recycler_gif).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(Ids.recycler_gif).adapter = gifAdapter
        (findViewById<RecyclerView>(Ids.recycler_gif).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // setupViews has to run after gifAdapter exists, because it reads the frame count and
        // frame 0.
        setupViews()

        showBannerAd(findViewById(Ids.fl_banner), findViewById(R.id.bannerView2))
    }

    /**
     * reloadFrame is false because the action loads the tapped frame next. Reloading the edited old
     * frame first would only be overwritten.
     */
    private fun selectFrame(position: Int) {
        confirmThen(false) {
            // The tapped frame's path is read before select moves the highlight, and loading
            // starts in the same step.
            val src = gifAdapter.getItem(position).path
            loadImageFromPath(src)
            gifAdapter.setSelectedPosition(position)
        }
    }

    /**
     * The action is wrapped in a SlideInCallback, and confirmApplyChanges calls its onFinish on
     * every path: no pending stickers, cancel, or apply.
     */
    private fun confirmThen(reloadFrame: Boolean, action: () -> Unit) {
        confirmApplyChanges(reloadFrame, SlideInCallback(action))
    }

    /**
     * Before export, pending stickers are applied or discarded first, so the GIF is built from the
     * frame paths as they stand afterwards.
     */
    override fun onCloseRequested() {
        super.onCloseRequested()
        confirmApplyChanges(true, SlideInCallback { exportGif() })
    }

    /**
     * When the sticker view has no sticker, the callback runs at once and no dialog appears.
     * Otherwise the user picks between discarding (removing all stickers) and applying. onDone runs
     * after either choice.
     */
    private fun confirmApplyChanges(reloadFrame: Boolean, onDone: SlideInCallback) {
        if (findViewById<StickerView>(Ids.sticker_view).isNoneSticker()) {
            onDone.onFinish()
            return
        }
        QMUIDialog.MessageDialogBuilder(this).apply {
            setMessage("是否应用修改？")
            addAction("取消") { dialog, _ ->
                dialog.dismiss()
                findViewById<StickerView>(Ids.sticker_view).removeAllStickers()
                onDone.onFinish()
            }
            addAction("应用") { dialog, _ ->
                dialog.dismiss()
                // Applying starts from originBitmap, the unfiltered source of the displayed frame,
                // and not from its displayed state.
                var bitmap = findViewById<MagicImageView>(Ids.magic_image_view).originBitmap

                if (!findViewById<StickerView>(Ids.sticker_view).isNoneSticker()) {
                    // The sticker view stays locked while its layer is merged onto the frame over
                    // bgColor, and is unlocked again after the stickers are removed.
                    findViewById<StickerView>(Ids.sticker_view).setLocked(true)
                    bitmap = ImageUtils.mergeBitmap(
                        bitmap,
                        findViewById<StickerView>(Ids.sticker_view).createBitmap(), bgColor
                    )
                    findViewById<StickerView>(Ids.sticker_view).removeAllStickers()
                    findViewById<StickerView>(Ids.sticker_view).setLocked(false)
                }

                // Every applied edit is a new file under the temp path, and the frame entry is
                // replaced with a new model carrying that path and the current time.
                val path = ImageUtils.saveBitmap(
                    this@GifEditorActivity,
                    bitmap,
                    App.getInstance().getTempPath()
                )
                gifAdapter.refreshSelected(GifPicModel(path, System.currentTimeMillis()))
                // Only callers that stay on this frame reload it; selectFrame passes false
                // because it loads another frame next.
                if (reloadFrame) {
                    loadImageFromPath(path)
                }

                onDone.onFinish()
            }
            show()
        }
    }

    /**
     * Shows a looping preview of all frames at the slider delay, in a square dialog box, with the
     * same border and background colour as the export.
     */
    private fun showPreviewDialog() {
        var isDismissed = false
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.dialog_gif_play)
        var dialogWidth = QMUIDisplayHelper.dp2px(this, 240)
        val imgPlay = dialog.findViewById<FrameLayout>(Ids.fl_gif)
        val lp = imgPlay.layoutParams
        // The box is dialogWidth on each side, so the comparison is really against 1. For example,
        // a 1000x500 frame (ratio 2) gives width dialogWidth and height dialogWidth/2, and a
        // 500x1000 frame gives width dialogWidth/2 and full height.
        val imgRatio = imageWidth.toFloat() / imageHeight
        if (imgRatio > dialogWidth / dialogWidth.toFloat()) {
            lp.width = dialogWidth
            lp.height = (dialogWidth / imgRatio).toInt()
        } else {
            lp.width = (dialogWidth * imgRatio).toInt()
            lp.height = dialogWidth
        }
        imgPlay.layoutParams = lp

        // The border is copied only while it is visible in the editor, matching what exportGif
        // includes.
        if (findViewById<View>(Ids.v_frame).visibility == View.VISIBLE) {
            dialog.findViewById<View>(Ids.v_gif_frame)
                .setBackgroundResource(frameBackground)
        }
        dialog.findViewById<FrameLayout>(Ids.fl_gif)
            .setBackgroundColor(bgColor)
        // Plays the frames in a loop until the dialog is dismissed
        Thread {
            // The frame list is read once, so frames changed while the preview is open are not
            // picked up.
            val frames = gifAdapter.data
            // Delay per frame in milliseconds is slider progress plus 50, the same value
            // updateFrameInfo and exportGif use, so progress 0 gives 50 ms.
            val delay = (findViewById<SeekBar>(Ids.sb_editor).progress + 50).toLong()
            var index = 0
            // An empty list skips the loop entirely. Otherwise index modulo size wraps back to
            // frame 0 forever, until isDismissed is set.
            while (!isDismissed && frames.isNotEmpty()) {
                // Each frame is decoded from disk off the UI thread and only handed to the
                // ImageView on the UI thread.
                val frame = BitmapFactory.decodeFile(frames[index % frames.size].path)
                runOnUiThread {
                    dialog.findViewById<ImageView>(Ids.iv_gif).setImageBitmap(frame)
                }
                index++
                Thread.sleep(delay)
            }
        }.start()
        // Dismissing the dialog sets the flag that ends the playback loop.
        dialog.setOnDismissListener { isDismissed = true }
        dialog.show()
    }

    /**
     * Builds the GIF from every frame path off the UI thread, then stores the result, announces it
     * and finishes on the UI thread.
     */
    private fun exportGif() {
        // Above 100 frames the progress text adds a warning that the export may take longer.
        showLoading(if (gifAdapter.itemCount > 100) "正在导出...\n图片过多，导出时间可能会有点长" else "正在导出...")
        Thread {
            // The border is turned into a bitmap only while it is visible; otherwise GifMaker
            // receives null.
            val frameBitmap: Bitmap? =
                if (findViewById<View>(Ids.v_frame).visibility == View.VISIBLE) {
                    ImageUtils.viewToBitmap(findViewById(Ids.v_frame))
                } else {
                    null
                }
            //开始合成
            val path = GifMaker.createGif(
                gifAdapter.data,
                frameBitmap,
                findViewById<SeekBar>(Ids.sb_editor).progress + 50,
                bgColor,
                imageWidth,
                imageHeight
            )
            Thread.sleep(500)
            runOnUiThread {
                hideLoading()
                // A null or empty path counts as failure. The activity stays open and a tip
                // appears under the top bar.
                if (path != null && path.isNotEmpty()) {
                    AlbumHelper.scanFile(this, path)
                    //save
                    MyModel().apply {
                        img = path
                        save()
                    }
                    Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
                    org.greenrobot.eventbus.EventBus.getDefault().post(RefreshMainEvent())
                    finish()
                } else {
                    showError(findViewById(Ids.topBar), "导出失败，请检查图片是否异常！")
                }
            }
        }.start()
    }

    /**
     * Stores the raw slider value for the checked adjustment tab and returns it mapped to the
     * range used by the filter. Most tabs first shift -100..100 into 0..100; for example,
     * brightness 40 gives (40+100)/2 = 70, then 1.0*70/100 - 0.5 = 0.2, and the default contrast
     * -50 gives 25, so 4*25/100 = 1.0. Hue scales 0..360 to 0..100 and back, so 180 gives 50 and
     * then 180.
     */
    private fun getAdjustValue(progress: Float): Float {
        return when (findViewById<RadioGroup>(Ids.rg_adjust).checkedRadioButtonId) {
            R.id.rb_brightness -> {
                brightness = progress
                mapToRange(((progress + 100) / 2).roundToInt(), -0.5f, 0.5f)
            }
            R.id.rb_contrast -> {
                contrast = progress
                mapToRange(((progress + 100) / 2).roundToInt(), 0f, 4f)
            }
            R.id.rb_hue -> {
                hue = progress
                mapToRange((100 * progress / 360f).roundToInt(), 0f, 360f)
            }
            R.id.rb_saturation -> {
                saturation = progress
                mapToRange(((progress + 100) / 2).roundToInt(), 0f, 2f)
            }
            R.id.rb_sharpening -> {
                sharpening = progress
                mapToRange(((progress + 100) / 2).roundToInt(), -4f, 4f)
            }
            else -> 0f
        }
    }

    /**
     * Linear map of a 0..100 percentage into min..max. For example, range 50 with min -4 and max 4
     * gives 8*50/100 - 4 = 0.
     */
    private fun mapToRange(range: Int, min: Float, max: Float): Float {
        return (max - min) * range / 100 + min
    }

    private fun setupViews() {
        findViewById<MagicImageView>(Ids.magic_image_view).setZOrderOnTop(false)
        // Posting waits until fl_editor_img_p has been laid out; loadFirstFrame divides by its
        // width and height, which are still 0 before layout.
        findViewById<FrameLayout>(Ids.fl_editor_img_p).post {
            loadFirstFrame(false)
        }
        // The frame-count and duration label is filled once now and again on every slider change.
        updateFrameInfo()
        findViewById<SeekBar>(Ids.sb_editor).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateFrameInfo()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_gif).setOnClickListener {
            val intent = Intent(this, GifFrameActivity::class.java)
            // A copy of the current list is sent to GifFrameActivity; the edited list comes back
            // through framesLauncher.
            intent.putExtra("paramsImageList", ArrayList(gifAdapter.data))
            framesLauncher.launch(intent)
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_play).setOnClickListener {
            showPreviewDialog()
        }
        // Each panel wires its own list, tabs and cancel/confirm buttons. Panels share state only
        // through bgColor, frameBackground, the filter fields and gifAdapter.
        setupCanvasPanel()
        setupFilterPanel()
        setupTextPanel()
        setupGraffitiPanel()
        setupStickerPanel()
        setupAdjustPanel()
    }

    /**
     * Opening a panel first settles pending stickers and reloads the frame (reloadFrame = true). Only
     * then is the main editor hidden and the panel shown. The graffiti panel also shows the
     * drawing overlay.
     */
    private fun openEditPanel(panel: View) =
        confirmApplyChanges(
            true,
            SlideInCallback {
                findViewById<ConstraintLayout>(Ids.cl_editor).visibility = View.GONE
                exportBtn.visibility = View.GONE
                if (panel == findViewById<ConstraintLayout>(Ids.cl_editor_graffiti)) {
                    findViewById<GraffitiView>(Ids.graffiti_view).visibility = View.VISIBLE
                }
                panel.visibility = View.VISIBLE
            }
        )

    /**
     * The main editor and export button come back when the close animation starts, not when it
     * ends. Closing the adjust panel also resets all slider values.
     */
    private fun animatePanelClose(panel: View) {
        QMUIViewHelper.slideOut(panel, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<ConstraintLayout>(Ids.cl_editor).visibility =
                    View.VISIBLE
                exportBtn.visibility = View.VISIBLE
                if (panel == findViewById<ConstraintLayout>(Ids.cl_editor_adjust)) {
                    resetAdjustments()
                }
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    private fun setupCanvasPanel() {
        val canvasAdapter = CanvasCropAdapter()
        // Clicks act only when select returns true. Position 0 is "no crop" and hides the crop
        // view. Other entries fix the crop box to that entry's x/y ratio.
        canvasAdapter.setOnItemClickListener { _, _, position ->
            if (canvasAdapter.setSelectedPosition(position)) {
                if (position == 0) {
                    findViewById<CropImageView>(Ids.crop_image_view).visibility = View.GONE
                } else {
                    findViewById<CropImageView>(Ids.crop_image_view).visibility = View.VISIBLE
                    val data = canvasAdapter.getItem(position)
                    findViewById<CropImageView>(Ids.crop_image_view).setFixedAspectRatio(true)
                    findViewById<CropImageView>(Ids.crop_image_view).setAspectRatio(data.x, data.y)
                }
            }
        }
        findViewById<RecyclerView>(Ids.recycler_canvas_crop).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(Ids.recycler_canvas_crop).adapter = canvasAdapter
        (findViewById<RecyclerView>(Ids.recycler_canvas_crop).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //bg color
        val colorAdapter = ColorFilterAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setSelectedPosition(position)) {
                // The chosen colour is stored in bgColor and shown at once behind the image, so
                // later merges, preview and export use it.
                bgColor = colorAdapter.getItem(position)
                findViewById<FrameLayout>(Ids.fl_editor_img)
                    .setBackgroundColor(bgColor)
            }
        }
        findViewById<RecyclerView>(Ids.recycler_canvas_bg).layoutManager = GridLayoutManager(this, 9)
        findViewById<RecyclerView>(Ids.recycler_canvas_bg).adapter = colorAdapter
        // The colour and border lists start hidden, and the radio tabs switch which list is
        // visible.
        findViewById<RecyclerView>(Ids.recycler_canvas_bg).visibility = View.INVISIBLE
        (findViewById<RecyclerView>(Ids.recycler_canvas_bg).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //frame
        val frameAdapter = CanvasFrameAdapter()
        frameAdapter.setOnItemClickListener { _, _, position ->
            if (frameAdapter.setSelectedPosition(position)) {
                // Position 0 removes the border. Other entries show its bigIcon on v_frame and
                // remember it for the preview dialog.
                if (position == 0) {
                    findViewById<View>(Ids.v_frame).visibility =
                        View.GONE
                } else {
                    findViewById<View>(Ids.v_frame).visibility =
                        View.VISIBLE
                    val data = frameAdapter.getItem(position)
                    frameBackground = data.bigIcon
                    findViewById<View>(Ids.v_frame)
                        .setBackgroundResource(frameBackground)
                }
            }
        }
        findViewById<RecyclerView>(Ids.recycler_canvas_frame).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(Ids.recycler_canvas_frame).adapter = frameAdapter
        findViewById<RecyclerView>(Ids.recycler_canvas_frame).visibility = View.INVISIBLE
        (findViewById<RecyclerView>(Ids.recycler_canvas_frame).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_canvas).setOnClickListener {
            openEditPanel(findViewById(Ids.cl_editor_canvas))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_canvas_cancel).setOnClickListener {
            // Cancel drops any crop choice, but does not touch the background colour or border,
            // which stay in effect.
            if (canvasAdapter.setSelectedPosition(0)) {
                findViewById<CropImageView>(Ids.crop_image_view).visibility = View.GONE
            }
            animatePanelClose(findViewById(Ids.cl_editor_canvas))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_canvas_confirm).setOnClickListener {
            // With a crop chosen, the cropped image replaces the selected frame and the crop tool
            // resets to "no crop"; otherwise the panel just closes.
            if (canvasAdapter.selectedPosition != 0) {
                val bitmap = findViewById<CropImageView>(Ids.crop_image_view).croppedImage
                val path =
                    ImageUtils.saveBitmap(
                        this,
                        bitmap,
                        App.getInstance().getTempPath()
                    )
                gifAdapter.refreshSelected(GifPicModel(path, System.currentTimeMillis()))
                loadImageFromPath(path)
                canvasAdapter.setSelectedPosition(0)
                findViewById<CropImageView>(Ids.crop_image_view).visibility = View.GONE
            }
            animatePanelClose(findViewById(Ids.cl_editor_canvas))
        }

        // Tabs 1 and 2 swap the crop and colour lists and then fall through to hide the border
        // list. Tab 3 hides both of those and shows the border list, returning early so it stays
        // visible. An unknown id changes nothing.
        findViewById<RadioGroup>(Ids.rg_canvas).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_canvas1 -> {
                    findViewById<RecyclerView>(Ids.recycler_canvas_crop).visibility = View.VISIBLE
                    findViewById<RecyclerView>(Ids.recycler_canvas_bg).visibility = View.INVISIBLE
                }
                R.id.rb_canvas2 -> {
                    findViewById<RecyclerView>(Ids.recycler_canvas_crop).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(Ids.recycler_canvas_bg).visibility = View.VISIBLE
                }
                R.id.rb_canvas3 -> {
                    findViewById<RecyclerView>(Ids.recycler_canvas_crop).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(Ids.recycler_canvas_bg).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(Ids.recycler_canvas_frame).visibility = View.VISIBLE
                    return@setOnCheckedChangeListener
                }
                else -> return@setOnCheckedChangeListener
            }
            findViewById<RecyclerView>(Ids.recycler_canvas_frame).visibility = View.INVISIBLE
        }
    }

    private fun setupFilterPanel() {
        val filterAdapter =
            FilterAdapter(Constants.FILTER_TYPES.asList())
        // A chosen filter is shown live on MagicImageView; it is written into the frame only on
        // confirm.
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.setSelectedPosition(position)) {
                findViewById<MagicImageView>(Ids.magic_image_view).setFilter(
                    filterAdapter.getItem(position)
                )
            }
        }
        findViewById<RecyclerView>(Ids.recycler_filter).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(Ids.recycler_filter).adapter = filterAdapter
        (findViewById<RecyclerView>(Ids.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_filter)
            .setOnClickListener {
                openEditPanel(findViewById(Ids.cl_editor_filter))
            }
        // Cancel returns to filter 0 and scrolls back to the start. The image is restored only when the
        // selection actually changed.
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_filter_cancel).setOnClickListener {
            if (filterAdapter.setSelectedPosition(0)) {
                findViewById<RecyclerView>(Ids.recycler_filter)
                    .scrollToPosition(0)
                findViewById<MagicImageView>(Ids.magic_image_view).restore()
            }
            animatePanelClose(findViewById(Ids.cl_editor_filter))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_filter_confirm).setOnClickListener {
            // Confirm with filter 0 just closes the panel. Otherwise the selection resets, the filter is
            // committed, and after a one-second wait on a worker thread originBitmap is saved as the
            // new frame.
            if (filterAdapter.selectedPosition != 0) {
                filterAdapter.setSelectedPosition(0)
                findViewById<RecyclerView>(Ids.recycler_filter)
                    .scrollToPosition(0)

                findViewById<MagicImageView>(Ids.magic_image_view).commit()

                showLoading("应用中...")
                Thread {
                    Thread.sleep(1000)
                    val path =
                        ImageUtils.saveBitmap(
                            this,
                            findViewById<MagicImageView>(Ids.magic_image_view).originBitmap,
                            App.getInstance().getTempPath()
                        )
                    println(path)
                    // The frame swap, reload and panel close run back on the UI thread after the
                    // file is written.
                    runOnUiThread {
                        hideLoading()
                        gifAdapter.refreshSelected(GifPicModel(path, System.currentTimeMillis()))
                        loadImageFromPath(path)
                        animatePanelClose(findViewById(Ids.cl_editor_filter))
                    }
                }.start()
            } else {
                findViewById<RecyclerView>(Ids.recycler_filter)
                    .scrollToPosition(0)
                animatePanelClose(findViewById(Ids.cl_editor_filter))
            }
        }
    }

    private fun setupGraffitiPanel() {
        // Graffiti uses its own colour list, so pen colour is separate from the text colour and
        // the canvas colour.
        val graffitiAdapter = ColorFilterAdapter(1)
        graffitiAdapter.setOnItemClickListener { _, _, position ->
            if (graffitiAdapter.setSelectedPosition(position)) {
                findViewById<GraffitiView>(Ids.graffiti_view).setColor(
                    graffitiAdapter.getItem(position)
                )
            }
        }
        findViewById<RecyclerView>(Ids.recycler_graffiti_color).layoutManager =
            GridLayoutManager(this, 9)
        findViewById<RecyclerView>(Ids.recycler_graffiti_color).adapter = graffitiAdapter
        (findViewById<RecyclerView>(Ids.recycler_graffiti_color).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        findViewById<SeekBar>(Ids.sb_graffiti).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Width is applied only when the user lets go of the slider, as progress plus 5, so
            // progress 0 gives width 5. The pen or eraser width changes, depending on the checked
            // tab.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (findViewById<RadioButton>(Ids.rb_graffiti1)
                        .isChecked
                ) {
                    findViewById<GraffitiView>(Ids.graffiti_view).setGraffitiWidth(
                        (findViewById<SeekBar>(Ids.sb_graffiti)
                            .progress + 5).toFloat()
                    )
                } else {
                    findViewById<GraffitiView>(Ids.graffiti_view).setEraserWidth(
                        (findViewById<SeekBar>(Ids.sb_graffiti)
                            .progress + 5).toFloat()
                    )
                }
            }
        })
        // Switching between pen and eraser also moves the slider to that tool's stored width minus
        // 5, the reverse of the +5 above.
        findViewById<RadioGroup>(Ids.rg_graffiti).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_graffiti1 -> {
                    findViewById<GraffitiView>(Ids.graffiti_view).setEraser(false)
                    findViewById<SeekBar>(Ids.sb_graffiti).progress =
                        (findViewById<GraffitiView>(Ids.graffiti_view).graffitiWidth - 5).toInt()
                }
                R.id.rb_graffiti2 -> {
                    findViewById<GraffitiView>(Ids.graffiti_view).setEraser(true)
                    findViewById<SeekBar>(Ids.sb_graffiti).progress =
                        (findViewById<GraffitiView>(Ids.graffiti_view).eraserWidth - 5).toInt()
                }
            }
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_graffiti).setOnClickListener {
            openEditPanel(findViewById(Ids.cl_editor_graffiti))
        }
        // Cancel clears the drawing view and hides it without touching the frame.
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_graffiti_cancel).setOnClickListener {
            findViewById<GraffitiView>(Ids.graffiti_view).clear()
            findViewById<GraffitiView>(Ids.graffiti_view).visibility =
                View.GONE
            animatePanelClose(findViewById(Ids.cl_editor_graffiti))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_graffiti_confirm).setOnClickListener {
            // Only when something was drawn is the drawing layer merged onto originBitmap over bgColor and
            // saved as the new frame. Clearing and hiding run in every case.
            if (findViewById<GraffitiView>(Ids.graffiti_view).isDrawn()) {
                val newBmp = ImageUtils.mergeBitmap(
                    findViewById<MagicImageView>(Ids.magic_image_view).originBitmap,
                    findViewById<GraffitiView>(Ids.graffiti_view).paintBit,
                    bgColor
                )
                val path =
                    ImageUtils.saveBitmap(
                        this,
                        newBmp,
                        App.getInstance().getTempPath()
                    )

                gifAdapter.refreshSelected(GifPicModel(path, System.currentTimeMillis()))
                loadImageFromPath(path)
            }
            findViewById<GraffitiView>(Ids.graffiti_view).clear()
            findViewById<GraffitiView>(Ids.graffiti_view).visibility =
                View.GONE
            animatePanelClose(findViewById(Ids.cl_editor_graffiti))
        }
    }

    private fun setupStickerPanel() {
        //sticker
        val stickerNames = mutableListOf<String>()
        // Builds resource names ic_sticker_d01 through ic_sticker_d52; %02d zero-pads, so 7 gives
        // d07.
        for (i in 1..52) {
            stickerNames.add(String.format("ic_sticker_d%02d", i))
        }
        val stickerAdapter = StickerAdapter(stickerNames)
        stickerAdapter.setOnItemClickListener { _, _, position ->
            val id =
                resources.getIdentifier(stickerAdapter.getItem(position), "raw", packageName)
            StickerUtils.addImageSticker(findViewById<StickerView>(Ids.sticker_view), id)
        }
        findViewById<RecyclerView>(Ids.recycler_sticker).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(Ids.recycler_sticker).adapter = stickerAdapter
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_sticker).setOnClickListener {
            openEditPanel(findViewById(Ids.cl_editor_sticker))
        }
        // Both buttons only close the panel. Placed stickers stay on the sticker view until
        // confirmApplyChanges merges or discards them.
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_sticker_cancel).setOnClickListener {
            animatePanelClose(findViewById(Ids.cl_editor_sticker))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_sticker_confirm).setOnClickListener {
            animatePanelClose(findViewById(Ids.cl_editor_sticker))
        }
    }

    private fun setupTextPanel() {
        // Text
        var textStyle = Typeface.NORMAL
        findViewById<RadioGroup>(Ids.rg_text_style).setOnCheckedChangeListener { _, checkedId ->
            textStyle = when (checkedId) {
                R.id.rb_text_style2 -> Typeface.BOLD
                R.id.rb_text_style3 -> Typeface.ITALIC
                R.id.rb_text_style4 -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }
            // The style is applied on top of the current typeface, so the chosen font is kept.
            findViewById<EditText>(Ids.et_editor_text).typeface =
                Typeface.create(
                    findViewById<EditText>(Ids.et_editor_text).typeface,
                    textStyle
                )
        }

        //text font
        val typefacePaths = mutableListOf<String>().apply {
            // The empty first entry stands for the default font; the rest are every file under the
            // assets typeface folder.
            add("")
            val typefaceFiles = context.assets.list("typeface")!!
            for (i in typefaceFiles.indices) add("typeface/${typefaceFiles[i]}")
        }
        val typefaceAdapter =
            TypefaceSampleAdapter(typefacePaths)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.setSelectedPosition(position)) {
                findViewById<EditText>(Ids.et_editor_text).typeface =
                    if (position == 0) Typeface.DEFAULT else
                        Typeface.create(
                            Typeface.createFromAsset(
                                assets,
                                typefaceAdapter.getItem(position)
                            ), textStyle
                        )
            }
        }
        findViewById<RecyclerView>(Ids.recycler_text_typeface).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(Ids.recycler_text_typeface).adapter = typefaceAdapter
        (findViewById<RecyclerView>(Ids.recycler_text_typeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //text color
        val color2Adapter = ColorFilterAdapter(1)
        color2Adapter.setOnItemClickListener { _, _, position ->
            if (color2Adapter.setSelectedPosition(position)) {
                findViewById<EditText>(Ids.et_editor_text).setTextColor(
                    color2Adapter.getItem(position)
                )
            }
        }
        findViewById<RecyclerView>(Ids.recycler_text_color).layoutManager = GridLayoutManager(this, 9)
        findViewById<RecyclerView>(Ids.recycler_text_color).adapter = color2Adapter
        (findViewById<RecyclerView>(Ids.recycler_text_color).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_text).setOnClickListener {
            openEditPanel(findViewById(Ids.cl_editor_text))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_text_cancel).setOnClickListener {
            findViewById<EditText>(Ids.et_editor_text).setText("")
            animatePanelClose(findViewById(Ids.cl_editor_text))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_text_confirm).setOnClickListener {
            val text = findViewById<EditText>(Ids.et_editor_text).text.toString()
            // Empty text is refused and the field's hint is shown as the tip; the panel stays
            // open.
            if (text.isEmpty()) {
                showError(
                    findViewById(Ids.topBar),
                    findViewById<EditText>(Ids.et_editor_text).hint.toString()
                )
                return@setOnClickListener
            }
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(Ids.et_editor_text))
            // The text goes to the sticker view with the field's current colour and typeface. It
            // becomes part of the frame only when confirmApplyChanges applies it.
            StickerUtils.addTextSticker(
                findViewById<StickerView>(Ids.sticker_view),
                text, findViewById<EditText>(Ids.et_editor_text).currentTextColor,
                findViewById<EditText>(Ids.et_editor_text).typeface
            )
            // The field is cleared on both confirm and cancel, so the next opening starts empty.
            findViewById<EditText>(Ids.et_editor_text).setText("")
            animatePanelClose(findViewById(Ids.cl_editor_text))
        }
    }

    private fun setupAdjustPanel() {
        findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
            .setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
                // Each slider move stores the raw value for the current tab and sends the mapped
                // value, with filterType, to the image view.
                override fun onSeekChanged(value: Float, step: Float) {
                    findViewById<MagicImageView>(Ids.magic_image_view).adjustFilter(getAdjustValue(value), filterType)
                }

                override fun onSeekStopped(value: Float, step: Float) {
                }
            })
        // Switching tabs sets filterType, then rebuilds the slider with that tab's range:
        // -100..100 for most, 0..360 for hue. It then restores the stored raw value so each
        // adjustment keeps its own position.
        findViewById<RadioGroup>(Ids.rg_adjust).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_contrast -> {
                    filterType = MagicFilterType.CONTRAST
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar).reset()
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
                        .setSeekLength(-100, 100, -50, 1f)
                    findViewById<TwoLineSeekBar>(
                        Ids.two_line_seek_bar
                    ).setValue(contrast)
                }
                R.id.rb_brightness -> {
                    filterType = MagicFilterType.BRIGHTNESS
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar).reset()
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
                        .setSeekLength(-100, 100, 0, 1f)
                    findViewById<TwoLineSeekBar>(
                        Ids.two_line_seek_bar
                    ).setValue(brightness)
                }
                R.id.rb_saturation -> {
                    filterType = MagicFilterType.SATURATION
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar).reset()
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
                        .setSeekLength(-100, 100, 0, 1f)
                    findViewById<TwoLineSeekBar>(
                        Ids.two_line_seek_bar
                    ).setValue(saturation)
                }
                R.id.rb_sharpening -> {
                    filterType = MagicFilterType.SHARPEN
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar).reset()
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
                        .setSeekLength(-100, 100, 0, 1f)
                    findViewById<TwoLineSeekBar>(
                        Ids.two_line_seek_bar
                    ).setValue(sharpening)
                }
                R.id.rb_hue -> {
                    filterType = MagicFilterType.HUE
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar).reset()
                    findViewById<TwoLineSeekBar>(Ids.two_line_seek_bar)
                        .setSeekLength(0, 360, 0, 1f)
                    findViewById<TwoLineSeekBar>(
                        Ids.two_line_seek_bar
                    ).setValue(hue)
                }
            }
        }
        // Checking contrast here runs the listener above, so the slider starts set up for
        // contrast.
        findViewById<RadioGroup>(Ids.rg_adjust).check(R.id.rb_contrast)
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_adjust)
            .setOnClickListener {
                openEditPanel(findViewById(Ids.cl_editor_adjust))
            }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_adjust_cancel).setOnClickListener {
            // Cancel restores the image only when some slider moved, then closes; closing also resets the
            // sliders.
            if (hasAdjustments()) {
                findViewById<MagicImageView>(Ids.magic_image_view).restore()
            }
            animatePanelClose(findViewById(Ids.cl_editor_adjust))
        }
        findViewById<QMUIAlphaImageButton>(Ids.qib_editor_adjust_confirm).setOnClickListener {
            // Confirm with untouched sliders only closes. Otherwise the adjustment is committed, and after a
            // one-second wait originBitmap is saved as the new frame, the same way filter confirm
            // does it.
            if (hasAdjustments()) {
                findViewById<MagicImageView>(Ids.magic_image_view).commit()
                showLoading("应用中...")
                Thread {
                    Thread.sleep(1000)
                    val path = ImageUtils.saveBitmap(
                        this,
                        findViewById<MagicImageView>(Ids.magic_image_view).originBitmap,
                        App.getInstance().getTempPath()
                    )
                    println(path)
                    runOnUiThread {
                        hideLoading()
                        gifAdapter.refreshSelected(GifPicModel(path, System.currentTimeMillis()))
                        loadImageFromPath(path)
                        animatePanelClose(findViewById(Ids.cl_editor_adjust))
                    }
                }.start()
            } else {
                animatePanelClose(findViewById(Ids.cl_editor_adjust))
            }
        }
    }

    /**
     * Brings every slider back to its default and removes any live adjustment from the image view.
     */
    private fun resetAdjustments() {
        contrast = -50f
        saturation = 0f
        sharpening = 0f
        brightness = 0f
        hue = 0f

        // Clearing first matters because RadioGroup.check does nothing for the id that is already
        // checked. The later check(rb_contrast) therefore always runs the listener and resets the
        // slider to contrast's default.
        findViewById<RadioGroup>(Ids.rg_adjust).clearCheck()
        filterType = MagicFilterType.NONE
        findViewById<MagicImageView>(Ids.magic_image_view).setFilter(
            filterType
        )
        findViewById<RadioGroup>(Ids.rg_adjust).check(R.id.rb_contrast)
    }

    @SuppressLint("SetTextI18n")
    private fun updateFrameInfo() {
        // The per-frame delay in ms is progress + 50. For example, 10 frames
        // at progress 50 give 10 * 100 / 1000 = 1.0 s. The product is an integer, and only the
        // division is float.
        val frameDelayMs = findViewById<SeekBar>(Ids.sb_editor).progress + 50
        val seconds = (gifAdapter.itemCount * frameDelayMs) / 1000f
        findViewById<TextView>(Ids.tv_editor).text = "${gifAdapter.itemCount}张/${seconds}s"
    }

    /**
     * Loads frame 0, records its size for export and preview, and fits fl_editor_img inside
     * fl_editor_img_p while keeping the aspect ratio.
     */
    private fun loadFirstFrame(isReSetting: Boolean) {
        Glide.with(this).asBitmap().load(gifAdapter.getItem(0).path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(loadedBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    imageWidth = loadedBitmap.width
                    imageHeight = loadedBitmap.height
                    val lp = findViewById<FrameLayout>(Ids.fl_editor_img).layoutParams
                    val imgRatio = imageWidth.toFloat() / imageHeight
                    // A frame wider than the parent fills its width; otherwise it fills its
                    // height. For example, a 1600x900 frame (ratio 1.78) in a 1000x1000 parent
                    // gives 1000x562.
                    if (imgRatio > findViewById<FrameLayout>(Ids.fl_editor_img_p).width / findViewById<FrameLayout>(Ids.fl_editor_img_p).height.toFloat()) {
                        lp.width =
                            findViewById<FrameLayout>(Ids.fl_editor_img_p).width
                        lp.height =
                            (findViewById<FrameLayout>(Ids.fl_editor_img_p).width / imgRatio).toInt()
                    } else {
                        lp.width =
                            (findViewById<FrameLayout>(Ids.fl_editor_img_p).height * imgRatio).toInt()
                        lp.height =
                            findViewById<FrameLayout>(Ids.fl_editor_img_p).height
                    }
                    findViewById<FrameLayout>(Ids.fl_editor_img).layoutParams =
                        lp

                    // Only on reload after a frame-list change are the image and crop views
                    // resized to match; the first load relies on their own layout.
                    if (isReSetting) {
                        val imageLp = findViewById<MagicImageView>(Ids.magic_image_view).layoutParams
                        imageLp.width = lp.width
                        imageLp.height = lp.height
                        findViewById<MagicImageView>(Ids.magic_image_view).layoutParams =
                            imageLp
                        val cropLp = findViewById<CropImageView>(Ids.crop_image_view).layoutParams
                        cropLp.width = lp.width
                        cropLp.height = lp.height
                        findViewById<CropImageView>(Ids.crop_image_view).layoutParams =
                            cropLp
                    }

                    findViewById<MagicImageView>(Ids.magic_image_view)
                        .setImageBitmap(loadedBitmap)
                    findViewById<MagicImageView>(Ids.magic_image_view).refreshDisplay()
                    // The crop view is given the image view's bitmap, so cropping starts from what
                    // is displayed.
                    findViewById<CropImageView>(Ids.crop_image_view).setImageBitmap(
                        findViewById<MagicImageView>(
                            Ids.magic_image_view
                        ).bitmap
                    )
                }
            })
    }

    /**
     * Shows a newly saved frame and fits the image and crop views inside fl_editor_img. Unlike
     * loadFirstFrame, it does not change imageWidth or imageHeight.
     */
    private fun showEditedBitmap(editedBitmap: Bitmap) {
        findViewById<MagicImageView>(Ids.magic_image_view)
            .setImageBitmap(editedBitmap)
        findViewById<MagicImageView>(Ids.magic_image_view).refreshDisplay()
        findViewById<CropImageView>(Ids.crop_image_view).setImageBitmap(
            findViewById<MagicImageView>(
                Ids.magic_image_view
            ).bitmap
        )

        val lp = findViewById<MagicImageView>(Ids.magic_image_view).layoutParams
        val imgRatio = editedBitmap.width.toFloat() / editedBitmap.height
        // The same fit rule as loadFirstFrame, but measured against fl_editor_img itself. For
        // example, a 500x1000 frame in a 600x600 box gives 300x600.
        if (imgRatio > findViewById<FrameLayout>(Ids.fl_editor_img).width / findViewById<FrameLayout>(Ids.fl_editor_img).height.toFloat()) {
            lp.width = findViewById<FrameLayout>(Ids.fl_editor_img).width
            lp.height = (findViewById<FrameLayout>(Ids.fl_editor_img).width / imgRatio).toInt()
        } else {
            lp.width = (findViewById<FrameLayout>(Ids.fl_editor_img).height * imgRatio).toInt()
            lp.height = findViewById<FrameLayout>(Ids.fl_editor_img).height
        }
        findViewById<MagicImageView>(Ids.magic_image_view).layoutParams = lp
        val cropLp = findViewById<CropImageView>(Ids.crop_image_view).layoutParams
        cropLp.width = lp.width
        cropLp.height = lp.height
        findViewById<CropImageView>(Ids.crop_image_view).layoutParams = cropLp
    }

    private fun loadImageFromPath(path: String) {
        Glide.with(this).asBitmap().load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(loadedBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    showEditedBitmap(loadedBitmap)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The temp path shared by all saved edits is deleted when the activity is destroyed.
        FileHelper.delete(App.getInstance().getTempPath())
    }

    /**
     * Asks before leaving; only the confirm button continues to the inherited exit behaviour.
     */
    override fun showExitConfirm() {
        QMUIDialog.MessageDialogBuilder(this).apply {
            setMessage("确定退出编辑？")
            addAction("取消") { dialog, _ -> dialog.dismiss() }
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
                super@GifEditorActivity.showExitConfirm()
            }
            show()
        }
    }
}
