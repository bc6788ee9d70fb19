/*
 * Finds stop intervals in a time-ordered list of track points within a start/stop time window, and
 * offers helpers that densify the track and total its running time. The constructor keeps the list
 * and the window bounds and computes the stops at once: getSummaryStopPreAction keeps only moving
 * points with status "0", getSummaryStop turns every gap longer than three minutes (between two
 * kept points, before the first or after the last) into a stop, and getStopList joins stops that
 * follow each other within two minutes. getStaticPoints returns that result. calculateRunTime
 * writes a cumulative running time into the stored points, and getNewhistPtList returns a new list
 * with interpolated points every 80 metres.
 */
package com.dravenex.carsafe.tools;

import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.model.HisClass;
import com.dravenex.carsafe.model.StaticClass;

import java.util.ArrayList;
import java.util.List;

public class RecordLib {

    /**
     * Three minutes in milliseconds (180000); gaps strictly longer than this count as stops in
     * getSummaryStop.
     */
    private final Long STOP_LIMIT_TIME = 3 *60*1000L;
    private static long MIN_STOP_TIME = 3 *60*1000; // 最短停车时间限定

    private static double ERROR_RATIO_THRESHOLD = 0.2; // 误差不超过平均速度的20%
    /**
     * The list given to the constructor, held by reference, so calculateRunTime writes its totals
     * into the caller's point objects.
     */
    private ArrayList<HisClass> filtedTrack = null;

    /**
     * Window bounds in the same milliseconds as the points' status time; used to find stops before
     * the first and after the last moving point.
     */
    long startTime, stopTime;
    private ArrayList<StaticClass> staticPts;

    public RecordLib( ArrayList<HisClass> originTempIns, long startTime, long stopTime) {

        this.filtedTrack = originTempIns;
        this.startTime = startTime;
        this.stopTime = stopTime;
        // Must come after startTime and stopTime are assigned, because getSummaryStop reads both.
        staticPts = getSummaryStopPreAction( originTempIns);


    }


    /**
     * Lists with fewer than two points come back as the same list; otherwise a new list keeps
     * every original point in order and adds points spaced gpsAver metres apart along each
     * segment, measured from the points' cumulative distance field rather than from their
     * coordinates.
     */
    public ArrayList<HisClass> getNewhistPtList(ArrayList<HisClass> newhistPtList)
    {
        ArrayList<HisClass> histPtList = new ArrayList<>();
        if (newhistPtList.size() < 2) {
            return newhistPtList;
        }

        histPtList.add(newhistPtList.get(0));//添加起点

        int i;
        HisClass hiscls = null;
        HisClass tmphiscls = null;
        LatLng location1 = null;
        LatLng location2 = null;
        double tmpdist = 0, x = 0, y = 0;
        double dist = 0;
        // Spacing in metres between inserted points.
        double gpsAver = 80.0f;

        int course = 0;

        // 相邻两点间每隔 gpsAver 米插入一个点，余下的距离带到下一段
        for (i = 0; i < newhistPtList.size() - 1; ) {
            hiscls = newhistPtList.get(i);
            i++;
            tmphiscls = newhistPtList.get(i);
            location1 = new LatLng(hiscls.getLatitude(), hiscls.getLongitude());//每个点的坐标
            location2 = new LatLng(tmphiscls.getLatitude(), tmphiscls.getLongitude());
            // All points inserted on this segment share its bearing from start to end.
            course = AikaTool.calculateBearingInt(hiscls.getLatitude(), hiscls.getLongitude(), tmphiscls.getLatitude(), tmphiscls.getLongitude());//航向角度
            // A zero or negative distance means the cumulative distance did not advance, so the
            // end point is copied as is and the carried offset is reset.
            dist = tmphiscls.getDistance() - hiscls.getDistance();//两个坐标的距离
            if (dist <= 0) {
                histPtList.add(tmphiscls);
                tmpdist = 0;
                continue;
            }
            // Degrees of latitude and longitude per metre, so location1 plus x or y times an
            // offset in metres gives a point on the straight line.
            x = (location2.latitude - location1.latitude) / dist;
            y = (location2.longitude - location1.longitude) / dist;
            // tmpdist is the offset of the next inserted point from the segment start; offset 0 is
            // skipped because the start point is already in the list. Example: carry 0 and dist
            // 200 insert at 80 and 160, the loop stops at 240, and the carry becomes 240 minus 200
            // = 40, so the next segment's first point lies 40 m in and the 80 m spacing continues
            // across the joint.
            while (tmpdist < dist) {
                if (tmpdist > 0) {
                    double lat = location1.latitude + x * tmpdist;
                    double lon = location1.longitude + y * tmpdist;
                    HisClass tmpHiscls = new HisClass();
                    tmpHiscls.setSpeed(hiscls.getSpeed());//速度与每个坐标速度相同
                    tmpHiscls.setLatitude(lat);
                    tmpHiscls.setLongitude(lon);

                    tmpHiscls.setCourse(course);
                    // Inserted points copy the segment start's time, speed and status, so their
                    // times do not advance between originals.
                    tmpHiscls.setStsTime(hiscls.getStsTime());
                    tmpHiscls.setLocateSts(hiscls.getLocateSts());//位置状态
                    tmpHiscls.setDistance(hiscls.getDistance() + tmpdist);


                    histPtList.add(tmpHiscls);

                }
                tmpdist += gpsAver;
            }
            histPtList.add(tmphiscls);
            tmpdist -= dist;
            if (tmpdist >= gpsAver) {
                tmpdist -= gpsAver;
            }
        }
        return histPtList;
    }







