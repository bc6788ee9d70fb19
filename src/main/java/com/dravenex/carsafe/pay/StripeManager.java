/*
 * Declares an empty public class in the payment package with no fields or methods.
 */
package com.dravenex.carsafe.pay;

public class StripeManager{
}
