/*
 * Shows a long toast, centred vertically, whose custom layout holds a message text and an image.
 * The last toast is kept so that cancelToast can hide it. Each showToast call replaces that
 * reference, so cancelToast reaches only the latest toast of this instance.
 */
package telvevex.com.tutortrain.common.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import telvevex.com.tutortrain.R;

public class ToastUtil {
	
	private Toast toast;
	private TextView messageView;
	
	public Toast showToast(Activity activity,int type,String exception){
		
		LayoutInflater inflater= activity.getLayoutInflater();
		View toastLayout = inflater.inflate(R.layout.toast_layout, (ViewGroup)activity.findViewById(R.id.toast_layout_root));
		messageView = (TextView) toastLayout.findViewById(R.id.text);
		ImageView imageView = (ImageView) toastLayout.findViewById(R.id.image);
		messageView.setText(exception);
		// Only type 0 sets the error icon; for any other type the image keeps whatever the layout
		// gives it.
		if(type == 0){
			imageView.setImageResource(R.mipmap.toast_error);
		}
		toast = new Toast(activity.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();
		return toast;
	}
	
	public void cancelToast(){
		// Does nothing before the first showToast.
		if(toast != null){
			toast.cancel();
		}
	}
}
