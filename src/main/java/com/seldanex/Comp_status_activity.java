/*
 * Shows the details of one complaint received as Intent extras and lets the user open a reply
 * screen for it. onCreate binds the TextViews, reads each extra under the key Brand_Item_Ac used
 * when starting this screen, and sets the values on the views; a missing extra gives null from
 * getStringExtra, which TextView shows as empty text. The reply control passes the AppId value to
 * Pradhiresponse, and the back key returns to a new Brand_Item_Ac.
 */
package com.seldanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Comp_status_activity extends Activity {
    Button backbtn;
    String cname, ccontact, carea, cttitle, caddr, cmail, cdept, ccompdes, ccomplno, cpass, ccreateon, cdate, ccategory, czone, czonearea, ccity, clocality, cstatuss, cappid, lastr, lastm;
    TextView complNo, name, contact, area, deptname, complaintDes, date, status, appid, category, zone, zonearea, city, locality, addre, email, pass, tcttitle, tlastr, tlastm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complainshownew);


        complNo = (TextView) findViewById(R.id.complaini);

        name = (TextView) findViewById(R.id.namei);

        contact = (TextView) findViewById(R.id.mobilei);

        area = (TextView) findViewById(R.id.area);

        deptname = (TextView) findViewById(R.id.departmenti);

        // The description goes into the view with id localityiw, while the locality below uses
        // localityi; the two ids differ by one letter.
        complaintDes = (TextView) findViewById(R.id.localityiw);

        date = (TextView) findViewById(R.id.datei);

        status = (TextView) findViewById(R.id.statusi);

        category = (TextView) findViewById(R.id.categoryi);

        zone = (TextView) findViewById(R.id.zonei);
        zonearea = (TextView) findViewById(R.id.zonalareai);
        city = (TextView) findViewById(R.id.cityi);
        locality = (TextView) findViewById(R.id.localityi);


        Intent ir = getIntent();
        cname = ir.getStringExtra("uname");

        ccontact = ir.getStringExtra("ucontact");

        ccompdes = ir.getStringExtra("ucomdes");

        caddr = ir.getStringExtra("uadd");

        carea = ir.getStringExtra("uarea");

        cmail = ir.getStringExtra("umail");

        cdept = ir.getStringExtra("udept");

        cpass = ir.getStringExtra("upass");

        cttitle = ir.getStringExtra("title");

        cstatuss = ir.getStringExtra("ustatuss");

        ccomplno = ir.getStringExtra("ucomplno");

        // The "date" extra is the ApplicationDate value; CreatedOn travels under "udate" and is
        // not read here.
        cdate = ir.getStringExtra("date");

        cappid = ir.getStringExtra("uappid");

        ccategory = ir.getStringExtra("ucategory");

        czone = ir.getStringExtra("uzone");

        czonearea = ir.getStringExtra("uzonearea");

        ccity = ir.getStringExtra("ucity");

        clocality = ir.getStringExtra("ulocality");

        complNo.setText(ccomplno);

        name.setText(cname);

        contact.setText(ccontact);

        area.setText(carea);

        complaintDes.setText(ccompdes);

        date.setText(cdate);

        status.setText(cstatuss);

        category.setText(ccategory);

        zone.setText(czone);

        zonearea.setText(czonearea);

        city.setText(ccity);

        locality.setText(clocality);

        findViewById(R.id.replyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pradhiresponse receives the row's AppId under "key_adappid", not the complaint
                // number shown on screen.
                Intent in = new Intent(Comp_status_activity.this, Pradhiresponse.class);
                in.putExtra("key_adappid", cappid);
                startActivity(in);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back starts a new Brand_Item_Ac instance rather than returning to the one that
            // opened this screen, which only shares that class's static result fields.
            Intent i = new Intent(Comp_status_activity.this, Brand_Item_Ac.class);
            finish();
            startActivity(i);
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


}
