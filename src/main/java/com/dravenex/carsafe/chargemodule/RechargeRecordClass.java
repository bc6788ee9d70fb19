/*
 * Holds one recharge record; it declares no fields or methods.
 */
package com.dravenex.carsafe.chargemodule;

public class RechargeRecordClass {
}
