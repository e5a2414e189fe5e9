/*
 * Shows a read-only preview of a complaint, information request or suggestion that an earlier
 * screen saved in the "my_prefinfo2" preferences, with its chosen photos in a grid, and submits it
 * to a SOAP web service. onCreate picks a preference key set from the stored "flag" and fills the
 * text views. The send button checks the mandatory fields and starts savepost, which encodes a
 * selected photo into convertedFile and imgname on a worker thread. Only when savepost finishes
 * does it start ExchangeRsateAsync123, which sends those values with the text fields to
 * ADD_GDA_Registration. The activity's fields are the state shared by the two tasks.
 */
package com.seldanex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PrintPriview_Info extends Activity implements View.OnClickListener
{

	Button namback, namsend, namupd;
	String nametxt, comldesc, conttxt, mailtxt, addrtxt,complat;
	TextView name, contact, address, email, compd;
	String Complaint, Information, Suggestion;
	/**
	 * SOAP_ACTION1 is NAMESPACE followed by METHOD_NAME1; the service at URL dispatches the call
	 * on this action.
	 */
	private static String SOAP_ACTION1 = "http://tempuri.org/ADD_GDA_Registration";
	private static String NAMESPACE = "http://tempuri.org/";
	private static String METHOD_NAME1 = "ADD_GDA_Registration";
	public static String PREF_NAME = "shared123_Pref";
	private static String URL = "http://203.0.113.10/helpline/service.asmx";
	Object res;
	/**
	 * Holds the SoapPrimitive reply, or null when the call failed or the reply was not a success;
	 * it becomes the result passed to onPostExecute.
	 */
	Object response;
	String result;
	ProgressDialog pDialog;
	ImageLoader imageLoader;
	Handler handler;
	ViewSwitcher viewSwitcher;
	private final int MAX_IMAGE_SELECTION = 4;
	GridView gv;
	XMLParser parser;
	Preview_adapter adapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	ArrayList<String> urls = new ArrayList<String>();
	ArrayList<String> filenames = new ArrayList<String>();
	/**
	 * Base64 JPEG of the selected photo, written by savepost and sent as "buffer"; it stays ""
	 * when no photo is selected.
	 */
	String convertedFile = "";
	String convertedFile2 = "";
	String convertedFile3 = "";
	String convertedFile4 = "";
	String new_title;
	/**
	 * File name of the encoded photo, sent as UF_ActualName.
	 */
	String imgname;
	String single_path;
	String lastOne;
	SharedPreferences shere;
	EditText pass;
	EditText complaintDes, deptname, area, addre, complNo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.printpriviewinfo);

		namback = (Button) findViewById(R.id.butbactin);
		// The edit button and the back button both just close this preview.
		namupd = (Button) findViewById(R.id.buttedtin);
		namupd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		namsend = (Button) findViewById(R.id.buttosenin);

		namsend.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Description, name and phone are mandatory; email and address may be empty.
				if (!comldesc.equalsIgnoreCase("") && !nametxt.equalsIgnoreCase("") && !conttxt.equalsIgnoreCase("") )
				{
					new savepost().execute();
				}
				else
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							PrintPriview_Info.this);

					// set title
					alertDialogBuilder.setTitle("Priview");

					// set dialog message
					alertDialogBuilder
							.setMessage("Please enter mandatory fields.")
							.setNegativeButton("OK",
									new DialogInterface.OnClickListener()
									{
										public void onClick(
												DialogInterface dialog, int id)
										{
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();

				}
			}
		});

		namback.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();

			}
		});
		name = (TextView) findViewById(R.id.nameprint);
		contact = (TextView) findViewById(R.id.mobileprint);
		email = (TextView) findViewById(R.id.emailprint);
		address = (TextView) findViewById(R.id.addressprint);
		compd = (TextView) findViewById(R.id.complaintprint);
		gv = (GridView) findViewById(R.id.grid1);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id)
			{
				try
				{
					// Tapping a photo opens PhotoActivity at that grid position, always with the
					// "information" flag whatever mode onCreate chose.
					Intent in = new Intent(getApplicationContext(), PhotoActivity.class);
					in.putExtra("photo_flag", "information");
					in.putExtra("position", position);
					startActivity(in);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Must run before the branches below, because each Preview_adapter is given this
		// imageLoader.
		initImageLoader();
		// The stored "flag" selects one of three key sets; each mode stores its fields under its
		// own suffix ("_inf", none, "_sugg").
		SharedPreferences pref = this.getSharedPreferences("my_prefinfo2",
				Context.MODE_PRIVATE);
		if (pref.getString("flag", "").equalsIgnoreCase("information"))
		{
			nametxt = pref.getString("Key_name_inf", "");
			comldesc = pref.getString("key_ucompldec_inf", "");
			conttxt = pref.getString("Key_Phone_inf", "");
			mailtxt = pref.getString("Key_Email_inf", "");
			addrtxt = pref.getString("Key_Address_inf", "");
			complat=pref.getString("flagcom", "");
			handler = new Handler();
			// Only the information branch reads "flagcom" and shows it as a toast.
			Toast.makeText(getApplicationContext(), complat, Toast.LENGTH_LONG).show();
			viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
			// Shows child 1 of the switcher; a successful send switches back to child 0.
			viewSwitcher.setDisplayedChild(1);
			adapter = new Preview_adapter(getApplicationContext(), imageLoader,
					Public_information2.dataT);
			gv.setAdapter(adapter);

		}
		else if (pref.getString("flag", "").equalsIgnoreCase("complaint"))
		{
			nametxt = pref.getString("Key_name", "");
			comldesc = pref.getString("key_ucompldec", "");
			conttxt = pref.getString("Key_Phone", "");
			mailtxt = pref.getString("Key_Email", "");
			addrtxt = pref.getString("Key_Address", "");

			handler = new Handler();
			viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
			viewSwitcher.setDisplayedChild(1);
			adapter = new Preview_adapter(getApplicationContext(), imageLoader,
					Public_information2.dataT);
			gv.setAdapter(adapter);
		}
		else if (pref.getString("flag", "").equalsIgnoreCase("suggestion"))
		{
			nametxt = pref.getString("Key_name_sugg", "");
			comldesc = pref.getString("key_ucompldec_sugg", "");
			conttxt = pref.getString("Key_Phone_sugg", "");
			mailtxt = pref.getString("Key_Email_sugg", "");
			addrtxt = pref.getString("Key_Address_sugg", "");

			handler = new Handler();
			viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
			viewSwitcher.setDisplayedChild(1);
			// The suggestion mode previews the photos held by Public_suggestion2 instead of
			// Public_information2.
			adapter = new Preview_adapter(getApplicationContext(), imageLoader,
					Public_suggestion2.dataT);
			gv.setAdapter(adapter);
		}

		name.setText(nametxt);
		contact.setText(conttxt);
		address.setText(addrtxt);
		email.setText(mailtxt);
		compd.setText(comldesc);

	}

	private void initImageLoader()
	{
		// Images are cached on disk, stretched to the exact target size and decoded as RGB_565,
		// two bytes per pixel instead of four for ARGB_8888; WeakMemoryCache lets the garbage
		// collector drop cached bitmaps.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		// ImageLoader is a process-wide singleton, so this configuration is shared with every
		// other caller of getInstance().
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	public void onClick(View v)
	{

	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true marks the back key as handled so the default handling in super is
		// skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ------------Async class for insertion

	public class ExchangeRsateAsync123 extends AsyncTask<String, Object, Object>
	{

		/**
		 * Shown in onPreExecute and dismissed in onPostExecute.
		 */
		ProgressDialog pb;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pb = new ProgressDialog(PrintPriview_Info.this);
			pb.setMessage(Html.fromHtml("<b></b><br/>Sending..."));
			pb.setIndeterminate(false);
			pb.setCancelable(true);
			pb.show();
		}

		@Override
		protected Object doInBackground(String... params)
		{

			try
			{
				// Reads the activity's fields, so savepost must have finished first; with no photo
				// selected, buffer is "" and UF_ActualName may still be null.
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);

				
				request.addProperty("ApplicantName", nametxt);
				request.addProperty("Mobile_No", conttxt);
				request.addProperty("EmailAddress", mailtxt);
				request.addProperty("ApplicantAddress", addrtxt);
				// The category is the fixed string "information" whichever flag onCreate read.
				request.addProperty("category", "information");
				request.addProperty("buffer", convertedFile);
				request.addProperty("UF_ActualName", imgname);
				request.addProperty("ApplicationDetail",comldesc);

				
				System.out.println(request + "<<<<<<<<<< request in registration");
		

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				// Makes ksoap2 encode the parameters the way a .NET ASMX service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				// Blocking network call, allowed because doInBackground runs off the UI thread;
				// any transport or parsing error goes to the catch and yields null.
				androidHttpTransport.call(SOAP_ACTION1, envelope);

				String result = envelope.getResponse().toString();
				System.out.print("result is ===" + result);
				// The cast throws if the reply is a complex SoapObject, which also lands in the
				// catch.
				response = (SoapPrimitive) envelope.getResponse();

				res = envelope.getResponse().toString();

				parser = new XMLParser();

				// Only the exact text "insert successfully", ignoring case, counts as success.
				if (result.equalsIgnoreCase("insert successfully"))
				{
					System.out.println("<<<<<<<<<<  successful registration");

				}
				else
				{
					// Not filed: onPostExecute says so and keeps the request
					response = null;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.println(e.toString());
				response = null;
			}
			return response;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);
			pb.dismiss();
			// On failure only the toast is shown; the preview fields and photo list are left as
			// they were so the user can send again.
			if (result == null)
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						" not done", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					PrintPriview_Info.this);

			// set title
			alertDialogBuilder.setTitle("GDA");

			// set dialog message
			alertDialogBuilder
					.setMessage("Thank You for contacting GDA your complaint number will be sent to you shortly.")
					.setNegativeButton("OK",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int id)
								{
									dialog.cancel();
									Intent ii = new Intent(
											PrintPriview_Info.this,
											Public_information2.class);
									// If Public_information2 is already in the task, the
									// activities above it, this one included, are finished and it
									// comes to the front.
									ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(ii);
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

			// After success the preview is emptied and the shared photo list cleared, so a later
			// send carries no photo data from this list.
			name.setText("");
			contact.setText("");
			address.setText("");
			email.setText("");
			compd.setText("");

			Public_information2.dataT.clear();
			viewSwitcher.setDisplayedChild(0);
			// Called right after clear(), so it passes an empty list.
			adapter.addAll(Public_information2.dataT);

		}
	}

	public class savepost extends AsyncTask<String, String, String>
	{

		/**
		 * Never reassigned, so onPostExecute always receives " " and starts the upload whether or
		 * not encoding succeeded.
		 */
		String response = " ";
		FileBody bin1, bin2, bin3, bin4,bin5;
		File file1, file2, file3, file4,file5;
		MultipartEntity reqEntity;
		String filepath1, filepath2, filepath3, filepath4,filepath5;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(PrintPriview_Info.this);
			pDialog.setMessage(Html.fromHtml("<b></b><br/>Sending..."));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(String... params)
		{

			try
			{

				// With no selected photos, convertedFile and imgname keep their earlier values, ""
				// and null on first use.
				if(Public_information2.dataT.size() > 0){

					for (int i = 0; i < Public_information2.dataT.size(); i++)
					{
						// Encode the first selected image as a Base64 JPEG for the SOAP request
						single_path = Public_information2.dataT.get(0).sdcardPath;
						file1 = new File(Public_information2.dataT
								.get(0).sdcardPath);
						imgname = file1.getName();
						String[] single_pathdata = single_path.split("/");
						// The text after the last "/", the same name File.getName() gives for this
						// path.
						lastOne = single_pathdata[single_pathdata.length - 1];
						Bitmap bitmap = null;
						BitmapFactory.Options options = new BitmapFactory.Options();
						// ALPHA_8 is only a preference; the decoder may return another config for
						// the image.
						options.inPreferredConfig = Bitmap.Config.ALPHA_8;
						try
						{
							// A missing file leaves bitmap null; createScaledBitmap then throws
							// into the outer catch, leaving convertedFile as it was.
							FileInputStream in = new FileInputStream(file1.getAbsolutePath());
							bitmap = BitmapFactory.decodeStream(in, null, options);
							in.close();
						}
						catch (FileNotFoundException e)
						{
							e.printStackTrace();
						}
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Scales to exactly 500 x 500 without filtering, so the aspect ratio is
						// not kept: a 4000 x 3000 photo is shrunk by 8 across and by 6 down.
						bitmap = Bitmap.createScaledBitmap(bitmap, 500, 500,
								false);
						// JPEG quality 50 of 100 trades detail for a smaller upload.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
						byte[] byteimg = stream.toByteArray();
						stream.flush();
						stream.close();
						// Each 3 bytes become 4 characters, and Base64.DEFAULT adds a line break
						// after every 76, so a 30,000-byte JPEG becomes 40,000 characters plus
						// breaks.
						convertedFile = Base64.encodeToString(byteimg,
								Base64.DEFAULT);

						System.out.println("Image base encode string for " + convertedFile);
					}

				}
			
				Log.d("Create Response", response);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String response)
		{
			// Starting the SOAP task only here keeps the two tasks in order: the request reads
			// convertedFile and imgname after encoding is done.
			pDialog.dismiss();

			
			new ExchangeRsateAsync123().execute();
		}
	}

}
