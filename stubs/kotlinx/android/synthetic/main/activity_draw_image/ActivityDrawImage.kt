/*
 * Stand-in for the view properties the retired Kotlin Android Extensions plugin generated from
 * layout activity_draw_image: each one looks up the view of that id in the activity.
 */
package kotlinx.android.synthetic.main.activity_draw_image

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.zxs.waihua7hua.R

/**
 * Each getter calls findViewById afresh on every read, whereas the plugin's generated code caches
 * the views it has looked up for each activity. The !! throws NullPointerException at the read
 * itself when the current layout lacks that id, so reading any of these before setContentView
 * fails.
 */
val Activity.topbar get() = findViewById<QMUITopBarLayout>(R.id.topbar)!!
val Activity.redo_undo_panel get() = findViewById<View>(R.id.redo_undo_panel)!!
val Activity.undo_btn get() = findViewById<View>(R.id.undo_btn)!!
val Activity.redo_btn get() = findViewById<View>(R.id.redo_btn)!!
val Activity.image_edit get() = findViewById<ImageViewTouch>(R.id.image_edit)!!
val Activity.paint_panel get() = findViewById<CustomPaintView>(R.id.paint_panel)!!
val Activity.text_sticker_panel get() = findViewById<TextStickerView>(R.id.text_sticker_panel)!!
val Activity.recycler_edit_image_tab get() = findViewById<RecyclerView>(R.id.recycler_edit_image_tab)!!
val Activity.recycler_graffiti_color get() = findViewById<RecyclerView>(R.id.recycler_graffiti_color)!!
val Activity.recycler_text_typeface get() = findViewById<RecyclerView>(R.id.recycler_text_typeface)!!
val Activity.recycler_text_color get() = findViewById<RecyclerView>(R.id.recycler_text_color)!!
val Activity.qib_change_image get() = findViewById<View>(R.id.qib_change_image)!!
val Activity.qib_graffiti_p get() = findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_p)!!
val Activity.qib_graffiti_e get() = findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti_e)!!
val Activity.qib_graffiti_close get() = findViewById<View>(R.id.qib_graffiti_close)!!
val Activity.qib_graffiti_sure get() = findViewById<View>(R.id.qib_graffiti_sure)!!
val Activity.qib_text_cancel get() = findViewById<View>(R.id.qib_text_cancel)!!
val Activity.qib_text_sure get() = findViewById<View>(R.id.qib_text_sure)!!
val Activity.qtv_text_typeface get() = findViewById<TextView>(R.id.qtv_text_typeface)!!
val Activity.qtv_text_color get() = findViewById<TextView>(R.id.qtv_text_color)!!
val Activity.seekbar_graffiti get() = findViewById<SeekBar>(R.id.seekbar_graffiti)!!
val Activity.et_content get() = findViewById<EditText>(R.id.et_content)!!
val Activity.cl_graffiti get() = findViewById<ConstraintLayout>(R.id.cl_graffiti)!!
val Activity.cl_text get() = findViewById<ConstraintLayout>(R.id.cl_text)!!
