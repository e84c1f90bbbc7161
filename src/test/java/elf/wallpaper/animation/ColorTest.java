/*
 * Tests of ColorActivity's colour cards. The "type" extra picks which ColorModel list is shown: 0
 * gives colors1, 9 gives colors10 and -1 gives an empty list. Each card shows its title over a
 * ColorDrawable of its hex colour, and tapping it copies the title to the clipboard and shows a
 * toast. A card with a null title copies nothing and shows no toast.
 */
package elf.wallpaper.animation;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.ColorActivity;
import elf.wallpaper.animation.adapter.ColorListAdapter;
import elf.wallpaper.animation.entity.ColorListModel;
import elf.wallpaper.animation.entity.ColorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper after setup lets the RecyclerView lay out its children, so the tests
     * can read them with getChildAt.
     */
    private RecyclerView open(int type) {
        Intent intent = new Intent(app, ColorActivity.class).putExtra("type", type);
        RecyclerView rv = Robolectric.buildActivity(ColorActivity.class, intent).setup().get().findViewById(R.id.rv);
        ShadowLooper.idleMainLooper();
        return rv;
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when the clipboard holds no clip, so "nothing copied" can be told apart
        // from an empty copied text.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void typeShowsItsCardsAndTapCopiesTitle() {
        RecyclerView rv = open(0);
        // A second screen with type 9 shows that the extra really switches lists. Card 1 of each
        // list is compared with the matching ColorModel entry.
        RecyclerView other = open(9);
        ColorListModel card = ColorModel.colors1().get(1);
        assertEquals(ColorModel.colors1().size(), rv.getAdapter().getItemCount());
        TextView title = rv.getChildAt(1).findViewById(R.id.title);
        assertEquals(card.title, title.getText().toString());
        // The card's colour string is parsed with Color.parseColor, so "#000000" becomes
        // 0xFF000000 in the ColorDrawable background.
        assertEquals(Color.parseColor(card.img),
                ((ColorDrawable) rv.getChildAt(1).findViewById(R.id.img).getBackground()).getColor());
        assertEquals(ColorModel.colors10().get(1).title,
                ((TextView) other.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rv.getChildAt(1).performClick();
        assertEquals(title.getText().toString(), clip());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTypeShowsNothingAndUntitledCardCopiesNothing() {
        RecyclerView rv = open(-1);
        assertEquals(0, rv.getAdapter().getItemCount());
        ((ColorListAdapter) rv.getAdapter()).addData(new ColorListModel(null, "#000000"));
        ShadowLooper.idleMainLooper();
        rv.getChildAt(0).performClick();
        assertNull(clip());
        // A null latest toast means that no toast was shown at all in this test.
        assertNull(ShadowToast.getLatestToast());
    }
}
