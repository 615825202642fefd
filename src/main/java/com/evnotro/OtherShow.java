/*
 * Loads the URL passed in the "lianjie" extra into a WebView with JavaScript enabled. A "loading"
 * dialog stays open until a page finishes. Links keep loading inside the WebView, and a load error
 * shows a toast.
 */
package com.evnotro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class OtherShow extends Activity {
	private WebView othershow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_other);
		othershow=findViewById(R.id.othershow);
		othershow.getSettings().setJavaScriptEnabled(true);//增加支持javascript
		String mUrl = getIntent().getStringExtra("lianjie");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setMessage("正在加载，请稍后...");  
		builder.setTitle("提示");  
		// Kept final so the WebViewClient callbacks can dismiss it.
		final DialogInterface dlg=builder.show();
		
		othershow.setWebViewClient(new WebViewClient(){ 
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {  
		       Toast.makeText(getApplicationContext(), "网络连接失败 ,请连接网络。", Toast.LENGTH_SHORT).show();
			}
		// Loads the link in the same WebView; returning true stops the system from handing the URL
		// to another app.
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
	     view.loadUrl(url);
	     return true;
}
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			Toast.makeText(OtherShow.this, "开始加载了", Toast.LENGTH_SHORT).show();
			}
		public void onPageFinished(WebView view, String url){
			// Runs after every finished page; dismissing an already dismissed dialog does nothing.
			dlg.dismiss();
			}
		});
		othershow.loadUrl(mUrl);		
	}
}
