/*
 * Hosts the image drawing screen. It loads a bitmap from a file path or a drawable template, shows
 * it in a zoomable editor, and lets the user add freehand strokes or a text sticker before saving
 * the result to the album. editBitmap holds the current image. Every committed change is rendered
 * on a background thread onto a mutable copy, handed back on the UI thread through applyBitmap,
 * and pushed to RedoUndoController. modeIndex tracks which panel is open and decides what the
 * top-right button, the cancel buttons and back do. Saving goes through a confirmation dialog,
 * then a storage permission check, then ImageSaver on a worker thread, before the screen closes.
 */
package elf.wallpaper.animation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cc.shinichi.library.permission.PermissionHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import com.zxs.waihua7hua.R
import elf.wallpaper.animation.ad.AdActivity
import elf.wallpaper.animation.adapter.ColorSelectAdapter
import elf.wallpaper.animation.adapter.EditImageTabAdapter
import elf.wallpaper.animation.adapter.GraffitiColorAdapter
import elf.wallpaper.animation.adapter.TypefaceAdapter
import elf.wallpaper.animation.util.ImageSaver
import elf.wallpaper.animation.util.RedoUndoController
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlinx.android.synthetic.main.activity_draw_image.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

/**
 * 图片绘制页面
 * - 右上角：完成
 */
@SuppressLint("InflateParams")
class DrawImageActivity : AdActivity() {
    /**
     * Entry points that start this screen; a null context starts nothing. The extras they set are
     * the ones init reads.
     */
    companion object Launcher {
        fun launch(context: Context?, path: String) {
            context?.startActivity<DrawImageActivity>("file_path" to path)
        }
        /**
         * 从模板预设图片启动编辑页
         * @param context 上下文
         * @param drawableResId 模板图片的drawable资源ID
         */
        fun launchTemplate(context: Context?, drawableResId: Int) {
            // An empty file_path plus a template id makes init take the template branch; passing 0
            // as the id makes init finish at once, because neither source is usable.
            context?.startActivity<DrawImageActivity>(
                "file_path" to "",
                "template_res_id" to drawableResId
            )
        }
    }

    //当前编辑图片的路径（模板模式下为空字符串）
    private var filePath = ""
    //传入的模板图片 resId（0 表示无模板）
    private var templateResId = 0

    /**
     * Holds the undo/redo history of bitmaps. loadBackgroundImage pushes the first entry,
     * applyBitmap with record true pushes every later one, and onDestroy releases it.
     */
    private lateinit var redoUndoController: RedoUndoController

    // 当前模式 0:默认，1:涂鸦，2:文字，3:换图
    private var modeIndex = 0

    //渲染后的效果图
    private var resultBitmap: Bitmap? = null

    //编辑图
    private lateinit var editBitmap: Bitmap

    //是否正在保存中
    private var saving = false

    /**
     * Stays null until init registers it, so switchPanel(3) launches nothing before then; its
     * result callback replaces the edited image.
     */
    private var pickLauncher: ActivityResultLauncher<PickerMediaParameter>? = null

