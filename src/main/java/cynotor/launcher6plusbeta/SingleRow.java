/*
 * Holds one row's app label and icon for MyCustomAdapter.
 */
package cynotor.launcher6plusbeta;

import android.graphics.drawable.Drawable;

class SingleRow {
	String appname;
	Drawable icon;

	SingleRow(String appname, Drawable icon) {
		this.appname = appname;
		this.icon = icon;
	}
}
