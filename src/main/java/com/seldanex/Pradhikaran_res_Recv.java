/*
 * Reads a Base64 image string from a private preferences file, decodes it to a bitmap and shows
 * it, then sets StrictMode policies. An inner AsyncTask calls a SOAP method while a progress
 * dialog shows. It parses the returned XML's Table rows into maps that it adds to menuItems3s on
 * the UI thread. A TimerTask posts a clear of that same list to the main looper, so both the
 * writes and the clears of menuItems3s run on the main thread.
 */
package com.seldanex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressLint("NewApi") 
public class Pradhikaran_res_Recv extends Activity implements View.OnClickListener{

	public static String PREF_NAME = "shared123_Pref";
	SharedPreferences shere;

	//For Retrive complaint detail 
	static final String Key_Login_id="EmailID";
	static final String Key_password="Password";
	/**
	 * SOAP_ACTION1 is NAMESPACE followed by METHOD_NAME1. HttpTransportSE.call sends it as the
	 * SOAPAction header to URL, and the request object is built from NAMESPACE and METHOD_NAME1.
	 */
	private static String SOAP_ACTION1 = "http://tempuri.org/Get_GDAP_Select_Complaintbyappid";
	private static String NAMESPACE = "http://tempuri.org/";
	private static String METHOD_NAME1 = "Get_GDAP_Select_Complaintbyappid";
	private static String NAMESPACE2 = "http://tempuri.org/";
	private static String URL = "http://service.example/Service.asmx";

	Object response;
	String res;
	String result;
	SoapObject request;

	/**
	 * These are XML child element names read from each Table row and also used as map keys.
	 * Key_contno and Key_mobileno are both "ContactNo", so they name the same element.
	 */
	static final String KEY_ITEM2 = "Table"; // parent node
	static final String KEY_ITEM = "Table"; // parent node
	static final String KEY_com_ID = "ComplaintNumber";
	static final String Key_Address = "Address";
	static final String KEY_area = "Area";
	static final String KEY_NAME = "Name";
	
	
	static final String Key_contno = "ContactNo";
	static final String Key_mobileno = "ContactNo";
	static final String Key_dname = "Dept";
	static final String Key_cmpltitle = "ComplaintTopic";
	static final String Key_compl_Des = "ComplaintDesc";
	static final String Key_createon = "CreatedOn";

	NodeList nl;
	NodeList nl_news;

	// XMLParser class object
	
	XMLParser parser;

	/**
	 * Only menuItems3s is touched in this class: rows are appended after each SOAP call and
	 * cleared by madeUpdatedUI.
	 */
	ArrayList<HashMap<String, String>> menuItemss = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems3s = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems_news = new ArrayList<HashMap<String, String>>();

	String itemid ;
	String itemn ;
	String name, new_title;

	TextView texstats,teregis,tdeptmt,tcatg,tadvdate,texname,tmobile,tecompl,tzon,tzonala,tlocalo,tcity,tmapp,notiii,tcomdisp;
	static ScrollView scv;
	LinearLayout linearLayout;
	View target;
	String status,currsts,currstdate,aremark,adprarea,alocal,admobno,adname,acatagory,acity,azone,azonalar,aarean,adeptname,aisread;
	static int j = 0, n=1;
	static int sec = 500, displayTime = 3000;
	static int count = 11;
	String img ;
	@SuppressLint("NewApi") 
	static int contactnos;
	private static boolean isFirstTime = true;
	ImageView slidingimage;
	private static final int TIME_CONSTANT =10000;
	static long time = 0;
	
