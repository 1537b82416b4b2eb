/*
 * Runs a partner-information screen that pairs an image banner and caption with a map of
 * organization markers, plus buttons to call, play a video, locate the user and pass a tapped
 * marker to an external navigation app. initData2 builds the banner and then calls initMap, which
 * shows a loading dialog and asks the presenter for the marker list. The map-loaded callback and
 * onMarkerList each set their own flag and draw markers only if the other has already finished, so
 * markers appear once both are ready, in either order. Tapping a marker stores its position and
 * full address in shared fields that the navigation chooser reads later. Location starts only from
 * the locate button, after runtime permission checks on API 23 and up.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.MarkerListPresenter;
import app.dialog.LoadingDialogHelper;
import app.dialog.LayoutDialog;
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
import com.dormetra.app.utils.LogUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.dormetra.app.utils.ThirdNavigationUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作资讯
 */

public class HeZuoZiXunActivity extends BaseMvpActivity<MarkerListPresenter> implements MarkerListCallback  {
    /**
     * Filled in by the view binding class when ButterKnife.bind runs in initParams, so it is null
     * before that call.
     */
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.tv_banner)
    public TextView tvBanner;
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.nsv)
    public BaiduScrollview scrollView;
    @BindView(R.id.rl)
    public BaiduMapContainer baiduMapContainer;
    @BindView(R.id.img_ckdh)
    public ImageView imgDH;

    /**
     * Taken from mMapView in initMap; startLocation returns early while it is still null.
     */
    public BaiduMap mBaiduMap;
    /**
     * Replaced on each startLocation call after the previous client is stopped, and stopped again
     * in onDestroy.
     */
    public LocationClient mLocationClient;// 定位SDK的核心类
    public InfoWindow mInfoWindow;
    /**
     * Position of the last tapped marker; null until a tap, and while null the navigation chooser
     * buttons only close the dialog.
     */
    public LatLng selectedLatLng;
    public List<OrganizationEntity> organizations;
    public String selectedAddress;
    public Dialog loadingDialog;
    /**
     * mapLoaded and dataLoaded form a two-way handshake: whichever of onMapLoaded and onMarkerList
     * runs second is the one that draws the markers.
     */
    public boolean mapLoaded = false;
    public boolean dataLoaded = false;

    /**
     * Drawable ids for the three banner pages; their order must match the captions chosen by
     * position in initBanner.
     */
    public List<Integer> bannerImages;

    /**
     * Links the permission request in bindClick to its result in onRequestPermissionsResult.
     */
    public static final int LOCATION_REQUEST_CODE = 301;

    @Override
    public MarkerListPresenter createPresenter() {
        return new MarkerListPresenter(this);
    }

    /**
     * Stops and drops any earlier client before building a new one, so repeated taps on the locate
     * button do not leave two clients reporting to the map. Any exception from creating or
     * starting the client is printed and swallowed, and the map is then not recentered.
     */
    private void startLocation() {
        if (mBaiduMap == null) return;
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mBaiduMap.setMyLocationEnabled(true);
        try {
            mLocationClient = new LocationClient(this);
            //设置定位条件
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);            // 是否打开GPS
            option.setCoorType("bd09ll");       // 设置返回值的坐标类型。
            // A span of 0 asks for a single fix rather than periodic updates, so each tap on the
            // locate button recenters the map once through MyLocationListener.
            option.setScanSpan(0);           // 设置发起定位请求的间隔，int类型，单位ms
            mLocationClient.setLocOption(option);
            //注册监听函数
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //开启定位
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets gestures (scrolling on, rotation off, no zoom buttons) and registers the load callback
     * before showing the loading dialog and starting the marker request. Both onMapLoaded and
     * onMarkerList dismiss that dialog, so it closes on whichever arrives first.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        //获取百度地图的UI工具接口
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // 是否允许手势滚动地图。
        uiSettings.setScrollGesturesEnabled(true);
        // 设置百度地图是否允许旋转手势。
        uiSettings.setRotateGesturesEnabled(false);
        //隐藏缩放控件
        mMapView.showZoomControls(false);

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LoadingDialogHelper.dismissDialog(loadingDialog);
                // Moves the camera to a fixed wide view at zoom 5 when the map first loads; a
                // later location fix zooms in to 16.
                MapStatusUpdate msu= MapStatusUpdateFactory.newLatLngZoom(new LatLng(34.320, 108.550), 5.0f);
                mBaiduMap.setMapStatus(msu);
                mapLoaded=true;
                // The data arrived before the map finished loading, so the markers are drawn here;
                // otherwise onMarkerList draws them.
                if (dataLoaded&&organizations!=null) {
                    showMarkers(organizations);
                }

            }
        });
        loadingDialog=LoadingDialogHelper.createLoadingDialog(context,"Loading...");
        LoadingDialogHelper.showDialog(loadingDialog);
        presenter.loadMarkerList();
    }

    /**
     * Adds one marker per organization and installs one click listener shared by all of them. Each
     * tap hides the previous info window before building a new one, so at most one is shown.
     */
    private void showMarkers( List<OrganizationEntity> data) {
        addMarkers(data);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //拿到点击marker对象的纬经度和位置信息
                selectedLatLng = marker.getPosition();
                if (mInfoWindow != null) mBaiduMap.hideInfoWindow(mInfoWindow);
                //布局文件转为view
                View view = getLayoutInflater().inflate(R.layout.layout_infowindow, null);
                tv = view.findViewById(R.id.tv);
                TextView tvName = view.findViewById(R.id.tv_name);
                // Reads back the name and address that addMarkers stored in the marker's extra
                // bundle.
                Bundle bundle = marker.getExtraInfo();
                tvName.setText(bundle.getString("name"));
                selectedAddress= bundle.getString("address");
                // Long addresses are cut for display: a 30-character address shows its first 26
                // characters plus "...", while a 26-character one is shown whole. selectedAddress
                // keeps the full text for navigation.
                if (selectedAddress.length()>26){
                    tv.setText(selectedAddress.substring(0,26)+"...");
                }else {
                    tv.setText(selectedAddress);
                }
                LogUtils.i("ffsfsfsfsf","="+selectedAddress.length());
                // Anchors the info window at the marker, offset vertically by 32dp converted to
                // pixels.
                mInfoWindow = new InfoWindow(view, selectedLatLng, -ScreenUtils.dip2px(32));
                //显示InfoWindow

                mBaiduMap.showInfoWindow(mInfoWindow);
                // The navigation button appears only after a tap has set selectedLatLng and
                // selectedAddress.
                imgDH.setVisibility(View.VISIBLE);
                // Returning true marks the marker click as handled.
                return true;
            }
        });

    }


    /**
     * Gives the drawable list to the image adapter, ties the banner to this activity's lifecycle
     * and changes the caption on each page change; the item click handler does nothing.
     */
    private void initBanner() {
        mBanner
                .setAdapter(new ImageBannerAdapter(bannerImages))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener((data, position) -> {
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pages 2 and 1 have their own captions; page 0 and any other position
                        // fall to the last branch, so a fourth image would repeat the first
                        // caption.
                        if (position == 2) {
                            tvBanner.setText("没有舞台？\n我们直通央视！");
                        } else if (position == 1) {
                            tvBanner.setText("不会推广？\n我们有明星宣传阵容！");
                        } else {
                            tvBanner.setText("没有老师？\n我们帮你师资培训！");
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setUserInputEnabled(true);
    }


    /**
     * Address view of the info window currently shown, reassigned on each marker tap.
     */
    public TextView tv;


    @Override
    public void initParams() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated fields and
        // click targets in it.
        setContentView(R.layout.activity_hezuozixun);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        baiduMapContainer.setScrollView(scrollView);
        // The list must be filled before initBanner, which passes it to the adapter; initMap runs
        // last because it starts the marker request.
        bannerImages=new ArrayList<>();
        bannerImages.add(R.drawable.ic_banner1_hezuo);
        bannerImages.add(R.drawable.ic_banner2_hezuo);
        bannerImages.add(R.drawable.ic_banner3_hezuo);
        initBanner();
        initMap();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_back,R.id.img_zixun,R.id.img_left,R.id.img_right,R.id.img_bofang,
            R.id.img_dingwei,R.id.img_ckdh})
    public void bindClick(View view) {
        // Handles every click wired up by the view binding class; the ids here must match those
        // listed in the annotation.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_zixun:
                showCallDialog();
                break;
            case R.id.img_left:
                // Left and right move the banner one page back or forward from the current item.
                mBanner.setCurrentItem(mBanner.getCurrentItem() - 1);
                break;
            case R.id.img_right:
                mBanner.setCurrentItem(mBanner.getCurrentItem() + 1);
                break;
            case R.id.img_bofang:
                // Opens the player route with fixed extras: video id -1, a fixed remote path and
                // two boolean flags.
                ARouter.getInstance().build("/app/VideoPlayerActivity").withInt("video_id", -1)
                        .withString("video_path_play","http://media.example/uploads/media/190129/dashi1.mp4")
                        .withBoolean("isGFVideo",true).withBoolean("isNeedLook15",false).navigation();
                break;
            case R.id.img_dingwei:
                // From API 23 both location permissions must be granted at runtime. If either is
                // missing, both are requested and startLocation runs later from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                LOCATION_REQUEST_CODE);
                    } else {
                        startLocation();
                    }
                } else {
                    startLocation();
                }
                break;
            case R.id.img_ckdh:
                showMapChooser();
                break;
        }
    }
    /**
     * Shows each drawable id as a full-size, center-cropped ImageView; the holder keeps that view
     * so onBindView only has to set the resource.
     */
    public class ImageBannerAdapter extends BannerAdapter<Integer, ImageBannerAdapter.ImageViewHolder> {
        public ImageBannerAdapter(List<Integer> datas) {
            super(datas);
        }

        @Override
        public ImageBannerAdapter.ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(imageView);
        }

        @Override
        public void onBindView(ImageViewHolder holder, Integer data, int position, int size) {
            holder.imageView.setImageResource(data);
        }

        //自定义的ViewHolder，减少findViewById调用次数
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }


    }

    /**
     * For each fix, updates the my-location dot with accuracy radius, heading and position, then
     * recenters the camera on it at zoom 16.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                // onDestroy sets mMapView to null, so a fix that arrives after destruction is
                // dropped here and never touches the destroyed map.
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LogUtils.i("onReceiveLocation","onReceiveLocation");
                MapStatusUpdate msu= MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 16.0f);
                mBaiduMap.setMapStatus(msu);
        }

    }

    /**
     * Reuses the picture-chooser layout as a bottom dialog whose two text buttons are relabeled as
     * two map apps. Each button passes the selected marker's coordinates as strings, plus the full
     * address, to ThirdNavigationUtil with mode 1 or 2 and then closes. Cancel is disabled and
     * touching outside does nothing, so only the buttons close it.
     */
    private void showMapChooser() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_choose_pic);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        TextView tvChoose = dialog.findViewById(R.id.tv_choose);
        TextView tvTakePhoto = dialog.findViewById(R.id.tv_take_photo);
        tvChoose.setText("百度地图");
        tvTakePhoto.setText("高德地图");
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLatLng != null)
                    ThirdNavigationUtil.openThirdAppNavigation(context, selectedLatLng.latitude + "", selectedLatLng.longitude + "", selectedAddress, 1);
                dialog.cancel();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLatLng != null)
                    ThirdNavigationUtil.openThirdAppNavigation(context, selectedLatLng.latitude + "", selectedLatLng.longitude + "", selectedAddress, 2);
                dialog.cancel();
            }
        });

    }

    /**
     * A centered dialog whose call icon opens the dialer with a fixed number filled in.
     * ACTION_DIAL only fills in the number, so no call permission is needed.
     */
    private void showCallDialog(){
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_call_phone);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.img_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // 指定intent要操作的数据
                intent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(intent);

                dialog.cancel();
            }
        });
    }

    /**
     * Stops location before destroying the map so no new fix reaches it; setting mMapView to null
     * afterwards is what MyLocationListener checks.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }


    /**
     * Forwards the pause to the MapView so the map pauses with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * Starts location only when the request code matches and both permissions are granted;
     * otherwise it shows a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            //因为是多个权限，如果是一个权限grantResults.length=1
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
               showMessage("无法定位");
            }
        }

    }

    /**
     * Forwards the resume to the MapView so the map resumes with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()
        mMapView.onResume();
    }

    /**
     * Presenter callback for loadMarkerList. On success it stores the list and sets dataLoaded,
     * drawing markers only if the map has already loaded, and a null list is kept but never drawn.
     * On failure it shows the message and leaves dataLoaded false, so the map callback will not
     * draw.
     */
    @Override
    public void onMarkerList(boolean success, String msg, MarkerListEntity data) {
        LoadingDialogHelper.dismissDialog(loadingDialog);
        if (success){
            dataLoaded=true;
            organizations=data.getMarker_list();
          if (mapLoaded&&organizations!=null){
              showMarkers(organizations);
          }
        }else {
            showMessage(msg);
        }
    }

    /**
     * Builds one MarkerOptions per entity from its latitude and longitude, with the marker icon
     * and a bundle of name and address for the click handler, then adds them all in one batch
     * call. An empty list adds nothing.
     */
    public void addMarkers(List<OrganizationEntity> data) {
        // 添加Marker覆盖
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        for (OrganizationEntity info : data) {
            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            //构建Marker图标
            BitmapDescriptor bitmap = ScreenUtils.isTabletDevice(JYQFApplication.getAppContext()) ?
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_normal_marker_phone) :
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_normal_marker_phone);

            Bundle bundle = new Bundle();
            bundle.putString("name", info.getInstitution_name());
            bundle.putString("address", info.getCompany_address());
            options.add(new MarkerOptions().position(latLng).icon(bitmap).isJoinCollision(true).isForceDisPlay(true).extraInfo(bundle));
        }
        //在地图上批量添加
        mBaiduMap.addOverlays(options);
    }
}
