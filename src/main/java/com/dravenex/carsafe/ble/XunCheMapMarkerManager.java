/*
 * Places a numbered, labelled marker for each Protocol0BResult on whichever AMap and Google map
 * the MapOperator exposes, and remembers which record each marker belongs to. addProtocolMarker
 * builds one icon view holding the distance text and a running number, then hands it to each map
 * callback. Each callback that gets a map stores its own MarkerWrapper in protocolMarkers under
 * that same number. Click listeners, installed once in the constructor, look the tapped marker up
 * in that map and pass the wrapper, record and number to the registered OnMarkerClickListener.
 */
package com.dravenex.carsafe.ble;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.mapoperator.MapOperator;
import com.dravenex.carsafe.mapoperator.MarkerWrapper;
import com.dravenex.carsafe.tools.GoogleTool;
import com.dravenex.carsafe.tools.PositionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寻车地图标记管理器
 * 专门管理协议0B数据显示的标记点（带信息窗口）
 */
public class XunCheMapMarkerManager {
    
    // 地图操作器
    private MapOperator mapOperator;
    private Context context;
    
    // 标记管理
    private Map<MarkerWrapper, ProtocolParser.Protocol0BResult> protocolMarkers = new HashMap<>();
    /**
     * Last number handed out. The same value is the marker's visible label and its wrapper id,
     * which getMarkerNumber parses back on click. Only resetProtocolMarkers sets it back to 0.
     */
    private int markerCounter = 0;
    
    // 标记点击监听器
    private OnMarkerClickListener onMarkerClickListener;
    
    /**
     * 标记点击监听器接口
     */
    public interface OnMarkerClickListener {
        /**
         * 寻车标记点击事件
         * @param markerWrapper 标记包装器
         * @param protocolData 协议数据
         * @param markerIndex 标记索引
         */
        void onProtocolMarkerClick(MarkerWrapper markerWrapper, ProtocolParser.Protocol0BResult protocolData, int markerIndex);
        
        /**
         * 清除所有标记事件
         */
        default void onAllMarkersCleared() {
            // 默认空实现，子类可选择重写
        }
        
        /**
         * 重置协议标记事件
         */
        default void onMarkersReset() {
            // 默认空实现，子类可选择重写
        }
    }
    
    /**
     * 构造函数 - 地图操作器模式
     * @param mapOperator 地图操作器
     * @param context 上下文
     */
    public XunCheMapMarkerManager(MapOperator mapOperator, Context context) {
        this.mapOperator = mapOperator;
        this.context = context;
        // Installed once, here, yet markers added later are still found, because the listeners
        // read protocolMarkers at click time.
        setupMarkerClickListener();
    }
    
