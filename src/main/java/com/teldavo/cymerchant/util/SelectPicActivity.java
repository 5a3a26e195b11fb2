/*
 * Offers three buttons. Taking a photo has the camera write into a fixed file under an
 * external-storage folder through a FileProvider Uri. Picking one copies the chosen gallery stream
 * into a timestamped file in the same folder. Either way, onActivityResult turns the outcome into
 * a local path for the caller.
 */
package com.teldavo.cymerchant.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one photo, taken with the camera or chosen from the gallery, and returns RESULT_OK with
 * the local file path in the String[] extra "all_path". Cancelling returns no result.
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	public static final String KEY_PHOTO_PATH = "all_path";

	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	/**
	 * The folder is resolved once for each instance and created again before each camera launch or
	 * copy.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory(), MyApplication.LOCAL_IMAGE_NAME_PREFIX);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_take_photo) {
			// mkdirs gives the camera a folder to write into; it is harmless when the folder
			// already exists.
			dir.mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app writes through a content Uri rather than a file path. getUriForFile
			// needs this authority to match a provider declared in the manifest, and the write
			// flag lets the camera fill the file.
			Uri output = FileProvider.getUriForFile(this, "com.teldavo.cymerchant.fileprovider", new File(dir, MyApplication.LOCAL_IMAGE_NAME));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, TAKE_PHOTO);
		} else if (v.getId() == R.id.btn_pick_photo) {
			// The gallery result carries a content Uri in data, which onActivityResult copies to a
			// file.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery leaves this chooser open, so the user can try another
		// button.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The camera case reuses the fixed LOCAL_IMAGE_NAME file, so each new photo overwrites the
		// previous one.
		File photo = new File(dir, MyApplication.LOCAL_IMAGE_NAME);
		if (requestCode == PICK_PHOTO) {
			// The gallery hands a content Uri; a copy under the app's image folder gives a plain path.
			photo = new File(dir, System.currentTimeMillis() + ".jpg");
			try {
				copy(getContentResolver().openInputStream(data.getData()), photo);
			} catch (IOException e) {
				// A failed copy shows a toast and keeps the screen open without setting a result.
				Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		setResult(RESULT_OK, new Intent().putExtra(KEY_PHOTO_PATH, new String[] {photo.getPath()}));
		finish();
	}

	private void copy(InputStream in, File file) throws IOException {
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// Copies in 16 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[16384];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			// The input stream is closed in finally even when the write fails; the output stream
			// closes through try-with-resources.
			in.close();
		}
	}
}
