/*
 * Serializable snapshot of one device's live state: position, online and moving flags, ACC,
 * battery, signal, wake-up counters and service dates, plus getters that format these for display.
 * getStatus folds online and isMoving into the codes 1 moving, 2 still and 3 offline.
 * getDesStatus, getDesStatusColor and getDesTimeOrSpeed all branch on that code, and
 * getDesNewSatus falls back to the first and last of these. Timestamp getters blank values under
 * 100000, and negative readings become empty text or a placeholder. getPowerStr derives a
 * percentage from mode1Count when Constant.isNeedDeviceType accepts the model. The Context-taking
 * methods read string resources, so they need a valid Context.
 */
package com.dravenex.carsafe.model;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.tools.TimeTool;

import java.io.Serializable;
import java.text.DecimalFormat;

////////////////////////////////////////////////////////////////////////////////////
////              此类用于表示设备的详细信息
////////////////////////////////////////////////////////////////////////////////////
public class DeviceLocate implements Serializable {
    private String deviceImei;  //设备ID
    private String name;  //设备名称，若未自定义，则返回设备号
    
    /**
     * Boxed Boolean that getStatus and getStatusStr unbox, so it must be set before either of them
     * is called; isMoving is only read when this is true.
     */
    private Boolean online;  //设备在线状态true 在线 false 离线
    private Boolean isMoving;  //true 移动 false 静止
    
    private String accSts;  //ACC状态
    private long accTime;  //ACC时间戳
    private double voltage;  //电池电压 单位：V
    private int  electricity;  //电池电量 单位：%
    private int locateSts;  //定位状态
    private double longitude;  //经度
    private double latitude;  //纬度
    private double speed;  //速度
    private double course;  //航向
    /**
     * getDesTimeOrSpeed measures elapsed time from this value when the device is online but still.
     */
    private long stsTime;  //定位信息时间戳
    /**
     * getDesTimeOrSpeed measures elapsed time from this value when the device is offline.
     */
    private long signalTime;  //离线/在线时间戳
    private String temperature;  //温度

    private double dayMileage;  //当天里程
    private double mileage;  //总里程


    private int gsmSignal;//gsm信号强度
    private int step;
    private int gpsStar; //gps卫星数
    private int beidouStar; //北斗卫星数

    private String workModel;   //设备的定位模式
    /**
     * Compared with System.currentTimeMillis in getDesNewSatus, so it holds milliseconds.
     */
    private long wakeUpTime;    //定时唤醒时间戳
    /**
     * getDesNewSatus builds wake-up text only when this is not 1.
     */
    private int runSts;                     //运行状态
    /**
     * In getDesNewSatus, 0 selects the waiting or countdown text and 1 selects the running text;
     * any other value falls back to the plain status text.
     */
    private int motionSts;                  //运动状态
    private long motionTime;                //时间

    private int deviceType;     //设备类型
    private long flowExpire;    //流量到期时间戳
    private long userExpire;    //用户服务到期时间戳
    private int enableSts;   //启用状态
    private String enableDate;  //启用时间
    private String originIcon;       //原始图标类型
    private int icon;            //设备图标类型
    private String model;       //设备型号

    /**
     * A negative value means no reading: it shows as "-" in getStarStr and as "--" in
     * getElectromagneticShow.
     */
    private int electromagnetic;
    private int alarm;//是否在报警 1报警
    /**
     * Read by getPowerStr for the battery estimate and shown by getModeStr and
     * getNumberOfTimesStr.
     */
    private long mode1Count;//CT 唤醒次数
    private long mode2Count;//LT 唤醒时间，3分钟为单位
    private int oelectric;