    //.........................
    EditText cmpno,cno;
    Button submn,bakd;
    ImageView vv;
	String jeename,jeeid,adappid,aplcode,apllocal,apldetail,apldate,createdon,aplcatagory,aplcity,aplzone,aplzonalar,aplcntaddr,aplcntname,aplsub,lat,lng,item_value,item_value1,advdisdate,appdetail,cotno;
	ImageView image;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.FROYO) 
	public File getAlbumStorageDir( String albumName ){	
		File file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
		file.mkdirs();
		return file;
	}

	ArrayList<Item> gridArray = new ArrayList<Item>();
	GridView gridView;

	String myOutput;
	ArrayList<String> urls = new ArrayList<String>();
	ArrayList<String> filenames = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewimages);

			    
        vv=(ImageView)findViewById(R.id.imagev);
        
	    // Both values fall back to "" when the key is absent from this preferences file.
	    SharedPreferences pref = getSharedPreferences("JeeAdmin_prefprdh23", MODE_PRIVATE);
		adappid=pref.getString("key_adappid","");
		img=pref.getString("key_aplimage","");
		
		System.out.println(img+"<<<<<<<<<< request inimagesdfhgdf");

		// Base64.DEFAULT tolerates line breaks in the stored text. decodeByteArray returns null
		// for bytes that are not a supported image, and setImageBitmap(null) then leaves the view
		// blank.
		byte[] encodeByte = Base64.decode(img,Base64.DEFAULT);
		Bitmap bitmap;
		bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
		
		vv.setImageBitmap(bitmap);
	       
	    // enable StrictMode checks on newer API levels
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD){
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
			StrictMode.setThreadPolicy(policy);
			// penaltyDeath makes the VM policy kill the process on a leaked SQLite cursor or
			// database, while thread violations are only logged.
			StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder()
	        .detectLeakedSqlLiteObjects()
	        .penaltyLog()
	        .penaltyDeath()
	        .build();
			StrictMode.setVmPolicy(vmpolicy);	
		}

		// enable StrictMode defaults via reflection
		try {
			// enableDefaults replaces both policies set above with detect-all, log-only defaults,
			// so the penaltyDeath setting does not survive. The lookup goes through reflection,
			// and any exception is swallowed, so a missing class or method has no effect.
			Class.forName("android.os.StrictMode").getMethod("enableDefaults").invoke(null);
		} catch (Exception e) {	}	
		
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
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Back returns to the screen that asked for the reply image
			finish();
			// Returning true consumes the key, so the default back handling does not also run
			// after finish().
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
		
	/**
	 * Performs the SOAP call off the main thread, showing a modal progress dialog from
	 * onPreExecute until onPostExecute.
	 */
	public class ExchangeRsateAsync123 extends AsyncTask<String, Object, Object> {
		ProgressDialog pb;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb = ProgressDialog.show(Pradhikaran_res_Recv.this, null, "Please wait......");

		}
		@Override
		protected Object doInBackground(String... params) {		
			
			System.out.println(contactnos +"<<<<<<<<<< request in registration Mall id ");

			try {
				
				// No properties are added, so the service method is called with no arguments. This
				// local request hides the request field.
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
			
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 serialize the envelope in the form ASP.NET .asmx services
				// expect.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				androidHttpTransport.call(SOAP_ACTION1, envelope);

				// The service returns its table as XML text inside a primitive. If the response is
				// a complex object, the cast throws, the catch below runs, and response keeps
				// whatever it held before.
				response = (SoapPrimitive) envelope.getResponse();
				res = envelope.getResponse().toString();

				parser = new XMLParser();
				

				Document doc = parser.getDomElement(res);
				nl = doc.getElementsByTagName(KEY_ITEM);
				
				System.out.println(res+"image display from we");
			
				// Row building is posted to the UI thread, which reads the nl and parser fields
				// when it runs rather than when it is posted.
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {						
						// looping through all Table nodes
						for (int i = 0; i < nl.getLength(); i++) {
							// creating new HashMap
							
							HashMap<String, String> map = new HashMap<String, String>();
							// Each Table element becomes one map whose keys are the child element
							// names, so map.get(KEY_NAME) holds the text of that row's Name child.
							Element e = (Element) nl.item(i);
							// adding each child node to HashMap key => value
							map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
							map.put(Key_contno, parser.getValue(e, Key_contno));
							map.put(KEY_area, parser.getValue(e, KEY_area));	
							map.put(Key_Address, parser.getValue(e, Key_Address));
							map.put(Key_Login_id, parser.getValue(e, Key_Login_id));
							map.put(Key_password, parser.getValue(e, Key_password));
							map.put(Key_cmpltitle, parser.getValue(e, Key_cmpltitle));
							map.put(Key_dname, parser.getValue(e, Key_dname));
							map.put(Key_compl_Des, parser.getValue(e, Key_compl_Des));
							map.put(KEY_com_ID, parser.getValue(e, KEY_com_ID));
							map.put(Key_createon, parser.getValue(e, Key_createon));
							// The list is not cleared first, so each successful call appends its
							// rows after those of earlier calls until the timer task clears it.
							menuItems3s.add(map);
						}
							
				}});
					
								
				
			} catch (Exception e) {
				// Network, SOAP fault, cast and parse failures all end here. Only the stack trace
				// is logged, and the method still returns the response field.
				e.printStackTrace();
				System.out.println(e.toString());
			}

			return response;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The dialog is dismissed on every outcome, because doInBackground catches all
			// exceptions and always returns normally.
			pb.dismiss();				
		}
	}

		
	@Override
	public void onClick(View v) {
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();
		return true;
	}
	
	
	
	/*****************  code for run time images **********************/
		
	private static ArrayList<String> resim_list = new ArrayList<String>();
	
	public ArrayList<String> getResim_list() {
		return resim_list;
	}

	public static void setResim_list(ArrayList<String> resim_list) {
		Pradhikaran_res_Recv.resim_list = resim_list;
	}

		private Timer fuseTimer = null;

		boolean  pause = false;
		public int currentimageindex = 0;
		/**
		 * A TimerTask runs on the Timer's own thread, so the clear is posted to the main looper.
		 * That keeps it on the thread where the async task adds rows.
		 */
		class madeUpdatedUI extends TimerTask {
			 /**
			  * The Handler is bound to the main looper explicitly, so constructing it works on any
			  * thread, including one without a looper.
			  */
			 private Handler mHandler   = new Handler(Looper.getMainLooper());
		        @Override
		        public void run() {

		        	mHandler.post(new Runnable() {
		                @Override
		                public void run() {
		                	menuItems3s.clear();
		                }
		            });  // End of post!

		        	
		        } // End of run
		    } // End of MadeUpdatedUI



				

}
