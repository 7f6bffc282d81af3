/*
 * Puts the destination passed in the "Lat" and "Lng" extras on the map. When AppConfig holds a
 * known position for the rider, that position is shown as a second marker.
 */
package kxf.qs.android.ui.activity.main;

import android.view.View;

import butterknife.BindView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.common.MyActivity;

/**
 * 导航地图：显示目的地（商家或顾客）和骑手当前的位置
 */
public class BikeMapActivity extends MyActivity {

    @BindView(R.id.mv_bike)
    MapView mvBike;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bike_map;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Missing extras default to 0, so without them the destination falls back to (0, 0).
        double lat = getIntent().getDoubleExtra("Lat", 0);
        double lng = getIntent().getDoubleExtra("Lng", 0);
        mvBike.setDestination(new LatLng(lat, lng), getString(R.string.map_destination));
        // 还没有定位到时（0,0）不显示骑手的位置
        if (AppConfig.getInstance().getLat() != 0 || AppConfig.getInstance().getLng() != 0) {
            mvBike.setRiderLocation(new LatLng(AppConfig.getInstance().getLat(), AppConfig.getInstance().getLng()),
                    getString(R.string.map_rider));
        }
    }
}
