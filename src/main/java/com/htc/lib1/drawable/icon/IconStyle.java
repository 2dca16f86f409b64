/*
 * Lists the icon sets that IconLoader can format into field names.
 */
package com.htc.lib1.drawable.icon;

/**
 * The icon sets of WeatherVectorGraphicIds; each name is the part of a field name between
 * "weather_" and the condition number.
 */
public enum IconStyle {
    vectorgraphic_dark_xl
}
