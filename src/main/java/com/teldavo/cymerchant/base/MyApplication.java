/*
 * Application start-up: onCreate records the instance, copies the bundled database into place and
 * opens a greenDAO session on it, configures the global image loader, loads default shared
 * preferences and prepares the external image directory. Static fields give other code the
 * instance, one HTTP client, the server base URLs and the preferences; instance and pref stay null
 * until onCreate runs.
 */
package com.teldavo.cymerchant.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.karon.greendao.DaoMaster;
import com.karon.greendao.DaoSession;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyApplication extends FrontiaApplication {

	public static MyApplication instance = null;

	public static final AsyncHttpClient client = new AsyncHttpClient();

	public static final String PREFIX_BASE_URL = "http://www.carservice.example:8080/EasyCar/rs/";

	public static final String LOCAL_IMAGE_NAME_PREFIX = "EASYCAR_IMAGE/";

	public static final String LOCAL_IMAGE_NAME = "EASYCAR_IMAGE.png";

	/**
	 * The merchant, client and both payment base URLs extend the same prefix, so changing the
	 * prefix moves every endpoint.
	 */
	public static final String BASE_URL = PREFIX_BASE_URL + "merchant/";

	public static final String BASE_CLIENT_URL = PREFIX_BASE_URL + "client/";

	public static final String WECHAT_PAY_BASE_URL = PREFIX_BASE_URL + "mallWeiXinService/";

	public static final String ALIPAY_PAY_BASE_URL = PREFIX_BASE_URL + "mallAlipayService/";

	public static final String DB_NAME = "cars.db";

	public static SharedPreferences pref;

	public DaoMaster.DevOpenHelper helper;

	public SQLiteDatabase db;

	public DaoMaster daoMaster;
	public DaoSession daoSession;

	public void onCreate() {
		super.onCreate();
		instance = this;
		setupDatabase();
		initImageLoader(this);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		initCacheDir();
	}

	// Copies the bundled database from the assets over the local database file
	private void storeDatabase() {
		File DbFile = getDatabasePath(DB_NAME);
		try {
			// Makes sure the databases directory exists on first run; if the file already exists,
			// createNewFile leaves it in place and the copy overwrites it.
			DbFile.getParentFile().mkdirs();
			DbFile.createNewFile();
			System.out.println("File Created successfully");
			InputStream is = getAssets().open(DB_NAME);
			FileOutputStream fos = new FileOutputStream(DbFile);

			byte[] buffer = new byte[16384];
			int length;
			while ((length = is.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
			}
			System.out.println("File succesfully placed on sdcard");
			fos.flush();
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On any I/O failure the error is printed and a short toast asks the user to restart;
			// setup then goes on and opens whatever file is there.
			Toast.makeText(MyApplication.this, "数据库安装出错了，请重新启动加载", Toast.LENGTH_SHORT).show();
		}
	}

	private void setupDatabase() {
		// The copy runs before the helper opens the file, and on every launch, so after a
		// successful copy the opened database is the bundled one, replacing any local writes from
		// earlier runs.
		storeDatabase();
		helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public static void initImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// tasksProcessingOrder is set twice and the later LIFO wins, so the newest requests load
		// first; memoryCacheSizePercentage(13) replaces the 2 MB size with 13% of the max heap,
		// e.g. about 8.3 MB of a 64 MB heap. The disk cache is 52,428,800 bytes, served by three
		// threads at priority 4.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).imageDownloader(new BaseImageDownloader(context)).imageDecoder(new BaseImageDecoder(false)).defaultDisplayImageOptions(options)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(configuration);
	}

	// Creates the local image directory, or empties it if it already exists
	private void initCacheDir() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/" + LOCAL_IMAGE_NAME_PREFIX);
		if (!dir.exists()) {
			dir.mkdirs();
		} else {
			// Every start empties this directory, but only its direct children are deleted: a
			// non-empty subdirectory survives because File.delete fails on it. list() may return
			// null, which the loop condition handles.
			String files[] = dir.list();
			for (int i = 0; files != null && i < files.length; i++) {
				File file = new File(dir, files[i]);
				file.delete();
			}
		}
	}
}
