/*
 * Shows one math topic at a time: a WebView loads a local page from external storage, and each
 * topic's formula is pushed into it by calling the page's funFromjs through a javascript: URL. The
 * topic list, the prev and next buttons and the page-finished callback all go through show, which
 * records the index in current so that prev and next step from it. The first display has to wait
 * for onPageFinished, and it reuses current, which starts at 0.
 */
package com.evnotro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Content extends Activity {
	private SimpleAdapter simpleAdapter = null;
	private ListView left_drawer;
	private WebView webview;
	/**
	 * Index of the topic on display, kept in 0..names.length-1 because every caller of show passes
	 * either a list position or a bounds-checked neighbour.
	 */
	private int current = 0;
	/**
	 * icons, names and formulas are parallel by index. The page's funFromjs turns each '#' into
	 * '\', so the formulas are written with '#' and hold no quote, '<', '>', '&' or '%'.
	 */
	private int [] icons={R.drawable.jihe,R.drawable.luoji,R.drawable.hanshu,R.drawable.dandiao,
			R.drawable.jiou,R.drawable.zhouqi,R.drawable.duichen,R.drawable.erci,R.drawable.fangxing,
			R.drawable.daoshu,R.drawable.jixian,R.drawable.wei,R.drawable.sanjiao,R.drawable.xiangliang,
			R.drawable.xiangliangjiao,R.drawable.shulie,R.drawable.budengshi,R.drawable.zhixian,
			R.drawable.yuan,R.drawable.juli,R.drawable.tuoyuan,R.drawable.shuangquxian,
			R.drawable.paowuxian,R.drawable.quxian,R.drawable.liti,R.drawable.kongjianxiangliang,
			R.drawable.pailie,R.drawable.pailie2,R.drawable.gailv,R.drawable.qiwang,R.drawable.fushu};
	private String[] names={"集合","常用逻辑","函数","单调性","奇偶性","周期性","对称性","二次函数","方程",
			"导数","极限","微积分","三角函数","平面向量","向量夹角","数列","不等式","直线","圆","距离","椭圆",
			"双曲线","抛物线","圆锥曲线","立体几何","空间向量","排列","组合","概率","期望","复数"};
	private String[] formulas={"$A#cap B=#{x|x#in A,x#in B#}$",
			"$#neg(p#wedge q)#Leftrightarrow#neg p#vee#neg q$",
			"$y=f(x),x#in A$",
			"$x_1#lt x_2#Rightarrow f(x_1)#lt f(x_2)$",
			"$f(-x)=-f(x)$",
			"$f(x+T)=f(x)$",
			"$f(a+x)=f(a-x)$",
			"$y=ax^2+bx+c$",
			"$x=#frac{-b#pm#sqrt{b^2-4ac}}{2a}$",
			"$(x^n)^#prime=nx^{n-1}$",
			"$#lim_{x#to 0}#frac{#sin x}{x}=1$",
			"$#int_a^b f(x)dx=F(b)-F(a)$",
			"$#sin^2#alpha+#cos^2#alpha=1$",
			"$#vec a#cdot#vec b=x_1x_2+y_1y_2$",
			"$#cos#theta=#frac{#vec a#cdot#vec b}{|#vec a||#vec b|}$",
			"$a_n=a_1+(n-1)d$",
			"$#frac{a+b}{2}#geq#sqrt{ab}$",
			"$y-y_0=k(x-x_0)$",
			"$(x-a)^2+(y-b)^2=r^2$",
			"$d=#frac{|Ax_0+By_0+C|}{#sqrt{A^2+B^2}}$",
			"$#frac{x^2}{a^2}+#frac{y^2}{b^2}=1$",
			"$#frac{x^2}{a^2}-#frac{y^2}{b^2}=1$",
			"$y^2=2px$",
			"$e=#frac{c}{a}$",
			"$V=#frac{1}{3}Sh$",
			"$#vec a#cdot#vec b=x_1x_2+y_1y_2+z_1z_2$",
			"$A_n^m=#frac{n!}{(n-m)!}$",
			"$C_n^m=#frac{n!}{m!(n-m)!}$",
			"$P(A#cup B)=P(A)+P(B)-P(A#cap B)$",
			"$E#xi=#sum x_ip_i$",
			"$i^2=-1$"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		webview=findViewById(R.id.webview);
		left_drawer=findViewById(R.id.left_drawer);
		// JavaScript must be enabled, or the javascript: URLs built in show would not run
		// funFromjs.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient(){
			// funFromjs exists only once the page has loaded.
			public void onPageFinished(WebView view, String url) {
				show(current);
			}
		});
		// The page is read from external storage rather than from the APK, so it has to exist at
		// this path when the activity starts.
		webview.loadUrl("file://"+Environment.getExternalStorageDirectory()+"/sxgs/index/index.html");
		List<Map<String, String>> data=new ArrayList<Map<String, String>>();
		// The loop runs over names, so icons must be at least as long as names or it throws; each
		// row holds the keys imagesIds and name.
		for(int i=0;i<names.length;i++){
			Map<String,String> map=new HashMap<String,String>();
			// The icon id is stored as a string because SimpleAdapter binds a string to an
			// ImageView by parsing it as a resource id.
			map.put("imagesIds", String.valueOf(icons[i]));
			map.put("name", names[i]);
			data.add(map);
			}
		// The from-keys and to-ids pair by position: imagesIds fills imageView1 and name fills
		// textView2.
		simpleAdapter=new SimpleAdapter(this, data,R.layout.custom_list,
				new String[]{"imagesIds","name"},
				new int[]{R.id.imageView1,R.id.textView2});
		left_drawer.setAdapter(simpleAdapter);
		left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				show(position);
				// Picking a topic hides the list again, and the menu button is the only way to
				// reopen it.
				left_drawer.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any state other than VISIBLE counts as hidden, so both GONE and INVISIBLE turn
				// into VISIBLE.
				left_drawer.setVisibility(left_drawer.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Does nothing at the first topic, so current never drops below 0.
				if (current>0) {
					show(current-1);
				}
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops at the last topic; with 31 names, current never passes 30.
				if (current<names.length-1) {
					show(current+1);
				}
			}
		});
		findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Content.this,OtherActivity.class));
			}
		});
	}
	/**
	 * Makes topic i the current one: its name becomes the title and its formula goes to the page.
	 */
	public void show(int i){
		// current is set first, so prev, next and a later onPageFinished all use this index.
		current=i;
		setTitle(names[i]);
		// The formula becomes a single-quoted JavaScript string argument; for i = 30 the URL is
		// javascript:funFromjs('$i^2=-1$').
		webview.loadUrl("javascript:funFromjs('"+formulas[i]+"')");
	}
}
