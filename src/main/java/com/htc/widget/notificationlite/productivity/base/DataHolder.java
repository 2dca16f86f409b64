package com.htc.widget.notificationlite.productivity.base;

/**
 * Holds a single mutable value that is null until set. Width and height are always 0 here.
 */
public class DataHolder {
	private Object value = null;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getHeight() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}
}
