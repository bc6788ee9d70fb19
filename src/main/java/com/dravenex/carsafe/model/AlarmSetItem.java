/*
 * Serializable row for an alarm setting list: an alarm id, a hidden flag that switchHide flips, an
 * ok flag and a type. getMtitle builds its title from the string resource named "alarmtype" plus
 * the id, so id 5 reads alarmtype5.
 */
package com.dravenex.carsafe.model;

import android.content.Context;

import java.io.Serializable;

public class AlarmSetItem implements Serializable {

    private int mId;

    private Boolean isHide = false;

    private Boolean isOk = true;

    private int Type;

    public AlarmSetItem() {
    }

    public AlarmSetItem(int alarmId, Boolean isHide, Boolean isOk, int type) {
        this.mId = alarmId;
        this.isHide = isHide;
        this.isOk = isOk;
        this.Type = type;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getMtitle(Context activity) {
        // getIdentifier returns 0 when no such resource exists, and getString then throws
        // Resources.NotFoundException.
        return activity.getString(activity.getResources().getIdentifier("alarmtype" + mId, "string", activity.getPackageName()));
    }

    public Boolean getHide() {
        return isHide;
    }

    public void setHide(Boolean hide) {
        isHide = hide;
    }

    public void switchHide() {
        // Unboxes isHide, so a null passed to setHide makes this throw a NullPointerException.
        isHide = !isHide;
    }

    public Boolean getOk() {
        return isOk;
    }

    public void setOk(Boolean ok) {
        isOk = ok;
    }

    public int getType() {
        return this.Type;
    }

    public void setType(int m_Type) {
        this.Type = m_Type;
    }

}
