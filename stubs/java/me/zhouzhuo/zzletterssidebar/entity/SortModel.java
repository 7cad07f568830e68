// Stand-in for ZzLettersSideBar's SortModel: base of list items sorted by the first letter of their @Letter field.
package me.zhouzhuo.zzletterssidebar.entity;

import android.icu.text.Transliterator;

import java.lang.reflect.Field;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;

public class SortModel {
    private static Transliterator toLatin;

    /** "A".."Z" from the @Letter field (Chinese by its pinyin), else "#". */
    public String getSortLetters() {
        String value = null;
        for (Class<?> c = getClass(); c != null && value == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Letter letter = f.getAnnotation(Letter.class);
                if (letter == null || !letter.isSortField()) continue;
                try {
                    f.setAccessible(true);
                    value = String.valueOf(f.get(this));
                } catch (IllegalAccessException ignored) {
                }
                break;
            }
        }
        if (value == null || value.isEmpty()) return "#";
        String first = value.substring(0, value.offsetByCodePoints(0, 1));
        if (Character.UnicodeScript.of(first.codePointAt(0)) == Character.UnicodeScript.HAN) {
            if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            first = toLatin.transliterate(first);
        }
        char ch = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
    }
}
