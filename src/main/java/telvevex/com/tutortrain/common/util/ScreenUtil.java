/*
 * Reads display metrics: the screen width in pixels, and a dp value converted to pixels using the
 * display density.
 */
package telvevex.com.tutortrain.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class ScreenUtil {

	public static int getScreenWidth(Context context){
		
		//得到屏幕的宽和高	
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		String str = "屏幕尺寸2：宽度 = " + metrics.widthPixels + "::::高度 = " + metrics.heightPixels + "::::密度 = " + metrics.densityDpi;
		Log.i("-------", str);
		return metrics.widthPixels;
		
	}
	
	public static int dpToPx(Context context,double dp){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10 dp at
		// density 1.5 gives 15, and 3 dp gives 4.5 + 0.5 = 5.
		return (int)(dp * scale + 0.5);
		
	}
	
}
