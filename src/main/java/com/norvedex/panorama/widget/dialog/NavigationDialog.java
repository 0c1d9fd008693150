/*
 * Shows a place's name with cancel and navigate buttons. Navigate builds a geo: URI with the
 * place's coordinates and name and hands it to whatever app handles ACTION_VIEW, showing a toast
 * if no app does. setPoi must be called before the navigate button is pressed, since navigate
 * reads the place stored there.
 */
package com.norvedex.panorama.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.norvedex.panorama.bean.PoiBean;
import com.yuanfangtu.ditu.R;

import java.util.Locale;

/**
 * Offers to navigate to a place: starts a geo: intent for a map app, or says that none is there.
 */
public class NavigationDialog extends Dialog {
    private PoiBean poi;

    public NavigationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_navigation);
        findViewById(R.id.btnNavCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnNavigate).setOnClickListener(v -> navigate());
    }

    public void setPoi(PoiBean poi) {
        this.poi = poi;
        ((TextView) findViewById(R.id.tvNavTitle)).setText(poi.getName());
    }

    private void navigate() {
        dismiss();
        // Locale.US keeps the decimal point a dot, so it cannot clash with the comma between
        // latitude and longitude. For example, 39.9 and 116.4 become "39.900000,116.400000".
        String point = String.format(Locale.US, "%f,%f", poi.getLatitude(), poi.getLongitude());
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(poi.getName()) + ")");
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "没有可用于导航的地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
