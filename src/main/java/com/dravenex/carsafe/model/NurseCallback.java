/*
 * One-method callback handing implementers an int position and a macAddr string.
 */
package com.dravenex.carsafe.model;

public interface NurseCallback {

    void onNurseCallback(int position,String macAddr);

}
