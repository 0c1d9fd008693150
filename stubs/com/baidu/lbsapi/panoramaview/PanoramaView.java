// Stand-in for the Baidu panorama SDK's PanoramaView (not served; the real one renders street
// imagery): a plain view that names the panorama shown at the point, or says there is none.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.lbsapi.model.BaiduPanoData;

public class PanoramaView extends TextView {
    public PanoramaView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(30, 40, 60));
        setTextColor(Color.WHITE);
    }

    public void setPanorama(double lon, double lat) {
        BaiduPanoData data = PanoramaRequest.getInstance(getContext()).getPanoramaInfoByLatLon(lon, lat);
        setText(data.hasStreetPano() ? "街景 " + data.getPid() + "\n" + lat + ", " + lon : "此处没有街景");
    }
}
