/*
 * Collects a citizen's details and attached photos, then hands off to a preview screen. onCreate
 * binds five text fields and two buttons. The photo button starts the system image picker, and
 * onActivityResult appends the chosen file's path to dataT. The preview button writes the fields
 * to the named preferences file and then starts the preview class. Each subclass passes its list,
 * file name, flag, key suffix and preview through the package-private constructor from its own
 * public no-argument constructor, which Android needs in order to create the activity.
 */
package com.seldanex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

// The form shared by Public_complaint2, Public_suggestion2 and Public_information2: it keeps the
// fields in the preferences that the matching preview reads, and the attached photos in dataT.
public class Public_form extends Activity {
	/**
	 * Request code checked in onActivityResult so that only replies from this picker add photos.
	 */
	static final int PICK_PHOTO = 1;
	ArrayList<CustomGallery> dataT;
	String prefName, flag, keySuffix;
	Class<?> preview;
	EditText name, mobile, email, address, details;

	/**
	 * All five values must be set here, before onCreate, because both click listeners read them.
	 */
	Public_form(ArrayList<CustomGallery> dataT, String prefName, String flag, String keySuffix, Class<?> preview) {
		this.dataT = dataT;
		this.prefName = prefName;
		this.flag = flag;
		this.keySuffix = keySuffix;
		this.preview = preview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_form);
		name = (EditText) findViewById(R.id.formname);
		mobile = (EditText) findViewById(R.id.formmobile);
		email = (EditText) findViewById(R.id.formemail);
		address = (EditText) findViewById(R.id.formaddress);
		details = (EditText) findViewById(R.id.formtext);
		findViewById(R.id.formphoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			}
		});
		findViewById(R.id.formpreview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously before startActivity, so the values are on disk when
				// the preview opens. Keys are a fixed name plus keySuffix, for example Key_name
				// for complaints and Key_name_sugg for suggestions.
				getSharedPreferences(prefName, MODE_PRIVATE).edit()
						.putString("flag", flag)
						.putString("Key_name" + keySuffix, name.getText().toString())
						.putString("key_ucompldec" + keySuffix, details.getText().toString())
						.putString("Key_Phone" + keySuffix, mobile.getText().toString())
						.putString("Key_Email" + keySuffix, email.getText().toString())
						.putString("Key_Address" + keySuffix, address.getText().toString())
						.commit();
				startActivity(new Intent(Public_form.this, preview));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a reply without an intent adds nothing to
		// dataT.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			// The picker hands a content Uri; the previews read the photo from its file path.
			Uri uri = data.getData();
			String path = uri.getPath();
			Cursor cursor = getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			CustomGallery photo = new CustomGallery();
			photo.sdcardPath = path;
			// dataT is the subclass's static list, so the photo survives this activity being
			// finished or recreated.
			dataT.add(photo);
		}
	}
}