    private int baseType;


    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    /**
     * Falls back to the IMEI when name is null or empty; String.valueOf turns a null IMEI into the
     * text "null".
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return String.valueOf(deviceImei);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Boolean getMoving() {
        return isMoving;
    }

    public void setMoving(Boolean moving) {
        isMoving = moving;
    }

    public String getAccSts() {
        return accSts;
    }

    public void setAccSts(String accSts) {
        this.accSts = accSts;
    }

    public long getAccTime() {
        return accTime;
    }

    public void setAccTime(long accTime) {
        this.accTime = accTime;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getLocateSts() {
        return locateSts;
    }

    public void setLocateSts(int locateSts) {
        this.locateSts = locateSts;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public long getSignalTime() {
        return signalTime;
    }

    public void setSignalTime(long signalTime) {
        this.signalTime = signalTime;
    }

    public long getStsTime() {
        return stsTime;
    }

    public void setStsTime(long stsTime) {
        this.stsTime = stsTime;
    }

    public long getFlowExpire() {
        return flowExpire;
    }

    public void setFlowExpire(long flowExpire) {
        this.flowExpire = flowExpire;
    }

    public long getUserExpire() {
        return userExpire;
    }

    public void setUserExpire(long userExpire) {
        this.userExpire = userExpire;
    }

    public int getEnableSts() {
        return enableSts;
    }

    public void setEnableSts(int enableSts) {
        this.enableSts = enableSts;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public double getDayMileage() {
        return dayMileage;
    }

    public void setDayMileage(double dayMileage) {
        this.dayMileage = dayMileage;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getGsmSignal() {
        return gsmSignal;
    }

    public void setGsmSignal(int gsmSignal) {
        this.gsmSignal = gsmSignal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getGpsStar() {
        return gpsStar;
    }

    public void setGpsStar(int gpsStar) {
        this.gpsStar = gpsStar;
    }

    public int getBeidouStar() {
        return beidouStar;
    }

    public void setBeidouStar(int beidouStar) {
        this.beidouStar = beidouStar;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getOriginIcon() {
        return originIcon;
    }

    public void setOriginIcon(String originIcon) {
        this.originIcon = originIcon;
    }

    public long getMode1Count() {
        return mode1Count;
    }

    public void setMode1Count(long mode1Count) {
        this.mode1Count = mode1Count;
    }

    public long getMode2Count() {
        return mode2Count;
    }

    public void setMode2Count(long mode2Count) {
        this.mode2Count = mode2Count;
    }

    /**
     * Full date-time text; a value below 100000, including the unset 0, returns "".
     */
    public String getSignalTimeStr() {
        if (signalTime < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(signalTime, "yyyy-MM-dd HH:mm:ss");
    }
    public String getStsTimeTimeStr() {
        if (stsTime < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(stsTime, "yyyy-MM-dd HH:mm:ss");
    }
    public String getStepStr() {
        // Negative step counts are shown as "0" rather than as a minus value.
        if (step<0){
            return  "0";
        }
        return  String.valueOf(step);
    }
    /**
     * Joins the voltage and power parts with a space, and a negative reading drops its part. For
     * example, voltage 12.5 with electricity -1 gives "12.5V ".
     */
    public String getValtAndPowerStr() {
        String volt;
        String power;
        if (voltage < 0) {
            volt = "";
        } else {
            volt = voltage + "V";
        }
        if (electricity < 0) {
            power = "";
        } else {
            power = electricity + "%";
        }

        return volt + " " + power;
    }

    /**
     * Same voltage rule as getValtAndPowerStr, without the power part.
     */
    public String getValtStr() {
        return voltage < 0 ? "" : voltage + "V";
    }


    public String getPowerStr() {
        // Models accepted by Constant.isNeedDeviceType get a percentage computed from mode1Count
        // instead of the electricity field.
        if (Constant.isNeedDeviceType(model)) { //唤醒型
            // The result falls linearly as mode1Count rises: 0 gives 100, 534 gives round(0.5 *
            // 100) = 50, and 1068 gives 0.
            long v = Math.round((1.0 - (mode1Count / 1068.0)) * 100);
            // Clamp to 0..100, because a mode1Count above 1068 would give a negative percentage
            // and a negative count a value above 100.
            v = Math.min(100, v);
            v = Math.max(0, v);
            return String.valueOf(v) + "%";
        }
        // All other models use electricity directly, and a negative value returns "".
        return electricity < 0 ? "" : electricity + "%";
    }

    /**
     * Builds "gsm/satellites/h". A negative GSM value becomes 0, a negative GPS plus BeiDou sum
     * becomes 0, and a negative electromagnetic value becomes "-". For example, gsm 20, gpsStar 5,
     * beidouStar 3 and electromagnetic -1 give "20/8/-".
     */
    public String getStarStr() {
        int gsm = gsmSignal < 0 ? 0 : gsmSignal;
        int gps = beidouStar + gpsStar >= 0 ? beidouStar + gpsStar : 0;

        String h = electromagnetic < 0 ? "-" : String.valueOf(electromagnetic);

        return gsm + "/" + gps + "/" + h;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Both an empty string and the literal text "null" give ""; otherwise "°c" is appended, so
     * "25" becomes "25°c".
     */
    public String getTemperatureStr() {
        if (TextUtils.isEmpty(temperature)) {
            return "";
        } else {
            if (temperature.equals("null")) {
                return "";
            } else {
                return temperature + "°c";
            }
        }
    }

    /**
     * Same three cases as getStatus, but returned as a localized label instead of a code.
     */
    public String getStatusStr(Context context) {
        String str;
        if (online) {

            if (isMoving) {
                str = context.getString(R.string.driving);
            } else {
                str = context.getString(R.string.quiescent);
            }
        } else {
            str = context.getString(R.string.offline);
        }
        return str;
    }

    /**
     * Codes 0 to 3 pick a maptype resource. Any other code falls back to the maptype0 label, not
     * an empty string.
     */
    public String getlocateStsStr(Context context) {
        String type;
        switch (locateSts) {
            case 0:
                type = context.getString(R.string.maptype0);
                break;
            case 1:
                type = context.getString(R.string.maptype1);
                break;
            case 2:
                type = context.getString(R.string.maptype2);
                break;
            case 3:
                type = context.getString(R.string.maptype3);
                break;
            default:
                type = context.getString(R.string.maptype0);
                break;
        }
        return type;
    }

    /**
     * 1--移动，2--静止，3--离线
     */
    public int getStatus() {

        int status;
        // Offline takes precedence, so a device that is offline but still flagged as moving
        // reports 3.
        if (online) {
            //在线

            if (isMoving) {
                status = 1;

            } else {
                status = 2;
            }
        } else {
            status = 3;
        }
        return status;
    }

    /**
     * Hours are computed as mode2Count * 3 / 60. For example, mode1Count 12 with mode2Count 50
     * gives "CT:12,LT:2.50h".
     */
    public String getModeStr() {
        double hours = mode2Count * 3.0 / 60.0;
        return String.format("CT:%d,LT:%.2fh", mode1Count, hours);
    }

    /**
     * Returns the carmoving colour id only when accSts is "1"; a null, empty or any other value
     * gives p2tvcolor.
     */
    public int getACCColor() {
        if (TextUtils.isEmpty(accSts)) {
            return R.color.p2tvcolor;
        } else {
            return accSts.equals("1") ? R.color.carmoving : R.color.p2tvcolor;
        }
    }


    /**
     * The label reads open only for "1"; null, empty or any other value reads close.
     */
    public String getACCStr(Context context) {
        String s;
        if (TextUtils.isEmpty(accSts)) {
            s = context.getString(R.string.close);
        } else {
            s = accSts.equals("1") ? context.getString(R.string.open) : context.getString(R.string.close);
        }
        // Timestamps under 1000 count as unset and get only a trailing space; otherwise the
        // elapsed time from Constant.check_time_to_now is appended after a space.
        if (accTime < 1000) {
            s += " ";
        } else {
            s = s + " " + Constant.check_time_to_now(accTime, context);
        }

        return s;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getElectromagnetic() {
        return electromagnetic;
    }

    public void setElectromagnetic(int electromagnetic) {
        this.electromagnetic = electromagnetic;
    }

    /**
     * A negative value means no reading and shows as "--".
     */
    public String getElectromagneticShow() {
        return electromagnetic < 0 ? "--" : String.valueOf(electromagnetic);
    }

    /**
     * LatLng takes latitude first, then longitude, which is the reverse of the field order above.
     */
    public LatLng getPosition(){
        return new LatLng(latitude, longitude);
    }

    /**
     * Codes 1 and 2 map to the driving and quiescent labels, and code 3 goes through default to
     * the offline label.
     */
    public String getDesStatus(Context context){
        String dev = "";
        int status = getStatus();
        switch (status) {
            case 0:
                break;
            case 1:
                dev = context.getString(R.string.driving);
                break;
            case 2:
                dev = context.getString(R.string.quiescent);
                break;
            default:
                dev = context.getString(R.string.offline);
                break;

        }
        return dev;
    }
    /**
     * 设备状态对应的颜色id
     */
    public int getDesStatusColor() {
        // The offline colour is the starting value; only the moving and still codes replace it.
        int result = R.color.caroffline;
        int status = getStatus();
        switch (status) {
            case 0:
                break;
            case 1:
                result = R.color.carmoving;
                break;
            case 2:
                result = R.color.caronline;
                break;
            default:
                result = R.color.caroffline;
                break;
        }
        return result;
    }


    /**
     * Moving shows the speed rounded to whole km/h, for example 57.6 becomes "58km/h". Still shows
     * the time elapsed since stsTime, and offline shows the time elapsed since signalTime.
     */
    public String getDesTimeOrSpeed(Context context) {
        String dev = "";
        int status = getStatus();
        switch (status) {
            case 0:
                break;
            case 1:
                DecimalFormat df = new DecimalFormat("###");
                dev = df.format(speed) + "km/h";
                break;
            default:
                if (status == 2) {
                    dev = Constant.check_time_to_now(stsTime, context);
                } else {
                    dev = Constant.check_time_to_now(signalTime, context);
                }
                break;
        }
        return dev;
    }

    public String getDesNewSatus(Context context) {
        String str = "";
        // Wake-up text is built only when runSts is not 1. If nothing is built, because runSts is
        // 1 or motionSts is neither 0 nor 1, the method falls back to the status label, a colon,
        // and getDesTimeOrSpeed.
        if (runSts != 1) {
            long currentTimeMillis = System.currentTimeMillis();
            if (motionSts == 0) {
                // A wakeUpTime in the future shows a countdown to it; otherwise the text shows the
                // time elapsed since motionTime. Both pass a millisecond difference to
                // TimeTool.changeSecToTowString.
                if (wakeUpTime > currentTimeMillis) {
                    str = context.getString(R.string.setitemm50) + ":" + TimeTool.changeSecToTowString(wakeUpTime - currentTimeMillis, context);
                } else {
                    str = context.getString(R.string.setitemm48) + ":" + TimeTool.changeSecToTowString(currentTimeMillis - motionTime, context);
                }

            } else if (motionSts == 1) {
                str = context.getString(R.string.setitemm49) + ":" + TimeTool.changeSecToTowString(currentTimeMillis - motionTime, context);
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = getDesStatus(context) + ":" + getDesTimeOrSpeed(context);
        }
        return str;

    }

    public String getWorkModel() {
        return workModel;
    }

    public void setWorkModel(String workModel) {
        this.workModel = workModel;
    }

    /**
     * The codes "1" to "6", "23" and "24" pick labels, and "6" and "23" share one. A null, empty
     * or unknown code falls back to setitemm44.
     */
    public String getWorkModelStr(Context context) {
        String str = "";
        if (TextUtils.isEmpty(workModel)) {
            str = context.getString(R.string.setitemm44);
        } else {
            if (workModel.equals("1")) {
                str = context.getString(R.string.ClockReport);
            } else {
                if (workModel.equals("2")) {
                    str = context.getString(R.string.setitemm1);
                } else {
                    if (workModel.equals("3")) {
                        str = context.getString(R.string.CycleReport);
                    } else {
                        if (workModel.equals("4")) {
                            str = context.getString(R.string.setitemm4);
                        } else {
                            if (workModel.equals("6") || workModel.equals("23")) {
                                str = context.getString(R.string.setitemm2);
                            } else {
                                if (workModel.equals("5")) {
                                    str = context.getString(R.string.setitemm47);
                                } else {
                                    if (workModel.equals("24")) {
                                        str = context.getString(R.string.setitemm11);
                                    } else {
                                        str = context.getString(R.string.setitemm44);
                                    }
                                }

                            }

                        }
                    }
                }

            }

        }
        return str;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }



    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    /**
     * mode1Count followed directly by the setitemm43 resource text, for example 12 gives "12" plus
     * that text.
     */
    public String getNumberOfTimesStr(Context con){
        return String.format("%d%s",mode1Count,con.getString(R.string.setitemm43));
    }

    public String getMode2CountStr(Context con){
        // mode2Count is multiplied by 3 to get minutes for TimeTool.changeMinToDHMString; if that
        // returns empty text, the result is "0" plus the min label.
        int time= (int) mode2Count*3;
        String s = TimeTool.changeMinToDHMString(time, con);
        if (TextUtils.isEmpty(s)){
            s="0"+con.getString(R.string.min);
        }
        return s;

    }

    public int getOelectric() {
        return oelectric;
    }

    public void setOelectric(int oelectric) {
        this.oelectric = oelectric;
    }

    public int getMotionSts() {
        return motionSts;
    }

    public void setMotionSts(int motionSts) {
        this.motionSts = motionSts;
    }

    public int getRunSts() {
        return runSts;
    }

    public void setRunSts(int runSts) {
        this.runSts = runSts;
    }

    public long getMotionTime() {
        return motionTime;
    }

    public void setMotionTime(long motionTime) {
        this.motionTime = motionTime;
    }

    public long getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(long wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