    /**
     * Layout whose views are the ones the synthetic properties below, such as image_edit and
     * paint_panel, refer to.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_draw_image
    }

    override fun initView() {
        //获取路径或模板 ID
        val path = intent.getStringExtra("file_path")
        // 传入了图片路径时不使用默认模板
        templateResId = intent.getIntExtra(
            "template_res_id",
            if (path.isNullOrEmpty()) R.mipmap.draw_default else 0
        )
        
        // The template default depends on the path. With no path and no template extra,
        // draw_default is used, so launch(ctx, "") still opens a template; with a path the default
        // is 0. The screen closes only when the path is empty and the extra was explicitly 0.
        if (path.isNullOrEmpty() && templateResId == 0) {
            finish()
            return
        }
        filePath = path ?: ""
        
        // The controller must exist before loadBackgroundImage, whose Glide callbacks push the
        // first bitmap into it.
        setupTopBar()
        redoUndoController = RedoUndoController(this, redo_undo_panel)
        loadBackgroundImage()
        setupTabs()

        pickLauncher = registerForActivityResult(PickerMediaContract()) {
            if (it.isSuccess && it.resultData.size == 1) {
                val effectPath = it.resultData[0].path
                // 更新路径并关闭模板模式
                filePath = effectPath
                // Clearing templateResId makes loadBackgroundImage take the file branch, so the
                // picked image replaces a template as well as an earlier file.
                templateResId = 0
                loadBackgroundImage()
            }
        }
    }

    /**
     * 设置二级TopTab
     */
    private fun setupTabs() {
        // Tab position 0 maps to mode 1 (graffiti) and position 1 to mode 2 (text); mode 3 is
        // reached only through qib_change_image.
        val dataList = listOf(R.mipmap.draw_edit_image_graffiti, R.mipmap.draw_edit_image_text)
        val adapter = EditImageTabAdapter(dataList)
        adapter.setOnItemClickListener { _, _, position ->
            // Until the picture has loaded there is nothing to draw on.
            if (!::editBitmap.isInitialized) return@setOnItemClickListener
            modeIndex = position + 1
            switchPanel(modeIndex)
        }
        recycler_edit_image_tab.layoutManager = GridLayoutManager(this, 2)
        recycler_edit_image_tab.adapter = adapter

        setupPanels()

        //首次进入编辑模式
        modeIndex = intent.getIntExtra("mode_index", 0)
        // mode_index from the intent chooses a panel to open on entry, and 0 opens nothing. The
        // switch is posted to image_edit, so it runs after init has returned rather than during
        // it.
        image_edit.post {
            switchPanel(modeIndex)
        }
        // Opens the picker without touching modeIndex, so the screen stays in its current mode
        // while the picker is up.
        qib_change_image.setOnClickListener {
            switchPanel(3)
        }
    }

    /**
     * 数据初始化
     */
    private fun setupPanels() {
        setupGraffitiPanel()
        setupTextPanel()
    }

