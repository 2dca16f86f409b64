/*
 * Selects Celsius (_C) or Fahrenheit (_F) temperatures and unit labels.
 */
package com.htc.widget.notificationlite.widget.weather;

public enum TempUnit {
	_F,
	_C,
}
