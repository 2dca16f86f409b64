/*
 * Builds a WeatherVectorGraphicIds field name from a style and a condition number, reads that
 * static field's resource id by reflection and loads the drawable. init must come first, because
 * getIcon dereferences the stored context.
 */
package com.htc.lib1.drawable.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.htc.lib1.drawable.WeatherVectorGraphicIds;

import java.util.Locale;

/**
 * Loads the weather condition icons that WeatherVectorGraphicIds names.
 */
public class IconLoader {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Condition 7 of the dark_xl set is the field weather_vectorgraphic_dark_xl_07. Returns null
     * for a condition that the set has no icon for.
     */
    public Drawable getIcon(int conditionId, IconStyle style) {
        try {
            // Locale.ROOT keeps the two-digit padding in ASCII digits whatever the default locale
            // is, so style vectorgraphic_dark_xl with id 3 becomes
            // "weather_vectorgraphic_dark_xl_03".
            String name = String.format(Locale.ROOT, "weather_%s_%02d", style.name(), conditionId);
            int id = WeatherVectorGraphicIds.class.getField(name).getInt(null);
            return context.getResources().getDrawable(id);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
