/*
 * View ids used by the Kotlin screens, each equal to the R.id of the same name.
 */
package elf.wallpaper.animation

import com.zxs.waihua7hua.R

/**
 * Each property copies its R.id value once, when the object is first touched, and returns that
 * same int afterwards. R comes from the com.zxs.waihua7hua package, so Kotlin screens in this
 * package can reach the ids through Ids alone. A name added here must also exist in R.id, or the
 * file fails to compile.
 */
object Ids {
    val cl_adjust = R.id.cl_adjust
    val cl_editor = R.id.cl_editor
    val cl_editor_adjust = R.id.cl_editor_adjust
    val cl_editor_canvas = R.id.cl_editor_canvas
    val cl_editor_filter = R.id.cl_editor_filter
    val cl_editor_graffiti = R.id.cl_editor_graffiti
    val cl_editor_sticker = R.id.cl_editor_sticker
    val cl_editor_text = R.id.cl_editor_text
    val cl_graffiti = R.id.cl_graffiti
    val cl_non_graffiti_panel = R.id.cl_non_graffiti_panel
    val cl_other_non_graffiti_panel = R.id.cl_other_non_graffiti_panel
    val crop_image_view = R.id.crop_image_view
    val et_editor_text = R.id.et_editor_text
    val fl = R.id.fl
    val fl_banner = R.id.fl_banner
    val fl_editor_img = R.id.fl_editor_img
    val fl_editor_img_p = R.id.fl_editor_img_p
    val fl_gif = R.id.fl_gif
    val fl_gif_frame_add = R.id.fl_gif_frame_add
    val fl_gif_frame_delete = R.id.fl_gif_frame_delete
    val graffiti_view = R.id.graffiti_view
    val iv_gif = R.id.iv_gif
    val ll_edit = R.id.ll_edit
    val ll_editor_fps = R.id.ll_editor_fps
    val magic_image_view = R.id.magic_image_view
    /**
     * Six editor tools come as three ids each: qib_editor_X, qib_editor_X_cancel and
     * qib_editor_X_confirm, for adjust, canvas, filter, graffiti, sticker and text. The gif and
     * play entries have only the single id.
     */
    val qib_editor_adjust = R.id.qib_editor_adjust
    val qib_editor_adjust_cancel = R.id.qib_editor_adjust_cancel
    val qib_editor_adjust_confirm = R.id.qib_editor_adjust_confirm
    val qib_editor_canvas = R.id.qib_editor_canvas
    val qib_editor_canvas_cancel = R.id.qib_editor_canvas_cancel
    val qib_editor_canvas_confirm = R.id.qib_editor_canvas_confirm
    val qib_editor_filter = R.id.qib_editor_filter
    val qib_editor_filter_cancel = R.id.qib_editor_filter_cancel
    val qib_editor_filter_confirm = R.id.qib_editor_filter_confirm
    val qib_editor_gif = R.id.qib_editor_gif
    val qib_editor_graffiti = R.id.qib_editor_graffiti
    val qib_editor_graffiti_cancel = R.id.qib_editor_graffiti_cancel
    val qib_editor_graffiti_confirm = R.id.qib_editor_graffiti_confirm
    val qib_editor_play = R.id.qib_editor_play
    val qib_editor_sticker = R.id.qib_editor_sticker
    val qib_editor_sticker_cancel = R.id.qib_editor_sticker_cancel
    val qib_editor_sticker_confirm = R.id.qib_editor_sticker_confirm
    val qib_editor_text = R.id.qib_editor_text
    val qib_editor_text_cancel = R.id.qib_editor_text_cancel
    val qib_editor_text_confirm = R.id.qib_editor_text_confirm
    val rb_graffiti1 = R.id.rb_graffiti1
    val recycler_canvas_bg = R.id.recycler_canvas_bg
    val recycler_canvas_crop = R.id.recycler_canvas_crop
    val recycler_canvas_frame = R.id.recycler_canvas_frame
    val recycler_filter = R.id.recycler_filter
    val recycler_gif = R.id.recycler_gif
    val recycler_gif_frame = R.id.recycler_gif_frame
    val recycler_graffiti_color = R.id.recycler_graffiti_color
    val recycler_sticker = R.id.recycler_sticker
    val recycler_text_color = R.id.recycler_text_color
    val recycler_text_typeface = R.id.recycler_text_typeface
    val rg_adjust = R.id.rg_adjust
    val rg_canvas = R.id.rg_canvas
    val rg_graffiti = R.id.rg_graffiti
    val rg_text_style = R.id.rg_text_style
    val sb_editor = R.id.sb_editor
    val sb_graffiti = R.id.sb_graffiti
    val sticker_view = R.id.sticker_view
    /**
     * topBar and top_bar are separate properties, and each forwards the R.id of its own spelling.
     * Neither is an alias of the other here.
     */
    val topBar = R.id.topBar
    val top_bar = R.id.top_bar
    val tv_editor = R.id.tv_editor
    val tv_gif_frame_delete = R.id.tv_gif_frame_delete
    val two_line_seek_bar = R.id.two_line_seek_bar
    val v_frame = R.id.v_frame
    /**
     * The properties run in character-code order, which is why topBar comes before top_bar, since
     * 'B' sorts before '_'. v_gif_frame closes the list.
     */
    val v_gif_frame = R.id.v_gif_frame
}