    /**
     * 添加协议数据标记点（带信息窗口）
     * @param protocolData 协议数据
     * @param model 设备型号
     */
    public void addProtocolMarker(ProtocolParser.Protocol0BResult protocolData, String model) {
        // A null record is skipped before the counter moves, so it leaves no gap in the numbering.
        if (mapOperator == null || protocolData == null) {
            return;
        }
        
        // The number advances before any map is touched, so the third accepted record is labelled
        // "3" even if no map callback places a marker.
        markerCounter++;
        
        // 获取信号强度和距离显示文本
        double rssi = protocolData.rssi;
        // 根据设备型号选择参数：NS39使用7，其他使用8
        int spreadingFactor = model.equals("NS39") ? 7 : 8;
        // The model must not be null because it is compared with equals. The RSSI is made negative
        // before formatting, and NS39 uses spreading factor 7 while every other model uses 8.
        String rssiText = LoraDistanceCalculator.formatDistanceDisplay(context, -Math.abs(rssi), spreadingFactor);
        
        // 创建marker_bg_stop布局用于标记图标
        View markerView = LayoutInflater.from(context).inflate(R.layout.marker_bg_stop, null);
        TextView tv1 = markerView.findViewById(R.id.tv1);
        tv1.setText(rssiText);
        TextView tv2 = markerView.findViewById(R.id.tv2);
        tv2.setText(String.valueOf(markerCounter));
        // The AMap icon is taken from the view once, here. The Google icon is rendered from the
        // same view inside its own callback through GoogleTool, at sizes 36 by 46.
        BitmapDescriptor amapIcon = BitmapDescriptorFactory.fromView(markerView);
        
        // 高德地图标记
        mapOperator.customizeAMap((AMap amap) -> {
            if (amap != null) {
                Log.e("XunCheBLEActivity", "高德地图 新增图标" );
                // AMap receives the coordinates after PositionUtil.gps84_To_Gcj02, with the result
                // read as latitude then longitude. The Google branch uses the raw latitude and
                // longitude.
                double[] gcj02 = PositionUtil.gps84_To_Gcj02(protocolData.latitude, protocolData.longitude);
                LatLng position = new LatLng(gcj02[0], gcj02[1]);

                // Anchor (0.5, 1.0) puts the bottom centre of the icon on the position, so the pin
                // tip marks the spot; the Google marker uses the same anchor.
                Marker marker = amap.addMarker(new MarkerOptions()
                        .position(position)
                        .anchor(0.5f, 1.0f)
                        .icon(amapIcon));
                
                // 创建MarkerWrapper并绑定数据
                MarkerWrapper wrapper = new MarkerWrapper(marker, String.valueOf(markerCounter));
                protocolMarkers.put(wrapper, protocolData);
            }
        }) ;

        // Google地图标记
        mapOperator.customizeGoogleMap((GoogleMap googleMap) -> {
            if (googleMap != null) {
                Log.e("XunCheBLEActivity", "谷歌地图 新增图标" );
                com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(
                        protocolData.latitude, protocolData.longitude);
                
                com.google.android.gms.maps.model.Marker googleMarker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(position)
                        .anchor(0.5f, 1.0f)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(
                                GoogleTool.createBitmapByView(context, markerView, 36.0f, 46.0f))));
                
                // 创建MarkerWrapper并绑定数据
                MarkerWrapper wrapper = new MarkerWrapper(googleMarker, String.valueOf(markerCounter));
                // With both maps present, protocolMarkers gains two entries for one record, one
                // per map, and both carry the same id.
                protocolMarkers.put(wrapper, protocolData);
            }
        }) ;

    }
    
    /**
     * 设置标记点击监听器
     */
    private void setupMarkerClickListener() {
        if (mapOperator == null) {
            return;
        }
        
        // 设置高德地图标记点击监听器
        mapOperator.customizeAMap((AMap amap) -> {
            if (amap != null) {
                // Linear scan comparing by reference against each stored AMap marker. Returning
                // true reports the click as handled; false leaves markers not added here to the
                // map's default handling.
                amap.setOnMarkerClickListener((Marker amapMarker) -> {
                    // 查找对应的MarkerWrapper和协议数据
                    for (Map.Entry<MarkerWrapper, ProtocolParser.Protocol0BResult> entry : protocolMarkers.entrySet()) {
                        if (entry.getKey().getAmapMarker() == amapMarker) {
                            handleProtocolMarkerClick(entry.getKey(), entry.getValue());
                            return true;
                        }
                    }
                    return false;
                });
            }
        });
        
        // 设置Google地图标记点击监听器
        mapOperator.customizeGoogleMap((GoogleMap googleMap) -> {
            if (googleMap != null) {
                googleMap.setOnMarkerClickListener((com.google.android.gms.maps.model.Marker googleMarker) -> {
                    // 查找对应的MarkerWrapper和协议数据
                    for (Map.Entry<MarkerWrapper, ProtocolParser.Protocol0BResult> entry : protocolMarkers.entrySet()) {
                        if (entry.getKey().getGoogleMarker() == googleMarker) {
                            handleProtocolMarkerClick(entry.getKey(), entry.getValue());
                            return true;
                        }
                    }
                    return false;
                });
            }
        });
    }
    
    /**
     * 处理协议标记点击事件
     * @param markerWrapper 标记包装器
     * @param protocolData 协议数据
     */
    private void handleProtocolMarkerClick(MarkerWrapper markerWrapper, ProtocolParser.Protocol0BResult protocolData) {
        // 显示信息窗口
        markerWrapper.showInfoWindow();
        
        // 触发监听器回调
        if (onMarkerClickListener != null) {
            // The index passed on is the wrapper id parsed to an int, so it matches the number
            // drawn on the icon, or is 0 if the id is not numeric.
            onMarkerClickListener.onProtocolMarkerClick(markerWrapper, protocolData, getMarkerNumber(markerWrapper));
        }
    }
    
    /**
     * 设置标记点击监听器
     * @param listener 监听器
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
    
    /**
     * 批量添加协议数据标记点
     * @param protocolDataList 协议数据列表
     * @param model 设备型号
     */
    public void addProtocolMarkers(List<ProtocolParser.Protocol0BResult> protocolDataList, String model) {
        // A null or empty list changes nothing. Otherwise numbering continues from the current
        // counter, so with the counter at 2 a list of three is labelled 3, 4 and 5.
        if (protocolDataList == null || protocolDataList.isEmpty()) {
            return;
        }
        
        for (ProtocolParser.Protocol0BResult data : protocolDataList) {
            addProtocolMarker(data, model);
        }
    }
    

    
    /**
     * 重置协议数据标记点（清除所有协议标记但保留地图标记）
     */
    public void resetProtocolMarkers() {
        // 清除协议标记
        for (MarkerWrapper wrapper : protocolMarkers.keySet()) {
            if (wrapper != null) {
                wrapper.remove();
            }
        }
        // The map is cleared after the loop rather than entry by entry, because removing from a
        // HashMap while iterating its keySet throws ConcurrentModificationException.
        protocolMarkers.clear();
        
        // 重置计数器
        markerCounter = 0;
        
        // 触发重置监听器
        if (onMarkerClickListener != null) {
            // The counter is already 0 when listeners hear of the reset, so a marker added from
            // inside onMarkersReset is numbered 1.
            onMarkerClickListener.onMarkersReset();
        }
    }
    
    /**
     * 清除所有协议标记点
     */
    public void clearAllMarkers() {
        // 清除所有协议标记
        resetProtocolMarkers();
        
        // 清除所有标记
        mapOperator.clearMarkers();

        // 触发清除所有标记监听器
        if (onMarkerClickListener != null) {
            // Runs after resetProtocolMarkers and mapOperator.clearMarkers, so one call gives a
            // listener onMarkersReset first and then onAllMarkersCleared.
            onMarkerClickListener.onAllMarkersCleared();
        }
    }
    
    /**
     * 获取标记对应的协议数据
     * @param markerWrapper 标记包装器
     * @return 协议数据，如果不存在则返回null
     */
    public ProtocolParser.Protocol0BResult getProtocolData(MarkerWrapper markerWrapper) {
        return protocolMarkers.get(markerWrapper);
    }
    
    /**
     * 获取所有协议标记
     * @return 协议标记列表
     */
    public List<MarkerWrapper> getProtocolMarkers() {
        // Returns a copy in HashMap order, not in marker-number order; adding to or removing from
        // it leaves the manager unchanged.
        return new ArrayList<>(protocolMarkers.keySet());
    }
    
    /**
     * 获取所有协议数据
     * @return 协议数据列表
     */
    public List<ProtocolParser.Protocol0BResult> getAllProtocolData() {
        return new ArrayList<>(protocolMarkers.values());
    }
    
    /**
     * 获取协议标记数量
     * @return 协议标记数量
     */
    public int getProtocolMarkerCount() {
        // Returns the counter, not protocolMarkers.size(). It counts addProtocolMarker calls
        // accepted since the last reset, and removeMarker does not lower it.
        return markerCounter;
    }
    
    /**
     * 获取标记序号（从1开始）
     * @param markerWrapper 标记包装器
     * @return 标记序号，如果不存在则返回0
     */
    private int getMarkerNumber(MarkerWrapper markerWrapper) {
        try {
            // Wrappers made here carry String.valueOf(markerCounter), which parses back to a
            // number from 1 up. Integer.parseInt throws NumberFormatException for a null or
            // non-numeric id, and that becomes 0.
            return Integer.parseInt(markerWrapper.getId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    

    
    /**
     * 根据标记ID查找协议标记
     * @param id 标记ID
     * @return MarkerWrapper对象，如果不存在则返回null
     */
    public MarkerWrapper findMarkerById(String id) {
        // Returns the first match in HashMap iteration order. When one record has wrappers on both
        // maps with the same id, which of them comes back is not fixed.
        for (MarkerWrapper wrapper : protocolMarkers.keySet()) {
            if (wrapper.getId().equals(id)) {
                return wrapper;
            }
        }
        return null;
    }
    
    /**
     * 移除特定的协议标记
     * @param markerWrapper 标记包装器
     */
    public void removeMarker(MarkerWrapper markerWrapper) {
        if (markerWrapper == null) return;
        
        if (protocolMarkers.containsKey(markerWrapper)) {
            protocolMarkers.remove(markerWrapper);
        }
        // The wrapper's marker is removed from its map even when the wrapper is not in
        // protocolMarkers. markerCounter keeps its value, so later markers keep numbering upward.
        markerWrapper.remove();
    }
    
}
