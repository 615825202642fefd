/*
 * Shows a list built from parallel arrays of icons, titles and URLs. Tapping a row checks
 * connectivity at that moment: if a network is available, it opens OtherShow with the row's URL in
 * the "lianjie" extra; otherwise it shows a "no network" dialog.
 */
package com.evnotro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherActivity extends Activity {
	private SimpleAdapter simpleAdapter2 = null;
	private ListView other_content;
	/**
	 * othericon, other_data and other_url are indexed by list position. The list is built over
	 * other_data.length, and the click handler reads other_url[position], so all three must stay
	 * the same length.
	 */
	private int [] othericon={R.drawable.icon2};
	private String[] other_data={"高中数学解题方法"};
	private String[] other_url={"http://zhushou.360.cn/detail/index/soft_id/2768134"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);
		other_content=findViewById(R.id.other_content);
		List<Map<String, String>> data=new ArrayList<Map<String, String>>();
		for(int i=0;i<other_data.length;i++){
			Map<String,String> map=new HashMap<String,String>();
			// SimpleAdapter binds strings; for an ImageView it parses the value as an integer
			// resource id, so the drawable id is passed as its decimal string.
			map.put("imagesIds", String.valueOf(othericon[i]));
			map.put("company", other_data[i]);
			data.add(map);
			}
		simpleAdapter2=new SimpleAdapter(this, data,R.layout.item_other,
				new String[]{"imagesIds","company"},
				new int[]{R.id.list_image,R.id.list_title});
		other_content.setAdapter(simpleAdapter2);
		other_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(checkNetworkState()) {
					String mUrl=other_url[position];
					Intent intent = new Intent(OtherActivity.this,OtherShow.class);  
	                intent.putExtra("lianjie", mUrl);  
					startActivity(intent);
				}else {
					dialog();
				}
			}
		});
	}
	/**
	 * Returns true only when there is an active network and it reports isAvailable; with no active
	 * network the result stays false.
	 */
	private boolean checkNetworkState()
	{
		boolean flag = false;
		//得到网络连接信息
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		//去进行判断网络是否连接
		if (manager.getActiveNetworkInfo() != null) {  
			flag = manager.getActiveNetworkInfo().isAvailable();  
			}
		return flag;
	}
	protected void dialog() {  
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setMessage("没有网络，请确保网络已打开");  
		builder.setTitle("提示");  
		builder.create().show();  
		}
}
