/* Stand-in for the MagicShow fork's Constants (minified f.j.a.g.b.a): the filter list shown, NONE first. */
package f.j.a.g.b;

import f.j.a.h.b.c.b;

public class a {
    public static final b[] a = {b.NONE, b.GRAY, b.SEPIA, b.WARM, b.COOL, b.VIVID, b.FADE, b.INVERT};
}
