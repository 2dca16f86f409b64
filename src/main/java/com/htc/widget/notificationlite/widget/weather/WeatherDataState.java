/*
 * Whether the location lookup found a stored location (ONLY_LOC) or not (NO_DATA).
 */
package com.htc.widget.notificationlite.widget.weather;

public enum WeatherDataState {
	NO_DATA,
	ONLY_LOC,
}
