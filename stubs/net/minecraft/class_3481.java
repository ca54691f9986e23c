// Stand-in for Minecraft 1.19.2's BlockTags (intermediary class_3481): distinct tag keys.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_20338 = new class_6862<>(new class_2960("field_20338"));
    public static final class_6862<class_2248> field_20339 = new class_6862<>(new class_2960("field_20339"));
    public static final class_6862<class_2248> field_15480 = new class_6862<>(new class_2960("field_15480"));
}