    /**
     * 涂鸦
     */
    private fun setupGraffitiPanel() {
        // Width is applied only when a drag ends: to the eraser width when paint_panel.isEraser()
        // is true, otherwise to the pen width. The mapping is progress + 10, e.g. progress 0 gives
        // width 10 and progress 30 gives 40.
        seekbar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (paint_panel.isEraser()) {
                    paint_panel.setEraserWidth(seekbar_graffiti.progress.toFloat() + 10)
                } else {
                    paint_panel.setPaintWidth(seekbar_graffiti.progress.toFloat() + 10)
                }
            }
        })

        val colorAdapter = GraffitiColorAdapter()
        // The colour is applied only when setSelectedPosition returns true; the item at that
        // position is an Int colour.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setSelectedPosition(position)) {
                paint_panel.setColor(colorAdapter.getItem(position))
            }
        }
        recycler_graffiti_color.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_graffiti_color.adapter = colorAdapter
        (recycler_graffiti_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The pen starts selected. The two buttons toggle each other and swap icons, and a click
        // on the already selected one is ignored.
        qib_graffiti_p.isSelected = true
        qib_graffiti_p.setOnClickListener {
            if (!qib_graffiti_p.isSelected) {
                qib_graffiti_p.isSelected = true
                qib_graffiti_p.setImageResource(R.mipmap.draw_graffiti_p_s)

                qib_graffiti_e.isSelected = false
                qib_graffiti_e.setImageResource(R.mipmap.draw_graffiti_e)

                // After switching, the seek bar is set to the tool's stored width minus 10, the
                // inverse of the +10 used on drag end; e.g. a width of 25.7 becomes progress 15
                // through toInt.
                paint_panel.setEraser(false)
                // 滑动条适应
                seekbar_graffiti.progress = paint_panel.paintWidth.toInt() - 10
            }
        }
        qib_graffiti_e.setOnClickListener {
            if (!qib_graffiti_e.isSelected) {
                qib_graffiti_p.isSelected = false
                qib_graffiti_p.setImageResource(R.mipmap.draw_graffiti_p)

                qib_graffiti_e.isSelected = true
                qib_graffiti_e.setImageResource(R.mipmap.draw_graffiti_e_s)

                paint_panel.setEraser(true)
                // 滑动条适应
                seekbar_graffiti.progress = paint_panel.eraserWidth.toInt() - 10
            }
        }
        // Hides the overlay and returns to the main view without rendering, so no undo entry is
        // pushed.
        qib_graffiti_close.setOnClickListener {
            //隐藏涂鸦面板
            paint_panel.visibility = View.GONE
            // 一级页面返回
            restoreMainPanel(cl_graffiti)
        }
        // Renders the strokes into the image without asking to save; the top-right button goes
        // through saveGraffiti instead.
        qib_graffiti_sure.setOnClickListener {
            createGraffiti()
        }
    }

    /**
     * 设置文字面板
     */
    private fun setupTextPanel() {
        // Entry 0 is the label for the default font, and every file under assets/typeface follows
        // as a relative asset path. If assets.list returns null, only the default entry remains.
        val typeList = mutableListOf<String>()
        //默认字体
        typeList.add("默认字体")
        //内置字体加载
        assets.list("typeface")?.let { fileNames ->
            for (name in fileNames) {
                typeList.add("typeface/$name")
            }
        }
        //字体
        val typefaceAdapter = TypefaceAdapter(typeList)
        // The typeface comes from the adapter for the clicked position and is applied only when
        // setSelectedPosition returns true.
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.setSelectedPosition(position)) {
                text_sticker_panel.setTypeface(typefaceAdapter.getTypefaceAt(position))
            }
        }
        recycler_text_typeface.layoutManager = LinearLayoutManager(this)
        recycler_text_typeface.adapter = typefaceAdapter
        (recycler_text_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //颜色
        val colorAdapter = ColorSelectAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setSelectedPosition(position)) {
                text_sticker_panel.setTextColor(colorAdapter.getItem(position))
            }
        }
        // Colours sit in an 8-column grid; a click applies the Int colour at that position to the
        // sticker text.
        recycler_text_color.layoutManager = GridLayoutManager(this, 8)
        recycler_text_color.adapter = colorAdapter
        (recycler_text_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // tab切换
        qtv_text_typeface.isSelected = true
        // Only the initially selected tab gets the gradient here; qtv_text_color keeps its default
        // paint until a tab switch reapplies both.
        applyTextGradient(qtv_text_typeface)
        // Both tabs are recoloured on every switch because each one's selection state flips. The
        // hidden list becomes INVISIBLE, not GONE, so it keeps its layout space.
        qtv_text_typeface.setOnClickListener {
            if (!qtv_text_typeface.isSelected) {
                qtv_text_typeface.isSelected = true
                qtv_text_color.isSelected = false
                applyTextGradient(qtv_text_typeface)
                applyTextGradient(qtv_text_color)
                recycler_text_typeface.visibility = View.VISIBLE
                recycler_text_color.visibility = View.INVISIBLE
            }
        }
        qtv_text_color.setOnClickListener {
            if (!qtv_text_color.isSelected) {
                qtv_text_typeface.isSelected = false
                qtv_text_color.isSelected = true
                applyTextGradient(qtv_text_typeface)
                applyTextGradient(qtv_text_color)
                recycler_text_typeface.visibility = View.INVISIBLE
                recycler_text_color.visibility = View.VISIBLE
            }
        }
        //取消和完成
        qib_text_cancel.setOnClickListener {
            //清除文字面板，重新开始
            clearTextPanel()
            // 返回至刚进入时画面
            image_edit.setImageBitmap(editBitmap)
        }
        // Renders the sticker into the image without the save prompt; the top-right button uses
        // saveTextPanel for that.
        qib_text_sure.setOnClickListener {
            //完成绘制
            commitTextSticker()
        }
        //输入框
        et_content.addTextChangedListener(object : TextWatcher {
            // Every edit in et_content is mirrored to the sticker, so clearTextPanel's setText
            // also resets the sticker's text.
            override fun afterTextChanged(s: Editable) {
                text_sticker_panel.setText(et_content.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // 文字面板
        text_sticker_panel.setText("输入文字")
        text_sticker_panel.setEditText(et_content)
    }

    /**
     * 设计文字渐变
     * */
    private fun applyTextGradient(textView: TextView) {
        // A selected tab gets a vertical purple-to-pink gradient spanning the view's current
        // height. An unselected tab gets a white-to-white gradient, i.e. plain white, which
        // replaces any earlier gradient.
        val shader = if(textView.isSelected) {
            LinearGradient(0f, 0f, 0f, textView.height.toFloat(), intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, 0f, textView.height.toFloat(), intArrayOf(Color.WHITE, Color.WHITE), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        }
        textView.paint.shader = shader
    }

    /**
     * 设置顶部栏
     */
    private fun setupTopBar() {
        topbar.setTitle("绘画")
        topbar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        topbar.addRightImageButton(R.mipmap.draw_complete, R.id.top_bar_right_image).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Clicks are ignored while a save render runs, and before the picture has loaded. saving
            // is set in onCompleteClick and cleared when saveGraffiti or saveTextPanel finish on
            // the UI thread.
            setOnClickListener {
                if (saving || !::editBitmap.isInitialized) return@setOnClickListener
                onCompleteClick()
            }
        }
    }

    /**
     * 初始化背景图片
     */
    private fun loadBackgroundImage() {
        // A non-zero templateResId wins over filePath. Both branches replace editBitmap and push
        // it as a new undo entry once Glide delivers the bitmap.
        if (templateResId != 0) {
            // 从模板预设图片加载
            Glide.with(this).asBitmap().load(templateResId)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bit: Bitmap, transition: Transition<in Bitmap>?) {
                        loadEditBitmap(bit)
                        redoUndoController.push(editBitmap)
                        showToast("正在使用绘画模板")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            // 从文件路径加载
            Glide.with(this).asBitmap().load(filePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bit: Bitmap, transition: Transition<in Bitmap>?) {
                        loadEditBitmap(bit)
                        redoUndoController.push(editBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * 加载编辑后Bitmap
     */
    private fun loadEditBitmap(bit: Bitmap) {
        //创建副本
        editBitmap = Bitmap.createBitmap(bit)
        // After this, image_edit always shows the current editBitmap, fitted to the view.
        image_edit.setImageBitmap(editBitmap)
        //设置显示类型
        image_edit.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    }

    /**
     * 统一应用 bitmap 到编辑画布
     * - record=true 会在应用前 push 栈
     */
    fun applyBitmap(bitmap: Bitmap?, record: Boolean) {
        // Returns without effect on null or when the same Bitmap object is already editBitmap.
        // With record true the bitmap is pushed before being shown; with record false it is only
        // shown.
        if (bitmap == null) return
        if (editBitmap == bitmap) return
        if (record) {
            redoUndoController.push(bitmap)
        }
        loadEditBitmap(bitmap)
    }

    /**
     * 切换编辑面板
     */
    private fun switchPanel(modeIndex: Int) {
        val targetLayout: ConstraintLayout
        // Modes 1 and 2 make their drawing overlay visible and open their panel. Mode 3 only
        // launches the picker for one item and leaves modeIndex and the panels unchanged. Any
        // other value does nothing.
        when (modeIndex) {
            1 -> {
                paint_panel.visibility = View.VISIBLE
                targetLayout = cl_graffiti    // 切换至涂鸦模式
            }
            2 -> {
                text_sticker_panel.visibility = View.VISIBLE
                targetLayout = cl_text             // 切换至贴图模式
            }
            3 -> {
                val option = PickerMediaParameter()
                option.picture()
                option.max(1)
                pickLauncher?.launch(option)
                return
            }
            else -> return
        }
        //关闭撤销重做
        showPanelAnimated(targetLayout)
    }

    /**
     * 展示二级页面
     */
    private fun showPanelAnimated(targetLayout: ConstraintLayout) {
        // 初始化编辑框
        image_edit.setImageBitmap(editBitmap)
        // Zooming and undo/redo stay off while a panel is open, so neither the view matrix nor the
        // history changes under it; restoreMainPanel re-enables both.
        image_edit.setScaleEnabled(false)
        //编辑页不可以使用撤销重做
        redoUndoController.setEnabled(false)
        QMUIViewHelper.slideIn(targetLayout, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * 恢复初始面板
     */
    private fun restoreMainPanel(targetLayout: ConstraintLayout) {
        // Resetting modeIndex to 0 makes handleBack and onCompleteClick treat the screen as the
        // main view again.
        modeIndex = 0
        image_edit.visibility = View.VISIBLE
        image_edit.setScaleEnabled(true)
        //主页面可以使用撤销重做
        redoUndoController.setEnabled(true)
        QMUIViewHelper.slideOut(targetLayout, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * 完成绘图
     */
    private fun onCompleteClick() {
        // The top-right button renders and then saves only when the open mode's overlay is still
        // visible. In every other case, including the main view, it asks to save editBitmap as it
        // stands.
        if (modeIndex == 1 && paint_panel.visibility == View.VISIBLE) {
            //绘图完成
            saving = true
            saveGraffiti()
            return
        }
        if (modeIndex == 2 && text_sticker_panel.visibility == View.VISIBLE) {
            //绘制完成
            saving = true
            saveTextPanel()
            return
        }
        showSaveDialog()
    }

    /**
     * 清除文字面板
     */
    private fun clearTextPanel() {
        // Returns to the main view and resets the sticker through clearTextContent() and
        // resetView(). It then restores the placeholder text, which the TextWatcher copies to the
        // sticker, and hides the overlay.
        restoreMainPanel(cl_text)
        text_sticker_panel.clearTextContent()
        text_sticker_panel.resetView()
        et_content.setText("输入文字")
        text_sticker_panel.visibility = View.GONE
    }

    /**
     * 创建绘画
     */
    private fun createGraffiti() {
        showLoading("正在创作...")
        thread {
            // The canvas is shifted and scaled by the render matrix before paintBit is drawn at
            // 0,0. Only the translation and scale entries are used, and offsets are truncated by
            // toInt, e.g. -40.6 becomes -40.
            renderEditedBitmap { canvas, matrix, renderedBitmap ->
                val values = FloatArray(9)
                matrix.getValues(values)

                //偏移量
                val dx = values[Matrix.MTRANS_X].toInt()
                val dy = values[Matrix.MTRANS_Y].toInt()

                //缩放比例
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                canvas.save()
                //将坐标系平移到编辑框起点
                canvas.translate(dx.toFloat(), dy.toFloat())

                //保持画布和涂鸦一致
                canvas.scale(scaleX, scaleY)

                // 将 PaintView 内容叠加
                if (paint_panel.paintBit != null) {
                    // With no paintBit, the result is an unchanged copy of editBitmap that is
                    // still a new object, so applyBitmap still pushes it as an undo entry.
                    canvas.drawBitmap(paint_panel.paintBit, 0f, 0f, null)
                }
                canvas.restore()

                //更新当前编辑图
                resultBitmap = renderedBitmap
                //回到主线程
                runOnUiThread {
                    hideLoading()
                    applyBitmap(resultBitmap, true)

                    // 隐藏涂鸦面板
                    paint_panel.visibility = View.GONE

                    // 一级页面返回
                    restoreMainPanel(cl_graffiti)
                }
            }
        }
    }

    /**
     * 保存涂鸦
     */
    private fun saveGraffiti() {
        showLoading("正在保存涂鸦...")
        thread {
            // Same render as createGraffiti; afterwards it also opens the save prompt and clears
            // saving, so the top-right button works again.
            renderEditedBitmap { canvas, matrix, renderedBitmap ->
                val values = FloatArray(9)
                matrix.getValues(values)

                //偏移量
                val dx = values[Matrix.MTRANS_X].toInt()
                val dy = values[Matrix.MTRANS_Y].toInt()

                //缩放比例
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                // 保存图层
                canvas.save()
                // 将坐标系平移到编辑框起点
                canvas.translate(dx.toFloat(), dy.toFloat())
                // 设置缩放
                canvas.scale(scaleX, scaleY)
                // 叠加涂鸦
                if (paint_panel.paintBit != null) {
                    canvas.drawBitmap(paint_panel.paintBit, 0f, 0f, null)
                }
                // 还原
                canvas.restore()

                // 更新当前编辑图
                resultBitmap = renderedBitmap

                // 回到主线程
                runOnUiThread {
                    hideLoading()
                    applyBitmap(resultBitmap, true)

                    //隐藏涂鸦面板
                    paint_panel.visibility = View.GONE
                    restoreMainPanel(cl_graffiti)
                    //询问保存至文件
                    showSaveDialog()
                    // saving is cleared right after the dialog is shown, whether or not the user
                    // goes on to save.
                    saving = false
                }
            }
        }
    }

    /**
     * 创建可保存贴图
     */
    private fun commitTextSticker() {
        showLoading("")
        thread {
            // Same transform as the graffiti render, but the sticker is drawn by calling
            // text_sticker_panel.drawText with the scaled canvas and the panel's own position, scale
            // and rotation fields.
            renderEditedBitmap { canvas, matrix, renderedBitmap ->
                val values = FloatArray(9)
                matrix.getValues(values)
                //偏移量
                val dx = values[Matrix.MTRANS_X].toInt()
                val dy = values[Matrix.MTRANS_Y].toInt()
                //缩放比例
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                canvas.save()
                //将坐标系平移到编辑框起点
                canvas.translate(dx.toFloat(), dy.toFloat())
                //保持画布和文字一致
                canvas.scale(scaleX, scaleY)

                text_sticker_panel.drawText(
                    canvas,
                    text_sticker_panel.layout_x,
                    text_sticker_panel.layout_y,
                    text_sticker_panel.mScale,
                    text_sticker_panel.mRotateAngle
                )
                canvas.restore()
                //更新当前编辑图
                resultBitmap = renderedBitmap
                //回到主线程
                runOnUiThread {
                    hideLoading()
                    // clearTextPanel runs before applyBitmap, so the main view is restored and the
                    // overlay hidden before the rendered bitmap is loaded and pushed.
                    clearTextPanel()
                    applyBitmap(resultBitmap, true)
                }
            }
        }
    }

    /**
     * 完成绘制
     */
    private fun saveTextPanel() {
        showLoading("正在保存文字...")
        thread {
            // Same as commitTextSticker, followed by the save prompt; saving is cleared only at
            // the end of the UI-thread callback.
            renderEditedBitmap { canvas, matrix, renderedBitmap ->
                val values = FloatArray(9)
                matrix.getValues(values)
                //偏移量
                val dx = values[Matrix.MTRANS_X].toInt()
                val dy = values[Matrix.MTRANS_Y].toInt()
                //缩放比例
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]
                //保存图层
                canvas.save()
                //将坐标系平移到编辑框起点
                canvas.translate(dx.toFloat(), dy.toFloat())
                //设置缩放
                canvas.scale(scaleX, scaleY)
                text_sticker_panel.drawText(
                    canvas,
                    text_sticker_panel.layout_x,
                    text_sticker_panel.layout_y,
                    text_sticker_panel.mScale,
                    text_sticker_panel.mRotateAngle
                )
                //还原
                canvas.restore()
                //更新当前编辑图
                resultBitmap = renderedBitmap
                //回到主线程
                runOnUiThread {
                    hideLoading()
                    clearTextPanel()
                    applyBitmap(resultBitmap, true)
                    //询问保存至文件
                    showSaveDialog()
                    saving = false
                }
            }
        }
    }

    /**
     * 给定RENDER渲染后的画布Bitmap
     */
    private fun renderEditedBitmap(action: (Canvas, Matrix, Bitmap) -> Unit) {
        //编辑框当前矩阵
        val originalMatrix = image_edit.imageViewMatrix
        //复制一份Bit用于绘制
        val renderedBitmap = Bitmap.createBitmap(editBitmap).copy(Bitmap.Config.ARGB_8888, true)
        // Canvas needs a mutable bitmap, hence the ARGB_8888 copy with mutable set to true.
        // Drawing never touches editBitmap itself, and the action receives the copy.
        val canvas = Canvas(renderedBitmap)
        val matrixValues = FloatArray(9)
        // The nine values of image_edit's current image matrix pass through Matrix3's inverseMatrix()
        // and getValues() to build the render matrix; callers read only its translation and scale entries.
        originalMatrix.getValues(matrixValues)
        //求逆矩阵
        val inverseMatrix = Matrix3(matrixValues).inverseMatrix()
        //逆矩阵用于映射回原图坐标
        val renderMatrix = Matrix()
        renderMatrix.setValues(inverseMatrix.getValues())
        // action runs on the caller's thread, a worker thread for all four callers, and must pass
        // renderedBitmap on itself.
        action(canvas, renderMatrix, renderedBitmap)
    }

    private fun showSaveDialog() {
        // Cancel only dismisses. Confirm dismisses and continues to the permission check and then
        // saveImage.
        QMUIDialog.MessageDialogBuilder(this).apply {
            setTitle("提示")
            setMessage("确定要保存当前绘画作品吗？")
            addAction("取消", SaveCancelListener)
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
                requestStoragePermission()
            }
            show()
        }
    }

    private fun requestStoragePermission() {
        //无权限 先获取权限
        if (XXPermissions.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE).not() && XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
            PermissionHelper.request(activity, getString(R.string.permission_storage), {
                //请求成功，保存至相册中
                saveImage()
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        saveImage()
    }

    /**
     * Saves editBitmap, the last applied image, so strokes or text left on an open overlay without
     * rendering are not included. The write runs on a worker thread, and the screen finishes
     * afterwards on the UI thread.
     */
    override fun saveToAlbum() {
        super.saveToAlbum()
        topbar.post {
            showLoading("正在保存...")
            thread {
                //保存图片到系统相册
                ImageSaver.saveBitmap(this@DrawImageActivity, editBitmap)
                runOnUiThread {
                    hideLoading()
                    showToast("保存成功！可在系统相册查看~")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // The controller, if init got to create it, is released before the base class tears down.
        if (::redoUndoController.isInitialized) redoUndoController.release()
        super.onDestroy()
    }

    /**
     * Back first closes an open panel by clicking its own close or cancel button, which returns to
     * the main view without rendering; other non-zero modes ignore the press. On the main view,
     * visible undo or redo buttons count as unsaved work and bring up a confirm dialog; otherwise
     * back uses the base handling.
     */
    override fun handleBack() {
        when {
            modeIndex != 0 -> {
                val button = when (modeIndex) {
                    1 -> qib_graffiti_close
                    2 -> qib_text_cancel
                    else -> return
                }
                button.performClick()
            }
            undo_btn.visibility == View.VISIBLE
                    || redo_btn.visibility == View.VISIBLE -> {
                QMUIDialog.MessageDialogBuilder(this).apply {
                    setMessage("绘画作品还未保存,确认退出吗？")
                    addAction("取消", ExitCancelListener)
                    addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        // super@DrawImageActivity reaches the base handleBack from inside the
                        // builder's apply block and lambda, instead of calling this override
                        // again.
                        super@DrawImageActivity.handleBack()
                    }
                    show()
                }
            }
            else -> {
                super.handleBack()
            }
        }
    }
}