    private ArrayList<HisClass> dofiltTrack(ArrayList<HisClass> rawTrack)  {

        Boolean moving;

        if (rawTrack.size() == 0) {

            return rawTrack;
        }

        ArrayList<HisClass> filtedTrack = new ArrayList<>();

        moving=true;

        long oldTime = rawTrack.get(0).getStsTime();
        double oldLat = rawTrack.get(0).getLatitude();
        double oldLon = rawTrack.get(0).getLongitude();

        filtedTrack.add(  rawTrack.get(0) );

        for (int i = 1; i < rawTrack.size(); i++) {

            HisClass tp = rawTrack.get(i);

            long dt = tp.getStsTime() - oldTime; // Get Time gap

            double newGpsDist = getDistance( tp.getLatitude(), tp.getLongitude(), oldLat, oldLon);

            //1000的位数除以1000后得到秒
            double newSpeed = newGpsDist / (dt / 1000L) * 3.6;  //求出所隔距离速度(km/h)
            double dist_speed_diff = Math.abs(tp.getSpeed() - newSpeed);
            double ratio = dist_speed_diff  / newSpeed;

            Boolean longDelta = (dt > (30 * 1000));
            // 跳过速度不符、距离过大或时间间隔不合理的点
            if (!((( ratio > (0.5) ) && (! longDelta)) || ((dist_speed_diff > 7.0 ) && (longDelta == true)))
                    && (newGpsDist <= 350) && (dt < 30 *1000 ) && (dt > 0)) {

                if (tp.getSpeed() <= 0 && moving) {
                    filtedTrack.add(tp);
                    moving = false;
                } else if (tp.getSpeed() > 0) {

                    filtedTrack.add(tp);
                    moving = true;

                }
            }

            oldTime = tp.getStsTime();
            oldLat = tp.getLatitude();
            oldLon = tp.getLongitude();

        }

        int num=filtedTrack.size()-1;
        if ( filtedTrack.get( num  ) !=  rawTrack.get(  rawTrack.size() -1) ) {
            filtedTrack.add(  rawTrack.get(  rawTrack.size() -1) );
        }

        return filtedTrack;

    }

