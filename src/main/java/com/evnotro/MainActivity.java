/*
 * Startup screen that, on first run or when the extracted index page is missing, copies a bundled
 * zip asset to external storage, extracts it, writes a MathJax HTML page into it and then moves to
 * Content. onCreate reads the stored "chushihua" flag and init2 picks a path: if the flag is 1 and
 * index.html exists, Content opens after 1.5 s. Otherwise xieru runs after 1 s, in the order copy,
 * unZip, delete zip, saveIndex, save(1), toContent. Any failure shows a toast and leaves the user
 * on this screen, and the Back key is swallowed throughout.
 */
package com.evnotro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MainActivity extends Activity {
	/**
	 * External storage root plus "/sxgs"; every file copied or extracted here lives under it.
	 */
	private String sd_path ;
	private SharedPreferences sharesave,shareget;
	private Boolean unzipped,zipExists;
	/**
	 * Copy of the stored flag read in onCreate; 1 means setup finished before, and any other value
	 * (the default is 0) triggers setup.
	 */
	private int chushihua;
	/**
	 * Page written to index/index.html. On load it calls funFromjs with a global named json, which
	 * turns each '#' into a backslash, puts the result into div1 and queues MathJax typesetting of
	 * div1. jquery.js is resolved inside index/ and MathJax.js in the parent folder; inline math
	 * uses $...$ or \(...\).
	 */
	private static final String INDEX_HTML = "<!DOCTYPE html><html><head><meta http-equiv='Content-type' content='text/html; charset=utf-8'>"
			+ "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=0'>"
			+ "<meta name='apple-mobile-web-app-capable' content='yes' />"
			+"<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>"
			+ "<script type='text/javascript' src='jquery.js'></script>"
			+"<script>function funFromjs(json){var bcd=json.replace(/\\#/g,'\\\\');$('#div1').html(bcd);MathJax.Hub.Queue(['Typeset',MathJax.Hub,'div1']);}</script>"
			+"<style>p {LINE-HEIGHT:200%;text-indent:2em;margin:0px;padding:0px;}" 
			+".MathJax_Preview{display:none}</style>"
			+ "</head><body onload='funFromjs(json)'>"
			+"<script type='text/x-mathjax-config'>"
			+ "MathJax.Hub.Config({"
			+ "extensions: ['tex2jax.js'],"
			+ "jax: ['input/TeX','output/HTML-CSS'],"
			+ "showMathMenu: false,"
			+ "tex2jax: {inlineMath:[['$','$'],['\\\\(','\\\\)']]}" 
			+ "});"
			+ "</script>"
			+"<script type='text/javascript' src='../MathJax.js'></script>" 
			+ "<div id='div1'></div>"
			+"</body></html>";
	public static final String ENCODING = "UTF-8";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Same preference file that save() writes, so the flag survives restarts.
		shareget=getSharedPreferences("sxgs", MODE_PRIVATE);
		chushihua=shareget.getInt("chushihua", 0);
		sd_path=Environment.getExternalStorageDirectory()+"/sxgs"; 
		init2();
	}
	public void init2(){
		// The 1500 ms delay keeps this screen visible before switching.
		if (chushihua==1) {
			File file2=new File(sd_path+"/index/index.html");
			if (file2.exists()) {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						toContent();
					}
				}, 1500);
			}else{
				// The flag is set but the page is gone, so the whole setup runs again.
				xieru();
			}
		}else{
			xieru();
		}
	}
	public void xieru(){
		Toast.makeText(this, "首次使用需要5秒钟初始化，请稍后...", Toast.LENGTH_LONG).show();
		// The Handler is created on the UI thread, so copying and extraction run there; posting
		// them 1 s later lets the toast appear first.
		new Handler().postDelayed(new Runnable() {
			public void run() {
		// copy returns nothing, so success is judged only by whether the zip file exists
		// afterwards.
		copy("sxgs.zip",sd_path,"sxgs.zip");
		File file = new File(sd_path+"/sxgs.zip");
		zipExists=file.exists();
		if (zipExists) {
			// Both paths end in '/' because unZip joins them directly with the zip name and entry
			// names.
			unzipped=unZip(sd_path+"/",sd_path+"/","sxgs.zip");
			if(unzipped){
				file.delete();
				try {
					// Must follow extraction: FileOutputStream needs sxgs/index/ to exist and
					// saveIndex does not create it.
					saveIndex(INDEX_HTML);
					// The flag is stored only after the page is written, so a failed write leaves
					// it unset and the next launch retries.
					save(1);
				    toContent();
				} catch (IOException e) {
					e.printStackTrace();
					// Each failure branch only shows a toast; there is no retry until the next
					// launch.
					Toast.makeText(MainActivity.this, "非常抱歉，程序出现错误", Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(MainActivity.this, "非常抱歉，程序出现错误", Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(MainActivity.this, "非常抱歉，程序出现错误", Toast.LENGTH_LONG).show();
		}
			}
		}, 1000);
	}
	/**
	 * Opens zipDir+zipName and extracts to destPath+entry name, so destPath needs
	 * a trailing '/'. Returns false if any entry or any close throws.
	 */
	public static boolean unZip(String zipDir,String destPath,String zipName){
		boolean result;
	    String fileName = zipDir+zipName;
		ZipFile zipFile = null;
		BufferedOutputStream  bos = null;
		BufferedInputStream bis = null;	
		int BUFFER = 4096; //这里缓冲区我们使用4KB，
		try { 
			zipFile = new ZipFile(fileName);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			// Entry names become relative paths under destPath, e.g. "index/a.png" goes to
			// destPath+"index/a.png".
			while(entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				//如果是文件夹，就创建个文件夹
				if(entry.isDirectory()) {
					String dirPath = destPath+entry.getName();
					File dir = new File(dirPath);
					dir.mkdirs();
				} else {
					//如果是文件，就先创建一个文件，然后用io流把内容copy过去
					//创建一个文件
					bis = new BufferedInputStream(zipFile.getInputStream(entry));
					File file = new File(destPath+entry.getName());
					//创建文件父目录
					File parent = file.getParentFile();
					// Parent folders are made per file because a file entry may come before its
					// folder's entry, or the folder may have no entry.
					if(parent != null && (!parent.exists())) {
						parent.mkdirs();
					}
					//写入文件
					FileOutputStream fos = new FileOutputStream(file);
					bos = new BufferedOutputStream(fos, BUFFER);
					int count;
					byte data[] = new byte[BUFFER];
					// read returns -1 at the end of the current entry; count may be less than
					// BUFFER on the last chunk.
					while((count = bis.read(data, 0, BUFFER)) != -1) {
						bos.write(data, 0, count);
					}
					bos.flush();
					bos.close();
					bis.close();
				}
			}
			result=true;
		} catch(Exception e) {
			e.printStackTrace();
			result=false;
		} finally {
			// Closes the last entry's streams and the archive; a failed close turns a successful
			// extraction into false.
			try {
				if(bos != null) {
					bos.close();
				}
				if(bis != null) {
					bis.close();
				}
				if(zipFile != null) {
					zipFile.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
				result=false;
			}
		}
		return result;
	}
	
	/**
	 * Copies an asset into tofolder/toFile in 4 KB chunks. mkdir makes only the last folder level,
	 * so tofolder's parent must already exist. Errors are printed and not reported to the caller.
	 */
	public void copy(String fromFile, String tofolder, String toFile) {  
		InputStream  ins = null;  
		OutputStream out = null;  
		File parent;  
		try{  
			parent = new File(tofolder); //需要保存的路径  
			parent.mkdir(); //创建文件夹
			File outFile = new File(tofolder+"/"+toFile); //目标文件  
			outFile.createNewFile();  
			out = new FileOutputStream(outFile);  
			byte[] buffer = new byte[4096];  
			ins = this.getResources().getAssets().open(fromFile); //需要复制的压缩文件名  
			int len;
			while((len = ins.read(buffer)) != -1)  {  
				out.write(buffer, 0, len);  
			}  
			out.flush();  
		}catch(Exception e){  
			e.printStackTrace();  
		}finally{  
			try{  
				out.close();  
				if(ins != null) {
					ins.close();
				}
			}catch(Exception e){  
				e.printStackTrace();  
			}  
		}   
	}
	
	public void toContent(){
		Intent mainIntent = new Intent(MainActivity.this, Content.class);
		MainActivity.this.startActivity(mainIntent);
		// Finishing removes this screen from the back stack, so Back in Content does not return
		// here.
		MainActivity.this.finish();
	}
	public void write(OutputStream outstream, String content) throws IOException {    
        // getBytes() uses the platform default charset (UTF-8 on Android), which matches the
        // page's utf-8 meta tag; the stream is closed here, so callers must not reuse it.
        outstream.write(content.getBytes());   
        outstream.close();   
     }  
	public void saveIndex(String content) throws IOException{
		// Same file as sd_path+"/index/index.html"; an existing file is overwritten.
		String path=Environment.getExternalStorageDirectory()+"/sxgs/index/index.html";
		  File file=new File(path);
		  OutputStream out=new FileOutputStream(file);
		  write(out,content);
	}
	public void save(int s3){
		sharesave=getSharedPreferences("sxgs", MODE_PRIVATE);
		SharedPreferences.Editor editor=sharesave.edit();
		editor.putInt("chushihua", s3); //存入数据
	    // commit writes synchronously, so the flag is on disk before toContent runs.
	    editor.commit();  //提交
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so setup cannot be left half-done; every other key gets
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键被忽略
        } else {  
            return super.onKeyDown(keyCode, event);  
        }
        return true;
    }
}
