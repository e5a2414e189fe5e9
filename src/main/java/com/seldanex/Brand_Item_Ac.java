/*
 * Looks up one complaint by the number typed on this screen and opens a status screen with its
 * details. A click on the submit button checks the field and starts ExchangeRsateAsync123, which
 * calls the Get_GDA_Complaintdetail SOAP operation, parses the XML string it returns into Table
 * rows and copies each row's columns into static fields. onPostExecute then shows a failure toast
 * when the call threw or no row came back, or else forwards those static fields as Intent extras
 * to Comp_status_activity. The row loop runs through runOnUiThread, so menuItems3s and the static
 * fields are written on the main thread, where onPostExecute also reads them.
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
public class Brand_Item_Ac extends Activity implements View.OnClickListener {

    public static String PREF_NAME = "shared123_Pref";
    /**
     * SOAP_ACTION1 is NAMESPACE followed by METHOD_NAME1, so a change to the operation name has to
     * be made in both strings.
     */
    private static String SOAP_ACTION1 = "http://tempuri.org/Get_GDA_Complaintdetail";
    private static String NAMESPACE = "http://tempuri.org/";
    private static String METHOD_NAME1 = "Get_GDA_Complaintdetail";
    Button bacbtn;
    XMLParser parser;
    /**
     * Tag names of the rows and columns in the service's XML result; the parsing loop below writes
     * the same names as literals rather than using these constants, so renaming a column means
     * changing both places.
     */
    static final String KEY_ITEM = "Table"; // parent node
    static final String KEY_ITEM2 = "Table"; // parent nodes
    static final String KEY_NAME = "ApplicantName";
    static final String KEY_area = "AreaName";
    static final String Key_Address = "ApplicantAddress";
    static final String Key_Login_id = "EmailID";
    static final String Key_password = "Password";
    static final String Key_dname = "DepartmentName";
    static final String Key_compl_Des = "ApplicationDetail";
    static final String Key_com_ID = "ApplicationCode";
    static final String Key_cmpltitle = "ApplicationSubject";
    static final String Key_createon = "CreatedOn";
    static final String Key_Date = "ApplicationDate";
    static final String Key_status = "Status";
    static final String Key_contno = "Mobile_No";
    static final String Key_Appid = "AppId";
    static final String Key_Category = "category";
    static final String Key_Zone = "zone";
    static final String Key_Zonearea = "zonal_area";
    static final String Key_City = "city";
    static final String Key_Locality = "locality";
    static final String Key_mobileno = "ContactNo";
    /**
     * Static so that the row values written by the main-thread Runnable are still there when
     * onPostExecute builds the Intent; being static, they also keep their values across instances
     * of this activity.
     */
    static String cname, ccontact, carea, caddr, cmail, cpass, cdept, ccompdes, ccomplno, cmtitle, ccreateon, date, statuss, cappid, ccategory, czone, czonearea, ccity, clocality;
    static int j = 0, n = 1, sec = 500, displayTime = 3000, count = 11;
    GridView gridView;
    NodeList nl, nl_news;
    Object response;
    private static boolean isFirstTime = true;
    String result, item_value, item_value1, item_value2, item_value3, item_value4, item_value5, item_value6, item_value7,
            item_value8, item_value9, item_value10, item_value11, item_value12, item_value13, item_value14;
    String new_title;
    private static final int TIME_CONSTANT = 10000;
    static long time = 0;
    TextView notiii;
    String itemid, res, itemn, name, cotno;
    String myOutput;
    ImageView slidingimage;
    static ScrollView scv;
    LinearLayout linearLayout;
    SharedPreferences shere;

    Button submn;


    EditText cno, cmpno;

    private static String NAMESPACE2 = "http://tempuri.org/";
    private static String URL = "http://203.0.113.10/helpline/service.asmx";
    SoapObject request;
    @SuppressLint("NewApi")
    static int contactnos;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    ArrayList<String> urls = new ArrayList<String>();

    ArrayList<String> filenames = new ArrayList<String>();

    /**
     * menuItems3s gets one map per parsed Table row, keyed by column tag name; the task only
     * appends to it, and madeUpdatedUI is the only code here that clears it.
     */
    ArrayList<HashMap<String, String>> menuItemss = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> menuItems3s = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> menuItems_news = new ArrayList<HashMap<String, String>>();


    private static ArrayList<String> resim_list = new ArrayList<String>();


    /**
     * The instance getter and the static setter both work on the single static list, so a list set
     * here is seen by every instance.
     */
    public ArrayList<String> getResim_list() {
        return resim_list;
    }

    public static void setResim_list(ArrayList<String> resim_list) {
        Brand_Item_Ac.resim_list = resim_list;
    }

    View target;


    private Timer fuseTimer = null;
    boolean pause = false;
    public int currentimageindex = 0;

    ImageView image;
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.FROYO)
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        file.mkdirs();
        return file;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status);

        cmpno = (EditText) findViewById(R.id.editcno);
        submn = (Button) findViewById(R.id.satsubm);
        submn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check trims first, so a field holding only spaces counts as empty and gets
                // the inline error instead of starting a request.
                if ((cmpno.getText().toString().trim()).equalsIgnoreCase("")) {
                    cmpno.setError("please enter complaint no.");
                } else {
                    // A new task object is needed for every click, because an AsyncTask instance
                    // can be executed only once.
                    new ExchangeRsateAsync123().execute();


                }

            }
        });


        // StrictMode first appeared in API 9, and the test is strictly greater than GINGERBREAD,
        // so on API 9 this block is skipped and only the reflective call below runs; penaltyDeath
        // makes a leaked SQLite object end the process.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);

            StrictMode.VmPolicy vmPolicy =
                    new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build();
            StrictMode.setVmPolicy(vmPolicy);

        }
        try {
            // enableDefaults installs its own thread and VM policies with log penalties, taking
            // the place of the ones set just above; going through reflection means a platform
            // without StrictMode throws here, and the empty catch ignores that.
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

        // Back is consumed: this screen finishes and Public_complaint2 is started in its place,
        // instead of returning to whatever was under it in the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Brand_Item_Ac.this, Public_complaint2.class);
            finish();
            startActivity(i);
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Present only to satisfy View.OnClickListener; the submit button has its own anonymous
     * listener in onCreate.
     */
    @Override
    public void onClick(View v) {
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so this activity adds no menu items.
        getMenuInflater();
        return true;
    }

    public class ExchangeRsateAsync123 extends AsyncTask<String, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb = ProgressDialog.show(Brand_Item_Ac.this, null, "Please wait......");
        }

        /**
         * Each task makes its own dialog in onPreExecute, and onPostExecute dismisses it on both
         * the failure and the success path.
         */
        ProgressDialog pb;

        @Override
        protected Object doInBackground(String... params) {
            System.out.println(contactnos + "<<<<<<<<<< request in registration Mall id ");

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);

                // The raw text is sent, not the trimmed value that was checked, so " 123 " passes
                // the check and goes out with its spaces.
                request.addProperty("ApplicationCode", cmpno.getText().toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet switches ksoap2 to the encoding that .NET web services expect for the
                // request element and its properties.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                androidHttpTransport.call(SOAP_ACTION1, envelope);

                // A result that is not a SoapPrimitive throws a ClassCastException here, which the
                // catch below turns into a null result and the failure toast.
                response = (SoapPrimitive) envelope.getResponse();
                // The SOAP result is itself an XML document held as text; res keeps that text for
                // the DOM parser.
                res = envelope.getResponse().toString();

                // the response contains the applicant's password, so only its length is logged
                System.out.println(res.length() + "image display from we");

                parser = new XMLParser();

                Document doc = parser.getDomElement(res); // Gets the xml doc
                System.out.println(res.length() + "image display from we");

                // Stored in the field rather than a local so the Runnable below can read the rows.
                nl = doc.getElementsByTagName(KEY_ITEM2);
                // A number with no record has no rows: the status screen is not opened with old values
                if (nl.getLength() == 0) {
                    response = null;
                }


                // The Runnable is posted to the main thread before doInBackground returns, so it
                // is queued ahead of onPostExecute, which reads the static fields it fills.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        for (int i = 0; i < nl.getLength(); i++) {
                            // A fresh map per row, keyed by the same tag names as the XML, so each
                            // row's values stay separate in menuItems3s.
                            HashMap<String, String> map = new HashMap<String, String>();
                            Element e1 = (Element) nl.item(i);

                            map.put("ApplicantName", parser.getValue(e1, "ApplicantName"));

                            map.put("Mobile_No", parser.getValue(e1, "Mobile_No"));

                            map.put("AreaName", parser.getValue(e1, "AreaName"));

                            map.put("ApplicantAddress", parser.getValue(e1, "ApplicantAddress"));

                            map.put("EmailID", parser.getValue(e1, "EmailID"));

                            map.put("Password", parser.getValue(e1, "Password"));

                            map.put("ApplicationSubject", parser.getValue(e1, "ApplicationSubject"));

                            map.put("DepartmentName", parser.getValue(e1, "DepartmentName"));

                            map.put("ApplicationDetail", parser.getValue(e1, "ApplicationDetail"));

                            map.put("ApplicationCode", parser.getValue(e1, "ApplicationCode"));

                            map.put("CreatedOn", parser.getValue(e1, "CreatedOn"));

                            map.put("ApplicationDate", parser.getValue(e1, "ApplicationDate"));

                            map.put("Status", parser.getValue(e1, "Status"));
                            map.put("AppId", parser.getValue(e1, "AppId"));

                            map.put("category", parser.getValue(e1, "category"));
                            map.put("zone", parser.getValue(e1, "zone"));
                            map.put("zonal_area", parser.getValue(e1, "zonal_area"));
                            map.put("city", parser.getValue(e1, "city"));

                            map.put("locality", parser.getValue(e1, "locality"));

                            menuItems3s.add(map);

                            // Each pass overwrites the static fields, so with several rows the
                            // extras sent on are whatever the entry read last holds.
                            cname = menuItems3s.get(i).get("ApplicantName");
                            ccontact = menuItems3s.get(i).get("Mobile_No");
                            carea = menuItems3s.get(i).get("AreaName");
                            caddr = menuItems3s.get(i).get("ApplicantAddress");
                            cmail = menuItems3s.get(i).get("EmailID");
                            cpass = menuItems3s.get(i).get("Password");
                            cdept = menuItems3s.get(i).get("DepartmentName");
                            ccompdes = menuItems3s.get(i).get("ApplicationDetail");
                            ccomplno = menuItems3s.get(i).get("ApplicationCode");
                            cmtitle = menuItems3s.get(i).get("ApplicationSubject");
                            ccreateon = menuItems3s.get(i).get("CreatedOn");
                            date = menuItems3s.get(i).get("ApplicationDate");
                            statuss = menuItems3s.get(i).get("Status");
                            cappid = menuItems3s.get(i).get("AppId");
                            ccategory = menuItems3s.get(i).get("category");
                            czone = menuItems3s.get(i).get("zone");
                            czonearea = menuItems3s.get(i).get("zonal_area");
                            ccity = menuItems3s.get(i).get("city");
                            clocality = menuItems3s.get(i).get("locality");

                            System.out.println(menuItems3s.size() + " find names on postttttttt ");

                            System.out.println(ccreateon + " find names on postttttttt ");


                        }
                    }
                });
            } catch (Exception e) {
                // Network errors, SOAP faults, parse errors and the cast above all end here and
                // set a null result.
                e.printStackTrace();
                System.out.println(e.toString());
                response = null;
            }
            // A non-null return is what onPostExecute treats as success; it is the SoapPrimitive
            // unless no rows were found or an exception occurred.
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            pb.dismiss();
            // On failure the lookup screen stays open so the number can be corrected and submitted
            // again.
            if (result == null) {
                Toast.makeText(getApplicationContext(), " not done", Toast.LENGTH_LONG).show();
                return;
            }

            // Each extra key here has to match a getStringExtra key in Comp_status_activity, or
            // that screen gets null for it.
            Intent in = new Intent(getApplicationContext(), Comp_status_activity.class);
            in.putExtra("uname", cname);
            in.putExtra("ucontact", ccontact);

            in.putExtra("uarea", carea);
            in.putExtra("uadd", caddr);
            in.putExtra("umail", cmail);
            in.putExtra("upass", cpass);
            in.putExtra("udept", cdept);
            in.putExtra("ucomplno", ccomplno);
            in.putExtra("ucomdes", ccompdes);
            in.putExtra("title", cmtitle);
            // "udate" carries CreatedOn while "date" carries ApplicationDate; the status screen
            // reads and shows "date".
            in.putExtra("udate", ccreateon);
            in.putExtra("date", date);
            in.putExtra("ustatuss", statuss);
            in.putExtra("uappid", cappid);
            in.putExtra("ucategory", ccategory);
            in.putExtra("uzone", czone);
            in.putExtra("uzonearea", czonearea);
            in.putExtra("ucity", ccity);
            in.putExtra("ulocality", clocality);

            startActivity(in);


        }

    }

    /**
     * Meant to run on a Timer thread; its Handler is bound to the main looper at construction, so
     * it can be built on any thread.
     */
    class madeUpdatedUI extends TimerTask {

        private Handler mHandler = new Handler(Looper.getMainLooper());

        public madeUpdatedUI() {
        }

        @Override
        public void run() {
            // prida Runnable, ktereho metoda run() bude spustena
            // na hlavnim GUI threadu
            mHandler.post(new Runnable() {
                @Override
                public void run() {


                    // The clear is posted to the main thread because menuItems3s is filled there,
                    // which keeps every change to the list on one thread.
                    menuItems3s.clear();
                }
            });
        }
    }


}
