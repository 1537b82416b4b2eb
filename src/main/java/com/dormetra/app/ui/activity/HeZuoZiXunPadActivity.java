/*
 * Shows a Baidu map of organization markers and lets the user tap a marker for its name and
 * address, hand that spot to an outside navigation app, centre the map on the device, play a
 * video, or dial a number. initData2 calls initMap, which registers the map-loaded callback, shows
 * a loading dialog and asks the presenter for the marker list. The map-loaded callback and
 * onMarkerList can arrive in either order. Each sets its own flag, mapLoaded or isDataLoaded, and
 * whichever comes second draws the markers. The MapView's pause, resume and destroy calls are
 * forwarded from the activity's own lifecycle methods.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.MarkerListPresenter;
import app.view.MarkerListCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.model.MarkerListEntity;
import com.dormetra.app.model.OrganizationEntity;
import com.dormetra.app.ui.view.BaiduMapContainer;
import com.dormetra.app.ui.view.BaiduScrollview;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ThirdNavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class HeZuoZiXunPadActivity extends BaseMvpActivity<MarkerListPresenter> implements MarkerListCallback {
    @BindView(R.id.img_ckdh)
    public ImageView imgDH;

    /**
     * One handler serves all five buttons and branches on the view id; the generated binding
     * attaches it to each button through a debouncing listener.
     */
    @OnClick({R.id.img_ckdh, R.id.img_back, R.id.img_bofang, R.id.img_dingwei, R.id.img_zixun})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_ckdh:
                showMapChooserDialog();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bofang:
                // Opens the video player through an ARouter path, passing a video id of -1, a
                // fixed media path and two boolean flags, all as-is.
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withInt("video_id", -1)
                        .withString("video_path_play", "http://media.example/uploads/media/190129/dashi1.mp4")
                        .withBoolean("isGFVideo", true).withBoolean("isNeedLook15", false).navigation();
                break;
            case R.id.img_dingwei:
                int sdkInt = Build.VERSION.SDK_INT;
                // Runtime permission checks only apply from API 23. Both fine and coarse location
                // must already be granted; otherwise a request goes out with
                // REQUEST_CODE_LOCATION, and location resumes in onRequestPermissionsResult.
                if (sdkInt >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    } else {
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                REQUEST_CODE_LOCATION);
                    }
                } else {
                    startLocation();
                }
                break;
            case R.id.img_zixun:
                showCallDialog();
                break;
        }
    }

    /**
     * Returns early until initMap has set baiduMap. Each call stops and drops the previous client,
     * so repeated taps leave one client running, then builds a fresh client and LocationReceiver.
     * If building the client throws, the trace is printed and the map keeps its my-location layer
     * on with no fix.
     */
    private void startLocation() {
        if (baiduMap == null) {
            return;
        }
        if (null != locationClient) {
            locationClient.stop();
            locationClient = null; //释放上一次的定位资源
        }
        // The my-location layer has to be on for the data that LocationReceiver passes to
        // setMyLocationData to be drawn.
        baiduMap.setMyLocationEnabled(true);
        try {
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(0); // 设置发起定位请求的间隔时间
            locationClient.setLocOption(option);
            LocationReceiver locationReceiver = new LocationReceiver();
            locationClient.registerLocationListener(locationReceiver);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.mapView)
    public MapView mMapView;
    /**
     * Null until initMap runs, which is why startLocation checks it first.
     */
    public BaiduMap baiduMap;
    /**
     * Holds the window currently shown so the next marker tap can hide it before opening another.
     */
    public InfoWindow infoWindow;
    public TextView addressView;
    public LocationClient locationClient;
    @BindView(R.id.nsv)
    public BaiduScrollview scrollView;
    /**
     * Dismissed both in onMapLoaded and in onMarkerList, because either may finish last.
     */
    public Dialog loadingDialog;

    /**
     * Zoom buttons are hidden, scrolling is on and rotation is off. The loaded callback is
     * registered before the loading dialog and presenter.loadMarkerList, so the map event is not
     * missed.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        final UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                DialogUtils2.dismiss(loadingDialog);
                //地图初始中心点
                LatLng point = new LatLng(34.32, 108.55);
                // Whenever the map loads, it starts at this fixed point at zoom level 6, after the
                // loading dialog is dismissed.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 6);
                baiduMap.setMapStatus(mapStatusUpdate);

                // Set the flag before checking the data flag; if the marker list already arrived,
                // the markers are drawn here rather than in onMarkerList.
                mapLoaded = true;
                if (isDataLoaded && organizations != null) {
                    showOrganizationMarkers(organizations);
                }
            }
        });
        // context is passed as-is to the dialog helper.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.show(loadingDialog);

        presenter.loadMarkerList();
    }

    public static final int REQUEST_CODE_LOCATION = 301;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // grantResults follow the order of the request array, so index 0 is fine location and
            // index 1 is coarse location; anything other than both granted shows the "无法定位"
            // message.
            if (grantResults.length > 0 && grantResults[0] == getPackageManager().PERMISSION_GRANTED && grantResults[1] == getPackageManager().PERMISSION_GRANTED) {
                startLocation();
            } else {
                showMessage("无法定位");
            }
        }
    }

    /**
     * mark点击定位，显示弹窗，点击跳转到三方APP 导航
     */
    public LatLng markerPosition;
    /**
     * markerPosition and markerAddress hold the last tapped marker for the navigation chooser;
     * until a marker is tapped markerPosition is null and the chooser's buttons only close the
     * dialog.
     */
    public String markerAddress;

    //mapView 的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //mapView 的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
    @Override
    public void onDestroy() {
        // The location client is stopped before the map is torn down. mMapView is then set to
        // null, so a fix delivered afterwards is dropped by LocationReceiver's null check.
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    //mapView 的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public MarkerListPresenter createPresenter() {
        return new MarkerListPresenter(this);
    }

    /**
     * Holds the last successful marker list, kept so onMapLoaded can draw it if the data came
     * first.
     */
    public List<OrganizationEntity> organizations;

    /**
     * Adds the overlays, then installs one click listener that reads back the "name" and "address"
     * keys written by addMarkerOverlays; those keys must stay in step.
     */
    private void showOrganizationMarkers(final List<OrganizationEntity> organizationEntities) {
        addMarkerOverlays(organizationEntities);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                markerPosition = marker.getPosition();
                if (infoWindow != null) {
                    baiduMap.hideInfoWindow(infoWindow);
                }
                // A new info-window view is inflated on every tap; addressView is reassigned to
                // it.
                View view = getLayoutInflater().inflate(R.layout.layout_infowindow, null);
                addressView = view.findViewById(R.id.tv);
                TextView nameView = view.findViewById(R.id.tv_name);
                Bundle bundle = marker.getExtraInfo();
                nameView.setText(bundle.getString("name"));
                markerAddress = bundle.getString("address");
                addressView.setText(markerAddress);
                // The negative dp_45 offset lifts the window above the marker icon instead of
                // covering it.
                infoWindow = new InfoWindow(view, markerPosition, -(int) getResources().getDimension(R.dimen.dp_45));
                baiduMap.showInfoWindow(infoWindow);
                // The navigation button only becomes visible after a marker has been chosen, so
                // markerPosition is usually set before the chooser opens.
                imgDH.setVisibility(View.VISIBLE);
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * Reuses a two-row picker layout, relabelling its rows for the two map apps. Each row passes
     * the last marker's latitude and longitude, turned into strings by concatenating with "", plus
     * its address and a code to ThirdNavigationUtil: 1 for the first row, 2 for the second.
     */
    private void showMapChooserDialog() {
        final Dialog dialog = new LayoutDialog(this.context, R.style.customDialog, R.layout.dialog_choose_pic);
        dialog.show();
        // Back and outside taps are ignored, so only the three rows close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView chooseTV = dialog.findViewById(R.id.tv_choose);
        TextView takeTV = dialog.findViewById(R.id.tv_take_photo);
        chooseTV.setText("百度地图");
        takeTV.setText("高德地图");
        chooseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerPosition != null) {
                    ThirdNavigationUtil.openThirdAppNavigation(context, markerPosition.latitude + "", markerPosition.longitude + "", markerAddress, 1);
                }
                dialog.cancel();
            }
        });
        takeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerPosition != null) {
                    ThirdNavigationUtil.openThirdAppNavigation(context, markerPosition.latitude + "", markerPosition.longitude + "", markerAddress, 2);
                }
                dialog.cancel();
            }
        });
    }

    @BindView(R.id.rl)
    public BaiduMapContainer baiduMapContainer;

    private void showCallDialog() {
        // A centred dialog whose call button opens the dialer.
        final Dialog dialog = new LayoutDialog(this.context, R.style.customDialog, R.layout.dialog_call_phone);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.img_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //系统默认的action，用来打开默认的电话界面
                intent.setAction(Intent.ACTION_DIAL);
                //需要拨打的号码
                intent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_hezuozixun);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        baiduMapContainer.setScrollView(scrollView);
        // initMap runs last here because it uses the bound mMapView and starts the data load.
        initMap();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onMarkerList(boolean isSuccess, String message, MarkerListEntity markerListEntity) {
        // The dialog is dismissed on failure as well, so an error never leaves it spinning.
        DialogUtils2.dismiss(loadingDialog);
        if (isSuccess) {
            isDataLoaded = true;
            // getMarker_list may return null; isDataLoaded is still set, and the null check below
            // then skips drawing.
            organizations = markerListEntity.getMarker_list();
            if (mapLoaded && organizations != null) {
                showOrganizationMarkers(organizations);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * Builds one MarkerOptions per entity and adds them in one addOverlays call; an empty list
     * adds nothing. Each marker carries a Bundle with the entity's institution name and company
     * address for the click listener.
     */
    public void addMarkerOverlays(List<OrganizationEntity> organizationEntities) {
        List<OverlayOptions> list = new ArrayList<>();
        for (OrganizationEntity entity : organizationEntities) {
            LatLng point = new LatLng(entity.getLatitude(), entity.getLongitude());
            BitmapDescriptor bitmap = ScreenUtils.isTabletDevice(JYQFApplication.getAppContext()) ?
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_normal_marker_phone) :
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_normal_marker_phone);
            //构建MarkerOption，用于在地图上添加Marker
            Bundle bundle = new Bundle();
            bundle.putString("name", entity.getInstitution_name());
            bundle.putString("address", entity.getCompany_address());
            list.add(new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .isJoinCollision(true)
                    .isForceDisPlay(true)
                    .extraInfo(bundle)
            );
        }
        baiduMap.addOverlays(list);
    }

    /**
     * Receives fixes from the client started in startLocation. Each fix updates the my-location
     * dot with its radius and direction and recentres the map there at zoom 16.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16);
            baiduMap.setMapStatus(update);
        }
    }

    /**
     * mapLoaded and isDataLoaded are the two flags that decide which of the two callbacks draws
     * the markers.
     */
    public boolean mapLoaded = false;
    public boolean isDataLoaded = false;
}
