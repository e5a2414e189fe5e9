/*
 * Fetches the stored image for one application from a SOAP web service, saves it in shared
 * preferences and then moves on to Pradhikaran_res_Recv. onCreate reads the AppId from the
 * "key_adappid" intent extra and starts ExchangeRsateAsync123. That task shows a progress dialog,
 * calls Getimagetest off the main thread, parses the returned XML into "Table" rows and writes
 * each row's image value to the "JeeAdmin_prefprdh23" preferences from the UI thread.
 * onPostExecute dismisses the dialog, opens the next screen only when a response arrived, and
 * closes this screen in every case.
 */
package com.seldanex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Pradhiresponse extends Activity implements OnClickListener{

	/**
	 * Written by doInBackground and read again inside the UI-thread runnable it posts, so parser
	 * and nl are shared between the two threads.
	 */
	XMLParser parser;
	NodeList nl,nl_news;
	String res;
	public static String PREF_NAME = "shared123_Pref";
	   Button submn;
	 /**
	  * The SOAP action is the namespace followed by the method name, which is the form an ASMX
	  * service matches a call against.
	  */
	 private static String SOAP_ACTION1 = "http://tempuri.org/Getimagetest";
     private static String NAMESPACE = "http://tempuri.org/";
     private static String METHOD_NAME1 = "Getimagetest";
     private static boolean isFirstTime = true;
     static int j = 0;
	 static int n = 1;
	static	int sec = 500;
	static	int displayTime = 3000;
	static int count = 11;
	static long time = 0;
	static int contactnos;
	private static final int TIME_CONSTANT = 10000;
	ImageView slidingimage;
	SharedPreferences shere;
	SoapObject request;
	Object response;
	private static String NAMESPACE2 = "http://tempuri.org/";
	/**
	 * Endpoint that HttpTransportSE posts the envelope to.
	 */
	private static String URL = "http://complaints.example/Service.asmx";
	GridView gridView;
	/**
	 * Tag of each row element in the returned XML; every matching element becomes one map in
	 * menuItems3s.
	 */
	static final String KEY_ITEM = "Table";
	static final String KEY_ITEM2 = "Table";
	static final String Key_apl_code = "ApplicationCode";
	static final String Key_apl_date = "ApplicationDate";
	static final String Key_apl_sub = "ApplicationSubject";
	static final String Key_aplcnt_name = "ApplicantName";
	static final String Key_aplcnt_add = "ApplicantAddress";
	static final String Key_catagory = "category";
	static final String Key_city = "city";
	static final String KEY_area = "AreaName";
	static final String Key_remark = "remark";
	static final String Key_status = "Status";
	static final String Key_locality = "locality";
	static final String Key_expected_desposal_date = "Adv_DisposalDate";
	/**
	 * Child element of each row whose text is taken as the image value and saved under
	 * "key_aplimage".
	 */
	static final String Key_image = "UF_FileData";
	static final String Key_create_date = "Created_Date";
	static final String Key_compl_Sts = "Current_Status";
	static final String Key_compl_Stsdate = "Curr_StatusDate";
	static final String Key_Zonalarea = "zonal_area";
	static final String Key_Zone = "zone";
	static final String KEY_app_ID = "AppId";
	static final String Key_Areana = "area";
	static final String Key_mobileno = "Mobile_No";
	static String cname, ccontact, cdept, cmail, caddr, cpass, ccompdes,
			ccomplno, carea, cmtitle, ccreateon;
	static  ScrollView scv;
	
	ArrayList<Item> gridArray = new ArrayList<Item>();
	
	ArrayList <String> urls=new ArrayList<String>();
	ArrayList <String> filenames=new ArrayList<String>();
	String name,lat,lng;
	/**
	 * Static, so one list is shared by every instance, and setResim_list replaces it for all of
	 * them.
	 */
	private static ArrayList<String> resim_list = new ArrayList<String>();
	private Timer fuseTimer = null;
	boolean pause = false;
	public int currentimageindex = 0;
	LinearLayout linearLayout;

	String myOutput,status,item_value;
	String result;


	String jeeids,jeename,currstdate,jeeid,currsts,createdon,cotno;
    EditText cno,cmpno;
    TextView notiii;
    ImageView image;
	View target;
	
	String aplcode,apldate,aplsub,aplcntname,apllocal,aplcntaddr,aplcity,aplarean,aplzone;
	String aplzonalar,aplcatagory,apldetail,aplremark,advdisdate,aplisread;
	String adappid,adname,admobno,adeptname,adrarea,aplimage,new_title;
	String appids;
	public ArrayList<String> getResim_list() {
		return resim_list;
	}

	public static void setResim_list(ArrayList<String> resim_list) {
		Pradhiresponse.resim_list = resim_list;
	}

	
	Button bacbtn ;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	public File getAlbumStorageDir(String albumName) {
		// Resolves an album folder under the public Pictures directory. mkdirs' result is not
		// checked, so the returned path may not exist if creation fails.
		File file = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				albumName);
		file.mkdirs();
		return file;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// getStringExtra returns null when the extra is absent, and that null is what gets sent as
		// AppId.
		appids=getIntent().getStringExtra("key_adappid");
		
		// The task starts before the StrictMode policies below are installed. Its network call
		// runs on the task's worker thread, not the main thread.
		new ExchangeRsateAsync123().execute();

		// Logs disk and network access made on the main thread. The VM policy kills the process
		// when a SQLite object is leaked.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build();
			StrictMode.setThreadPolicy(policy);
			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build();
			StrictMode.setVmPolicy(vmPolicy);
		}

		try {
			// Reflection reaches enableDefaults, which installs the platform's detect-all,
			// log-only policies for both thread and VM, replacing those built just above. Any
			// failure of the lookup or call is ignored.
			Class<?> strictmode = Class.forName("android.os.StrictMode");
			Method enableDefaults = strictmode.getMethod("enableDefaults");
			enableDefaults.invoke(null);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onStop() {

		super.onStop();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed so the user cannot leave while the request runs. onPostExecute
		// finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		// Every key other than back gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	

	
	ArrayList<HashMap<String, String>> menuItemss = new ArrayList<HashMap<String, String>>();
	/**
	 * Gains one map per parsed row. It is cleared only by madeUpdatedUI.
	 */
	ArrayList<HashMap<String, String>> menuItems3s = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems_news = new ArrayList<HashMap<String, String>>();
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No menu resource is inflated, so the menu has no items, though returning true still lets
		// it be shown.
		getMenuInflater();
		return true;
	}

	/**
	 * Timer task that posts to the main looper, so menuItems3s is cleared on the same thread that
	 * fills it.
	 */
	class madeUpdatedUI extends TimerTask {
		private Handler mHandler = new Handler(Looper.getMainLooper());

		public void run() {
			mHandler.post(new Runnable() {
				public void run() {
					menuItems3s.clear();
				}
			});
		}
	}

	public class ExchangeRsateAsync123 extends
			AsyncTask<String, Object, Object> {
		ProgressDialog pb;

		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work starts and dismissed only in onPostExecute, on both
			// the success and failure paths.
			pb = ProgressDialog.show(Pradhiresponse.this, null,
					"Please wait......");
		}

		protected Object doInBackground(String... params) {
			getSharedPreferences("AppSfAdmin_pradh", MODE_PRIVATE);
			System.out.println(appids + "<<<<<<<<<< request in registration Mall id ");
			try {
				SoapSerializationEnvelope envelope;
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);

				// The service receives the AppId that the intent's "key_adappid" extra gave.
				request.addProperty(KEY_app_ID, appids);
				
				envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Makes ksoap2 write the body in the namespace style that .NET services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.call(SOAP_ACTION1, envelope);
				// A response that is not a SoapPrimitive throws ClassCastException here. The catch
				// below then sets response to null.
				response = (SoapPrimitive) envelope.getResponse();
				// The primitive's text is an XML document, for example a DataSet with one Table
				// element per row, which is parsed next.
				res = envelope.getResponse().toString();

				parser = new XMLParser();
				Document doc = parser.getDomElement(res);
				// Only elements named Table are kept; an empty result leaves the loop below with
				// nothing to do and no preference written.
				nl = doc.getElementsByTagName(KEY_ITEM);

				System.out.println(res+"image display from we");

				// Row handling is posted to the UI thread because menuItems3s is also changed
				// there by madeUpdatedUI.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Each image row overwrites the stored image, so the last one is kept
						for (int i = 0; i < nl.getLength(); i++) {

							HashMap<String, String> map = new HashMap<String, String>();
							Element e = (Element) nl.item(i);
							
							map.put(Key_image, parser.getValue(e, Key_image));
							
							menuItems3s.add(map);
							// Index i names the map just added only while menuItems3s was empty
							// when the loop began, which holds for a new activity instance.
							aplimage=menuItems3s.get(i).get(Key_image);
							System.out.println(aplimage + " find names on imageshhhhh ");
							System.out.println(ccreateon + " find names on postttttttt ");
							// Each row commits synchronously on the UI thread. With three rows
							// there are three commits, and key_adappid is rewritten with the same
							// value each time.
							SharedPreferences val = getSharedPreferences("JeeAdmin_prefprdh23", MODE_PRIVATE);
							SharedPreferences.Editor edi = val.edit();
							edi.putString("key_adappid",appids);
							edi.putString("key_aplimage",aplimage);
							
							edi.commit();
							}
					}

				});

			}

			catch (Exception e) {

				e.printStackTrace();
				System.out.println(e.toString());
				response = null;
			}
			// null when the call, cast or parse failed
			return response;
		}

		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			// The next screen is started only when the request succeeded; either way this blank
			// screen closes, so back leads to the status screen.
			pb.dismiss();
			if (result == null) {
				Toast.makeText(getApplicationContext(), " not done", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			
			// Started from the application context with no extras; the AppId and image reach the
			// next screen only through the preferences written above.
			Intent in = new Intent(getApplicationContext(), Pradhikaran_res_Recv.class);
		    startActivity(in);
		    finish();
		}

	}

}
