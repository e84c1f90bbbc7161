/*
 * The ten colour-card lists of ColorActivity, traditional Chinese colour names with their values,
 * grouped by hue.
 */
package elf.wallpaper.animation.entity;

import java.util.ArrayList;
import java.util.List;

public class ColorModel {

    /**
     * Builds a list from "name #RRGGBB" entries.
     */
    private static List<ColorListModel> list(String... entries) {
        // Each call builds a new list, so a caller can change it without touching the lists that
        // later calls return.
        List<ColorListModel> list = new ArrayList<>();
        for (String entry : entries) {
            // Splitting on a single space gives two parts: "胭脂 #9D2933" becomes title 胭脂 and img
            // #9D2933. A name containing a space would put its second word in img. An entry with
            // no space throws ArrayIndexOutOfBoundsException at parts[1].
            String[] parts = entry.split(" ");
            list.add(new ColorListModel(parts[0], parts[1]));
        }
        return list;
    }

    /** 红 */
    public static List<ColorListModel> colors1() {
        // Every list below holds six entries, and each value is six hex digits with no alpha part.
        return list("胭脂 #9D2933", "朱砂 #FF461F", "银红 #F05654", "大红 #FF2121", "绯红 #C83C23", "枣红 #C32136");
    }

    /** 粉 */
    public static List<ColorListModel> colors2() {
        return list("桃红 #F47983", "海棠红 #DB5A6B", "嫣红 #EF7A82", "品红 #F00056", "妃色 #ED5736", "藕荷 #E4C6D0");
    }

    /** 橙 */
    public static List<ColorListModel> colors3() {
        return list("橘黄 #FF8936", "橙黄 #FFA400", "橘红 #FF7500", "杏红 #FF8C31", "橙色 #FA8C35", "琥珀 #CA6924");
    }

    /** 黄 */
    public static List<ColorListModel> colors4() {
        return list("鹅黄 #FFF143", "鸭黄 #FAFF72", "杏黄 #FFA631", "姜黄 #FFC773", "缃色 #F0C239", "金色 #EACD76");
    }

    /** 绿 */
    public static List<ColorListModel> colors5() {
        return list("嫩绿 #BDDD22", "柳绿 #AFDD22", "葱绿 #9ED900", "油绿 #00BC12", "草绿 #40DE5A", "竹青 #789262");
    }

    /** 青 */
    public static List<ColorListModel> colors6() {
        return list("碧色 #1BD1A5", "碧绿 #2ADD9C", "青碧 #48C0A3", "翡翠 #3DE1AD", "松柏绿 #21A675", "铜绿 #549688");
    }

    /** 蓝 */
    public static List<ColorListModel> colors7() {
        return list("蔚蓝 #70F3FF", "碧蓝 #3EEDE7", "靛青 #177CB0", "靛蓝 #065279", "宝蓝 #4B5CC4", "藏青 #2E4E7E");
    }

    /** 紫 */
    public static List<ColorListModel> colors8() {
        return list("丁香 #CCA4E3", "青莲 #801DAE", "紫色 #8D4BBB", "绛紫 #8C4356", "紫酱 #815463", "黛 #4A4266");
    }

    /** 棕 */
    public static List<ColorListModel> colors9() {
        return list("驼色 #A88462", "棕色 #B25D25", "赭色 #9C5333", "秋色 #896C39", "褐色 #6E511E", "栗色 #60281E");
    }

    /** 白、灰、黑 */
    public static List<ColorListModel> colors10() {
        // This list runs from pure white to the near-black #161823, so white, grey and black share
        // one list instead of being split by hue.
        return list("精白 #FFFFFF", "月白 #D6ECF0", "象牙白 #FFFBF0", "苍色 #75878A", "墨色 #50616D", "漆黑 #161823");
    }
}
