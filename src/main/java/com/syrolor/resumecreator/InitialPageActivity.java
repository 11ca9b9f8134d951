/*
 * Lets the user name a resume and attach a profile photo, both stored on the Realm DetailModel
 * record whose id arrives in the "id" intent extra. On create it loads that record, if any, into
 * the name field and the two image views, and builds one four-choice photo dialog (camera,
 * gallery, remove, cancel) that opens when either image is tapped. A camera shot or gallery pick
 * goes into the shared temp file mFileTemp and is handed to the crop screen. The cropped result is
 * scaled to 512x512, PNG-compressed into byteArray and saved on the record. Tapping home creates
 * or updates the record with the name and byteArray, then opens HomeActivity with the record's id
 * and name.
 */
package com.syrolor.resumecreator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.syrolor.resumecreator.Model.DetailModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import eu.janmuller.android.simplecropimage.CropImage;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InitialPageActivity extends Activity implements View.OnClickListener {

	private ImageView img_home, img_profile_camera;
	private RoundedImageView img_profile_default;
	private EditText edt_name;
	/**
	 * Single temp file shared by camera capture, gallery copy and crop; each new pick overwrites
	 * it, so only one image is in progress at a time.
	 */
	private File mFileTemp;
	AlertDialog.Builder add_alert;
	private AlertDialog dialogs;

	/**
	 * PNG bytes of the current profile photo, or null when there is none; written to the record on
	 * crop, on remove and when the home button saves.
	 */
	byte[] byteArray;
	public static final String TEMP_PHOTO_FILE_NAME = "crop_image.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Id of the DetailModel record being edited; it stays 0 when the launching intent has no "id"
	 * extra, and is replaced by getNextKey() when the home button creates a new record.
	 */
	int next_id;
	String path = "";
	Boolean isUpdateImage = false;
	String st_resume_name = "";
	public Realm realm;
	private RealmConfiguration realmConfiguration;
	private Context context;
	/**
	 * Remembers whether camera or gallery was chosen, so onRequestPermissionsResult can resume
	 * that same action after a permission prompt.
	 */
	int userChoosenTask;
	private String choosenCareerType;

	/**
	 * Indexes into the photo dialog's items array, so their values must match the order of the
	 * strings built in onCreate.
	 */
	public static final int PICK_FROM_CAMERA = 0;
	public static final int PICK_FROM_FILE = 1;
	public static final int REMOVE_PIC = 2;
	public static final int CANCEL = 3;

	private AdView mAdView;
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initial);

		context = InitialPageActivity.this;
		alertDialogManager = new AlertDialogManager();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeNamePage");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeNamePage");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				bundle);

		// On a freshly created activity realmConfiguration has not been assigned yet, so the else
		// branch opens the default Realm configured by the application class.
		if (realmConfiguration != null) {
			realmConfiguration = new RealmConfiguration.Builder()
					.deleteRealmIfMigrationNeeded().build();
			realm = Realm.getInstance(realmConfiguration);
		} else {
			realm = Realm.getDefaultInstance();
		}

		Intent i = getIntent();
		if (i != null) {
			// Falls back to the current next_id, which is 0 on a new instance, when the extra is
			// absent.
			next_id = i.getIntExtra("id", next_id);
			choosenCareerType = getIntent().getStringExtra("choosenCareerType");
		}

		img_profile_camera = (ImageView) findViewById(R.id.img_profile_camera);
		img_profile_camera.setOnClickListener(this);
		img_profile_default = (RoundedImageView) findViewById(R.id.img_profile_default);
		img_profile_default.setOnClickListener(this);
		img_home = (ImageView) findViewById(R.id.img_home);
		img_home.setOnClickListener(this);
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_name.setSelection(edt_name.getText().length());
		// Must run after edt_name and the image views are looked up, because it fills them from
		// the stored record.
		try {
			GetDataFromRealm();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequestll = new AdRequest.Builder().build();
		mAdView.loadAd(adRequestll);

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM),
					TEMP_PHOTO_FILE_NAME);
		}

		add_alert = new AlertDialog.Builder(this);
		add_alert.setTitle(getResources().getString(R.string.photo));
		String[] items = {
				getResources().getString(R.string.camera),
				getResources().getString(R.string.photo_album),
				getResources().getString(R.string.remove_photo),
				getResources().getString(R.string.btn_cancel) };
		add_alert.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				// The chosen task is recorded before the permission check so a later grant can
				// continue it; if permission is already held the action starts at once.
				if (item == PICK_FROM_CAMERA) {
					boolean result = Utility.checkPermissionCamara(InitialPageActivity.this);
					userChoosenTask = PICK_FROM_CAMERA;
					dialogs.cancel();
					if (result) {
						takePicture();
					}

				} else if (item == PICK_FROM_FILE) {
					boolean result = Utility.checkPermissionGalary(InitialPageActivity.this);
					userChoosenTask = PICK_FROM_FILE;
					dialogs.cancel();
					if (result) {
						openGallery();
					}

				} else if (item == REMOVE_PIC) {
					img_profile_default.setVisibility(View.GONE);
					img_profile_camera.setVisibility(View.VISIBLE);
					byteArray = null;
					realm.beginTransaction();
					DetailModel getdata = realm.where(DetailModel.class)
							.equalTo("id", next_id).findFirst();
					if (getdata != null) {
						getdata.setProfile_pic(byteArray);
					}
					realm.commitTransaction();

					dialogs.cancel();
				} else if (item == CANCEL) {
					dialogs.cancel();
				}
			}

		});
		// Built once and reused on every image tap; the listener above refers to dialogs, which is
		// assigned here before any tap can happen.
		dialogs = add_alert.create();
	}

	/**
	 * Loads the record with next_id and shows its name and photo; when no record matches, the
	 * views keep their layout defaults. Any exception is printed and ignored.
	 */
	private void GetDataFromRealm() {
		try {
			DetailModel results = realm.where(DetailModel.class)
					.equalTo("id", next_id).findFirst();
			if (results != null) {
				st_resume_name = results.getResume_name();
				byteArray = results.getProfile_pic();
				edt_name.setText(st_resume_name);
				edt_name.setSelection(edt_name.getText().length());
				if (byteArray != null) {
					Bitmap b1 = BitmapFactory.decodeByteArray(byteArray, 0,
							byteArray.length);
					img_profile_camera.setVisibility(View.GONE);
					img_profile_default.setVisibility(View.VISIBLE);
					img_profile_default.setImageBitmap(b1);
				} else {
					img_profile_camera.setVisibility(View.VISIBLE);
					img_profile_default.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks a camera app to write the full image into mFileTemp. With mounted storage above Android
	 * M the file is shared through the FileProvider authority "<package>.provider", at M and below
	 * as a file Uri; without mounted storage the InternalStorageContentProvider Uri is passed
	 * instead. With no camera app the request is dropped.
	 */
	private void takePicture() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			Uri mImageCaptureUri =
					Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
							? Build.VERSION.SDK_INT > Build.VERSION_CODES.M
							? FileProvider.getUriForFile(getBaseContext(), context.getApplicationContext().getPackageName() + ".provider", mFileTemp)
							: Uri.fromFile(mFileTemp)
							: InternalStorageContentProvider.CONTENT_URI;
			i.putExtra(MediaStore.EXTRA_OUTPUT,
					mImageCaptureUri);
			i.putExtra("return-data", true);
			startActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException ex) {
			// Do nothing for now
		}
	}

	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	/**
	 * Opens the crop screen on mFileTemp with a 2:2, that is square, aspect; the cropped image is
	 * read back from mFileTemp when REQUEST_CODE_CROP_IMAGE returns.
	 */
	private void startCropImage() {
		Intent intent = new Intent(InitialPageActivity.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 2);
		intent.putExtra(CropImage.ASPECT_Y, 2);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	// Decodes image and scales it to reduce memory consumption
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			final Intent data) {

		// Any cancelled or failed result stops here and leaves the current photo unchanged.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				// The picked content is copied byte for byte into mFileTemp so the crop screen can
				// work on a plain file path; if opening or copying fails, the error is printed and
				// no crop starts.
				try {
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					if (mFileTemp.getPath() == null) {
						img_profile_default.setVisibility(View.GONE);
						img_profile_camera.setVisibility(View.VISIBLE);
						byteArray = null;
						return;
					} else {
						startCropImage();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// The camera app already wrote into mFileTemp through EXTRA_OUTPUT, so cropping can
			// start directly.
			case REQUEST_CODE_TAKE_PICTURE:

				if (mFileTemp.getPath() == null) {
					img_profile_default.setVisibility(View.GONE);
					img_profile_camera.setVisibility(View.VISIBLE);
					byteArray = null;
					return;
				} else {
					startCropImage();
				}

				break;
			case REQUEST_CODE_CROP_IMAGE:

				path = mFileTemp.getPath();

				if (path == null) {

					img_profile_default.setVisibility(View.GONE);
					img_profile_camera.setVisibility(View.VISIBLE);
					byteArray = null;
					return;
				}

				isUpdateImage = true;
				Bitmap bitmap = BitmapFactory.decodeFile(path);

				// Receives the PNG bytes that become byteArray; width times height is only an
				// initial capacity hint, for example a 1000x800 crop reserves 800000 bytes.
				ByteArrayOutputStream blob = new ByteArrayOutputStream(
						bitmap.getWidth() * bitmap.getHeight());

				// Every cropped image is scaled to exactly 512x512 whatever its shape, with
				// filtering enabled.
				Bitmap out = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 90 has no effect on the output.
				out.compress(Bitmap.CompressFormat.PNG, 90, blob);

				// Also adds the scaled image to the device's shared media store.
				String imgPath = MediaStore.Images.Media.insertImage(
						getContentResolver(), out, "Title", null);

				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmapOptions.inSampleSize = 8;

				// A timestamp-named copy of the same PNG bytes is written to the root of external
				// storage; write errors are printed and the flow continues.
				File f = new File(Environment.getExternalStorageDirectory(),
						System.currentTimeMillis() + ".jpg");
				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(blob.toByteArray());
					fo.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				img_profile_default.setImageBitmap(out);
				img_profile_default.setVisibility(View.VISIBLE);
				img_profile_camera.setVisibility(View.GONE);
				// byteArray takes the PNG bytes, but the record is updated only if one with
				// next_id already exists; otherwise the bytes wait in memory until the home button
				// creates the record.
				byteArray = blob.toByteArray();

				realm.beginTransaction();
				DetailModel getdata = realm.where(DetailModel.class)
						.equalTo("id", next_id).findFirst();
				if (getdata != null) {
					getdata.setProfile_pic(byteArray);
				}
				realm.commitTransaction();

				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1; neither stream is closed here,
	 * so the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}


	/**
	 * Resumes the action stored in userChoosenTask after a permission prompt; an empty
	 * grantResults array means the prompt was cancelled, so nothing runs.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case Utility.MY_PERMISSIONS_REQUEST_CAMERA:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// After camera permission is granted, takePicture runs only if the storage
					// check also passes; the storage case below covers camera choices as well.
					if (userChoosenTask == PICK_FROM_CAMERA) {
						boolean result1 = Utility.checkPermissionGalary(InitialPageActivity.this);
						if (result1) {
							takePicture();
						}
					}
				}
				break;
			case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (userChoosenTask == PICK_FROM_CAMERA)
						takePicture();
					else if (userChoosenTask == PICK_FROM_FILE)
						openGallery();
				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_profile_camera:
				dialogs.show();
				break;
			case R.id.img_profile_default:
				dialogs.show();
				break;
			case R.id.img_home:
				// A blank or whitespace-only name shows an error dialog and nothing is saved.
				if (edt_name.getText().toString().trim().equals("")) {
					alertDialogManager.showAlertDialog(
							InitialPageActivity.this,
							getString(R.string.resume_name),
							getString(R.string.resume_name_err), true);

				} else {
					// The lookup and the create or update run in one transaction. A new record
					// gets the largest id plus one, and next_id is updated so HomeActivity
					// receives the new id.
					realm.beginTransaction();
					DetailModel getdata = realm.where(DetailModel.class)
							.equalTo("id", next_id).findFirst();
					if (getdata == null) {
						DetailModel create = realm.createObject(DetailModel.class);
						next_id = getNextKey();
						create.setId(next_id);
						create.setCareer_type(choosenCareerType);
						create.setResume_name(edt_name.getText().toString());
						create.setProfile_pic(byteArray);
					} else {
						// next_id already equals this record's id, so this write keeps it
						// unchanged.
						getdata.setId(next_id);
						getdata.setResume_name(edt_name.getText().toString());
						getdata.setProfile_pic(byteArray);
					}

					realm.commitTransaction();

					Intent intent = new Intent(InitialPageActivity.this,
							HomeActivity.class);
					intent.putExtra("resume_id", next_id);
					intent.putExtra("resume_name", edt_name.getText()
							.toString());
					startActivity(intent);
				}

				break;
		}
	}

	/**
	 * Assigned in onCreate and used only for the empty-name error.
	 */
	AlertDialogManager alertDialogManager;

	/**
	 * Returns the largest stored id plus one, for example stored ids 2, 3 and 7 give 8.
	 */
	public int getNextKey() {
		Number number = realm.where(DetailModel.class).max("id");
		return number.intValue() + 1;
	}

	/**
	 * On back, if any resume exists the user goes to ResumeList in a fresh task that replaces the
	 * back stack; with none the screen just closes. The key event is still passed on to super
	 * afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (realm != null) {
				DetailModel firstResume = realm.where(DetailModel.class).findFirst();

				if (firstResume != null) {
					Intent i = new Intent(InitialPageActivity.this, ResumeList.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					finish();
				} else {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		// mCamera is released and cleared here so no camera handle is held while the screen is in
		// the background.
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	private Camera mCamera = null;

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Called before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		// Closes the Realm opened in onCreate; DetailModel objects fetched from it must not be
		// used after this.
		realm.close();
		super.onDestroy();
	}
}
