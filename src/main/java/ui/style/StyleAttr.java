/*
 * Holds one named style attribute parsed from XML, keeping its value in the typed field that
 * matches its type code. parseAttributes reads the current element's attributes through a styled
 * TypedArray, builds at most one StyleAttr and puts it in the caller's map under its name; both
 * constructors route the boxed value through setValue.
 */
package ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import util.Ordinals;

public class StyleAttr {

    public String name;
    public int type;

    /**
     * setValue writes only the field for the current type; the other value fields keep their
     * defaults.
     */
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean boolValue;

    public StyleAttr(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }


    /**
     * Copies name and type from src, so value must be boxed as src's type expects or the cast in
     * setValue throws.
     */
    public StyleAttr(StyleAttr src, Object value) {
        name = src.name;
        type = src.type;
        setValue(value);
    }


    public static void parseAttributes(Context context, XmlPullParser xml,
                                       HashMap<String,StyleAttr> map) {
        AttributeSet set = Xml.asAttributeSet(xml);
        TypedArray a = context.obtainStyledAttributes(set, StyleableIds.sizeIds);
        int n = a.getIndexCount();
        String name = null;
        int type = 0;
        Object value = null;
        // type codes: 1 integer, 2 float, 3 and 4 color, 5 string, 6 boolean, 7 dimension
        for (int i = 0; i < n; i++) {
            int index = a.getIndex(i);
            // Each recognised index overwrites value and type, so when an element sets several
            // value attributes the last one read wins.
            if (index == 0) {
                name = a.getString(index);
                if (name  != null && name.length() > 0) {
                    // Only the first character is upper-cased, so "textSize" is stored as
                    // "TextSize".
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 1) {
                value = Boolean.valueOf(a.getBoolean(index, false));
                type = 6;
            } else if (index == 3) {
                value = Integer.valueOf(a.getColor(index, 0));
                type = 3;
            } else if (index == 2) {
                value = Integer.valueOf(a.getColor(index, 0));
                type = 4;
            } else if (index == 7) {
                // applyDimension with the dip unit multiplies by display density, so a
                // getDimension result of 10 on a density 2 screen is stored as 20.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        a.getDimension(index, 0),
                                        context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = a.getDimension(index, 0);
                type = 7;
            } else if (index == 5) {
                value = a.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = a.getInteger(index, -1);
                type = 1;
            } else if (index == 8) {
                value = a.getString(index);
                type = 5;
            }
        }

        // An element with no name or no value adds nothing; a repeated name replaces the earlier
        // map entry.
        if (name != null && value != null) {
            StyleAttr attr = new StyleAttr(name, type, value);
            map.put(name, attr);
        }
        a.recycle();
    }


    public void setValue(Object value) {
        // Each case casts value to one fixed boxed type, so a value of any other type throws
        // ClassCastException.
        switch (Ordinals.ordinal(type)) {
            case 0:
                intValue = ((Integer) value).intValue();
                break;
            case 1:
                floatValue = ((Float) value).floatValue();
                break;
            case 2:
            case 3:
                colorValue = ((Integer)value).intValue();
                break;
            case 4:
                stringValue = (String)value;
                break;
            case 5:
                boolValue = ((Boolean)value).booleanValue();
                break;
            case 6:
                floatValue = ((Float) value).floatValue();
                break;
        }
    }
}
