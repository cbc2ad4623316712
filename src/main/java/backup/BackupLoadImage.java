/*
 * Restores backed-up images on a worker thread. For each ClassImage it either relinks an image
 * already in AppDatabase, or downloads the bytes by HTTP POST, shrinks them to about half the
 * screen size, writes a JPEG into an app picture directory and, once the media scanner reports a
 * URI, records it in the database. run calls download for each image in turn while stepping the
 * supplied ProgressDialog. It then posts to mHandler to dismiss that dialog and either show an
 * error alert or start BackupFinishPost with a new dialog. ret and network_error are shared
 * between download and run.
 */
package backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jp.co.fenvelin.android.ninshin.core.AppDatabase;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BackupLoadImage extends Thread {
	/**
	 * Images to restore; run visits them in list order and passes each index to download.
	 */
	ArrayList<ClassImage> cl_images;
	AppDatabase dbHelper;
	String session_id;
	Context context;
	/**
	 * Holds only the current image's bytes, shared between the HTTP response handler and the
	 * decode steps in download.
	 */
	byte[] ret;
	Handler mHandler;
	ProgressDialog mProgress;
	int user_account_id;
	boolean status;
	/**
	 * Set by any request that throws IOException and never cleared, so one failed image makes run
	 * show the alert instead of starting BackupFinishPost.
	 */
	boolean network_error = false;
	/**
	 * Item count carried in from earlier restore steps; run adds this step's images to it.
	 */
	int backup_count;
	
	public static CharSequence title = "画像の復元中";
	public static String message = "画像をバックアップ中から復元中です。少々お待ちください。";
	
	public BackupLoadImage(AppDatabase db, Context con, Handler handler, ProgressDialog progress, String sessid, ArrayList<ClassImage> images, int account_id, int count) {
		dbHelper = db; context = con; mHandler = handler; mProgress = progress; session_id = sessid; cl_images = images; user_account_id = account_id;
		status = false; backup_count = count;
	}
	
	@Override
	public void run() {
		// Example: 0 carried items and an empty list give 0, so the first branch goes straight to
		// the finish notice. 3 carried items with no images take the else branch, skip the loop
		// and finish the same way unless network_error is set.
		backup_count += cl_images.size();
		
		if (0 >= backup_count) {
			mHandler.post(new Runnable() {
	            public void run() {
	            	if (mProgress != null) {
	    	        	mProgress.dismiss();
	    	        }
	    			
	            	// Created inside the posted runnable so it binds to the looper of the thread
	            	// running mHandler's messages, not to this worker thread.
	            	final Handler handler = new Handler();
	            	final ProgressDialog mProgress2 = new ProgressDialog(context);
	        		mProgress2.setCanceledOnTouchOutside(false);
					mProgress2.setMessage(BackupFinishPost.message);
					mProgress2.show();
					
					//２次復元の終了を通知
					Thread th = new BackupFinishPost(context, handler, mProgress2, session_id, user_account_id);
					th.start();
	            	
	            }
	        });
		}
		else {
			// Skips the progress loop when this step has no images but earlier steps counted
			// items.
			if (0 < cl_images.size()) {
				
				//プログレスバーの実行と消去を行う
				float sub = 100.0F / cl_images.size();
				float pos = 0;
				mProgress.setMax((int)100);
				int cnt = cl_images.size();
				// Example with 4 images: sub is 25, so before each download the primary bar reads
				// 0, 25, 50, 75 and the secondary bar 25, 50, 75, 100, marking the end of the item
				// in progress.
				for (int i=0; i<cnt; i++) {
					mProgress.setProgress((int)pos);
					pos += sub;
					mProgress.setSecondaryProgress((int)pos);
					download(i);
				}
			}
			
			// Posted only after every download call has returned, though media scan callbacks from
			// download may still arrive later.
			mHandler.post(new Runnable() {
	            public void run() {
	            	if (mProgress != null) {
	    	        	mProgress.dismiss();
	    	        }

	            	// A failed download ends the restore here, before the server is told it finished.
	            	if (network_error) {
	            		new AlertDialog.Builder(context)
	            		.setMessage("通信エラーのため、画像を復元できませんでした。通信環境をご確認のうえ、再度お試しください。")
	            		.setPositiveButton("OK", null)
	            		.show();
	            		return;
	            	}

	            	final Handler handler = new Handler();
	            	final ProgressDialog mProgress2 = new ProgressDialog(context);
	        		mProgress2.setCanceledOnTouchOutside(false);
					mProgress2.setMessage(BackupFinishPost.message);
					mProgress2.show();
					
					//２次復元の終了を通知
					Thread th = new BackupFinishPost(context, handler, mProgress2, session_id, user_account_id);
					th.start();
	            	
	            }
	        });
		}
	}
	
	private void download(int i) {
		final ClassImage image_class = cl_images.get(i);
		final int global_image_id = image_class.getGlobalID();
		final int diary_app_id = image_class.getDiaryAppID();
		URI url = null;
		DefaultHttpClient httpClient2;
		
		// An image already recorded for this account is only relinked to diary_app_id, with no
		// request made.
		if (dbHelper.CheckBackupImage(context, global_image_id, user_account_id)) {
			dbHelper.UpdateBackupDataImage(context, global_image_id, user_account_id, diary_app_id);
			return;
		}
		
		try {
			String url_str = "https://backup.service.example/app/image_get_data/?sessid=";
			url_str += session_id + "&id=" + global_image_id;
			url_str += AppDatabase.getAddURLParam(context, "&");
			
        	url = new URI(url_str);
	    } catch (URISyntaxException e) {
	        e.printStackTrace();
	    }
		// 前の画像のデータが残らないようにする
		ret = null;
		httpClient2 = new DefaultHttpClient();
		try {
            HttpPost post = new HttpPost(url);
            // The handler returns the body bytes for status 200 and null otherwise, so a non-200
            // reply leaves ret null without setting network_error.
            ret = FirebasePerfHttpClient.execute(httpClient2, post, new ResponseHandler<byte[]>() {
                public byte[] handleResponse(HttpResponse resp) throws IOException {
                	if (200 != resp.getStatusLine().getStatusCode()) {
                		return null;
                	}
                	status = true;
                	//HttpEntityをbyte[]に変換
                	return EntityUtils.toByteArray(resp.getEntity());
            	}
            });
        } catch (IOException e) {
        	e.printStackTrace();
        	network_error = true;
        } finally {
            // A new client is made per image, so its connection manager is shut down after success
            // and failure alike.
            httpClient2.getConnectionManager().shutdown();
        }
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
	        // This pass reads only width and height into options, without allocating pixels; a
	        // null ret throws at ret.length and the outer catch skips the image.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeByteArray(ret, 0, ret.length, options);
	        
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display disp = windowManager.getDefaultDisplay();
	        int dispWidth = disp.getWidth() / 2;
	        int dispHeight = disp.getHeight() / 2;
	        int w = options.outWidth;
	        int h = options.outHeight;
	        
	        int scale = 1;
	        // Example: a 3000x2000 image on a 1080x1920 display gives a 540x960 box; w > h, so
	        // scale = round(2000/960) = 2. A wide, thin image can round to 0, which BitmapFactory
	        // treats as 1.
	        if (w > dispWidth || h > dispHeight) {
	        	// 短い辺の比率で縮小率を決める
	            if (w > h) {
	                scale = Math.round((float)h / (float)dispHeight);
	            } 
	            else {
	                scale = Math.round((float)w / (float)dispWidth);
	            }
	        }
	        
	        BitmapFactory.Options opts2 = new BitmapFactory.Options();
	        opts2.inSampleSize = scale;
	        Bitmap captureImage = BitmapFactory.decodeByteArray(ret, 0, ret.length, opts2);
			
			Long tsLong = System.currentTimeMillis();
			Date date = new Date(tsLong);
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
			
			String dirPath = getDirPath();
			// A timestamp to the second plus global_image_id keeps names apart for images restored
			// within the same second.
			String fileName = "backup_" + format.format(date) + "_" + global_image_id + ".jpg";
			// An empty dirPath puts the file at the filesystem root; any failure to open it lands
			// in the catch below and the image gets no database record.
			String dirFileName = dirPath + "/" + fileName;
			File file = new File(dirFileName);
			
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				captureImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			} finally {
				outputStream.close();
			}
			// Frees the pixel memory, and it has to come after compress.
			captureImage.recycle();
			
			String[] paths = new String[1];
			String[] mimeTypes = new String[1];
			for (int j = 0; j < 1; j++) {
			    paths[j] = dirFileName;
			    mimeTypes[j] = "image/jpeg";
			}
			//メディアプロバイダのデータ更新
			MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() { 
				@Override 
				public void onScanCompleted(String path, Uri uri) {
					// scanFile reports asynchronously, so this record may be saved after run has
					// started BackupFinishPost; a null uri falls back to a file URI of the written
					// path.
					String uri_str_replaced = (uri != null) ? uri.toString() : Uri.fromFile(new File(path)).toString();
					int diary_db_id = image_class.getDiaryGloID();
					String reg_date = image_class.getRegDate();
					dbHelper.SaveBackupDataImage(context, global_image_id, uri_str_replaced, reg_date, diary_db_id, user_account_id, diary_app_id);
				} 
			});
	        
		} catch (Exception e) {
			// Decode, file and scan failures are only logged; network_error stays unset, so the
			// restore moves on to the next image.
			e.printStackTrace();
		}
    }
	
	/**
	 * Uses the app's external pictures directory from API 29, or the external storage root before
	 * that, plus a subdirectory named after the package, created if needed. It returns the path
	 * only when writable, otherwise an empty string.
	 */
	private String getDirPath() {
		File extDir;
		File outDir = null;
		
		if (29 <= Build.VERSION.SDK_INT) {
			extDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		}
		else {
			extDir = Environment.getExternalStorageDirectory();
		}
		
		if (extDir.canWrite()) {
			outDir = new File(extDir.getPath() + "/" + context.getPackageName());
		}
		if (outDir != null) {
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
			if (outDir.canWrite()) {
				return outDir.getPath();
			}
		}
		return "";
	}

}