    private double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        LatLng gp1,gp2;
        gp1=new LatLng( latitude1, longitude1 );
        gp2=new LatLng(latitude2, longitude2);
        return AMapUtils.calculateLineDistance( gp1, gp2 ); // 2 point 距離(m)
    }

    private ArrayList<StaticClass> filtTrack_parseStatic(ArrayList<HisClass> filtedTrack  ) {

        ArrayList<StaticClass> staticPts = new ArrayList<StaticClass>();

        if (filtedTrack.size() == 0) {
            return staticPts;
        }

        long oldTime = filtedTrack.get(0).getStsTime();
        double oldLat = filtedTrack.get(0).getLatitude();
        double oldLon = filtedTrack.get(0).getLongitude();

        for (int i = 1; i < filtedTrack.size(); i++) {  // 从第2笔开始去算出所隔距离速度及所隔时间

            HisClass tp = filtedTrack.get(i);

            double dist = getDistance(tp.getLatitude(), tp.getLongitude(), oldLat, oldLon);

            long dt = tp.getStsTime() - oldTime;
            double setspd = tp.getSpeed();
            double ratio = 0;
            if (dt>0) {

                double avg_speed = dist / dt * 3600.0;
                if (setspd > 0 ) {
                    ratio = avg_speed / setspd;
                }
            }

            // 间隔超过最短停车时间且平均速度与设定速度之比低于阈值
            if ( (dt > MIN_STOP_TIME) && (ratio < ERROR_RATIO_THRESHOLD ) ) {
                StaticClass pt= new StaticClass();

                pt.idx =i;
                pt.prevTime = oldTime;
                pt.stsTime = filtedTrack.get(i).getStsTime();
                pt.lat =  filtedTrack.get(i-1).getLatitude();
                pt.lng =  filtedTrack.get(i-1).getLongitude();

                pt.dTime = dt;
                staticPts.add( pt );

                Log.e("检测到静止点", "dTime=" + TimeTool.convertLongTimeToString( dt ));
            }

            oldTime = tp.getStsTime();
            oldLat = tp.getLatitude();
            oldLon = tp.getLongitude();
        }

        // 轨迹 最后无数据点
        long dt = this .stopTime - filtedTrack.get( filtedTrack.size() -1 ).getStsTime();
        if ( dt > MIN_STOP_TIME) {
            StaticClass pt = new StaticClass();

            pt.idx = filtedTrack.size() -1;
            pt.prevTime = filtedTrack.get( filtedTrack.size() -1 ).getStsTime();

            pt.stsTime = this .stopTime;
            pt.lat = filtedTrack.get( filtedTrack.size() -1 ).getLatitude() ;
            pt.lng = filtedTrack.get( filtedTrack.size() -1 ).getLongitude() ;

            pt.dTime =  dt;
            staticPts.add( pt );

        }

        // 合并静止点
        staticPts = mergeStaticPointsList(staticPts);



        // 轨迹 起点前无数据点
        if (filtedTrack.size() > 0) {
            long dt2=filtedTrack.get( 0 ).getStsTime() -startTime;

            if ( dt2 > MIN_STOP_TIME ) {
                StaticClass pt = new StaticClass();
                pt.idx = 0;
                pt.prevTime  = this.startTime;
                pt.stsTime = filtedTrack.get(0).getStsTime();
                pt.lat = filtedTrack.get(0).getLatitude() ;
                pt.lng = filtedTrack.get(0).getLongitude() ;
                pt.dTime = dt2;

                staticPts.add( 0, pt );
            }
        }


        return staticPts;
    }


    private ArrayList<StaticClass> mergeStaticPointsList(ArrayList<StaticClass> staticPts) {

        if (staticPts.size() == 0) {
            return staticPts;
        }

        ArrayList<StaticClass> mergedStaticPts = new ArrayList<StaticClass>();

        mergedStaticPts.add( staticPts.get(0)   );

        for (int i = 1; i < staticPts.size(); i++) {
            StaticClass curPt = staticPts.get(i) ;
            StaticClass prePt =  mergedStaticPts.get( mergedStaticPts.size() -1  );
            double dist = getDistance(curPt.lat, curPt.lng, prePt.lat , prePt.lng);
            Log.e("检测到静止点","distance="+ String.valueOf(dist) );
            if (dist <= 20.0) {
                StaticClass pt= new StaticClass();
                pt.idx = curPt.idx;
                pt.prevTime = prePt.prevTime;
                pt.stsTime = curPt.stsTime;

                pt.lat = curPt.lat;
                pt.lng = curPt.lng;
                pt.dTime = curPt.stsTime - prePt.prevTime; // 合并两个静止点的时间

                mergedStaticPts.set( mergedStaticPts.size() -1, pt  );
            } else {
                mergedStaticPts.add( curPt  );
            }
        }

        return  mergedStaticPts;
    }

    public  ArrayList<StaticClass>  getStaticPoints() {
        return this.staticPts;
    }

    /**
     * Sums the gaps between consecutive stored points, counting a gap only when the later point's
     * speed is zero or more and the gap is at most three minutes, and stores the running total on
     * each point (0 on the first). Example: times 0, 60000, 300000, 360000 give gaps of 60000
     * (counted), 240000 (skipped) and 60000 (counted), so the totals are 0, 60000, 60000, 120000
     * and 120000 is returned.
     */
    public long calculateRunTime() {
        // 计算时间

        if (filtedTrack.size() == 0) {
            return 0;
        }
        long total=0;

        filtedTrack.get(0).totalRunTime = total;

        for (int j = 1; j < filtedTrack.size(); j++) {
            long stime = this.filtedTrack.get(j - 1).getStsTime();
            long etime = this.filtedTrack.get(j).getStsTime();
            long dt = etime - stime;
            double setspd = filtedTrack.get(j).getSpeed();

            if (setspd >= 0.0 && dt <= 3 * 60 * 1000)  // 3 min.
            {
                total += (dt);
            }

            filtedTrack.get(j).totalRunTime = total;

        }

        return total;

    }

    /**
     * Only points with positive speed and status "0" take part. A null status does not.
     */
    public ArrayList<StaticClass> getSummaryStopPreAction(ArrayList<HisClass> historyPtList ) {

        Log.e("getSummaryStopPreAction", "getSummaryStopPreAction");
        ArrayList<HisClass> unStopstatic_geslist = null;
        unStopstatic_geslist = new ArrayList<HisClass>();
        for (int j = 0; j < historyPtList.size(); j++) {

            HisClass rec = historyPtList.get(j);
            if (rec.getSpeed() > 0.0 && "0".equals(rec.getLocateSts())) {

                unStopstatic_geslist.add(rec);
            }

        }

        // Points that fail the filter are dropped rather than ending a gap, so time spent
        // reporting zero speed between two moving points is counted as part of a stop.
        return getSummaryStop(unStopstatic_geslist);

    }

    /**
     * Expects points in ascending time order; an empty list gives no stops at all, not even one
     * covering the whole window.
     */
    public  ArrayList<StaticClass> getSummaryStop(ArrayList<HisClass> unStopstatic_geslist) {
        // 1. 算出有效停车时间

        ArrayList<StaticClass> stopList = new ArrayList<StaticClass>();

        if (unStopstatic_geslist.size() == 0) {
            return stopList;
        }

        ///  找到第一笔跟timeline起点差3分钟
        if (unStopstatic_geslist.size() > 0) {
            HisClass rec_1 =   unStopstatic_geslist.get(0);
            // Example: startTime 0 and a first point at 240000 give a gap of 240000, above 180000,
            // so a stop runs from 0 to 240000 at the first point's position; a gap of exactly
            // 180000 gives no stop.
            if (rec_1.getStsTime() - startTime > STOP_LIMIT_TIME) {

                StaticClass stop= new StaticClass();
                stop.idx = 0;
                stop.prevTime = startTime;
                stop.stsTime = rec_1.getStsTime();
                stop.lat = rec_1.getLatitude();
                stop.lng = rec_1.getLongitude();
                stop.dTime =  rec_1.getStsTime() - startTime;
                stopList.add(stop);
            }

        }


        HisClass rec_1 = unStopstatic_geslist.get(0);

        for (int i = 1; i < unStopstatic_geslist.size(); i++) {

            HisClass rec_2 = unStopstatic_geslist.get(i);

            if (rec_2.getStsTime() - rec_1.getStsTime() > STOP_LIMIT_TIME) {

                // The stop is placed where the vehicle was before the gap, and its idx is the
                // later point's index within the filtered list, not within the constructor's list.
                StaticClass stop= getParkLocation( rec_1, rec_2 ,i      );
                stopList.add(stop);
            }

            rec_1 = rec_2;
        }


        // 最后一笔至timeline终点没有数据
        if (stopTime - unStopstatic_geslist.get(unStopstatic_geslist.size()-1).getStsTime() > STOP_LIMIT_TIME ) {


            // The trailing stop sits at the last moving point and runs from its time to stopTime.
            StaticClass stop= new StaticClass();
            stop.idx = unStopstatic_geslist.size()-1;
            stop.prevTime = unStopstatic_geslist.get(unStopstatic_geslist.size()-1).getStsTime();
            stop.stsTime = stopTime;
            stop.lat =unStopstatic_geslist.get(unStopstatic_geslist.size()-1).getLatitude();
            stop.lng =unStopstatic_geslist.get(unStopstatic_geslist.size()-1).getLongitude();
            stop.dTime =  stopTime - unStopstatic_geslist.get(unStopstatic_geslist.size()-1).getStsTime();
            stopList.add(stop);

        }

        // Stops are built in time order (leading, gaps, trailing), which getStopList relies on
        // when it joins neighbours.
        return getStopList(stopList);
    }

    /**
     * Describes the gap between two points as a stop at the earlier point's position, lasting from
     * rec_1's time to rec_2's time.
     */
    public StaticClass getParkLocation(HisClass rec_1, HisClass rec_2, int i) {



         StaticClass stop= new StaticClass();
        stop.idx = i;
        stop.prevTime = rec_1.getStsTime();
        stop.stsTime = rec_2.getStsTime();
        stop.lat = rec_1.getLatitude();
        stop.lng = rec_1.getLongitude();
        stop.dTime = rec_2.getStsTime()- rec_1.getStsTime();

        return stop;
    }

    /**
     * Null or empty input gives an empty list; otherwise the stops are walked in order and
     * neighbours are joined, changing the input StaticClass objects in place.
     */
    public ArrayList<StaticClass> getStopList(List<StaticClass> stopList) {

        ArrayList<StaticClass> mergedStopList = new ArrayList<StaticClass>();
        if(stopList==null){
            return  mergedStopList;
        }
        if (stopList.size()==0) {
            return mergedStopList;
        }

        StaticClass preStop=stopList.get(0);
        StaticClass curStop=null;

        for (int i=1; i< stopList.size(); i++) {

            curStop=stopList.get(i);
            //静止点相差2分钟
            if ((curStop.prevTime - preStop.stsTime) > 2 * 60 * 1000) {
                // The closed stop's duration is recomputed from its start and end, so for joined
                // stops it also includes the short moving time between them.
                preStop.dTime=(preStop.stsTime-preStop.prevTime)  ;
                mergedStopList.add(preStop);
                preStop=curStop;
            } else {
                preStop.stsTime=curStop.stsTime;
                preStop.dTime += (curStop.dTime)  ;
            }
        }

        // The last open stop is closed here because the loop only closes a stop when a later one
        // starts more than two minutes after it ends.
        preStop.dTime=(preStop.stsTime-preStop.prevTime)  ;
        mergedStopList.add(preStop);
        return mergedStopList;
    }



}
